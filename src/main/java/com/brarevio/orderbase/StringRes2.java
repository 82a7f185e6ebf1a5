/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * behaviour beyond setting them. Every value shares the upper half 0x7f0f, each value is distinct,
 * and the values rise strictly in the order the fields are declared, with gaps where numbers are
 * skipped. Most fields get their value in the declaration, which makes them compile-time constants
 * that javac copies into any class reading them. The 23 fields declared without an initializer are
 * blank finals, filled in by the static block at the bottom when the class is first initialized.
 */
package com.brarevio.orderbase;

/**
 * String resource identifiers.
 */
public final class StringRes2 {
    /**
     * Private and empty, so no code outside this class can create an instance and no subclass can
     * call it; every member is static and is read through the class name, for example
     * StringRes2.cancel.
     */
    private StringRes2() {}

    /**
     * An int literal initializer makes this a constant variable: javac copies 0x7f0f0003 into
     * every class that reads it, so if the number here changes, those classes keep the old number
     * until they are recompiled. Every value in the table is below 0x80000000, so none reads as a
     * negative int.
     */
    public static final int Set_free_password_threshold_success = 0x7f0f0003;
    /**
     * UWErrorDataFormat (0x7f0f0007) and UWErrorDataFormat2 (0x7f0f0008) are separate constants
     * one apart; the trailing 2 gives a second id, not an alias of the first, and the same holds
     * for the two UWErrorServerNotReachable fields below.
     */
    public static final int UWErrorDataFormat = 0x7f0f0007;
    public static final int UWErrorDataFormat2 = 0x7f0f0008;
    /**
     * These UWError fields sit at 0x09, 0x0a, 0x0b and 0x0c in the low half, directly after the
     * data-format pair, with only 0x0d left undeclared before the next run starts.
     */
    public static final int UWErrorNotNetWorkReachable = 0x7f0f0009;
    public static final int UWErrorServerNotReachable = 0x7f0f000a;
    public static final int UWErrorServerNotReachable2 = 0x7f0f000b;
    public static final int UWErrorServerTimeout = 0x7f0f000c;
    /**
     * From here through abc_toolbar_collapse_description the 29 fields take consecutive values
     * 0x7f0f000e to 0x7f0f002a with no gap (0x2a − 0x0e + 1 = 29), so inserting a name into this
     * run means renumbering those after it to keep the strict ascending order.
     */
    public static final int abc_action_bar_home_description = 0x7f0f000e;
    public static final int abc_action_bar_up_description = 0x7f0f000f;
    public static final int abc_action_menu_overflow_description = 0x7f0f0010;
    public static final int abc_action_mode_done = 0x7f0f0011;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0012;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0013;
    public static final int abc_capital_off = 0x7f0f0014;
    public static final int abc_capital_on = 0x7f0f0015;
    public static final int abc_font_family_body_1_material = 0x7f0f0016;
    public static final int abc_font_family_body_2_material = 0x7f0f0017;
    public static final int abc_font_family_button_material = 0x7f0f0018;
    public static final int abc_font_family_caption_material = 0x7f0f0019;
    public static final int abc_font_family_display_1_material = 0x7f0f001a;
    public static final int abc_font_family_display_2_material = 0x7f0f001b;
    public static final int abc_font_family_display_3_material = 0x7f0f001c;
    public static final int abc_font_family_display_4_material = 0x7f0f001d;
    public static final int abc_font_family_headline_material = 0x7f0f001e;
    public static final int abc_font_family_menu_material = 0x7f0f001f;
    public static final int abc_font_family_subhead_material = 0x7f0f0020;
    public static final int abc_font_family_title_material = 0x7f0f0021;
    public static final int abc_search_hint = 0x7f0f0022;
    public static final int abc_searchview_description_clear = 0x7f0f0023;
    public static final int abc_searchview_description_query = 0x7f0f0024;
    public static final int abc_searchview_description_search = 0x7f0f0025;
    public static final int abc_searchview_description_submit = 0x7f0f0026;
    public static final int abc_searchview_description_voice = 0x7f0f0027;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0028;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0029;
    public static final int abc_toolbar_collapse_description = 0x7f0f002a;
    /**
     * The value jumps from 0x7f0f002a to 0x7f0f0037 here; the numbers in between are not bound to
     * any name in this class, so no field maps to them.
     */
    public static final int action_settings = 0x7f0f0037;
    public static final int activity = 0x7f0f004d;
    public static final int add = 0x7f0f005a;
    public static final int advert_pass = 0x7f0f005f;
    /**
     * all (0x71), all_en (0x72) and all_zh (0x75) are three independent ids; a caller chooses the
     * field it wants rather than deriving one from another, since all_zh is all + 4 while all_en
     * is all + 1, so no single offset links a base name to its variants.
     */
    public static final int all = 0x7f0f0071;
    public static final int all_en = 0x7f0f0072;
    public static final int all_zh = 0x7f0f0075;
    /**
     * The three allow_access_location_information fields take consecutive values 0x76, 0x77 and
     * 0x78, and app_name follows at 0x79.
     */
    public static final int allow_access_location_information = 0x7f0f0076;
    public static final int allow_access_location_information_allow = 0x7f0f0077;
    public static final int allow_access_location_information_deny = 0x7f0f0078;
    public static final int app_name = 0x7f0f0079;
    public static final int appbar_scrolling_view_behavior = 0x7f0f007b;
    /**
     * The apply_refund fields run 0x86, then 0x88 through 0x8e; 0x87 is skipped between
     * apply_refund_cause and apply_refund_detail, so the eight values are not one unbroken block.
     */
    public static final int apply_refund_cause = 0x7f0f0086;
    public static final int apply_refund_detail = 0x7f0f0088;
    public static final int apply_refund_entire_order = 0x7f0f0089;
    public static final int apply_refund_explain = 0x7f0f008a;
    public static final int apply_refund_only_you = 0x7f0f008b;
    public static final int apply_refund_submit = 0x7f0f008c;
    public static final int apply_refund_title = 0x7f0f008d;
    public static final int apply_refund_type = 0x7f0f008e;
    public static final int back = 0x7f0f009d;
    public static final int back_home_page = 0x7f0f009e;
    /**
     * Declared with no initializer, so this is a blank final and not a constant variable: its
     * value 0x7f0f009f comes from the static block, readers fetch it at run time, and a switch
     * case label or an annotation element cannot name it because both require a constant
     * expression.
     */
    public static final int bad;
    /**
     * bank_of_card at 0xa0 follows bad at 0x9f, so the blank-final field keeps the same ascending
     * order as the constant fields around it even though it gets its number elsewhere.
     */
    public static final int bank_of_card = 0x7f0f00a0;
    public static final int base_list_no_data_default = 0x7f0f00a3;
    public static final int bottom_sheet_behavior = 0x7f0f00a9;
    public static final int brokerage = 0x7f0f00aa;
    public static final int call_ums_support = 0x7f0f00b0;
    /**
     * cancel (0xb1) is distinct from cancel_coupon (0xc0) and the cancel_rent fields (0xd5 to
     * 0xdb); similar prefixes say nothing about how close the values are.
     */
    public static final int cancel = 0x7f0f00b1;
    public static final int cancel_coupon = 0x7f0f00c0;
    /**
     * cancel_rent_money, cancel_rent_number, cancel_rent_order_source and
     * cancel_rent_state_time_text are consecutive at 0xd5 to 0xd8, and cancel_rent_time then skips
     * to 0xdb.
     */
    public static final int cancel_rent_money = 0x7f0f00d5;
    public static final int cancel_rent_number = 0x7f0f00d6;
    public static final int cancel_rent_order_source = 0x7f0f00d7;
    public static final int cancel_rent_state_time_text = 0x7f0f00d8;
    public static final int cancel_rent_time = 0x7f0f00db;
    public static final int card_title = 0x7f0f00e9;
    public static final int character_counter_pattern = 0x7f0f00eb;
    public static final int check_response_error = 0x7f0f00ee;
    public static final int china = 0x7f0f00ef;
    public static final int click_to_fold_up = 0x7f0f00f8;
    public static final int close = 0x7f0f00f9;
    public static final int code_count_down_remind_end = 0x7f0f00fc;
    public static final int code_count_down_remind_start = 0x7f0f00fd;
    public static final int code_count_down_update_toast_more = 0x7f0f00fe;
    /**
     * The low half leaps from 0x00fe to 0x01a0 here, the widest gap in the upper list, 161 numbers
     * with no field bound to them.
     */
    public static final int comunication_error = 0x7f0f01a0;
    public static final int confirm = 0x7f0f01a1;
    public static final int confirm_cancel_input_password = 0x7f0f01a2;
    public static final int confirm_keep_input_password = 0x7f0f01a3;
    public static final int confirm_pay = 0x7f0f01a4;
    public static final int confirm_to_pay = 0x7f0f01a6;
    public static final int connect_error = 0x7f0f01a9;
    public static final int connect_internet = 0x7f0f01aa;
    public static final int connect_internet_special = 0x7f0f01ab;
    public static final int connect_timeout = 0x7f0f01b2;
    public static final int coupon_amount_txt = 0x7f0f01ba;
    /**
     * Each coupon_list status appears as a base name followed by _en and _zh on the next two
     * values, for example invalid 0x1c0, invalid_en 0x1c1, invalid_zh 0x1c2; the unuse and used
     * triples repeat the same plus-one, plus-two layout.
     */
    public static final int coupon_list_invalid = 0x7f0f01c0;
    public static final int coupon_list_invalid_en = 0x7f0f01c1;
    public static final int coupon_list_invalid_zh = 0x7f0f01c2;
    public static final int coupon_list_unuse = 0x7f0f01ca;
    public static final int coupon_list_unuse_en = 0x7f0f01cb;
    public static final int coupon_list_unuse_zh = 0x7f0f01cc;
    public static final int coupon_list_used = 0x7f0f01cd;
    public static final int coupon_list_used_en = 0x7f0f01ce;
    public static final int coupon_list_used_zh = 0x7f0f01cf;
    /**
     * The coupon_order and coupon fields from here to coupon_use_now_text are consecutive from
     * 0x1d1 to 0x1d8, eight values with no gap.
     */
    public static final int coupon_order_long_rent_text = 0x7f0f01d1;
    public static final int coupon_order_meeting_text = 0x7f0f01d2;
    public static final int coupon_order_place_text = 0x7f0f01d3;
    public static final int coupon_tab_title_enable = 0x7f0f01d4;
    public static final int coupon_tab_title_expired = 0x7f0f01d5;
    public static final int coupon_tab_title_used = 0x7f0f01d6;
    public static final int coupon_use_limit_text_detail = 0x7f0f01d7;
    public static final int coupon_use_now_text = 0x7f0f01d8;
    /**
     * The five crop__ fields take consecutive values 0x1dc to 0x1e0; the double underscore is part
     * of each name as written and must be matched exactly by callers.
     */
    public static final int crop__cancel = 0x7f0f01dc;
    public static final int crop__done = 0x7f0f01dd;
    public static final int crop__pick_error = 0x7f0f01de;
    public static final int crop__saving = 0x7f0f01df;
    public static final int crop__wait = 0x7f0f01e0;
    public static final int default_pay_type = 0x7f0f01e4;
    public static final int delete = 0x7f0f01e5;
    public static final int detail = 0x7f0f01f1;
    public static final int device_default_name = 0x7f0f01f3;
    public static final int device_item_default_time = 0x7f0f01f4;
    public static final int device_other = 0x7f0f01f5;
    public static final int device_running = 0x7f0f01f6;
    public static final int download_seed_first = 0x7f0f01fe;
    public static final int edit = 0x7f0f0200;
    public static final int empty_response = 0x7f0f0208;
    public static final int enter_scancode_web_page_title = 0x7f0f0209;
    /**
     * The thirteen err_ fields form one unbroken run, 0x7f0f020a through 0x7f0f0216 (0x216 − 0x20a
     * + 1 = 13), and err_ok sits in the middle of it at 0x20e.
     */
    public static final int err_auth_dented = 0x7f0f020a;
    public static final int err_ban = 0x7f0f020b;
    public static final int err_client_uninstall = 0x7f0f020c;
    public static final int err_comm = 0x7f0f020d;
    public static final int err_ok = 0x7f0f020e;
    /**
     * err_order_duplicate (0x20f) and err_order_process (0x210) are neighbours, so a caller
     * picking the wrong one still gets a valid id, just a different one.
     */
    public static final int err_order_duplicate = 0x7f0f020f;
    public static final int err_order_process = 0x7f0f0210;
    public static final int err_param = 0x7f0f0211;
    public static final int err_pay_fail = 0x7f0f0212;
    public static final int err_sent_fail = 0x7f0f0213;
    public static final int err_unknow = 0x7f0f0214;
    public static final int err_unsupport = 0x7f0f0215;
    public static final int err_user_cancel = 0x7f0f0216;
    /**
     * evaluate_hint_text is a constant at 0x222, while the five evaluate fields after it are blank
     * finals given 0x223 through 0x227 in the static block; how a field is declared changes only
     * how it is compiled, not its place in the numbering.
     */
    public static final int evaluate_hint_text = 0x7f0f0222;
    /**
     * Being blank finals, these five evaluate fields and the others like them force class
     * initialization the first time any of them is read, which runs the whole static block before
     * the value is returned.
     */
    public static final int evaluate_num;
    public static final int evaluate_release_text;
    public static final int evaluate_send_text;
    public static final int evaluate_successful_text;
    public static final int evaluate_tip_text;
    public static final int exit = 0x7f0f0228;
    /**
     * findNewVersion (0x297) and findNewVersion_must (0x298) are adjacent but separate ids; the
     * value here jumps from exit at 0x228 over 0x6e undeclared numbers.
     */
    public static final int findNewVersion = 0x7f0f0297;
    public static final int findNewVersion_must = 0x7f0f0298;
    public static final int finish = 0x7f0f029d;
    public static final int fold_hide_count = 0x7f0f02a1;
    public static final int forget_pwd = 0x7f0f02a3;
    /**
     * The four format_ fields are consecutive at 0x2a5 to 0x2a8; the names alone do not say what
     * any of them expands to.
     */
    public static final int format_count_down = 0x7f0f02a5;
    public static final int format_full_screen_paycode = 0x7f0f02a6;
    public static final int format_num_coupon = 0x7f0f02a7;
    public static final int format_password_less_amt = 0x7f0f02a8;
    public static final int give_up_pay = 0x7f0f02b1;
    public static final int give_up_pay_title = 0x7f0f02b2;
    public static final int giveup = 0x7f0f02b3;
    /**
     * A blank final assigned 0x7f0f02b6 in the static block, three past giveup at 0x2b3, and then
     * the list jumps to head_back at 0x300.
     */
    public static final int good;
    public static final int head_back = 0x7f0f0300;
    public static final int hello_world = 0x7f0f0302;
    public static final int home = 0x7f0f0306;
    public static final int home_page_bind_card = 0x7f0f030c;
    public static final int home_page_detail = 0x7f0f030d;
    public static final int home_page_devices = 0x7f0f030e;
    public static final int innerconfig_error = 0x7f0f0331;
    public static final int input_password = 0x7f0f0332;
    public static final int input_username = 0x7f0f0334;
    public static final int install_tile = 0x7f0f0336;
    /**
     * Another blank final, set to 0x7f0f0339 in the static block, which lies between install_tile
     * at 0x336 and label_version at 0x33c.
     */
    public static final int just_soso;
    public static final int label_version = 0x7f0f033c;
    /**
     * The five language_ fields take consecutive values 0x33e to 0x342, and the three lease_
     * fields continue the run at 0x343 to 0x345.
     */
    public static final int language_auto = 0x7f0f033e;
    public static final int language_en = 0x7f0f033f;
    public static final int language_muti = 0x7f0f0340;
    public static final int language_zh_CN = 0x7f0f0341;
    public static final int language_zh_TW = 0x7f0f0342;
    public static final int lease_hours = 0x7f0f0343;
    public static final int lease_minute = 0x7f0f0344;
    public static final int lease_second = 0x7f0f0345;
    public static final int loading = 0x7f0f0348;
    public static final int loadingError = 0x7f0f034a;
    /**
     * The location_GPS_disable and location_get_fail fields run unbroken from 0x34b to 0x350, six
     * values in all.
     */
    public static final int location_GPS_disable_confirmBt = 0x7f0f034b;
    public static final int location_GPS_disable_prompt = 0x7f0f034c;
    public static final int location_GPS_disable_title = 0x7f0f034d;
    public static final int location_get_fail_prompt = 0x7f0f034e;
    public static final int location_get_fail_prompt_select = 0x7f0f034f;
    public static final int location_get_fail_title = 0x7f0f0350;
    public static final int login_btn = 0x7f0f0353;
    public static final int login_forget_password = 0x7f0f0356;
    public static final int login_password_hint = 0x7f0f0359;
    public static final int login_register = 0x7f0f035e;
    public static final int login_username_hint = 0x7f0f0361;
    public static final int long_rent_selected_desk_tip = 0x7f0f0398;
    /**
     * merchantId_empty_prompt (0x3ff) and merchantUserId_empty_prompt (0x400) differ by one letter
     * group in the name and by one in value, so callers need the exact name.
     */
    public static final int merchantId_empty_prompt = 0x7f0f03ff;
    public static final int merchantUserId_empty_prompt = 0x7f0f0400;
    public static final int mobile_empty_prompt = 0x7f0f0402;
    public static final int mobile_error_prompt = 0x7f0f0403;
    public static final int modify_phone_number = 0x7f0f0405;
    public static final int net_request_error = 0x7f0f041c;
    public static final int news = 0x7f0f0421;
    public static final int no_period = 0x7f0f0427;
    public static final int offline_nfc_prompt = 0x7f0f0437;
    public static final int offline_pay_prompt = 0x7f0f0438;
    public static final int open_nfc_prompt = 0x7f0f043b;
    public static final int order = 0x7f0f0440;
    public static final int order_amount = 0x7f0f0445;
    public static final int order_amount_install = 0x7f0f0446;
    /**
     * order_auditing is a blank final assigned 0x7f0f0447 in the static block, slotting between
     * order_amount_install at 0x446 and order_buyed at 0x448.
     */
    public static final int order_auditing;
    public static final int order_buyed = 0x7f0f0448;
    /**
     * order_cacel (0x449), order_cance_success (0x44c) and order_cancel_success (0x44f) are three
     * separate constants with three different values; any one can be used where another is meant
     * and it still compiles, so check the exact name.
     */
    public static final int order_cacel = 0x7f0f0449;
    public static final int order_cance_success = 0x7f0f044c;
    public static final int order_cancel_success = 0x7f0f044f;
    public static final int order_commit = 0x7f0f0452;
    public static final int order_confirm = 0x7f0f045a;
    public static final int order_coupon_cost = 0x7f0f045d;
    public static final int order_free = 0x7f0f046a;
    /**
     * The order_list fields run 0x479 to 0x47d, skip 0x47e, then continue 0x47f to 0x481.
     */
    public static final int order_list_already_enter_status = 0x7f0f0479;
    public static final int order_list_cacal_state = 0x7f0f047a;
    public static final int order_list_payed_state = 0x7f0f047b;
    public static final int order_list_refund_all = 0x7f0f047c;
    public static final int order_list_success_state = 0x7f0f047d;
    public static final int order_list_wait_enter_status = 0x7f0f047f;
    public static final int order_list_wait_paying = 0x7f0f0480;
    public static final int order_list_wait_state = 0x7f0f0481;
    public static final int order_number = 0x7f0f0485;
    /**
     * order_passed is a blank final set to 0x7f0f0488 in the static block, between order_number at
     * 0x485 and order_pay_back at 0x48c.
     */
    public static final int order_passed;
    public static final int order_pay_back = 0x7f0f048c;
    public static final int order_pay_back_continue = 0x7f0f048d;
    public static final int order_pay_back_sure = 0x7f0f048e;
    public static final int order_pay_canceled = 0x7f0f0490;
    public static final int order_pay_ensure = 0x7f0f0494;
    public static final int order_pay_failure = 0x7f0f0495;
    public static final int order_pay_failure_message = 0x7f0f0496;
    public static final int order_pay_failure_order_list = 0x7f0f0497;
    public static final int order_pay_failure_repay = 0x7f0f0498;
    public static final int order_pay_left_time = 0x7f0f049d;
    public static final int order_pay_now2 = 0x7f0f04b0;
    public static final int order_pay_success_gx = 0x7f0f04ba;
    public static final int order_pay_title = 0x7f0f04bd;
    public static final int order_pay_type_alipay = 0x7f0f04be;
    public static final int order_pay_type_select = 0x7f0f04bf;
    public static final int order_pay_type_wechat = 0x7f0f04c0;
    public static final int order_pay_wait = 0x7f0f04c2;
    public static final int order_pay_wx_not = 0x7f0f04c5;
    public static final int order_pay_wx_not2 = 0x7f0f04c6;
    public static final int order_payed = 0x7f0f04c7;
    public static final int order_payment_Lay_cance_message = 0x7f0f04cc;
    public static final int order_payment_Lay_cance_right = 0x7f0f04cd;
    public static final int order_payment_company2 = 0x7f0f04d0;
    public static final int order_place_cost = 0x7f0f04da;
    /**
     * order_refunded (0x4de) and order_refunded_filed (0x4df) are both blank finals assigned in
     * the static block, one apart.
     */
    public static final int order_refunded;
    public static final int order_refunded_filed;
    public static final int order_return_reserve_actual3 = 0x7f0f04e5;
    /**
     * order_return_state_activity, set to 0x4e6 in the static block, falls between the constant
     * fields at 0x4e5 and 0x4e7, so constants and blank finals are interleaved within one run.
     */
    public static final int order_return_state_activity;
    public static final int order_return_state_actual = 0x7f0f04e7;
    public static final int order_return_state_actual_text = 0x7f0f04e9;
    public static final int order_return_state_actual_text2 = 0x7f0f04ea;
    public static final int order_return_state_money_text2 = 0x7f0f04ee;
    public static final int order_return_state_number_text = 0x7f0f04ef;
    public static final int order_time_place_mh = 0x7f0f04fc;
    public static final int order_total_cost = 0x7f0f0500;
    /**
     * order_unpassed is assigned 0x7f0f0507 in the static block; its neighbours are
     * order_total_cost at 0x500 and order_visit at 0x509.
     */
    public static final int order_unpassed;
    public static final int order_visit = 0x7f0f0509;
    public static final int order_visit_en = 0x7f0f050a;
    public static final int organization_confirm = 0x7f0f050c;
    public static final int other = 0x7f0f050d;
    public static final int page_pay_read_default_num = 0x7f0f050e;
    public static final int page_pay_text_title = 0x7f0f050f;
    public static final int page_pay_title = 0x7f0f0510;
    public static final int param_cancel = 0x7f0f0511;
    public static final int param_fault = 0x7f0f0512;
    public static final int param_success = 0x7f0f0513;
    public static final int params_empty_prompt = 0x7f0f0514;
    public static final int password_input = 0x7f0f0518;
    public static final int password_toggle_content_description = 0x7f0f051a;
    public static final int path_password_eye = 0x7f0f051b;
    public static final int path_password_eye_mask_strike_through = 0x7f0f051c;
    public static final int path_password_eye_mask_visible = 0x7f0f051d;
    public static final int path_password_strike_through = 0x7f0f051e;
    public static final int pay_again = 0x7f0f051f;
    public static final int pay_amount = 0x7f0f0520;
    public static final int pay_code = 0x7f0f0521;
    public static final int pay_code_order_state_paying_loading_title = 0x7f0f0522;
    public static final int pay_code_update_err_default_title = 0x7f0f0523;
    public static final int pay_code_used_dialog_dialog_return = 0x7f0f0524;
    public static final int pay_code_used_dialog_pay_again = 0x7f0f0525;
    public static final int pay_code_used_dialog_title = 0x7f0f0526;
    public static final int pay_query = 0x7f0f0529;
    public static final int pay_remind = 0x7f0f052a;
    /**
     * pay_success is a blank final set to 0x52b, directly before pay_success_dialog_finish at
     * 0x52c; it is a separate id from quick_pay_success at 0x6ab.
     */
    public static final int pay_success;
    public static final int pay_success_dialog_finish = 0x7f0f052c;
    public static final int pay_success_dialog_no_receipt = 0x7f0f052d;
    public static final int pay_success_dialog_pay_again = 0x7f0f052e;
    public static final int pay_success_dialog_title = 0x7f0f052f;
    public static final int pay_success_online_dialog_return = 0x7f0f0530;
    public static final int pay_success_online_dialog_title = 0x7f0f0531;
    public static final int pay_way = 0x7f0f0533;
    public static final int payment_method_title_module = 0x7f0f053c;
    public static final int payment_method_type_company_pay = 0x7f0f053d;
    public static final int payment_method_type_personal_pay = 0x7f0f053e;
    public static final int payment_personal = 0x7f0f053f;
    public static final int personal = 0x7f0f0555;
    /**
     * The digits ending each pos_pay_status name are part of the name only: pos_pay_status_1000 is
     * 0x7f0f05af, one past pos_pay_status_0000 at 0x5ae, so no value can be computed from the
     * digit suffix. These four start an unbroken run of 223 values that lasts to
     * ppplugin_yes_prompt.
     */
    public static final int pos_pay_status_0000 = 0x7f0f05ae;
    public static final int pos_pay_status_1000 = 0x7f0f05af;
    public static final int pos_pay_status_1011 = 0x7f0f05b0;
    public static final int pos_pay_status_1019 = 0x7f0f05b1;
    public static final int pos_pwd_display_yiqianbao = 0x7f0f05b2;
    /**
     * The 218 ppplugin_ fields through ppplugin_yes_prompt take consecutive values 0x5b3 to 0x68c
     * (0x68c − 0x5b3 + 1 = 218), so any insertion or removal inside this run changes the value of
     * every field after it.
     */
    public static final int ppplugin_accountpay_prompt = 0x7f0f05b3;
    public static final int ppplugin_accountpay_prompt_unable = 0x7f0f05b4;
    public static final int ppplugin_add_card_input_prompt = 0x7f0f05b5;
    public static final int ppplugin_add_card_input_wrong_prompt = 0x7f0f05b6;
    public static final int ppplugin_add_card_num_prompt = 0x7f0f05b7;
    public static final int ppplugin_add_card_supportcard_credit = 0x7f0f05b8;
    public static final int ppplugin_add_card_supportcard_debit = 0x7f0f05b9;
    public static final int ppplugin_add_card_supportcard_prepaid = 0x7f0f05ba;
    public static final int ppplugin_add_card_supportcard_prompt = 0x7f0f05bb;
    public static final int ppplugin_add_card_username_hint = 0x7f0f05bc;
    public static final int ppplugin_add_cardnum_title = 0x7f0f05bd;
    public static final int ppplugin_addcard_card_hint = 0x7f0f05be;
    public static final int ppplugin_addcard_cardnum_hint = 0x7f0f05bf;
    public static final int ppplugin_addcard_keepcard_prompt = 0x7f0f05c0;
    public static final int ppplugin_addcard_notice_prompt = 0x7f0f05c1;
    public static final int ppplugin_bindcard_add_prompt = 0x7f0f05c2;
    public static final int ppplugin_bindcard_empty_prompt = 0x7f0f05c3;
    public static final int ppplugin_bindcard_success_prompt = 0x7f0f05c4;
    public static final int ppplugin_bindphone_prompt = 0x7f0f05c5;
    public static final int ppplugin_brackets_prompt_left = 0x7f0f05c6;
    public static final int ppplugin_brackets_prompt_right = 0x7f0f05c7;
    public static final int ppplugin_card_notfit_name_prompt = 0x7f0f05c8;
    public static final int ppplugin_card_notfit_name_prompt_beijing_bank = 0x7f0f05c9;
    public static final int ppplugin_cardinfo_card_prompt_after = 0x7f0f05ca;
    public static final int ppplugin_cardinfo_card_prompt_front = 0x7f0f05cb;
    public static final int ppplugin_cardname_empty_prompt = 0x7f0f05cc;
    public static final int ppplugin_cardphonenum_empty_prompt = 0x7f0f05cd;
    public static final int ppplugin_cardphonenum_error_prompt = 0x7f0f05ce;
    public static final int ppplugin_cardtail_prompt = 0x7f0f05cf;
    public static final int ppplugin_certno_empty_prompt = 0x7f0f05d0;
    public static final int ppplugin_certno_error_prompt = 0x7f0f05d1;
    public static final int ppplugin_checkcard_fail_prompt = 0x7f0f05d2;
    public static final int ppplugin_codepage_title = 0x7f0f05d3;
    public static final int ppplugin_confirm_pwd_empty_prompt = 0x7f0f05d4;
    public static final int ppplugin_confirm_pwd_hint = 0x7f0f05d5;
    public static final int ppplugin_confirm_pwd_length_prompt = 0x7f0f05d6;
    public static final int ppplugin_confirm_pwd_prompt = 0x7f0f05d7;
    public static final int ppplugin_cvn2_empty_prompt = 0x7f0f05d8;
    public static final int ppplugin_cvn2_length_error_prompt = 0x7f0f05d9;
    public static final int ppplugin_device_delete_prompt = 0x7f0f05da;
    public static final int ppplugin_dialog_amount = 0x7f0f05db;
    public static final int ppplugin_dialog_amount_description = 0x7f0f05dc;
    public static final int ppplugin_dialog_animation_click_title = 0x7f0f05dd;
    public static final int ppplugin_dialog_animation_click_title_desc = 0x7f0f05de;
    public static final int ppplugin_dialog_animation_click_title_end = 0x7f0f05df;
    public static final int ppplugin_dialog_animation_click_title_start = 0x7f0f05e0;
    public static final int ppplugin_dialog_animation_title = 0x7f0f05e1;
    public static final int ppplugin_dialog_card = 0x7f0f05e2;
    public static final int ppplugin_dialog_count_down = 0x7f0f05e3;
    public static final int ppplugin_dialog_count_down_display = 0x7f0f05e4;
    public static final int ppplugin_dialog_not_parkcard_hint = 0x7f0f05e5;
    public static final int ppplugin_dialog_pay = 0x7f0f05e6;
    public static final int ppplugin_dialog_purse_app_not_installed_yiqianbao = 0x7f0f05e7;
    public static final int ppplugin_dialog_purse_bankcode_error = 0x7f0f05e8;
    public static final int ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao = 0x7f0f05e9;
    public static final int ppplugin_dialog_purse_not_right_yiqianbao = 0x7f0f05ea;
    public static final int ppplugin_dialog_title = 0x7f0f05eb;
    public static final int ppplugin_disable_coupon_prompt = 0x7f0f05ec;
    public static final int ppplugin_firstvisit_no_network_prompt = 0x7f0f05ed;
    public static final int ppplugin_fittable_bankcardlist_title = 0x7f0f05ee;
    /**
     * ppplugin_flag_dollar (0x5ef) and ppplugin_flag_rmb (0x5f0) are neighbouring ids; nothing in
     * this class ties either to an amount or currency code.
     */
    public static final int ppplugin_flag_dollar = 0x7f0f05ef;
    public static final int ppplugin_flag_rmb = 0x7f0f05f0;
    public static final int ppplugin_forget_password_prompt = 0x7f0f05f1;
    public static final int ppplugin_forget_pos_password_prompt = 0x7f0f05f2;
    public static final int ppplugin_forgetpwd_prompt = 0x7f0f05f3;
    public static final int ppplugin_get_prompt = 0x7f0f05f4;
    public static final int ppplugin_get_smsverify_fail = 0x7f0f05f5;
    public static final int ppplugin_get_smsverify_ok = 0x7f0f05f6;
    public static final int ppplugin_getsmscode_ok_prompt = 0x7f0f05f7;
    public static final int ppplugin_getstringcode_error_prompt = 0x7f0f05f8;
    public static final int ppplugin_giveup_pay_prompt = 0x7f0f05f9;
    public static final int ppplugin_gotoset_network_prompt = 0x7f0f05fa;
    public static final int ppplugin_idverify_new_register = 0x7f0f05fb;
    public static final int ppplugin_idverify_title = 0x7f0f05fc;
    public static final int ppplugin_if_giveup_app_or_bindcard_prompt = 0x7f0f05fd;
    public static final int ppplugin_if_giveup_app_prompt = 0x7f0f05fe;
    public static final int ppplugin_if_giveup_bindcard = 0x7f0f05ff;
    public static final int ppplugin_if_giveup_pay = 0x7f0f0600;
    public static final int ppplugin_if_giveup_pay_prompt = 0x7f0f0601;
    public static final int ppplugin_input_agreement_and_read_check_prompt = 0x7f0f0602;
    public static final int ppplugin_input_agreement_check_prompt = 0x7f0f0603;
    public static final int ppplugin_input_agreement_link_prompt = 0x7f0f0604;
    public static final int ppplugin_input_agreement_link_prompt_customer_equity = 0x7f0f0605;
    public static final int ppplugin_input_agreement_link_prompt_qmf_account_pay = 0x7f0f0606;
    public static final int ppplugin_input_agreement_link_prompt_ums_private = 0x7f0f0607;
    public static final int ppplugin_input_bankcard_mobile_hint = 0x7f0f0608;
    public static final int ppplugin_input_cardinfo_cardcvn2_input_prompt = 0x7f0f0609;
    public static final int ppplugin_input_cardinfo_cardcvn2_prompt = 0x7f0f060a;
    public static final int ppplugin_input_cardinfo_cardpwd_hint = 0x7f0f060b;
    public static final int ppplugin_input_cardinfo_cardpwd_prompt = 0x7f0f060c;
    public static final int ppplugin_input_cardinfo_cardtype_prompt = 0x7f0f060d;
    public static final int ppplugin_input_cardinfo_certid_hint = 0x7f0f060e;
    public static final int ppplugin_input_cardinfo_certid_prompt = 0x7f0f060f;
    public static final int ppplugin_input_cardinfo_phonenum_hint = 0x7f0f0610;
    public static final int ppplugin_input_cardinfo_phonenum_prompt = 0x7f0f0611;
    public static final int ppplugin_input_cardinfo_title = 0x7f0f0612;
    public static final int ppplugin_input_cardinfo_username_hint = 0x7f0f0613;
    public static final int ppplugin_input_cardinfo_username_prompt = 0x7f0f0614;
    public static final int ppplugin_input_cardinfo_validatetime_hint = 0x7f0f0615;
    public static final int ppplugin_input_cardinfo_validatetime_month_prompt = 0x7f0f0616;
    public static final int ppplugin_input_cardinfo_validatetime_prompt = 0x7f0f0617;
    public static final int ppplugin_input_cardinfo_validatetime_year_prompt = 0x7f0f0618;
    public static final int ppplugin_input_quickpayagreement_link_prompt = 0x7f0f0619;
    public static final int ppplugin_input_smscode_title = 0x7f0f061a;
    public static final int ppplugin_inputcard_service_activation_hint = 0x7f0f061b;
    public static final int ppplugin_inputcard_service_activation_huaxia_hint = 0x7f0f061c;
    public static final int ppplugin_inputcard_service_activation_url = 0x7f0f061d;
    public static final int ppplugin_inputcardinfo_error_prompt = 0x7f0f061e;
    public static final int ppplugin_inputpaypwd_pos_prompt = 0x7f0f061f;
    public static final int ppplugin_inputpaypwd_prompt = 0x7f0f0620;
    public static final int ppplugin_inputpwddialog_accbalance_prompt = 0x7f0f0621;
    public static final int ppplugin_inputpwddialog_coupon_prompt = 0x7f0f0622;
    public static final int ppplugin_inputpwddialog_title_prompt = 0x7f0f0623;
    public static final int ppplugin_inputpwddialog_title_pwd = 0x7f0f0624;
    public static final int ppplugin_inputpwddialog_title_pwd_yiqianbao = 0x7f0f0625;
    public static final int ppplugin_inputpwddialog_title_verify = 0x7f0f0626;
    public static final int ppplugin_inputpwddialog_update_seed_prompt = 0x7f0f0627;
    public static final int ppplugin_microfreepwd_amount_prompt = 0x7f0f0628;
    public static final int ppplugin_microfreepwd_pay_prompt = 0x7f0f0629;
    public static final int ppplugin_microfreepwd_prompt = 0x7f0f062a;
    public static final int ppplugin_microfreepwd_switchoff = 0x7f0f062b;
    public static final int ppplugin_microfreepwd_switchon = 0x7f0f062c;
    public static final int ppplugin_microfreepwd_use_prompt = 0x7f0f062d;
    public static final int ppplugin_microfreepwd_use_prompt_left = 0x7f0f062e;
    public static final int ppplugin_microfreepwd_use_prompt_right = 0x7f0f062f;
    public static final int ppplugin_modifypaypwd_ok = 0x7f0f0630;
    public static final int ppplugin_modifypwd_confirm_empty = 0x7f0f0631;
    public static final int ppplugin_modifypwd_confirm_inputwrong = 0x7f0f0632;
    public static final int ppplugin_modifypwd_new_empty = 0x7f0f0633;
    public static final int ppplugin_modifypwd_new_hint = 0x7f0f0634;
    public static final int ppplugin_modifypwd_new_inputwrong = 0x7f0f0635;
    public static final int ppplugin_modifypwd_old_empty = 0x7f0f0636;
    public static final int ppplugin_modifypwd_old_hint = 0x7f0f0637;
    public static final int ppplugin_modifypwd_old_inputwrong = 0x7f0f0638;
    public static final int ppplugin_modifypwd_prompt = 0x7f0f0639;
    public static final int ppplugin_network_exception_prompt = 0x7f0f063a;
    public static final int ppplugin_new_pwd_prompt = 0x7f0f063b;
    public static final int ppplugin_next_prompt = 0x7f0f063c;
    public static final int ppplugin_no_network_prompt = 0x7f0f063d;
    public static final int ppplugin_no_prompt = 0x7f0f063e;
    public static final int ppplugin_no_supportcard_list = 0x7f0f063f;
    public static final int ppplugin_not_open_function_prompt = 0x7f0f0640;
    public static final int ppplugin_not_support_the_card = 0x7f0f0641;
    public static final int ppplugin_not_supportcard_prompt = 0x7f0f0642;
    public static final int ppplugin_notcheck_protocal_prompt = 0x7f0f0643;
    public static final int ppplugin_notdeal_network_prompt = 0x7f0f0644;
    public static final int ppplugin_old_pwd_prompt = 0x7f0f0645;
    public static final int ppplugin_onlinepay_timeout_prompt = 0x7f0f0646;
    public static final int ppplugin_password_empty_prompt = 0x7f0f0647;
    public static final int ppplugin_password_fail_prompt = 0x7f0f0648;
    public static final int ppplugin_password_input_hint = 0x7f0f0649;
    public static final int ppplugin_password_input_hint_yiqianbao = 0x7f0f064a;
    public static final int ppplugin_password_prompt = 0x7f0f064b;
    public static final int ppplugin_pay_page_title = 0x7f0f064c;
    public static final int ppplugin_pay_rightnow_prompt = 0x7f0f064d;
    public static final int ppplugin_payhelp_end_title = 0x7f0f064e;
    /**
     * For the seven payhelp pairs, passage n equals 0x7f0f064e + n and title n equals 0x7f0f0655 +
     * n, so each title is its passage plus 7; for example passage3 is 0x651 and title3 is 0x658.
     * Nothing here enforces this spacing; it holds only for the values as written.
     */
    public static final int ppplugin_payhelp_passage1 = 0x7f0f064f;
    public static final int ppplugin_payhelp_passage2 = 0x7f0f0650;
    public static final int ppplugin_payhelp_passage3 = 0x7f0f0651;
    public static final int ppplugin_payhelp_passage4 = 0x7f0f0652;
    public static final int ppplugin_payhelp_passage5 = 0x7f0f0653;
    public static final int ppplugin_payhelp_passage6 = 0x7f0f0654;
    public static final int ppplugin_payhelp_passage7 = 0x7f0f0655;
    public static final int ppplugin_payhelp_passage_title1 = 0x7f0f0656;
    public static final int ppplugin_payhelp_passage_title2 = 0x7f0f0657;
    public static final int ppplugin_payhelp_passage_title3 = 0x7f0f0658;
    public static final int ppplugin_payhelp_passage_title4 = 0x7f0f0659;
    public static final int ppplugin_payhelp_passage_title5 = 0x7f0f065a;
    public static final int ppplugin_payhelp_passage_title6 = 0x7f0f065b;
    public static final int ppplugin_payhelp_passage_title7 = 0x7f0f065c;
    public static final int ppplugin_payhelp_title = 0x7f0f065d;
    public static final int ppplugin_paypwd_empty_prompt = 0x7f0f065e;
    public static final int ppplugin_paypwd_format_error_prompt = 0x7f0f065f;
    public static final int ppplugin_paysetting_title = 0x7f0f0660;
    public static final int ppplugin_pw_text_newdevice_prompt = 0x7f0f0661;
    public static final int ppplugin_pw_text_prompt = 0x7f0f0662;
    public static final int ppplugin_pw_text_prompt_yiqianbao = 0x7f0f0663;
    public static final int ppplugin_pwd_empty_prompt = 0x7f0f0664;
    public static final int ppplugin_pwd_length_error_prompt = 0x7f0f0665;
    public static final int ppplugin_qmf_idcard_realname_title = 0x7f0f0666;
    public static final int ppplugin_query_supportcard_prompt = 0x7f0f0667;
    public static final int ppplugin_quick_pay_dialog_title = 0x7f0f0668;
    public static final int ppplugin_quickpay_agreement_prompt = 0x7f0f0669;
    public static final int ppplugin_re_get_prompt = 0x7f0f066a;
    public static final int ppplugin_real_name_prompt = 0x7f0f066b;
    public static final int ppplugin_realname_empty_prompt = 0x7f0f066c;
    public static final int ppplugin_register_or_real_success_prompt = 0x7f0f066d;
    public static final int ppplugin_remove_bindcard_ok = 0x7f0f066e;
    public static final int ppplugin_remove_bindcard_prompt = 0x7f0f066f;
    public static final int ppplugin_remove_bindcard_prompt_title = 0x7f0f0670;
    public static final int ppplugin_request_cardname_empty_hint = 0x7f0f0671;
    public static final int ppplugin_resetpaypwd_ok = 0x7f0f0672;
    public static final int ppplugin_save_userinfo_prompt = 0x7f0f0673;
    public static final int ppplugin_select_bankcard_title = 0x7f0f0674;
    public static final int ppplugin_select_coupon_expired_prompt = 0x7f0f0675;
    public static final int ppplugin_select_coupon_title = 0x7f0f0676;
    public static final int ppplugin_select_coupon_unused_prompt = 0x7f0f0677;
    public static final int ppplugin_select_coupon_used_prompt = 0x7f0f0678;
    public static final int ppplugin_session_timeout_prompt = 0x7f0f0679;
    public static final int ppplugin_set_password_title = 0x7f0f067a;
    public static final int ppplugin_set_pwd_hint = 0x7f0f067b;
    public static final int ppplugin_set_pwd_prompt = 0x7f0f067c;
    public static final int ppplugin_setting_prompt = 0x7f0f067d;
    public static final int ppplugin_sms_vertify_code_toast = 0x7f0f067e;
    public static final int ppplugin_smsphone_prompt_left = 0x7f0f067f;
    public static final int ppplugin_smsphone_prompt_right = 0x7f0f0680;
    public static final int ppplugin_smsverify_length_error = 0x7f0f0681;
    public static final int ppplugin_smsverify_prompt = 0x7f0f0682;
    public static final int ppplugin_supportbank_name_prompt = 0x7f0f0683;
    public static final int ppplugin_toast_dialog_pay_content = 0x7f0f0684;
    public static final int ppplugin_toast_dialog_send_content = 0x7f0f0685;
    public static final int ppplugin_update_card_list = 0x7f0f0686;
    public static final int ppplugin_user_agreement_prompt = 0x7f0f0687;
    public static final int ppplugin_validtime_empty_prompt = 0x7f0f0688;
    public static final int ppplugin_verify_prompt = 0x7f0f0689;
    public static final int ppplugin_verifycode_empty_prompt = 0x7f0f068a;
    public static final int ppplugin_webview_title_coupon = 0x7f0f068b;
    public static final int ppplugin_yes_prompt = 0x7f0f068c;
    /**
     * After the long run the value jumps from 0x68c to preferential at 0x691, and further gaps
     * follow before prompt at 0x69f.
     */
    public static final int preferential = 0x7f0f0691;
    public static final int prompt = 0x7f0f069f;
    public static final int qrcode = 0x7f0f06a4;
    public static final int qrcode_pay = 0x7f0f06a6;
    /**
     * The five quick_pay fields run 0x6a7 to 0x6ab without a gap.
     */
    public static final int quick_pay_merchant_order_id_used_title = 0x7f0f06a7;
    public static final int quick_pay_merchant_order_info = 0x7f0f06a8;
    public static final int quick_pay_orderid_null = 0x7f0f06a9;
    public static final int quick_pay_password_input_hint = 0x7f0f06aa;
    public static final int quick_pay_success = 0x7f0f06ab;
    public static final int re_input = 0x7f0f06b3;
    public static final int register = 0x7f0f06c7;
    public static final int rent_company_pay_type = 0x7f0f06e6;
    public static final int rent_hour_order_actual_text = 0x7f0f06ff;
    public static final int rent_hour_order_details_cost_deduction = 0x7f0f070b;
    public static final int rent_hour_order_details_cost_deduction_min = 0x7f0f070d;
    public static final int rent_hour_order_details_cost_money = 0x7f0f070e;
    public static final int rent_hour_order_opentime_closetime = 0x7f0f0720;
    public static final int rent_hour_order_pay_money_text = 0x7f0f0727;
    public static final int rent_hour_order_pay_now = 0x7f0f0729;
    public static final int rent_hour_order_price_text_one_hour = 0x7f0f0736;
    public static final int rent_hour_order_service_open_text = 0x7f0f0741;
    public static final int rent_hour_order_text = 0x7f0f0743;
    public static final int rent_hour_order_time_text = 0x7f0f0748;
    /**
     * The four rent_payment_immediate fields are blank finals assigned 0x75b to 0x75e in the
     * static block; the suffixes 1 and 2 name separate ids, not offsets from the first field.
     */
    public static final int rent_payment_immediate_authorization;
    public static final int rent_payment_immediate_authorization1;
    public static final int rent_payment_immediate_authorization2;
    public static final int rent_payment_immediate_unauthorized;
    public static final int result_page_title = 0x7f0f0775;
    public static final int return_qmf = 0x7f0f077b;
    public static final int save = 0x7f0f078a;
    public static final int scan_order_list = 0x7f0f079b;
    public static final int scan_set_permission_message = 0x7f0f07a8;
    public static final int scancode_update_title = 0x7f0f07aa;
    public static final int scancode_web_page_title_result = 0x7f0f07ab;
    public static final int scancode_web_page_title_startpay = 0x7f0f07ac;
    public static final int search_menu_title = 0x7f0f07ba;
    public static final int seed_due_error_info = 0x7f0f07bc;
    public static final int seed_due_pos_error_info = 0x7f0f07bd;
    public static final int select_pay_amount_above = 0x7f0f07be;
    public static final int select_pay_type = 0x7f0f07bf;
    public static final int select_pay_type_dialog_confirm = 0x7f0f07c0;
    public static final int select_pay_type_dialog_text = 0x7f0f07c1;
    public static final int server = 0x7f0f07cc;
    public static final int server_exception = 0x7f0f07cd;
    public static final int service_name = 0x7f0f07ce;
    public static final int session_timeout = 0x7f0f07d0;
    public static final int setting = 0x7f0f07d6;
    /**
     * The value leaps from setting at 0x7d6 to sign_empty_prompt at 0x86a, leaving 147 numbers
     * unbound.
     */
    public static final int sign_empty_prompt = 0x7f0f086a;
    public static final int statuecode_empty_prompt = 0x7f0f0882;
    public static final int statuecode_error_prompt = 0x7f0f0883;
    public static final int status_bar_notification_info_overflow = 0x7f0f0884;
    public static final int stopUpGrade = 0x7f0f0885;
    public static final int sure = 0x7f0f088b;
    public static final int switch_nfc_pay = 0x7f0f088e;
    public static final int switch_scancode_pay = 0x7f0f088f;
    /**
     * take_photo_num is a blank final given 0x890, filling the slot between switch_scancode_pay at
     * 0x88f and tel_number_ums at 0x891.
     */
    public static final int take_photo_num;
    public static final int tel_number_ums = 0x7f0f0891;
    public static final int text_add_bank_card = 0x7f0f0893;
    public static final int text_cancel_input_password = 0x7f0f0899;
    public static final int text_download_seed_success = 0x7f0f089b;
    public static final int text_nfc_download_seed = 0x7f0f08aa;
    public static final int text_nfc_pay_01 = 0x7f0f08ab;
    public static final int text_nfc_pay_02 = 0x7f0f08ac;
    public static final int text_no_more_coupon = 0x7f0f08ad;
    public static final int text_no_more_history_coupon = 0x7f0f08ae;
    public static final int text_not_select_coupon = 0x7f0f08af;
    public static final int text_save = 0x7f0f08b2;
    public static final int text_tips_input_password = 0x7f0f08b6;
    public static final int time_valid_text = 0x7f0f08b9;
    public static final int timer_count_down_str_tail = 0x7f0f08ba;
    public static final int tips_amount_free_pwd = 0x7f0f08bb;
    public static final int tips_bank_phone_number = 0x7f0f08bc;
    public static final int tips_input_password = 0x7f0f08bd;
    public static final int tips_install_alipay = 0x7f0f08be;
    public static final int tips_nfc = 0x7f0f08bf;
    public static final int tips_nfc_has_downloaded = 0x7f0f08c0;
    public static final int tips_qr_code = 0x7f0f08c1;
    /**
     * The title and toast_dialog fields from here to trade_password_error take consecutive values
     * 0x8c3 to 0x8ce.
     */
    public static final int title_activity_activity_pay_result = 0x7f0f08c3;
    public static final int title_activity_activity_select_install = 0x7f0f08c4;
    public static final int title_coupon = 0x7f0f08c5;
    public static final int title_desc = 0x7f0f08c6;
    public static final int title_dialog_disconnect_network = 0x7f0f08c7;
    public static final int title_mobile_pay = 0x7f0f08c8;
    public static final int title_nfc_pay = 0x7f0f08c9;
    public static final int toast_dialog_no_bindcard = 0x7f0f08ca;
    public static final int toast_dialog_no_bindcard_poshint = 0x7f0f08cb;
    public static final int toast_dialog_view_pay_content = 0x7f0f08cc;
    public static final int token_empty_prompt = 0x7f0f08cd;
    public static final int trade_password_error = 0x7f0f08ce;
    public static final int upGrade = 0x7f0f08db;
    public static final int updateContent = 0x7f0f08dc;
    /**
     * upload_image_failed is a blank final set to 0x8e1 in the static block, after updateContent
     * at 0x8dc.
     */
    public static final int upload_image_failed;
    public static final int uw_click_Look = 0x7f0f090e;
    public static final int uw_click_load = 0x7f0f090f;
    public static final int uw_click_no_more = 0x7f0f0910;
    public static final int uw_no_coupn_order_text = 0x7f0f0912;
    /**
     * very_bad (0x919) and very_good (0x91a) are blank finals assigned in the static block, while
     * bad and good sit far earlier at 0x9f and 0x2b6; the shared word gives no numeric link
     * between them.
     */
    public static final int very_bad;
    public static final int very_good;
    public static final int visiter = 0x7f0f0923;
    public static final int visiter_en = 0x7f0f0924;
    public static final int wifi_location_not_open = 0x7f0f09ab;
    /**
     * The last and highest value in the table, 0x7f0f09af; a new field placed after it needs a
     * larger value to keep the strict ascending order.
     */
    public static final int workstage_search = 0x7f0f09af;

