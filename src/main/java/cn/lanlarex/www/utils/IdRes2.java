package cn.lanlarex.www.utils;

/** View ids of this module (values pinned in res/values/core_ui_public.xml). */
public final class IdRes2 {
    public static final int toast_message = 2131298336;

    private IdRes2() {
    }
}
