/*
 * Declares 502 named int constants, one per name, so other code can refer to each value by name
 * instead of writing out raw numbers. No value is computed. Of these, 495 fields get a literal in
 * their declaration and are compile-time constants. The seven declared without one get their
 * values in the static block at the end and are ordinary static finals, read once the class has
 * been initialized. Taken in listing order, each value is larger than the one before it, so all
 * 502 values are distinct.
 */
package cn.lanlarex.company;

/**
 * Declared final and given only a private constructor, so the class is just a namespace for static
 * fields. No subclass or instance can exist. The inline values are compile-time constants, so Java
 * copies each literal into any class that references it when that class is compiled. Editing a
 * number here therefore has no effect on those callers until they are recompiled as well.
 */
public final class DrawableRes {
    /**
     * The abc_ entries from here through abc_vector_test form one unbroken run. These 83 names
     * hold every value from 2131230726 to 2131230808, and each is exactly one above the entry
     * listed before it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    public static final int abc_action_bar_item_background_material = 2131230727;
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    /**
     * Names that differ only by a zero-padded suffix sort in numeric order, so their values rise
     * with the suffix. Here _000 is 2131230730 and _015 is 2131230731.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    /**
     * The five-digit padded suffixes follow the same rule: _00001 is 2131230737 and _00012 is
     * 2131230738.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_mtrl_alpha = 2131230766;
    public static final int abc_list_focused_holo = 2131230767;
    public static final int abc_list_longpressed_holo = 2131230768;
    public static final int abc_list_pressed_holo_dark = 2131230769;
    public static final int abc_list_pressed_holo_light = 2131230770;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
    public static final int abc_list_selector_background_transition_holo_light = 2131230772;
    public static final int abc_list_selector_disabled_holo_dark = 2131230773;
    public static final int abc_list_selector_disabled_holo_light = 2131230774;
    public static final int abc_list_selector_holo_dark = 2131230775;
    public static final int abc_list_selector_holo_light = 2131230776;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
    public static final int abc_popup_background_mtrl_mult = 2131230778;
    public static final int abc_ratingbar_indicator_material = 2131230779;
    public static final int abc_ratingbar_material = 2131230780;
    public static final int abc_ratingbar_small_material = 2131230781;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
    public static final int abc_seekbar_thumb_material = 2131230787;
    public static final int abc_seekbar_tick_mark_material = 2131230788;
    public static final int abc_seekbar_track_material = 2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230790;
    public static final int abc_spinner_textfield_background_material = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_material = 2131230807;
    public static final int abc_vector_test = 2131230808;
    /**
     * Between abc_vector_test at 2131230808 and this entry at 2131230820, the eleven values
     * 2131230809 through 2131230819 are not declared in this class. Gaps like this recur
     * throughout the listing, so adjacent names do not imply adjacent values.
     */
    public static final int ad_del_img = 2131230820;
    public static final int ad_image = 2131230821;
    public static final int advert_default = 2131230823;
    public static final int ani_pos_bg = 2131230836;
    public static final int ani_user_bg = 2131230837;
    /**
     * After app_icon at 2131230838 the next entry jumps to 2131230851, so twelve values are
     * skipped between these two neighbors.
     */
    public static final int app_icon = 2131230838;
    public static final int arrow_down = 2131230851;
    public static final int avd_hide_password = 2131230855;
    public static final int avd_show_password = 2131230856;
    public static final int back = 2131230857;
    /**
     * bank_logo_default and the bankimg_ and base_ entries that follow share one contiguous block.
     * These 32 names hold 2131230860 through 2131230891 with no value skipped. Each entry is
     * therefore bank_logo_default plus its position after it; the seventh one down, for example,
     * is 2131230860 + 7 = 2131230867.
     */
    public static final int bank_logo_default = 2131230860;
    public static final int bankimg_beijing = 2131230861;
    public static final int bankimg_dongya = 2131230862;
    public static final int bankimg_gongshang = 2131230863;
    public static final int bankimg_guangda = 2131230864;
    public static final int bankimg_guangfa = 2131230865;
    public static final int bankimg_hengfeng = 2131230866;
    public static final int bankimg_huaqi = 2131230867;
    public static final int bankimg_huaxia = 2131230868;
    public static final int bankimg_jianshe = 2131230869;
    public static final int bankimg_jiaotong = 2131230870;
    public static final int bankimg_minsheng = 2131230871;
    public static final int bankimg_nongye = 2131230872;
    public static final int bankimg_pingan = 2131230873;
    public static final int bankimg_quanminhua = 2131230874;
    public static final int bankimg_shanghai = 2131230875;
    public static final int bankimg_shanghaipufa = 2131230876;
    public static final int bankimg_shenfa = 2131230877;
    public static final int bankimg_xingye = 2131230878;
    public static final int bankimg_youchu = 2131230879;
    public static final int bankimg_zhada = 2131230880;
    public static final int bankimg_zhaoshang = 2131230881;
    public static final int bankimg_zhongguo = 2131230882;
    public static final int bankimg_zhongxin = 2131230883;
    public static final int base_arrow_left_white = 2131230884;
    public static final int base_button_disabled = 2131230885;
    public static final int base_button_enabled = 2131230886;
    public static final int base_button_press = 2131230887;
    public static final int base_button_selecter = 2131230888;
    public static final int base_input_bg = 2131230889;
    public static final int base_item_bg = 2131230890;
    public static final int base_list_no_order_default = 2131230891;
    /**
     * The bg_ entries begin after another gap: 2131230892 is absent here, and 2131230894 is also
     * skipped before the next entry.
     */
    public static final int bg_advert_pass = 2131230893;
    public static final int bg_common_title_bar = 2131230895;
    public static final int bg_list_coupon_item = 2131230903;
    public static final int bg_list_coupon_selector = 2131230904;
    /**
     * From bg_shadow_blur through bg_shape_nfc_container, the 17 values 2131230907 to 2131230923
     * are consecutive. The entry after that skips 2131230924.
     */
    public static final int bg_shadow_blur = 2131230907;
    public static final int bg_shadow_white = 2131230908;
    public static final int bg_shape_btn_rounded_rect_gray = 2131230909;
    public static final int bg_shape_btn_rounded_rect_red = 2131230910;
    public static final int bg_shape_btn_rounded_rect_red_pressed = 2131230911;
    public static final int bg_shape_btn_rounded_rect_red_selector = 2131230912;
    public static final int bg_shape_display_view_bottom = 2131230913;
    public static final int bg_shape_display_view_divider = 2131230914;
    public static final int bg_shape_display_view_homepage = 2131230915;
    public static final int bg_shape_display_view_homepage_bottom = 2131230916;
    public static final int bg_shape_display_view_password = 2131230917;
    public static final int bg_shape_display_view_root = 2131230918;
    public static final int bg_shape_display_view_setting_bottom = 2131230919;
    public static final int bg_shape_display_view_setting_cancel = 2131230920;
    public static final int bg_shape_display_view_setting_top = 2131230921;
    public static final int bg_shape_display_view_top = 2131230922;
    public static final int bg_shape_nfc_container = 2131230923;
    public static final int bg_test = 2131230925;
    public static final int big_photo_delete = 2131230930;
    public static final int black_out_white_in_corner_0 = 2131230931;
    /**
     * bluetooth through btn_common_bg_blue hold the nine consecutive values 2131230941 to
     * 2131230949. The eight values from 2131230932 to 2131230939 and 2131230940 before it are not
     * declared here.
     */
    public static final int bluetooth = 2131230941;
    public static final int browse_menu = 2131230942;
    public static final int brush_checkbox_false = 2131230943;
    public static final int brush_checkbox_true = 2131230944;
    public static final int btn_bg_color_shape_gray = 2131230945;
    public static final int btn_color = 2131230946;
    public static final int btn_color_blue_theme = 2131230947;
    public static final int btn_color_blue_theme_dialog = 2131230948;
    public static final int btn_common_bg_blue = 2131230949;
    /**
     * The previous entry is 2131230949 and this one is 2131230971, so the 21 values 2131230950
     * through 2131230970 are skipped between them.
     */
    public static final int button_blue_normal = 2131230971;
    public static final int button_blue_press = 2131230972;
    public static final int button_initail = 2131230973;
    public static final int button_status_nfc = 2131230977;
    public static final int button_status_qr = 2131230978;
    public static final int card_info_icon = 2131230980;
    public static final int checkbox_coupon_choice_selector = 2131230982;
    public static final int checkbox_coupon_choiced = 2131230983;
    public static final int checkbox_coupon_no_choiced = 2131230984;
    public static final int circle_indicator_solid = 2131230988;
    public static final int circle_indicator_stroke = 2131230989;
    public static final int click_pwd = 2131230990;
    public static final int code_logo = 2131230991;
    public static final int codelist_splitline_bg = 2131230992;
    public static final int color_cursor = 2131230993;
    /**
     * Counting company_auth_icon, whose value comes from the static block, the entries from
     * company_add_member through company_desk_order hold the 28 consecutive values 2131230999 to
     * 2131231026.
     */
    public static final int company_add_member = 2131230999;
    public static final int company_ali_cb = 2131231000;
    public static final int company_ali_cb_no = 2131231001;
    public static final int company_ali_cb_yes = 2131231002;
    public static final int company_apply_claim_reject = 2131231003;
    public static final int company_apply_claim_reject_down = 2131231004;
    public static final int company_auth_base_icon = 2131231005;
    public static final int company_auth_base_info = 2131231006;
    /**
     * Left blank here and assigned 2131231007 in the static block, so unlike its neighbors this
     * field is not a compile-time constant. Readers get its value at run time, and it cannot be
     * used as a switch case label or as an annotation element value. The value still falls between
     * 2131231006 above and 2131231008 below, so the ascending order holds.
     */
    public static final int company_auth_icon;
    public static final int company_auth_more_icon = 2131231008;
    public static final int company_auth_more_info = 2131231009;
    public static final int company_auth_more_sample = 2131231010;
    public static final int company_auth_now = 2131231011;
    public static final int company_claim_close = 2131231012;
    public static final int company_claim_item_bg = 2131231013;
    public static final int company_claim_item_bg_normal = 2131231014;
    public static final int company_claim_item_bg_press = 2131231015;
    public static final int company_claim_job_icon = 2131231016;
    public static final int company_claim_job_info = 2131231017;
    public static final int company_claim_job_sample = 2131231018;
    public static final int company_claim_real_icon = 2131231019;
    public static final int company_claim_real_info = 2131231020;
    public static final int company_claim_real_sample = 2131231021;
    public static final int company_claim_upload_add = 2131231022;
    public static final int company_claim_upload_bg = 2131231023;
    public static final int company_close = 2131231024;
    public static final int company_create_icon = 2131231025;
    public static final int company_desk_order = 2131231026;
    /**
     * 2131231027 is skipped, so this entry is 2131231028 rather than one more than
     * company_desk_order.
     */
    public static final int company_item_logo_bg = 2131231028;
    public static final int company_join_icon = 2131231029;
    public static final int company_label_bg = 2131231030;
    public static final int company_list_item_bg = 2131231031;
    public static final int company_logo_default = 2131231032;
    public static final int company_main_account = 2131231033;
    public static final int company_map_bg = 2131231034;
    public static final int company_more_info = 2131231035;
    public static final int company_no_join_icon = 2131231036;
    public static final int company_notice_again = 2131231037;
    public static final int company_notice_sure = 2131231038;
    public static final int company_set_manager = 2131231039;
    public static final int company_step_ok = 2131231040;
    /**
     * 2131231041 is not declared, so this entry is two above company_step_ok at 2131231040.
     */
    public static final int company_waiting_applying = 2131231042;
    public static final int count_down_bg = 2131231046;
    public static final int count_down_disable_bg = 2131231047;
    public static final int count_down_normal_bg = 2131231048;
    public static final int countdown_bg = 2131231049;
    public static final int coupon_add_icon = 2131231050;
    public static final int coupon_disuse = 2131231053;
    public static final int coupon_expired = 2131231054;
    public static final int coupon_icon = 2131231055;
    public static final int coupon_item_bg = 2131231057;
    public static final int coupon_right_arrow = 2131231063;
    public static final int coupon_split_arrow_line = 2131231065;
    /**
     * coupon_used through crop__tile hold the eight consecutive values 2131231067 to 2131231074.
     */
    public static final int coupon_used = 2131231067;
    public static final int coupon_used_item__bg = 2131231068;
    public static final int crop__divider = 2131231069;
    public static final int crop__ic_cancel = 2131231070;
    public static final int crop__ic_done = 2131231071;
    public static final int crop__selectable_background = 2131231072;
    public static final int crop__texture = 2131231073;
    public static final int crop__tile = 2131231074;
    /**
     * delete and the demand_ and design_ entries after it hold the 15 consecutive values
     * 2131231077 to 2131231091. The two values just before, 2131231075 and 2131231076, are
     * skipped.
     */
    public static final int delete = 2131231077;
    public static final int demand_detail_input_bg = 2131231078;
    public static final int demand_filter_bg = 2131231079;
    public static final int demand_filter_color_selector = 2131231080;
    public static final int demand_filter_ensure_selector = 2131231081;
    public static final int demand_filter_selector = 2131231082;
    public static final int demand_img_default = 2131231083;
    public static final int demand_item_bg_selector = 2131231084;
    public static final int demand_item_text_selecter = 2131231085;
    public static final int design_bottom_navigation_item_background = 2131231086;
    public static final int design_fab_background = 2131231087;
    public static final int design_ic_visibility = 2131231088;
    public static final int design_ic_visibility_off = 2131231089;
    public static final int design_password_eye = 2131231090;
    public static final int design_snackbar_background = 2131231091;
    public static final int dialog_ani_pos_bg = 2131231093;
    public static final int dialog_ani_user_bg = 2131231094;
    public static final int dialog_bg = 2131231095;
    public static final int dialog_btn_blue = 2131231096;
    public static final int dialog_btn_white = 2131231097;
    public static final int dialog_down_cancel_btn = 2131231100;
    public static final int dialog_input_paypwd_bg = 2131231101;
    public static final int dialog_internet_bg = 2131231102;
    public static final int dialog_internet_gray_bg = 2131231103;
    public static final int dialog_pospassport_background = 2131231104;
    /**
     * The previous entry is 2131231104, so the 21 values 2131231105 through 2131231125 are not
     * declared before this one.
     */
    public static final int edit_clear_group = 2131231126;
    public static final int feed_float_button = 2131231141;
    public static final int float_button = 2131231169;
    public static final int float_button_press = 2131231170;
    /**
     * Another blank final, assigned 2131231171 in the static block. That value sits between
     * float_button_press at 2131231170 and gif1 at 2131231174. Readers fetch it at run time, so
     * changing its assignment requires rebuilding only this class, not the classes that use it.
     */
    public static final int follow_header_isenter_group;
    /**
     * The gif entries take their values in text order of the names, not by their numeric suffix,
     * so gif10 comes right after gif1. As a result gifN does not equal 2131231173 + N beyond gif1.
     * For example, gif10 is 2131231175, and gif2 is 2131231178 rather than 2131231175.
     */
    public static final int gif1 = 2131231174;
    public static final int gif10 = 2131231175;
    public static final int gif11 = 2131231176;
    public static final int gif12 = 2131231177;
    public static final int gif2 = 2131231178;
    public static final int gif3 = 2131231179;
    public static final int gif4 = 2131231180;
    public static final int gif5 = 2131231181;
    public static final int gif6 = 2131231182;
    public static final int gif7 = 2131231183;
    public static final int gif8 = 2131231184;
    public static final int gif9 = 2131231185;
    public static final int group_create_et_bg_shape = 2131231187;
    public static final int group_main_bg_cover = 2131231208;
    public static final int group_main_info = 2131231209;
    public static final int group_member_bg = 2131231212;
    /**
     * head_photo_default, assigned in the static block, gets 2131231235. That value falls between
     * this entry's 2131231233 and help_normal's 2131231236, leaving only 2131231234 undeclared in
     * this stretch.
     */
    public static final int hce_finish_animation = 2131231232;
    public static final int head_all_right_color = 2131231233;
    /**
     * Blank final whose value, 2131231235, is set in the static block. It is read at run time
     * rather than copied into callers.
     */
    public static final int head_photo_default;
    public static final int help_normal = 2131231236;
    public static final int home_btn_blue = 2131231243;
    public static final int home_feed_notice = 2131231244;
    public static final int home_icon = 2131231247;
    public static final int home_page_bind_card_bg = 2131231249;
    public static final int home_page_detail_bg = 2131231250;
    public static final int home_page_devices_bg = 2131231251;
    public static final int hunt_fifter_text_laber = 2131231261;
    public static final int ic_launcher = 2131231270;
    public static final int icon_add_bank_card = 2131231274;
    public static final int icon_add_bankcard = 2131231275;
    public static final int icon_arrow_right = 2131231279;
    public static final int icon_back_orange = 2131231281;
    public static final int icon_change_pay = 2131231282;
    public static final int icon_close_fullscreen_qr = 2131231283;
    public static final int icon_coupon_more = 2131231284;
    public static final int icon_coupon_switch = 2131231285;
    public static final int icon_delete = 2131231286;
    public static final int icon_demand_delete = 2131231287;
    public static final int icon_demand_discuss = 2131231288;
    public static final int icon_demand_edit = 2131231289;
    public static final int icon_demand_filter = 2131231290;
    public static final int icon_demand_msg = 2131231291;
    public static final int icon_detail_menu = 2131231292;
    public static final int icon_display_view_free_pwd = 2131231294;
    public static final int icon_download_right_away = 2131231295;
    public static final int icon_expired = 2131231297;
    public static final int icon_expiring = 2131231298;
    /**
     * The previous entry is 2131231298, so this entry skips the 29 values 2131231299 through
     * 2131231327.
     */
    public static final int icon_list_coupon_item_default = 2131231328;
    public static final int icon_nfc_logo = 2131231330;
    public static final int icon_nfc_show = 2131231331;
    public static final int icon_not_select_coupon = 2131231332;
    public static final int icon_orange_back = 2131231337;
    public static final int icon_qrcode_logo = 2131231342;
    public static final int icon_select_coupon = 2131231343;
    public static final int icon_support_bank_card = 2131231344;
    public static final int icon_unsupport_bank_card = 2131231345;
    public static final int icon_used = 2131231346;
    public static final int icon_white_back = 2131231347;
    public static final int icon_yinlian = 2131231351;
    public static final int image_home_page_bind_card = 2131231352;
    public static final int image_home_page_detail = 2131231353;
    public static final int image_home_page_devices = 2131231354;
    public static final int indicator_icon_selector = 2131231369;
    public static final int input_bg = 2131231371;
    public static final int input_bg_current = 2131231372;
    public static final int input_bg_init = 2131231373;
    public static final int input_icon_clear_input = 2131231374;
    public static final int item_coupon_blue = 2131231376;
    public static final int item_coupon_gray = 2131231377;
    public static final int list_item_check_box_dark = 2131231399;
    public static final int load_anim = 2131231400;
    public static final int load_anim_blue = 2131231401;
    public static final int load_anim_rotation = 2131231402;
    public static final int load_anim_rotation_special = 2131231403;
    public static final int loading_dialog_gray = 2131231405;
    public static final int login_btn = 2131231410;
    public static final int login_btn_select = 2131231411;
    public static final int login_btn_unselect = 2131231412;
    public static final int login_input_bg = 2131231421;
    public static final int login_logo = 2131231423;
    public static final int login_psd = 2131231424;
    public static final int login_user = 2131231425;
    /**
     * Blank final assigned 2131231495 in the static block. That value lies 70 above login_user at
     * 2131231425 and one below the next entry at 2131231496, so the gap in this stretch sits
     * before this field, not after it.
     */
    public static final int member_vip;
    public static final int micro_freepwd_checkbox = 2131231496;
    public static final int micro_freepwd_radiobutton = 2131231497;
    public static final int microfreepwd_switch_off = 2131231498;
    public static final int microfreepwd_switch_on = 2131231499;
    public static final int microfreepwd_virtual_line = 2131231500;
    public static final int navigation_empty_icon = 2131231504;
    public static final int nfc_close_normal_blue_theme = 2131231508;
    public static final int nfc_open_normal_blue_theme = 2131231509;
    public static final int nfc_switch_checkbox = 2131231510;
    public static final int nfc_switch_off = 2131231511;
    public static final int nfc_switch_on = 2131231512;
    public static final int none = 2131231514;
    /**
     * The notification_ and numberpicker_ entries together form one contiguous run of 29 names.
     * They cover 2131231517 through 2131231545, so each numberpicker_ value is 2131231529 plus its
     * position in that subgroup.
     */
    public static final int notification_action_background = 2131231517;
    public static final int notification_bg = 2131231518;
    public static final int notification_bg_low = 2131231519;
    public static final int notification_bg_low_normal = 2131231520;
    public static final int notification_bg_low_pressed = 2131231521;
    public static final int notification_bg_normal = 2131231522;
    public static final int notification_bg_normal_pressed = 2131231523;
    public static final int notification_icon_background = 2131231524;
    public static final int notification_template_icon_bg = 2131231525;
    public static final int notification_template_icon_low_bg = 2131231526;
    public static final int notification_tile_bg = 2131231527;
    public static final int notify_panel_notification_icon_bg = 2131231528;
    public static final int numberpicker_down_btn = 2131231529;
    public static final int numberpicker_down_disabled = 2131231530;
    public static final int numberpicker_down_disabled_focused = 2131231531;
    public static final int numberpicker_down_normal = 2131231532;
    public static final int numberpicker_down_pressed = 2131231533;
    public static final int numberpicker_down_selected = 2131231534;
    public static final int numberpicker_input = 2131231535;
    public static final int numberpicker_input_disabled = 2131231536;
    public static final int numberpicker_input_normal = 2131231537;
    public static final int numberpicker_input_pressed = 2131231538;
    public static final int numberpicker_input_selected = 2131231539;
    public static final int numberpicker_up_btn = 2131231540;
    public static final int numberpicker_up_disabled = 2131231541;
    public static final int numberpicker_up_disabled_focused = 2131231542;
    public static final int numberpicker_up_normal = 2131231543;
    public static final int numberpicker_up_pressed = 2131231544;
    public static final int numberpicker_up_selected = 2131231545;
    public static final int order_pay_close_image = 2131231560;
    public static final int order_pay_open_image = 2131231561;
    /**
     * The pay_help_ series starts at suffix 2, and each single-digit suffix maps to 2131231568 +
     * N. For example, pay_help_2 is 2131231570 and pay_help_7 is 2131231575.
     */
    public static final int pay_help_2 = 2131231570;
    public static final int pay_help_3 = 2131231571;
    public static final int pay_help_4 = 2131231572;
    public static final int pay_help_5 = 2131231573;
    public static final int pay_help_6 = 2131231574;
    public static final int pay_help_7 = 2131231575;
    public static final int pay_help_icon = 2131231576;
    public static final int pay_type_splitline = 2131231578;
    /**
     * The previous entry is 2131231578, so the 82 values 2131231579 through 2131231660 are
     * skipped. From here through ppplugin_tips_img, the 15 entries then hold 2131231661 to
     * 2131231675 with no gap.
     */
    public static final int pos_icon = 2131231661;
    public static final int pos_pos_tong_logo = 2131231662;
    public static final int pos_pos_tong_logo_move_pay = 2131231663;
    public static final int pos_pos_tongzhifu_delete = 2131231664;
    public static final int pos_tong_logo = 2131231665;
    public static final int pos_tong_logo_special = 2131231666;
    public static final int pos_wangjimima_zhuyi = 2131231667;
    public static final int pos_zhifufangshi_add = 2131231668;
    public static final int pos_zhifufangshi_back = 2131231669;
    public static final int pos_zhifufangshi_choice = 2131231670;
    public static final int pos_zhifufangshi_set_up = 2131231671;
    public static final int ppplugin_addcard_img = 2131231672;
    public static final int ppplugin_icon_warn = 2131231673;
    public static final int ppplugin_query_bankcardlist_img = 2131231674;
    public static final int ppplugin_tips_img = 2131231675;
    public static final int profile_update_bg = 2131231687;
    public static final int promotion_right_arrow = 2131231688;
    public static final int public_listview_or_layout_bg = 2131231689;
    public static final int purse_icon = 2131231691;
    public static final int pwd_item_bg = 2131231692;
    public static final int qmf_icon = 2131231693;
    public static final int radiobutton_not_select = 2131231701;
    public static final int radiobutton_selected = 2131231702;
    public static final int remind_icon = 2131231708;
    public static final int rent_company_create_btn = 2131231712;
    public static final int result_page_false = 2131231734;
    public static final int result_page_ok = 2131231735;
    public static final int return_btn_blue = 2131231736;
    public static final int return_normal = 2131231737;
    public static final int rightarrow = 2131231738;
    public static final int search_name = 2131231752;
    public static final int segment = 2131231753;
    public static final int selector_cb_pay_check = 2131231755;
    public static final int selector_white_blue = 2131231767;
    /**
     * send_massage through setting_btn_blue hold the 18 consecutive values 2131231768 to
     * 2131231785.
     */
    public static final int send_massage = 2131231768;
    /**
     * Like the gif series, these follow text order of the names, so _10 to _15 come before _2. For
     * example, sendmassage_10 is 2131231770, sendmassage_2 is 2131231776, sendmassage_9 is
     * 2131231783, and sendmassage_last is one higher at 2131231784.
     */
    public static final int sendmassage_1 = 2131231769;
    public static final int sendmassage_10 = 2131231770;
    public static final int sendmassage_11 = 2131231771;
    public static final int sendmassage_12 = 2131231772;
    public static final int sendmassage_13 = 2131231773;
    public static final int sendmassage_14 = 2131231774;
    public static final int sendmassage_15 = 2131231775;
    public static final int sendmassage_2 = 2131231776;
    public static final int sendmassage_3 = 2131231777;
    public static final int sendmassage_4 = 2131231778;
    public static final int sendmassage_5 = 2131231779;
    public static final int sendmassage_6 = 2131231780;
    public static final int sendmassage_7 = 2131231781;
    public static final int sendmassage_8 = 2131231782;
    public static final int sendmassage_9 = 2131231783;
    public static final int sendmassage_last = 2131231784;
    public static final int setting_btn_blue = 2131231785;
    public static final int shop_cb_checked = 2131231796;
    public static final int shop_cb_no = 2131231797;
    public static final int shop_cb_normal = 2131231798;
    public static final int shop_cb_selector = 2131231799;
    public static final int sku_bg_checked = 2131231809;
    public static final int sku_circle = 2131231810;
    public static final int sku_item_bg_selector = 2131231812;
    public static final int splitline_pay = 2131231813;
    public static final int support_none_card_flag = 2131231815;
    public static final int support_some_card_flag = 2131231816;
    public static final int switch_bg_no_press = 2131231818;
    public static final int switch_bg_no_small = 2131231819;
    public static final int switch_bg_yes_small = 2131231821;
    public static final int switch_btn_small = 2131231823;
    public static final int title_share = 2131231837;
    public static final int toast_bg = 2131231838;
    public static final int tooltip_frame_dark = 2131231839;
    public static final int tooltip_frame_light = 2131231840;
    public static final int unionpay_plug_main_bg = 2131231846;
    public static final int unionpay_plug_share_btn = 2131231847;
    public static final int unionpay_plug_share_btn_selector = 2131231848;
    public static final int unionpay_plug_share_btn_unselector = 2131231849;
    public static final int unread_circle = 2131231850;
    public static final int update_btn_blue_theme = 2131231851;
    /**
     * 2131231852 is not declared, so this entry is two above update_btn_blue_theme at 2131231851.
     */
    public static final int update_disable_blue_theme = 2131231853;
    public static final int update_normal_blue_theme = 2131231854;
    public static final int update_pressed_blue_theme = 2131231855;
    /**
     * Blank final assigned 2131231861 in the static block. The five values 2131231856 through
     * 2131231860 below it are not declared in this class.
     */
    public static final int user_info_default;
    /**
     * Blank final assigned 2131231865 in the static block. That leaves 2131231862 through
     * 2131231864 undeclared between it and user_info_default.
     */
    public static final int user_official;
    public static final int uw_button_confirm_selector = 2131231867;
    public static final int uw_checkbox_checked = 2131231869;
    public static final int uw_checkbox_default_selector = 2131231870;
    public static final int uw_checkbox_no = 2131231871;
    public static final int uw_checkbox_normal = 2131231872;
    /**
     * Blank final assigned 2131231874 in the static block. That value falls between
     * uw_checkbox_normal at 2131231872 and uw_item at 2131231877.
     */
    public static final int uw_default_image_bg;
    public static final int uw_item = 2131231877;
    public static final int uw_label_selecter = 2131231882;
    public static final int uw_new_confirm_disabled = 2131231883;
    public static final int uw_new_confirm_enabled = 2131231884;
    public static final int uw_new_confirm_press = 2131231885;
    public static final int uw_new_confirm_selecter = 2131231886;
    /**
     * uw_prompt_bg through uw_prompt_inner hold the seven consecutive values 2131231896 to
     * 2131231902. 2131231903 and 2131231904 are skipped before the next entry.
     */
    public static final int uw_prompt_bg = 2131231896;
    public static final int uw_prompt_button = 2131231897;
    public static final int uw_prompt_cancel_default = 2131231898;
    public static final int uw_prompt_cancel_press = 2131231899;
    public static final int uw_prompt_cancel_selector = 2131231900;
    public static final int uw_prompt_close = 2131231901;
    public static final int uw_prompt_inner = 2131231902;
    public static final int uw_switch_track_small = 2131231905;
    public static final int web_input = 2131231922;
    public static final int welcome_bg = 2131231925;
    /**
     * This is the largest value in the class. The span from 2131230726 to 2131231936 covers 1211
     * values, but only 502 of them are declared here. All values are positive ints, about 16
     * million below Integer.MAX_VALUE (2147483647), and an int literal above that maximum would
     * not compile.
     */
    public static final int zlogonew = 2131231936;

    // Assigned at class initialization, so these are not inlined as compile-time constants.
    static {
        // Each of the seven blank finals must be assigned exactly once in this block, or the class
        // fails to compile. The statements are independent, so their order does not matter. They
        // run when the class is initialized, for instance on the first read of one of these seven
        // fields. Reading an inline constant from another class does not by itself initialize this
        // class, because that value was copied at compile time.
        company_auth_icon = 2131231007;
        follow_header_isenter_group = 2131231171;
        head_photo_default = 2131231235;
        member_vip = 2131231495;
        user_info_default = 2131231861;
        user_official = 2131231865;
        uw_default_image_bg = 2131231874;
    }

    /**
     * Private and empty, so no instance can be created outside this class. Together with final on
     * the class, static field access is the only way to use it.
     */
    private DrawableRes() {
    }
}
