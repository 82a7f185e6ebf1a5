/*
 * Holds one shared map from integer keys to PermissionListener callbacks, reached through a lazily
 * created singleton. getCallbacks returns the field itself, not a copy, so changes made through
 * the returned map change the shared one.
 */
package cn.lanlarex.opendoor;

import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限请求结果回调管理类
 */
public class PermissionManager2 {

    private Map<Integer, PermissionListener> callbacks = new HashMap<Integer, PermissionListener>();
    private static PermissionManager2 instance;

    public Map<Integer, PermissionListener> getCallbacks() {
        return callbacks;
    }

    /**
     * 获取PermissionManager2对象，单例
     */
    public static PermissionManager2 getInstance() {
        if (instance == null) {
            synchronized (PermissionManager2.class) {
                if (instance == null) {
                    instance = new PermissionManager2();

                }
            }
        }
        return instance;
    }
    /**
     * Callback that receives a request code together with the permission names and their matching
     * grant results.
     */
    public interface PermissionListener {
        void permissionResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults);
    }
}
