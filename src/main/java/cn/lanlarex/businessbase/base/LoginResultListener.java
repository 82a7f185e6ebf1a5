package cn.lanlarex.businessbase.base;

/**
 * Called once the user is logged in (at once when already logged in).
 */
public interface LoginResultListener {
    void loginResultListener();
}
