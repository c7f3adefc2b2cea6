/*
 * Reports whether an Activity is missing any of the given runtime permissions.
 */
package com.evlera.nl.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 检查权限
 */
public class PermissionsChecker {

    private final Activity mContext;

    public PermissionsChecker(Activity context) {
        mContext = context;
    }

    /**
     * 是否缺少其中某个权限
     */
    public boolean judgePermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
