/*
 * Copies view ids from the businessbase R class into constants of this package. Each field equals
 * the R.id entry of the same name, covering the post input and send views, the user name, company,
 * photo and work-stage views, and the reply, time and image views. Code in this package reads its
 * view ids from this one class.
 */
package com.brarevio.infoflow;

import cn.lanlarex.businessbase.R;

/**
 * View ids of the post, reply and detail layouts, taken from the app's resource table.
 */
public final class IdRes {
    public static final int et_info_detail_input = R.id.et_info_detail_input;
    public static final int feed_detail_edit_layout = R.id.feed_detail_edit_layout;
    public static final int fragment_context = R.id.fragment_context;
    public static final int head_right_image = R.id.head_right_image;
    public static final int info_discuzz = R.id.info_discuzz;
    public static final int info_image = R.id.info_image;
    public static final int info_reply_content = R.id.info_reply_content;
    public static final int info_time = R.id.info_time;
    public static final int info_user = R.id.info_user;
    public static final int iv_info_user_photo = R.id.iv_info_user_photo;
    public static final int tv_info_all = R.id.tv_info_all;
    public static final int tv_info_content = R.id.tv_info_content;
    public static final int tv_info_detail_send = R.id.tv_info_detail_send;
    public static final int tv_info_user_company = R.id.tv_info_user_company;
    public static final int tv_info_user_name = R.id.tv_info_user_name;
    public static final int tv_info_user_workstage = R.id.tv_info_user_workstage;

    /**
     * Private, so the class is never instantiated; it holds constants only.
     */
    private IdRes() {
    }
}
