/*
 * Holds named int constants for the lease module's string resource IDs, so other code can name a
 * text by field instead of writing a raw number. It has no state and no behaviour beyond these
 * constants. The only constructor is private, and each field is a public static final int set from
 * a literal. Nothing here turns an ID into text; that is left to whatever API a caller hands the
 * value to. A field is read directly as StringResources.name.
 */
package cn.lanlarex.lease;

/**
 * String resource IDs of the lease module.
 */
public final class StringResources {

    /**
     * Private, so no instance can be created from outside. Together with the final class, this
     * leaves the static fields as the only way to use the type.
     */
    private StringResources() {
        // Intentionally blank
    }

    /**
     * Each field is a constant variable in Java's sense (a static final primitive with a constant
     * initializer). The compiler copies its value into every class that reads it, so a changed
     * value here reaches those classes only after they are recompiled too. Being constant
     * expressions, the fields can also serve as case labels in a switch.
     */
    public static final int Set_free_password_threshold_success = 2131689475;
    /**
     * UWErrorDataFormat (2131689479) and UWErrorDataFormat2 (2131689480) are separate values. A
     * comparison against one of them never matches the other.
     */
    public static final int UWErrorDataFormat = 2131689479;
    public static final int UWErrorDataFormat2 = 2131689480;
    /**
     * The UWError fields are separate identifiers from the lowercase uw_ fields near the end,
     * since Java names are case sensitive. References must match the capitalisation exactly.
     */
    public static final int UWErrorNotNetWorkReachable = 2131689481;
    public static final int UWErrorServerNotReachable = 2131689482;
    /**
     * UWErrorServerNotReachable2 sits one above UWErrorServerNotReachable, at 2131689483 against
     * 2131689482. Like the other numbered variants, it is an entry of its own, not an alias.
     */
    public static final int UWErrorServerNotReachable2 = 2131689483;
    public static final int UWErrorServerTimeout = 2131689484;
    /**
     * The abc_ fields from here through abc_toolbar_collapse_description hold 29 consecutive
     * values, 2131689486 up to 2131689514. Each step of one line adds one, so 2131689514 −
     * 2131689486 = 28 gaps across 29 fields.
     */
    public static final int abc_action_bar_home_description = 2131689486;
    public static final int abc_action_bar_up_description = 2131689487;
    public static final int abc_action_menu_overflow_description = 2131689488;
    public static final int abc_action_mode_done = 2131689489;
    public static final int abc_activity_chooser_view_see_all = 2131689490;
    public static final int abc_activitychooserview_choose_application = 2131689491;
    public static final int abc_capital_off = 2131689492;
    public static final int abc_capital_on = 2131689493;
    /**
     * These twelve abc_font_family_ fields run without a break from 2131689494 to 2131689505. They
     * follow the same pattern as the rest of the abc_ run.
     */
    public static final int abc_font_family_body_1_material = 2131689494;
    public static final int abc_font_family_body_2_material = 2131689495;
    public static final int abc_font_family_button_material = 2131689496;
    public static final int abc_font_family_caption_material = 2131689497;
    public static final int abc_font_family_display_1_material = 2131689498;
    public static final int abc_font_family_display_2_material = 2131689499;
    public static final int abc_font_family_display_3_material = 2131689500;
    public static final int abc_font_family_display_4_material = 2131689501;
    public static final int abc_font_family_headline_material = 2131689502;
    public static final int abc_font_family_menu_material = 2131689503;
    public static final int abc_font_family_subhead_material = 2131689504;
    public static final int abc_font_family_title_material = 2131689505;
    public static final int abc_search_hint = 2131689506;
    public static final int abc_searchview_description_clear = 2131689507;
    public static final int abc_searchview_description_query = 2131689508;
    public static final int abc_searchview_description_search = 2131689509;
    public static final int abc_searchview_description_submit = 2131689510;
    public static final int abc_searchview_description_voice = 2131689511;
    public static final int abc_shareactionprovider_share_with = 2131689512;
    public static final int abc_shareactionprovider_share_with_application = 2131689513;
    public static final int abc_toolbar_collapse_description = 2131689514;
    /**
     * From here the values jump ahead. action_settings is 2131689527, thirteen above the last abc_
     * value.
     */
    public static final int action_settings = 2131689527;
    public static final int activities_ticket_order_payment = 2131689547;
    public static final int activity = 2131689549;
    public static final int activity_pay = 2131689556;
    public static final int add = 2131689562;
    public static final int advert_pass = 2131689567;
    public static final int alipay = 2131689583;
    /**
     * all, all_en, all_open and all_zh are four distinct IDs. A field with an _en or _zh suffix is
     * a separate constant, so picking one of them happens in calling code, not here.
     */
    public static final int all = 2131689585;
    public static final int all_en = 2131689586;
    public static final int all_open = 2131689587;
    public static final int all_zh = 2131689589;
    /**
     * These three allow_access_location_information fields are consecutive, 2131689590 to
     * 2131689592. Each of them is a separate ID.
     */
    public static final int allow_access_location_information = 2131689590;
    public static final int allow_access_location_information_allow = 2131689591;
    public static final int allow_access_location_information_deny = 2131689592;
    public static final int app_name = 2131689593;
    public static final int appbar_scrolling_view_behavior = 2131689595;
    public static final int apply_cancel_desk = 2131689597;
    /**
     * The apply_refund_ fields hold eight entries from 2131689606 to 2131689614. Every name in the
     * group must be used exactly as spelled.
     */
    public static final int apply_refund_cause = 2131689606;
    public static final int apply_refund_detail = 2131689608;
    public static final int apply_refund_entire_order = 2131689609;
    public static final int apply_refund_explain = 2131689610;
    public static final int apply_refund_only_you = 2131689611;
    public static final int apply_refund_submit = 2131689612;
    public static final int apply_refund_title = 2131689613;
    public static final int apply_refund_type = 2131689614;
    public static final int back = 2131689629;
    public static final int back_home_page = 2131689630;
    public static final int bad = 2131689631;
    public static final int bank_of_card = 2131689632;
    public static final int base_list_no_data_default = 2131689635;
    public static final int bottom_sheet_behavior = 2131689641;
    public static final int brokerage = 2131689642;
    public static final int call_ums_support = 2131689648;
    /**
     * A long run of cancel-prefixed names starts here and continues to cancel_write. Field names
     * in this file are what other classes compile against, so renaming any of them breaks each
     * reference to it.
     */
    public static final int cancel = 2131689649;
    public static final int cancel_account = 2131689650;
    public static final int cancel_account_tip = 2131689651;
    public static final int cancel_ali_account = 2131689652;
    public static final int cancel_ali_account_hint = 2131689653;
    public static final int cancel_bank_account = 2131689654;
    public static final int cancel_bank_account_hint = 2131689655;
    public static final int cancel_bank_name = 2131689656;
    public static final int cancel_bank_name_hint = 2131689657;
    public static final int cancel_company_name = 2131689658;
    public static final int cancel_company_name_hint = 2131689659;
    public static final int cancel_cost = 2131689660;
    /**
     * cancel_cost_money and cancel_cost_money_total are adjacent values, 2131689661 and
     * 2131689662. They are not interchangeable, because each refers to its own resource.
     */
    public static final int cancel_cost_money = 2131689661;
    public static final int cancel_cost_money_total = 2131689662;
    public static final int cancel_cost_sub = 2131689663;
    public static final int cancel_coupon = 2131689664;
    public static final int cancel_date = 2131689665;
    public static final int cancel_date_tip = 2131689666;
    public static final int cancel_deposit_style = 2131689667;
    public static final int cancel_desk_all = 2131689668;
    public static final int cancel_desk_head_tips = 2131689669;
    public static final int cancel_desk_less_50 = 2131689670;
    public static final int cancel_desk_money = 2131689671;
    public static final int cancel_desk_reason = 2131689672;
    public static final int cancel_desk_yet = 2131689673;
    public static final int cancel_detail = 2131689674;
    public static final int cancel_details = 2131689675;
    public static final int cancel_list_head = 2131689676;
    public static final int cancel_other_money = 2131689677;
    public static final int cancel_protocol = 2131689678;
    public static final int cancel_protocol_before = 2131689679;
    public static final int cancel_reason_edit = 2131689681;
    public static final int cancel_reject = 2131689682;
    public static final int cancel_rent_ali = 2131689683;
    public static final int cancel_rent_look_list = 2131689684;
    public static final int cancel_rent_money = 2131689685;
    public static final int cancel_rent_number = 2131689686;
    public static final int cancel_rent_order_source = 2131689687;
    public static final int cancel_rent_state_time_text = 2131689688;
    /**
     * cancel_rent_success_tips1 and cancel_rent_success_tips2 are two IDs, 2131689689 and
     * 2131689690. The digit is part of the name only.
     */
    public static final int cancel_rent_success_tips1 = 2131689689;
    public static final int cancel_rent_success_tips2 = 2131689690;
    public static final int cancel_rent_time = 2131689691;
    public static final int cancel_rent_type = 2131689693;
    public static final int cancel_rent_under_line = 2131689694;
    public static final int cancel_selected_tip = 2131689695;
    public static final int cancel_style = 2131689696;
    public static final int cancel_submit_dialog = 2131689697;
    public static final int cancel_time = 2131689699;
    public static final int cancel_type_all = 2131689700;
    public static final int cancel_type_end_time = 2131689701;
    public static final int cancel_type_part = 2131689702;
    public static final int cancel_write = 2131689703;
    public static final int card_title = 2131689705;
    public static final int change_pay_type = 2131689706;
    public static final int character_counter_pattern = 2131689707;
    public static final int check_response_error = 2131689710;
    public static final int china = 2131689711;
    public static final int click_to_fold_up = 2131689720;
    public static final int close = 2131689721;
    /**
     * The three code_count_down_ entries take 2131689724 to 2131689726. None of them is computed
     * from another; each is a separate literal.
     */
    public static final int code_count_down_remind_end = 2131689724;
    public static final int code_count_down_remind_start = 2131689725;
    public static final int code_count_down_update_toast_more = 2131689726;
    public static final int company_claim_apply = 2131689774;
    public static final int comunication_error = 2131689888;
    public static final int confirm = 2131689889;
    public static final int confirm_cancel_input_password = 2131689890;
    public static final int confirm_keep_input_password = 2131689891;
    public static final int confirm_pay = 2131689892;
    public static final int confirm_to_pay = 2131689894;
    public static final int connect_error = 2131689897;
    public static final int connect_internet = 2131689898;
    public static final int connect_internet_special = 2131689899;
    public static final int connect_timeout = 2131689906;
    /**
     * In the coupon group, a base name plus its _en and _zh forms take three adjacent values. For
     * example, coupon_list_invalid is 2131689920, coupon_list_invalid_en is 2131689921 and
     * coupon_list_invalid_zh is 2131689922.
     */
    public static final int coupon_amount_txt = 2131689914;
    public static final int coupon_list_invalid = 2131689920;
    public static final int coupon_list_invalid_en = 2131689921;
    public static final int coupon_list_invalid_zh = 2131689922;
    public static final int coupon_list_unuse = 2131689930;
    public static final int coupon_list_unuse_en = 2131689931;
    public static final int coupon_list_unuse_zh = 2131689932;
    /**
     * The coupon_list_used triple follows the same layout: 2131689933, 2131689934 and 2131689935.
     */
    public static final int coupon_list_used = 2131689933;
    public static final int coupon_list_used_en = 2131689934;
    public static final int coupon_list_used_zh = 2131689935;
    public static final int coupon_order_long_rent_text = 2131689937;
    public static final int coupon_order_meeting_text = 2131689938;
    public static final int coupon_order_place_text = 2131689939;
    public static final int coupon_tab_title_enable = 2131689940;
    public static final int coupon_tab_title_expired = 2131689941;
    public static final int coupon_tab_title_used = 2131689942;
    public static final int coupon_use_limit_text_detail = 2131689943;
    public static final int coupon_use_now_text = 2131689944;
    /**
     * The crop__ fields use a double underscore in their names, and references must keep it. They
     * run from 2131689948 to 2131689952.
     */
    public static final int crop__cancel = 2131689948;
    public static final int crop__done = 2131689949;
    public static final int crop__pick_error = 2131689950;
    public static final int crop__saving = 2131689951;
    public static final int crop__wait = 2131689952;
    public static final int cut_out = 2131689954;
    public static final int default_pay_type = 2131689956;
    public static final int delete = 2131689957;
    /**
     * The nine desk_event_ entries hold consecutive values from 2131689960 to 2131689968.
     */
    public static final int desk_event_back_home = 2131689960;
    public static final int desk_event_main = 2131689961;
    public static final int desk_event_order_complete = 2131689962;
    public static final int desk_event_order_submit = 2131689963;
    public static final int desk_event_order_view = 2131689964;
    public static final int desk_event_rent = 2131689965;
    public static final int desk_event_select_date = 2131689966;
    public static final int desk_event_today = 2131689967;
    public static final int desk_event_tomorrow = 2131689968;
    public static final int detail = 2131689969;
    public static final int device_default_name = 2131689971;
    public static final int device_item_default_time = 2131689972;
    public static final int device_other = 2131689973;
    public static final int device_running = 2131689974;
    public static final int download_seed_first = 2131689982;
    public static final int edit = 2131689984;
    public static final int edit_pwd_success_code = 2131689989;
    public static final int empty_response = 2131689992;
    public static final int enter_scancode_web_page_title = 2131689993;
    /**
     * The thirteen err_ fields run from 2131689994 to 2131690006 with no step skipped. The run
     * crosses from 2131689999 (err_order_duplicate) to 2131690000 (err_order_process).
     */
    public static final int err_auth_dented = 2131689994;
    public static final int err_ban = 2131689995;
    public static final int err_client_uninstall = 2131689996;
    public static final int err_comm = 2131689997;
    /**
     * err_ok lies inside the err_ run like any other entry. Its value, 2131689998, carries no
     * special meaning in this class.
     */
    public static final int err_ok = 2131689998;
    public static final int err_order_duplicate = 2131689999;
    public static final int err_order_process = 2131690000;
    public static final int err_param = 2131690001;
    public static final int err_pay_fail = 2131690002;
    public static final int err_sent_fail = 2131690003;
    public static final int err_unknow = 2131690004;
    public static final int err_unsupport = 2131690005;
    public static final int err_user_cancel = 2131690006;
    /**
     * The six evaluate_ fields take consecutive values, 2131690018 to 2131690023.
     */
    public static final int evaluate_hint_text = 2131690018;
    public static final int evaluate_num = 2131690019;
    public static final int evaluate_release_text = 2131690020;
    public static final int evaluate_send_text = 2131690021;
    public static final int evaluate_successful_text = 2131690022;
    public static final int evaluate_tip_text = 2131690023;
    public static final int exit = 2131690024;
    public static final int feed_load_error_tip1 = 2131690086;
    public static final int feed_load_error_tip2 = 2131690087;
    /**
     * findNewVersion and findNewVersion_must are separate IDs, one apart at 2131690135 and
     * 2131690136.
     */
    public static final int findNewVersion = 2131690135;
    public static final int findNewVersion_must = 2131690136;
    public static final int finish = 2131690141;
    public static final int fold_hide_count = 2131690145;
    public static final int forget_pwd = 2131690147;
    /**
     * The format_ fields are plain int IDs, like every other field here. This class does no
     * formatting; it only supplies the number.
     */
    public static final int format_count_down = 2131690149;
    public static final int format_full_screen_paycode = 2131690150;
    public static final int format_num_coupon = 2131690151;
    public static final int format_password_less_amt = 2131690152;
    public static final int give_up_pay = 2131690161;
    public static final int give_up_pay_title = 2131690162;
    public static final int giveup = 2131690163;
    public static final int go_comment = 2131690164;
    public static final int good = 2131690166;
    public static final int head_back = 2131690240;
    public static final int hello_world = 2131690242;
    public static final int home = 2131690246;
    public static final int home_page_bind_card = 2131690252;
    public static final int home_page_detail = 2131690253;
    public static final int home_page_devices = 2131690254;
    public static final int innerconfig_error = 2131690289;
    public static final int input_password = 2131690290;
    public static final int input_username = 2131690292;
    public static final int install_tile = 2131690294;
    public static final int just_soso = 2131690297;
    public static final int label_payment_method_company = 2131690299;
    public static final int label_version = 2131690300;
    /**
     * The language_ entries hold five consecutive values, 2131690302 to 2131690306. language_zh_CN
     * and language_zh_TW differ by one.
     */
    public static final int language_auto = 2131690302;
    public static final int language_en = 2131690303;
    public static final int language_muti = 2131690304;
    public static final int language_zh_CN = 2131690305;
    public static final int language_zh_TW = 2131690306;
    /**
     * lease_hours, lease_minute and lease_second are 2131690307, 2131690308 and 2131690309. They
     * are three distinct IDs.
     */
    public static final int lease_hours = 2131690307;
    public static final int lease_minute = 2131690308;
    public static final int lease_second = 2131690309;
    public static final int loading = 2131690312;
    public static final int loadingError = 2131690314;
    /**
     * The location_ group covers six entries from 2131690315 to 2131690320. In name order,
     * location_GPS_ sorts before location_get_ because uppercase letters come first.
     */
    public static final int location_GPS_disable_confirmBt = 2131690315;
    public static final int location_GPS_disable_prompt = 2131690316;
    public static final int location_GPS_disable_title = 2131690317;
    public static final int location_get_fail_prompt = 2131690318;
    public static final int location_get_fail_prompt_select = 2131690319;
    public static final int location_get_fail_title = 2131690320;
    public static final int login_btn = 2131690323;
    public static final int login_code = 2131690324;
    public static final int login_forget_password = 2131690326;
    public static final int login_password_hint = 2131690329;
    public static final int login_pwd_code = 2131690333;
    public static final int login_register = 2131690334;
    public static final int login_username_hint = 2131690337;
    public static final int long_desk_order_company_select_tip = 2131690339;
    public static final int long_desk_order_confirm_coupon_replace_text = 2131690340;
    public static final int long_desk_order_confirm_first_rent_text = 2131690341;
    public static final int long_desk_order_detail_deposit_tip_text = 2131690342;
    public static final int long_desk_order_detail_rent_text = 2131690343;
    public static final int long_desk_order_payment_company = 2131690344;
    public static final int long_desk_order_payment_select = 2131690345;
    public static final int long_rent_desk_cb = 2131690346;
    public static final int long_rent_desk_office_str = 2131690347;
    public static final int long_rent_desk_order_company_empty = 2131690348;
    public static final int long_rent_desk_order_company_name = 2131690350;
    /**
     * long_rent_desk_order_confirm_all_total (2131690351) and long_rent_desk_order_confirm_total
     * (2131690363) are different IDs despite the similar names. A swap between them compiles but
     * selects another resource.
     */
    public static final int long_rent_desk_order_confirm_all_total = 2131690351;
    public static final int long_rent_desk_order_confirm_cancel = 2131690352;
    public static final int long_rent_desk_order_confirm_check_in_string = 2131690353;
    public static final int long_rent_desk_order_confirm_check_out_string = 2131690354;
    public static final int long_rent_desk_order_confirm_cycle = 2131690355;
    public static final int long_rent_desk_order_confirm_cycle_empty = 2131690356;
    public static final int long_rent_desk_order_confirm_deposit = 2131690357;
    public static final int long_rent_desk_order_confirm_deposit_not = 2131690358;
    public static final int long_rent_desk_order_confirm_desc = 2131690359;
    public static final int long_rent_desk_order_confirm_desc_hint = 2131690360;
    public static final int long_rent_desk_order_confirm_layout = 2131690362;
    public static final int long_rent_desk_order_confirm_total = 2131690363;
    public static final int long_rent_desk_order_confirm_total_date = 2131690364;
    public static final int long_rent_desk_order_cycle_details = 2131690365;
    public static final int long_rent_desk_order_hide2 = 2131690367;
    public static final int long_rent_desk_order_list_total = 2131690368;
    public static final int long_rent_desk_order_order_people = 2131690369;
    public static final int long_rent_desk_order_price = 2131690370;
    public static final int long_rent_desk_order_price2 = 2131690371;
    /**
     * The long_rent_desk_order_status_ fields hold seven values, 2131690372 to 2131690378. They
     * are plain ints, so nothing in the type system stops one status ID from being passed where
     * another is meant.
     */
    public static final int long_rent_desk_order_status_apply_cancel = 2131690372;
    public static final int long_rent_desk_order_status_cancel_yet = 2131690373;
    public static final int long_rent_desk_order_status_in = 2131690374;
    public static final int long_rent_desk_order_status_partpay = 2131690375;
    public static final int long_rent_desk_order_status_paying = 2131690376;
    public static final int long_rent_desk_order_status_wait_enter = 2131690377;
    public static final int long_rent_desk_order_status_wait_pay = 2131690378;
    public static final int long_rent_desk_pay_success_text2 = 2131690379;
    /**
     * long_rent_desk_price_unit1 to long_rent_desk_price_unit4 are 2131690381 to 2131690384. The
     * trailing digit simply distinguishes the names.
     */
    public static final int long_rent_desk_price_unit1 = 2131690381;
    public static final int long_rent_desk_price_unit2 = 2131690382;
    public static final int long_rent_desk_price_unit3 = 2131690383;
    public static final int long_rent_desk_price_unit4 = 2131690384;
    public static final int long_rent_desk_select = 2131690385;
    public static final int long_rent_desk_select_hint = 2131690386;
    public static final int long_rent_desk_str = 2131690387;
    public static final int long_rent_desk_str2 = 2131690388;
    public static final int long_rent_desk_surplus = 2131690389;
    public static final int long_rent_dialog_tips = 2131690390;
    public static final int long_rent_selected_desk_tip = 2131690392;
    public static final int long_rent_workstage_desk_activity = 2131690393;
    public static final int long_rent_workstage_desk_limit = 2131690394;
    public static final int long_rent_workstage_order_now = 2131690395;
    public static final int long_rent_workstage_order_price_cycle = 2131690396;
    public static final int long_rent_workstage_order_total = 2131690397;
    public static final int long_rent_workstage_order_visit = 2131690398;
    public static final int long_rent_workstage_tab_commen = 2131690399;
    public static final int long_rent_workstage_tab_detail = 2131690400;
    public static final int long_rent_workstage_tab_order = 2131690401;
    /**
     * From here the values jump to 2131690413. Each field stays an independent literal, so the
     * difference from the previous one has no use in code.
     */
    public static final int meet_pay_ment_time_not_enough2 = 2131690413;
    public static final int meet_room_reser_item_time = 2131690434;
    public static final int meeting_room = 2131690470;
    public static final int merchantId_empty_prompt = 2131690495;
    public static final int merchantUserId_empty_prompt = 2131690496;
    public static final int mobile_empty_prompt = 2131690498;
    public static final int mobile_error_prompt = 2131690499;
    public static final int modify_phone_number = 2131690501;
    /**
     * net_request_error, connect_error, connect_timeout and comunication_error are four separate
     * fields with four values. Each must be referenced under its exact name.
     */
    public static final int net_request_error = 2131690524;
    public static final int news = 2131690529;
    public static final int no_network_reload = 2131690534;
    public static final int no_period = 2131690535;
    public static final int offline_nfc_prompt = 2131690551;
    public static final int offline_pay_prompt = 2131690552;
    public static final int open_nfc_prompt = 2131690555;
    /**
     * The order_ group runs from here to order_visit_en. order_WeChat sorts right after order
     * because uppercase letters order before lowercase ones.
     */
    public static final int order = 2131690560;
    public static final int order_WeChat = 2131690561;
    public static final int order_alipay = 2131690564;
    public static final int order_amount = 2131690565;
    public static final int order_amount_install = 2131690566;
    public static final int order_auditing = 2131690567;
    public static final int order_buyed = 2131690568;
    /**
     * order_cacel, order_cance_success, order_cancel and order_cancel_success are four distinct
     * fields, 2131690569, 2131690572, 2131690573 and 2131690575. Each name has to be written
     * exactly as it appears here.
     */
    public static final int order_cacel = 2131690569;
    public static final int order_cance_success = 2131690572;
    public static final int order_cancel = 2131690573;
    public static final int order_cancel_success = 2131690575;
    public static final int order_commit = 2131690578;
    public static final int order_company_coupon_no = 2131690581;
    public static final int order_confirm = 2131690586;
    public static final int order_coupon_cost = 2131690589;
    public static final int order_details_title = 2131690594;
    public static final int order_free = 2131690602;
    public static final int order_list_already_enter_status = 2131690617;
    public static final int order_list_cacal_state = 2131690618;
    public static final int order_list_payed_state = 2131690619;
    public static final int order_list_refund_all = 2131690620;
    public static final int order_list_success_state = 2131690621;
    public static final int order_list_wait_enter_status = 2131690623;
    public static final int order_list_wait_paying = 2131690624;
    public static final int order_list_wait_state = 2131690625;
    public static final int order_money = 2131690628;
    public static final int order_number = 2131690629;
    /**
     * order_number is 2131690629 and order_number1 is 2131690630. They are two IDs, not one.
     */
    public static final int order_number1 = 2131690630;
    public static final int order_passed = 2131690632;
    public static final int order_pay = 2131690633;
    public static final int order_pay_aliPay = 2131690635;
    public static final int order_pay_back = 2131690636;
    public static final int order_pay_back_continue = 2131690637;
    public static final int order_pay_back_sure = 2131690638;
    public static final int order_pay_canceled = 2131690640;
    public static final int order_pay_continue = 2131690641;
    public static final int order_pay_coupon = 2131690642;
    public static final int order_pay_dot = 2131690643;
    public static final int order_pay_ensure = 2131690644;
    public static final int order_pay_failure = 2131690645;
    public static final int order_pay_failure_message = 2131690646;
    public static final int order_pay_failure_order_list = 2131690647;
    public static final int order_pay_failure_repay = 2131690648;
    public static final int order_pay_hour = 2131690650;
    public static final int order_pay_info_money = 2131690651;
    public static final int order_pay_info_payway = 2131690652;
    public static final int order_pay_left_time = 2131690653;
    public static final int order_pay_min = 2131690654;
    public static final int order_pay_money = 2131690655;
    /**
     * order_pay_money_yet and order_pay_money_yet_no_dot are adjacent values, 2131690659 and
     * 2131690660. The _no_dot suffix makes another field; choosing between them is left to the
     * caller.
     */
    public static final int order_pay_money_total = 2131690658;
    public static final int order_pay_money_yet = 2131690659;
    public static final int order_pay_money_yet_no_dot = 2131690660;
    public static final int order_pay_msg_first = 2131690661;
    public static final int order_pay_msg_look = 2131690662;
    public static final int order_pay_msg_number = 2131690667;
    /**
     * order_pay_now (2131690671) and order_pay_now2 (2131690672) are separate entries. The same
     * holds for order_pay_wx_not and order_pay_wx_not2 below.
     */
    public static final int order_pay_now = 2131690671;
    public static final int order_pay_now2 = 2131690672;
    public static final int order_pay_rental1 = 2131690678;
    public static final int order_pay_success = 2131690681;
    public static final int order_pay_success_gx = 2131690682;
    public static final int order_pay_title = 2131690685;
    public static final int order_pay_type_alipay = 2131690686;
    public static final int order_pay_type_select = 2131690687;
    public static final int order_pay_type_wechat = 2131690688;
    public static final int order_pay_unionpay = 2131690689;
    public static final int order_pay_wait = 2131690690;
    public static final int order_pay_wechat = 2131690692;
    public static final int order_pay_wx_not = 2131690693;
    public static final int order_pay_wx_not2 = 2131690694;
    public static final int order_payed = 2131690695;
    public static final int order_payment_Lay_cance_message = 2131690700;
    public static final int order_payment_Lay_cance_right = 2131690701;
    public static final int order_payment_company2 = 2131690704;
    public static final int order_payment_mode = 2131690707;
    public static final int order_place_cost = 2131690714;
    public static final int order_refunded = 2131690718;
    public static final int order_refunded_filed = 2131690719;
    public static final int order_return_reserve_actual3 = 2131690725;
    public static final int order_return_state_activity = 2131690726;
    public static final int order_return_state_actual = 2131690727;
    public static final int order_return_state_actual_text = 2131690729;
    public static final int order_return_state_actual_text2 = 2131690730;
    public static final int order_return_state_money_text2 = 2131690734;
    public static final int order_return_state_number_text = 2131690735;
    /**
     * order_station_long_unpaid and its _no_dot form take 2131690739 and 2131690740. They follow
     * the same pairing as the other _no_dot fields.
     */
    public static final int order_station_long_unpaid = 2131690739;
    public static final int order_station_long_unpaid_no_dot = 2131690740;
    public static final int order_stay_go = 2131690741;
    public static final int order_text = 2131690742;
    public static final int order_time_place = 2131690747;
    public static final int order_time_place_mh = 2131690748;
    public static final int order_total_cost = 2131690752;
    public static final int order_unpassed = 2131690759;
    /**
     * order_visit and order_visit_en are one apart, at 2131690761 and 2131690762. This
     * base-plus-_en pairing also appears in visiter and visiter_en near the end of the file.
     */
    public static final int order_visit = 2131690761;
    public static final int order_visit_en = 2131690762;
    public static final int organization_confirm = 2131690764;
    public static final int other = 2131690765;
    public static final int page_pay_read_default_num = 2131690766;
    public static final int page_pay_text_title = 2131690767;
    public static final int page_pay_title = 2131690768;
    public static final int param_cancel = 2131690769;
    public static final int param_fault = 2131690770;
    public static final int param_success = 2131690771;
    public static final int params_empty_prompt = 2131690772;
    public static final int password_input = 2131690776;
    /**
     * The path_password_ fields follow password_toggle_content_description and hold 2131690779 to
     * 2131690782. To this class they are string IDs like the rest.
     */
    public static final int password_toggle_content_description = 2131690778;
    public static final int path_password_eye = 2131690779;
    public static final int path_password_eye_mask_strike_through = 2131690780;
    public static final int path_password_eye_mask_visible = 2131690781;
    public static final int path_password_strike_through = 2131690782;
    public static final int pay_again = 2131690783;
    public static final int pay_amount = 2131690784;
    public static final int pay_code = 2131690785;
    /**
     * The pay_code_ entries run from 2131690786 to 2131690790. The pay_success_dialog_ entries
     * that follow run from 2131690796 to 2131690799.
     */
    public static final int pay_code_order_state_paying_loading_title = 2131690786;
    public static final int pay_code_update_err_default_title = 2131690787;
    public static final int pay_code_used_dialog_dialog_return = 2131690788;
    public static final int pay_code_used_dialog_pay_again = 2131690789;
    public static final int pay_code_used_dialog_title = 2131690790;
    public static final int pay_info = 2131690791;
    public static final int pay_loading = 2131690792;
    public static final int pay_query = 2131690793;
    public static final int pay_remind = 2131690794;
    public static final int pay_success = 2131690795;
    public static final int pay_success_dialog_finish = 2131690796;
    public static final int pay_success_dialog_no_receipt = 2131690797;
    public static final int pay_success_dialog_pay_again = 2131690798;
    public static final int pay_success_dialog_title = 2131690799;
    public static final int pay_success_online_dialog_return = 2131690800;
    public static final int pay_success_online_dialog_title = 2131690801;
    public static final int pay_time = 2131690802;
    public static final int pay_way = 2131690803;
    public static final int payment_details_zuqi = 2131690806;
    public static final int payment_method_label_coupon = 2131690807;
    public static final int payment_method_select = 2131690810;
    public static final int payment_method_title = 2131690811;
    public static final int payment_method_title_module = 2131690812;
    public static final int payment_method_type_company_pay = 2131690813;
    public static final int payment_method_type_personal_pay = 2131690814;
    public static final int payment_personal = 2131690815;
    public static final int persion_camera = 2131690831;
    public static final int persion_photo = 2131690832;
    public static final int persion_save_email = 2131690833;
    public static final int persion_save_user_name = 2131690835;
    public static final int personal = 2131690837;
    /**
     * The digits in these names bear no relation to the field values. pos_pay_status_0000 is
     * 2131690926, while pos_pay_status_1019 is 2131690929, only three higher. From here through
     * the last ppplugin_ field, each line's value is one more than the line before.
     */
    public static final int pos_pay_status_0000 = 2131690926;
    public static final int pos_pay_status_1000 = 2131690927;
    public static final int pos_pay_status_1011 = 2131690928;
    public static final int pos_pay_status_1019 = 2131690929;
    public static final int pos_pwd_display_yiqianbao = 2131690930;
    /**
     * The ppplugin_ fields from here to ppplugin_yes_prompt hold 218 consecutive values,
     * 2131690931 to 2131691148, since 2131691148 − 2131690931 = 217. As a worked check,
     * ppplugin_dialog_title is the 57th entry and equals 2131690931 + 56 = 2131690987.
     */
    public static final int ppplugin_accountpay_prompt = 2131690931;
    public static final int ppplugin_accountpay_prompt_unable = 2131690932;
    public static final int ppplugin_add_card_input_prompt = 2131690933;
    public static final int ppplugin_add_card_input_wrong_prompt = 2131690934;
    public static final int ppplugin_add_card_num_prompt = 2131690935;
    public static final int ppplugin_add_card_supportcard_credit = 2131690936;
    public static final int ppplugin_add_card_supportcard_debit = 2131690937;
    public static final int ppplugin_add_card_supportcard_prepaid = 2131690938;
    public static final int ppplugin_add_card_supportcard_prompt = 2131690939;
    public static final int ppplugin_add_card_username_hint = 2131690940;
    public static final int ppplugin_add_cardnum_title = 2131690941;
    public static final int ppplugin_addcard_card_hint = 2131690942;
    public static final int ppplugin_addcard_cardnum_hint = 2131690943;
    public static final int ppplugin_addcard_keepcard_prompt = 2131690944;
    public static final int ppplugin_addcard_notice_prompt = 2131690945;
    public static final int ppplugin_bindcard_add_prompt = 2131690946;
    public static final int ppplugin_bindcard_empty_prompt = 2131690947;
    public static final int ppplugin_bindcard_success_prompt = 2131690948;
    public static final int ppplugin_bindphone_prompt = 2131690949;
    /**
     * ppplugin_brackets_prompt_left and ppplugin_brackets_prompt_right are adjacent IDs,
     * 2131690950 and 2131690951. Any joining of the two texts happens outside this class.
     */
    public static final int ppplugin_brackets_prompt_left = 2131690950;
    public static final int ppplugin_brackets_prompt_right = 2131690951;
    public static final int ppplugin_card_notfit_name_prompt = 2131690952;
    public static final int ppplugin_card_notfit_name_prompt_beijing_bank = 2131690953;
    public static final int ppplugin_cardinfo_card_prompt_after = 2131690954;
    public static final int ppplugin_cardinfo_card_prompt_front = 2131690955;
    public static final int ppplugin_cardname_empty_prompt = 2131690956;
    public static final int ppplugin_cardphonenum_empty_prompt = 2131690957;
    public static final int ppplugin_cardphonenum_error_prompt = 2131690958;
    public static final int ppplugin_cardtail_prompt = 2131690959;
    public static final int ppplugin_certno_empty_prompt = 2131690960;
    public static final int ppplugin_certno_error_prompt = 2131690961;
    public static final int ppplugin_checkcard_fail_prompt = 2131690962;
    public static final int ppplugin_codepage_title = 2131690963;
    public static final int ppplugin_confirm_pwd_empty_prompt = 2131690964;
    public static final int ppplugin_confirm_pwd_hint = 2131690965;
    public static final int ppplugin_confirm_pwd_length_prompt = 2131690966;
    public static final int ppplugin_confirm_pwd_prompt = 2131690967;
    public static final int ppplugin_cvn2_empty_prompt = 2131690968;
    public static final int ppplugin_cvn2_length_error_prompt = 2131690969;
    public static final int ppplugin_device_delete_prompt = 2131690970;
    public static final int ppplugin_dialog_amount = 2131690971;
    public static final int ppplugin_dialog_amount_description = 2131690972;
    public static final int ppplugin_dialog_animation_click_title = 2131690973;
    public static final int ppplugin_dialog_animation_click_title_desc = 2131690974;
    public static final int ppplugin_dialog_animation_click_title_end = 2131690975;
    public static final int ppplugin_dialog_animation_click_title_start = 2131690976;
    public static final int ppplugin_dialog_animation_title = 2131690977;
    public static final int ppplugin_dialog_card = 2131690978;
    public static final int ppplugin_dialog_count_down = 2131690979;
    public static final int ppplugin_dialog_count_down_display = 2131690980;
    public static final int ppplugin_dialog_not_parkcard_hint = 2131690981;
    public static final int ppplugin_dialog_pay = 2131690982;
    /**
     * The _yiqianbao fields in this group are separate constants from the similarly named ones
     * without the suffix. For example, ppplugin_password_input_hint is 2131691081 and
     * ppplugin_password_input_hint_yiqianbao is 2131691082.
     */
    public static final int ppplugin_dialog_purse_app_not_installed_yiqianbao = 2131690983;
    public static final int ppplugin_dialog_purse_bankcode_error = 2131690984;
    public static final int ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao = 2131690985;
    public static final int ppplugin_dialog_purse_not_right_yiqianbao = 2131690986;
    public static final int ppplugin_dialog_title = 2131690987;
    public static final int ppplugin_disable_coupon_prompt = 2131690988;
    public static final int ppplugin_firstvisit_no_network_prompt = 2131690989;
    public static final int ppplugin_fittable_bankcardlist_title = 2131690990;
    public static final int ppplugin_flag_dollar = 2131690991;
    public static final int ppplugin_flag_rmb = 2131690992;
    public static final int ppplugin_forget_password_prompt = 2131690993;
    public static final int ppplugin_forget_pos_password_prompt = 2131690994;
    public static final int ppplugin_forgetpwd_prompt = 2131690995;
    public static final int ppplugin_get_prompt = 2131690996;
    public static final int ppplugin_get_smsverify_fail = 2131690997;
    public static final int ppplugin_get_smsverify_ok = 2131690998;
    public static final int ppplugin_getsmscode_ok_prompt = 2131690999;
    public static final int ppplugin_getstringcode_error_prompt = 2131691000;
    public static final int ppplugin_giveup_pay_prompt = 2131691001;
    public static final int ppplugin_gotoset_network_prompt = 2131691002;
    public static final int ppplugin_idverify_new_register = 2131691003;
    public static final int ppplugin_idverify_title = 2131691004;
    public static final int ppplugin_if_giveup_app_or_bindcard_prompt = 2131691005;
    public static final int ppplugin_if_giveup_app_prompt = 2131691006;
    public static final int ppplugin_if_giveup_bindcard = 2131691007;
    public static final int ppplugin_if_giveup_pay = 2131691008;
    public static final int ppplugin_if_giveup_pay_prompt = 2131691009;
    public static final int ppplugin_input_agreement_and_read_check_prompt = 2131691010;
    public static final int ppplugin_input_agreement_check_prompt = 2131691011;
    public static final int ppplugin_input_agreement_link_prompt = 2131691012;
    public static final int ppplugin_input_agreement_link_prompt_customer_equity = 2131691013;
    public static final int ppplugin_input_agreement_link_prompt_qmf_account_pay = 2131691014;
    public static final int ppplugin_input_agreement_link_prompt_ums_private = 2131691015;
    public static final int ppplugin_input_bankcard_mobile_hint = 2131691016;
    public static final int ppplugin_input_cardinfo_cardcvn2_input_prompt = 2131691017;
    public static final int ppplugin_input_cardinfo_cardcvn2_prompt = 2131691018;
    public static final int ppplugin_input_cardinfo_cardpwd_hint = 2131691019;
    public static final int ppplugin_input_cardinfo_cardpwd_prompt = 2131691020;
    public static final int ppplugin_input_cardinfo_cardtype_prompt = 2131691021;
    public static final int ppplugin_input_cardinfo_certid_hint = 2131691022;
    public static final int ppplugin_input_cardinfo_certid_prompt = 2131691023;
    public static final int ppplugin_input_cardinfo_phonenum_hint = 2131691024;
    public static final int ppplugin_input_cardinfo_phonenum_prompt = 2131691025;
    public static final int ppplugin_input_cardinfo_title = 2131691026;
    public static final int ppplugin_input_cardinfo_username_hint = 2131691027;
    public static final int ppplugin_input_cardinfo_username_prompt = 2131691028;
    public static final int ppplugin_input_cardinfo_validatetime_hint = 2131691029;
    public static final int ppplugin_input_cardinfo_validatetime_month_prompt = 2131691030;
    public static final int ppplugin_input_cardinfo_validatetime_prompt = 2131691031;
    public static final int ppplugin_input_cardinfo_validatetime_year_prompt = 2131691032;
    public static final int ppplugin_input_quickpayagreement_link_prompt = 2131691033;
    public static final int ppplugin_input_smscode_title = 2131691034;
    public static final int ppplugin_inputcard_service_activation_hint = 2131691035;
    public static final int ppplugin_inputcard_service_activation_huaxia_hint = 2131691036;
    public static final int ppplugin_inputcard_service_activation_url = 2131691037;
    /**
     * This entry lies exactly 107 values into the ppplugin_ run: 2131690931 + 107 = 2131691038.
     * This matches the one-per-line pattern.
     */
    public static final int ppplugin_inputcardinfo_error_prompt = 2131691038;
    public static final int ppplugin_inputpaypwd_pos_prompt = 2131691039;
    public static final int ppplugin_inputpaypwd_prompt = 2131691040;
    public static final int ppplugin_inputpwddialog_accbalance_prompt = 2131691041;
    public static final int ppplugin_inputpwddialog_coupon_prompt = 2131691042;
    public static final int ppplugin_inputpwddialog_title_prompt = 2131691043;
    public static final int ppplugin_inputpwddialog_title_pwd = 2131691044;
    public static final int ppplugin_inputpwddialog_title_pwd_yiqianbao = 2131691045;
    public static final int ppplugin_inputpwddialog_title_verify = 2131691046;
    public static final int ppplugin_inputpwddialog_update_seed_prompt = 2131691047;
    public static final int ppplugin_microfreepwd_amount_prompt = 2131691048;
    public static final int ppplugin_microfreepwd_pay_prompt = 2131691049;
    public static final int ppplugin_microfreepwd_prompt = 2131691050;
    public static final int ppplugin_microfreepwd_switchoff = 2131691051;
    public static final int ppplugin_microfreepwd_switchon = 2131691052;
    public static final int ppplugin_microfreepwd_use_prompt = 2131691053;
    public static final int ppplugin_microfreepwd_use_prompt_left = 2131691054;
    public static final int ppplugin_microfreepwd_use_prompt_right = 2131691055;
    public static final int ppplugin_modifypaypwd_ok = 2131691056;
    public static final int ppplugin_modifypwd_confirm_empty = 2131691057;
    public static final int ppplugin_modifypwd_confirm_inputwrong = 2131691058;
    public static final int ppplugin_modifypwd_new_empty = 2131691059;
    public static final int ppplugin_modifypwd_new_hint = 2131691060;
    public static final int ppplugin_modifypwd_new_inputwrong = 2131691061;
    public static final int ppplugin_modifypwd_old_empty = 2131691062;
    public static final int ppplugin_modifypwd_old_hint = 2131691063;
    public static final int ppplugin_modifypwd_old_inputwrong = 2131691064;
    public static final int ppplugin_modifypwd_prompt = 2131691065;
    public static final int ppplugin_network_exception_prompt = 2131691066;
    public static final int ppplugin_new_pwd_prompt = 2131691067;
    public static final int ppplugin_next_prompt = 2131691068;
    public static final int ppplugin_no_network_prompt = 2131691069;
    public static final int ppplugin_no_prompt = 2131691070;
    public static final int ppplugin_no_supportcard_list = 2131691071;
    public static final int ppplugin_not_open_function_prompt = 2131691072;
    public static final int ppplugin_not_support_the_card = 2131691073;
    public static final int ppplugin_not_supportcard_prompt = 2131691074;
    public static final int ppplugin_notcheck_protocal_prompt = 2131691075;
    public static final int ppplugin_notdeal_network_prompt = 2131691076;
    public static final int ppplugin_old_pwd_prompt = 2131691077;
    public static final int ppplugin_onlinepay_timeout_prompt = 2131691078;
    public static final int ppplugin_password_empty_prompt = 2131691079;
    public static final int ppplugin_password_fail_prompt = 2131691080;
    public static final int ppplugin_password_input_hint = 2131691081;
    public static final int ppplugin_password_input_hint_yiqianbao = 2131691082;
    public static final int ppplugin_password_prompt = 2131691083;
    public static final int ppplugin_pay_page_title = 2131691084;
    public static final int ppplugin_pay_rightnow_prompt = 2131691085;
    /**
     * The ppplugin_payhelp_passage1 to passage7 fields take 2131691087 to 2131691093. The matching
     * passage_title1 to passage_title7 fields take the next seven values, 2131691094 to
     * 2131691100. Passage n and title n are therefore always seven apart.
     */
    public static final int ppplugin_payhelp_end_title = 2131691086;
    public static final int ppplugin_payhelp_passage1 = 2131691087;
    public static final int ppplugin_payhelp_passage2 = 2131691088;
    public static final int ppplugin_payhelp_passage3 = 2131691089;
    public static final int ppplugin_payhelp_passage4 = 2131691090;
    public static final int ppplugin_payhelp_passage5 = 2131691091;
    public static final int ppplugin_payhelp_passage6 = 2131691092;
    public static final int ppplugin_payhelp_passage7 = 2131691093;
    public static final int ppplugin_payhelp_passage_title1 = 2131691094;
    public static final int ppplugin_payhelp_passage_title2 = 2131691095;
    public static final int ppplugin_payhelp_passage_title3 = 2131691096;
    public static final int ppplugin_payhelp_passage_title4 = 2131691097;
    public static final int ppplugin_payhelp_passage_title5 = 2131691098;
    public static final int ppplugin_payhelp_passage_title6 = 2131691099;
    public static final int ppplugin_payhelp_passage_title7 = 2131691100;
    public static final int ppplugin_payhelp_title = 2131691101;
    public static final int ppplugin_paypwd_empty_prompt = 2131691102;
    public static final int ppplugin_paypwd_format_error_prompt = 2131691103;
    public static final int ppplugin_paysetting_title = 2131691104;
    public static final int ppplugin_pw_text_newdevice_prompt = 2131691105;
    public static final int ppplugin_pw_text_prompt = 2131691106;
    public static final int ppplugin_pw_text_prompt_yiqianbao = 2131691107;
    public static final int ppplugin_pwd_empty_prompt = 2131691108;
    public static final int ppplugin_pwd_length_error_prompt = 2131691109;
    public static final int ppplugin_qmf_idcard_realname_title = 2131691110;
    public static final int ppplugin_query_supportcard_prompt = 2131691111;
    public static final int ppplugin_quick_pay_dialog_title = 2131691112;
    public static final int ppplugin_quickpay_agreement_prompt = 2131691113;
    public static final int ppplugin_re_get_prompt = 2131691114;
    public static final int ppplugin_real_name_prompt = 2131691115;
    public static final int ppplugin_realname_empty_prompt = 2131691116;
    public static final int ppplugin_register_or_real_success_prompt = 2131691117;
    public static final int ppplugin_remove_bindcard_ok = 2131691118;
    public static final int ppplugin_remove_bindcard_prompt = 2131691119;
    public static final int ppplugin_remove_bindcard_prompt_title = 2131691120;
    public static final int ppplugin_request_cardname_empty_hint = 2131691121;
    public static final int ppplugin_resetpaypwd_ok = 2131691122;
    public static final int ppplugin_save_userinfo_prompt = 2131691123;
    public static final int ppplugin_select_bankcard_title = 2131691124;
    public static final int ppplugin_select_coupon_expired_prompt = 2131691125;
    public static final int ppplugin_select_coupon_title = 2131691126;
    public static final int ppplugin_select_coupon_unused_prompt = 2131691127;
    public static final int ppplugin_select_coupon_used_prompt = 2131691128;
    public static final int ppplugin_session_timeout_prompt = 2131691129;
    public static final int ppplugin_set_password_title = 2131691130;
    public static final int ppplugin_set_pwd_hint = 2131691131;
    public static final int ppplugin_set_pwd_prompt = 2131691132;
    public static final int ppplugin_setting_prompt = 2131691133;
    public static final int ppplugin_sms_vertify_code_toast = 2131691134;
    /**
     * ppplugin_smsphone_prompt_left and ppplugin_smsphone_prompt_right are a left/right pair with
     * adjacent values, like the brackets pair above.
     */
    public static final int ppplugin_smsphone_prompt_left = 2131691135;
    public static final int ppplugin_smsphone_prompt_right = 2131691136;
    public static final int ppplugin_smsverify_length_error = 2131691137;
    public static final int ppplugin_smsverify_prompt = 2131691138;
    public static final int ppplugin_supportbank_name_prompt = 2131691139;
    public static final int ppplugin_toast_dialog_pay_content = 2131691140;
    public static final int ppplugin_toast_dialog_send_content = 2131691141;
    public static final int ppplugin_update_card_list = 2131691142;
    public static final int ppplugin_user_agreement_prompt = 2131691143;
    public static final int ppplugin_validtime_empty_prompt = 2131691144;
    public static final int ppplugin_verify_prompt = 2131691145;
    public static final int ppplugin_verifycode_empty_prompt = 2131691146;
    public static final int ppplugin_webview_title_coupon = 2131691147;
    public static final int ppplugin_yes_prompt = 2131691148;
    /**
     * After the ppplugin_ run the values jump from 2131691148 to 2131691153. Each field from here
     * on again stands alone.
     */
    public static final int preferential = 2131691153;
    public static final int prompt = 2131691167;
    public static final int qrcode = 2131691172;
    public static final int qrcode_pay = 2131691174;
    public static final int quick_pay_merchant_order_id_used_title = 2131691175;
    public static final int quick_pay_merchant_order_info = 2131691176;
    public static final int quick_pay_orderid_null = 2131691177;
    public static final int quick_pay_password_input_hint = 2131691178;
    public static final int quick_pay_success = 2131691179;
    /**
     * The register_ group starts at 2131691207. re_input, just above, is 2131691187.
     */
    public static final int re_input = 2131691187;
    public static final int register = 2131691207;
    public static final int register_get_again_sms_code = 2131691209;
    public static final int register_get_sms_code = 2131691210;
    public static final int register_notarize_success_code = 2131691213;
    public static final int rent_company_pay_type = 2131691238;
    /**
     * The rent_hour_order_ fields run from here to rent_hour_order_time_text, from 2131691263 to
     * 2131691336. rent_hour_order_message and message1 to message3 are four adjacent IDs,
     * 2131691287 to 2131691290.
     */
    public static final int rent_hour_order_actual_text = 2131691263;
    public static final int rent_hour_order_details_cost_deduction = 2131691275;
    public static final int rent_hour_order_details_cost_deduction_min = 2131691277;
    public static final int rent_hour_order_details_cost_money = 2131691278;
    public static final int rent_hour_order_long_payment_cycle = 2131691285;
    public static final int rent_hour_order_long_payment_cycle_dot = 2131691286;
    public static final int rent_hour_order_message = 2131691287;
    public static final int rent_hour_order_message1 = 2131691288;
    public static final int rent_hour_order_message2 = 2131691289;
    public static final int rent_hour_order_message3 = 2131691290;
    public static final int rent_hour_order_opentime_closetime = 2131691296;
    public static final int rent_hour_order_pay_money_text = 2131691303;
    public static final int rent_hour_order_pay_now = 2131691305;
    public static final int rent_hour_order_pay_price = 2131691306;
    public static final int rent_hour_order_price_text_one_hour = 2131691318;
    public static final int rent_hour_order_reserve_time = 2131691322;
    public static final int rent_hour_order_service_open_text = 2131691329;
    public static final int rent_hour_order_text = 2131691331;
    public static final int rent_hour_order_time_text = 2131691336;
    public static final int rent_limit_number = 2131691344;
    public static final int rent_limit_number2 = 2131691345;
    public static final int rent_long_check_details = 2131691346;
    /**
     * rent_payment_immediate_authorization, authorization1, authorization2 and
     * rent_payment_immediate_unauthorized take four consecutive values, 2131691355 to 2131691358.
     */
    public static final int rent_payment_immediate_authorization = 2131691355;
    public static final int rent_payment_immediate_authorization1 = 2131691356;
    public static final int rent_payment_immediate_authorization2 = 2131691357;
    public static final int rent_payment_immediate_unauthorized = 2131691358;
    public static final int rent_station_text_long = 2131691364;
    public static final int renting = 2131691365;
    public static final int result_page_title = 2131691381;
    public static final int return_qmf = 2131691387;
    public static final int room_community = 2131691389;
    public static final int room_date = 2131691390;
    public static final int room_order_cance = 2131691392;
    public static final int room_order_index = 2131691393;
    public static final int room_order_look = 2131691394;
    public static final int room_order_pay = 2131691395;
    public static final int room_order_refund = 2131691396;
    public static final int room_order_submit = 2131691397;
    /**
     * rulers1 to rulers4 are 2131691398 to 2131691401. The digit only separates the names.
     */
    public static final int rulers1 = 2131691398;
    public static final int rulers2 = 2131691399;
    public static final int rulers3 = 2131691400;
    public static final int rulers4 = 2131691401;
    public static final int save = 2131691402;
    /**
     * The scan_ and scancode_ fields are separate groups by name. scan_canon_code is 2131691409,
     * and scancode_web_page_title_startpay is 2131691436.
     */
    public static final int scan_canon_code = 2131691409;
    public static final int scan_canon_title = 2131691410;
    public static final int scan_code = 2131691412;
    public static final int scan_order_list = 2131691419;
    public static final int scan_set_permission_message = 2131691432;
    public static final int scancode_update_title = 2131691434;
    public static final int scancode_web_page_title_result = 2131691435;
    public static final int scancode_web_page_title_startpay = 2131691436;
    public static final int search_menu_title = 2131691450;
    /**
     * seed_due_error_info and seed_due_pos_error_info are two distinct IDs, 2131691452 and
     * 2131691453.
     */
    public static final int seed_due_error_info = 2131691452;
    public static final int seed_due_pos_error_info = 2131691453;
    public static final int select_pay_amount_above = 2131691454;
    public static final int select_pay_type = 2131691455;
    public static final int select_pay_type_dialog_confirm = 2131691456;
    public static final int select_pay_type_dialog_text = 2131691457;
    public static final int select_please = 2131691458;
    public static final int server = 2131691468;
    public static final int server_exception = 2131691469;
    public static final int service_name = 2131691470;
    public static final int service_tips = 2131691471;
    public static final int session_timeout = 2131691472;
    public static final int setting = 2131691478;
    /**
     * The shop_ fields are spread out in value, from 2131691529 to 2131691605. This spread does
     * not matter to callers, which go by field name.
     */
    public static final int shop_commit_order = 2131691529;
    public static final int shop_order_detail_coupon = 2131691575;
    public static final int shop_order_detail_other_amount = 2131691577;
    public static final int shop_order_detail_product_tv = 2131691578;
    public static final int shop_order_detail_total_price = 2131691579;
    public static final int shop_pay_success_lb = 2131691587;
    public static final int shop_pay_success_text = 2131691588;
    public static final int shop_remarks_coupon_count = 2131691605;
    public static final int sign_empty_prompt = 2131691626;
    /**
     * station_long_area, station_long_area1 and station_long_area2 take 2131691643 to 2131691645.
     * station_long_order_money_total and its _no_dot form follow at 2131691647 and 2131691648.
     */
    public static final int station_long_area = 2131691643;
    public static final int station_long_area1 = 2131691644;
    public static final int station_long_area2 = 2131691645;
    public static final int station_long_num = 2131691646;
    public static final int station_long_order_money_total = 2131691647;
    public static final int station_long_order_money_total_no_dot = 2131691648;
    public static final int station_long_order_paycycle_customer = 2131691649;
    public static final int statuecode_empty_prompt = 2131691650;
    public static final int statuecode_error_prompt = 2131691651;
    public static final int status_bar_notification_info_overflow = 2131691652;
    public static final int stopUpGrade = 2131691653;
    public static final int submit_cancel_desk_apply = 2131691657;
    public static final int sure = 2131691659;
    public static final int switch_nfc_pay = 2131691662;
    public static final int switch_scancode_pay = 2131691663;
    public static final int take_photo_num = 2131691664;
    public static final int tel_number_ums = 2131691665;
    /**
     * The text_ and tips_ fields are grouped by name only. tips_input_password (2131691709) and
     * text_tips_input_password (2131691702) are different IDs.
     */
    public static final int text_add_bank_card = 2131691667;
    public static final int text_cancel_input_password = 2131691673;
    public static final int text_download_seed_success = 2131691675;
    public static final int text_long_rent_desk_order_company_hint = 2131691683;
    public static final int text_nfc_download_seed = 2131691690;
    public static final int text_nfc_pay_01 = 2131691691;
    public static final int text_nfc_pay_02 = 2131691692;
    public static final int text_no_more_coupon = 2131691693;
    public static final int text_no_more_history_coupon = 2131691694;
    public static final int text_not_select_coupon = 2131691695;
    public static final int text_save = 2131691698;
    public static final int text_tips_input_password = 2131691702;
    public static final int time_valid_text = 2131691705;
    public static final int timer_count_down_str_tail = 2131691706;
    public static final int tips_amount_free_pwd = 2131691707;
    public static final int tips_bank_phone_number = 2131691708;
    public static final int tips_input_password = 2131691709;
    public static final int tips_install_alipay = 2131691710;
    public static final int tips_nfc = 2131691711;
    public static final int tips_nfc_has_downloaded = 2131691712;
    public static final int tips_qr_code = 2131691713;
    /**
     * title_activity_activity_pay_result must be referenced with the doubled word exactly as
     * declared. Its value is 2131691715.
     */
    public static final int title_activity_activity_pay_result = 2131691715;
    public static final int title_activity_activity_select_install = 2131691716;
    public static final int title_coupon = 2131691717;
    public static final int title_desc = 2131691718;
    public static final int title_dialog_disconnect_network = 2131691719;
    public static final int title_mobile_pay = 2131691720;
    public static final int title_nfc_pay = 2131691721;
    public static final int toast_dialog_no_bindcard = 2131691722;
    public static final int toast_dialog_no_bindcard_poshint = 2131691723;
    public static final int toast_dialog_view_pay_content = 2131691724;
    public static final int token_empty_prompt = 2131691725;
    public static final int trade_password_error = 2131691726;
    public static final int under_line = 2131691736;
    public static final int upGrade = 2131691739;
    public static final int updateContent = 2131691740;
    public static final int upload_image_failed = 2131691745;
    /**
     * The user_info_*_event fields take values from 2131691757 to 2131691773. They are IDs like
     * the others; the _event suffix is part of the name only.
     */
    public static final int user_info_address_event = 2131691757;
    public static final int user_info_bg_event = 2131691758;
    public static final int user_info_constellation_event = 2131691760;
    public static final int user_info_header_event = 2131691765;
    public static final int user_info_interest_event = 2131691766;
    public static final int user_info_sex_event = 2131691772;
    public static final int user_info_skill_event = 2131691773;
    /**
     * These lowercase uw_ fields are distinct from the UWError fields at the top of the class.
     * Case alone separates the two name groups.
     */
    public static final int uw_click_Look = 2131691790;
    public static final int uw_click_load = 2131691791;
    public static final int uw_click_no_more = 2131691792;
    public static final int uw_no_coupn_order_text = 2131691794;
    public static final int uw_time_picker = 2131691800;
    /**
     * very_bad and very_good, together with bad, good and just_soso above, are five separate IDs.
     * Any ordering among them is up to calling code, not this class.
     */
    public static final int very_bad = 2131691801;
    public static final int very_good = 2131691802;
    public static final int visiter = 2131691811;
    public static final int visiter_en = 2131691812;
    public static final int wechat = 2131691817;
    public static final int wifi_location_not_open = 2131691947;
    public static final int workstage_no_desk = 2131691950;
    public static final int workstage_search = 2131691951;
    /**
     * References must match each of these four names exactly, including zhima_dailog_positive next
     * to the three zhima_dialog_ fields. Their values run from 2131691953 to 2131691956.
     */
    public static final int zhima_dailog_positive = 2131691953;
    public static final int zhima_dialog_content = 2131691954;
    public static final int zhima_dialog_negative = 2131691955;
    /**
     * This is the largest value in the class, 2131691956. It is below Integer.MAX_VALUE
     * (2147483647) by 15791691, so every literal here fits a plain int without a long suffix.
     */
    public static final int zhima_dialog_title = 2131691956;
}
