/*
 * Two overridable hooks that JBInterceptor calls before and after its own URL handling; both
 * return false unless a subclass overrides them.
 */
package com.lanlarex.jbInterceptor;

import android.content.Context;

public abstract class JBAbstractCustomInterceptor {
    /**
     * 自定义拦截器
     *
     * @param isPush  true 远程推送，false 布局或者内部跳转
     */
    public boolean customInterceptor(Context context, String url, boolean isPush) {
        return false;
    }

    /**
     * 其他操作，在不处理url操作时
     */
    public boolean afterInterceptor(Context context, String url, boolean isPush) {
        return false;
    }
}