    // These are assigned at class initialization, not as compile-time constants.
    static {
        // Java requires each blank final declared above to be assigned exactly once in this block;
        // omitting one or assigning one twice is a compile error, so a new blank-final field needs
        // a matching line here. The JVM runs these assignments in textual order on first
        // initialization of the class, which reading a constant field does not trigger because
        // that value is already inlined.
        bad = 0x7f0f009f;
        evaluate_num = 0x7f0f0223;
        evaluate_release_text = 0x7f0f0224;
        evaluate_send_text = 0x7f0f0225;
        evaluate_successful_text = 0x7f0f0226;
        evaluate_tip_text = 0x7f0f0227;
        good = 0x7f0f02b6;
        // just_soso gets 0x7f0f0339 here; the assignments in this block follow the same order as
        // the declarations, so each value can be matched against its neighbours in the field list.
        just_soso = 0x7f0f0339;
        order_auditing = 0x7f0f0447;
        order_passed = 0x7f0f0488;
        order_refunded = 0x7f0f04de;
        order_refunded_filed = 0x7f0f04df;
        order_return_state_activity = 0x7f0f04e6;
        order_unpassed = 0x7f0f0507;
        // pay_success is assigned 0x7f0f052b here, which slots it between pay_remind at 0x52a and
        // pay_success_dialog_finish at 0x52c in the field list.
        pay_success = 0x7f0f052b;
        rent_payment_immediate_authorization = 0x7f0f075b;
        rent_payment_immediate_authorization1 = 0x7f0f075c;
        rent_payment_immediate_authorization2 = 0x7f0f075d;
        rent_payment_immediate_unauthorized = 0x7f0f075e;
        // take_photo_num is set to 0x7f0f0890 here, the single value separating
        // switch_scancode_pay (0x88f) from tel_number_ums (0x891).
        take_photo_num = 0x7f0f0890;
        upload_image_failed = 0x7f0f08e1;
        very_bad = 0x7f0f0919;
        // The final assignment in the block; once it completes, initialization of the class ends
        // and every blank final holds its value for the life of the loaded class.
        very_good = 0x7f0f091a;
    }
}
