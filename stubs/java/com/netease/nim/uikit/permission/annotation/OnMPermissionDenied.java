/* Stand-in for the NetEase IM UI kit's OnMPermissionDenied: the kit (shipped as source, never as a Maven artifact) can't be had
 * here. Marks the method MPermission calls when the permissions asked with this request code were denied. */
package com.netease.nim.uikit.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
