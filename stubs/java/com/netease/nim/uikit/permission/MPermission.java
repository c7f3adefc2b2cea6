/* Stand-in for the NetEase IM UI kit's MPermission: the kit (shipped as source, never as a Maven artifact)
 * can't be had here. Asks Android for runtime permissions and calls the activity's method annotated
 * @OnMPermissionGranted / @OnMPermissionDenied / @OnMPermissionNeverAskAgain with the request code. */
package com.netease.nim.uikit.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.netease.nim.uikit.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            call(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        boolean denied = false;
        boolean neverAsk = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = true;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAsk = true;
                }
            }
        }
        if (!denied) {
            call(activity, OnMPermissionGranted.class, requestCode);
        } else if (neverAsk && call(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            return;
        } else {
            call(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Calls the activity's methods carrying the annotation with this request code; false if there is none. */
    private static boolean call(Object target, Class<? extends Annotation> annotation, int requestCode) {
        boolean found = false;
        // Only public methods, inherited ones included, are searched here, so a private or
        // protected annotated handler in the activity is never called by this stub; the kit's
        // MPermission looks through the class's declared methods and makes them accessible before
        // calling.
        for (Method m : target.getClass().getMethods()) {
            Annotation a = m.getAnnotation(annotation);
            if (a == null || code(a) != requestCode) {
                continue;
            }
            found = true;
            try {
                m.invoke(target);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    private static int code(Annotation a) {
        if (a instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) a).value();
        }
        if (a instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) a).value();
        }
        return ((OnMPermissionNeverAskAgain) a).value();
    }
}
