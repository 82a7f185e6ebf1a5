package cn.lanlarex.meetinganddesk;

/** Style resource ids of this module. */
public final class StyleRes {

    private StyleRes() {
    }

    public static final int Dialog = R.style.Dialog;
    public static final int dialog_custom = R.style.dialog_custom;
}
