/* Stand-in for the NetEase IM UI kit's SimpleCallback: the kit (shipped as source, never as a Maven artifact)
 * and its IM SDK can't be had here. The answer of a cache lookup that may ask the IM cloud. */
package com.netease.nim.uikit.cache;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result);
}
