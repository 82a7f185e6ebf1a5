package cn.lanlarex.lease;

/**
 * Style ids of the lease dialogs, taken from the app's resource table.
 */
public final class LeaseStyleRes {
    public static final int dialog_custom = R.style.dialog_custom;

    private LeaseStyleRes() {
    }
}
