/*
 * Runtime permission helper that keeps one pending PermissionResult callback in a singleton.
 * applyPermission and applyPermissionResult both store their callback, check each permission on
 * API 23 and above, and either request the missing ones with request code 0 or call the callback
 * at once with the static grantResults array. Each call replaces the previously stored callback,
 * and getPermissionResult exposes it to code that receives the later request result.
 */
package com.lanlarex.jbInterceptor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 动态权限申请管理器
 */

public class PermissionManager {

    private static PermissionManager instance;

    /**
     * Starts as one granted entry; the API 23 and above paths replace it with a fresh array of the
     * permissions' length, all zeros, and PERMISSION_GRANTED is 0, so e.g. two permissions give
     * {0, 0}.
     */
    public static int[] grantResults = new int[]{PackageManager.PERMISSION_GRANTED};

    private PermissionResult permissionResult;

    public interface PermissionResultAftre {
        void aftre();
    }

    public PermissionResult getPermissionResult() {
        return permissionResult;
    }

    public void setPermissionResult(PermissionResult permissionResult) {
        this.permissionResult = permissionResult;
    }

    public interface PermissionResult {
        void permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void applyPermission(Activity context, String[] permissions, PermissionResult permissionResult) {
        // Writes the singleton's field, so the callback stored by any earlier call is replaced.
        instance.permissionResult = permissionResult;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int itemGranted = 0;
            // Counts granted permissions; with two requested and one granted, itemGranted is 1 and
            // the request below runs.
            for (int i = 0; i < permissions.length; i++) {
                int isGranted = checkPermission(permissions, context, i);
                if (isGranted == PackageManager.PERMISSION_GRANTED)
                    itemGranted++;
            }
            grantResults = new int[permissions.length];
            if (itemGranted != permissions.length) {
                // The result is not delivered here; the stored callback must be invoked by whoever
                // receives the request result.
                ActivityCompat.requestPermissions(context, permissions, 0);
            } else {
                permissionResult.permissionResult(0, permissions, grantResults);
            }
        } else {
            // Below API 23 no check is made, and the callback gets the current static array, whose
            // length may come from an earlier call.
            permissionResult.permissionResult(0, permissions, grantResults);
        }
    }

    private static int checkPermission(String[] permissions, Activity context, int i) {
        return ContextCompat.checkSelfPermission(context, permissions[i]);
    }

    /**
     * 所有权限都授予后执行回调
     */
    public static void applyPermissionResult(Activity context, String[] permissions, final PermissionResultAftre after) {
        PermissionResult permissionResult = new PermissionResult() {
            @Override
            public void permissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                boolean isGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (isGranted && after != null) {
                    after.aftre();
                }
            }
        };
        getInstance().permissionResult = permissionResult;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stops at the first permission not granted; with an empty permissions array item
            // stays -1, which is not PERMISSION_GRANTED, so requestPermissions is called with no
            // permissions.
            int item = -1;
            for (int i = 0; i < permissions.length; i++) {
                item = checkPermission(permissions, context, i);
                if (item != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }

            grantResults = new int[permissions.length];

            if (item != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(context, permissions, 0);
            } else {
                permissionResult.permissionResult(0, permissions, grantResults);
            }
        } else {
            permissionResult.permissionResult(0, permissions, grantResults);
        }
    }

}
