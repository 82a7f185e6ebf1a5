/*
 * Holds a fixed table of int identifiers keyed by drawable-style names, exposed as public static
 * final fields on a class that can be neither instantiated nor subclassed, so callers only ever
 * read DrawableIds.<name>. No method does any work; the only code that runs is class
 * initialisation, where the static block assigns twelve blank final fields after the compiler has
 * already fixed the literal-initialised ones. The values rise in declaration order from 2131230726
 * to 2131231936, so no two names share a value, though neighbours are not always one apart.
 * Because the twelve static-block fields are read at run time, they behave differently from the
 * rest in switch labels, in annotations and across separately compiled classes.
 */
package com.brarevio.loginpersonal;

/**
 * The class is final and its only constructor is private, so it exists purely to scope names.
 * Every member is a public static final int, so there is no mutable state. Once the JVM finishes
 * initialising the class, which it does once, every thread sees the same values without any
 * locking.
 */
public final class DrawableIds {
    /**
     * Initialised with a literal, so this is a compile-time constant. javac copies 2131230726 into
     * each class that reads it, and reading it does not trigger initialisation of DrawableIds.
     * Changing the number here has no effect on callers that were already compiled until they are
     * recompiled. The same holds for each field in this class whose declaration carries its own
     * initializer.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    /**
     * The _000 and _015 names sit on consecutive values, 2131230730 and 2131230731. The suffixes
     * are part of the names only and nothing in this class computes with them, so callers refer to
     * each value by its name rather than deriving one from the other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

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

    /**
     * abc_vector_test closes an unbroken run that starts at abc_ab_share_pack_mtrl_alpha. That run
     * gives 83 names to 83 consecutive values, since 2131230808 − 2131230726 + 1 = 83. Inside it,
     * the i-th name in declaration order, counted from 0, holds 2131230726 + i; for example, i =
     * 82 gives 2131230808.
     */
    public static final int abc_vector_test = 2131230808;

    /**
     * about_code_bg and about_line take 2131230809 and 2131230810, the two values right after the
     * abc run ends at 2131230808. That keeps this stretch unbroken for two more names.
     */
    public static final int about_code_bg = 2131230809;

    public static final int about_line = 2131230810;

    /**
     * The step from about_line at 2131230810 to ad_del_img at 2131230820 is 10, not 1, so a value
     * here cannot be found by adding one to its predecessor. The nine values in between carry no
     * name in this class, and any mapping from name to number has to go through the field itself.
     */
    public static final int ad_del_img = 2131230820;

    public static final int ad_image = 2131230821;

    /**
     * advert_default at 2131230823 is two above ad_image at 2131230821. A few lines down the
     * values jump five, from 2131230824 to 2131230829. Declaration order and unit steps part ways
     * repeatedly in this region.
     */
    public static final int advert_default = 2131230823;

    public static final int agerment_check_bg = 2131230824;

    public static final int agrement_check_bg_select = 2131230829;

    public static final int agremnet_check_bg_unselect = 2131230830;

    public static final int ani_pos_bg = 2131230836;

    public static final int ani_user_bg = 2131230837;

    /**
     * app_icon at 2131230838 is followed by area_code_bg at 2131230848, a step of 10. The arrow_
     * names that follow are again consecutive, running from 2131230849 to 2131230854.
     */
    public static final int app_icon = 2131230838;

    public static final int area_code_bg = 2131230848;

    public static final int arrow_back_normal = 2131230849;

    public static final int arrow_back_selected = 2131230850;

    public static final int arrow_down = 2131230851;

    public static final int arrow_next_enable = 2131230852;

    public static final int arrow_next_normal = 2131230853;

    public static final int arrow_up = 2131230854;

    public static final int avd_hide_password = 2131230855;

    public static final int avd_show_password = 2131230856;

    public static final int back = 2131230857;

    public static final int back_arrow = 2131230858;

    /**
     * bank_logo_default at 2131230860 opens an unbroken block. The 23 bankimg_ names after it run
     * from 2131230861 to 2131230883, so the k-th bankimg_ field, counted from 1, equals 2131230860
     * + k. For example, k = 1 gives 2131230861 and k = 23 gives 2131230883. The block is ordered
     * alphabetically by name, so k follows spelling and nothing else.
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

    /**
     * base_arrow_left_white takes 2131230884, directly after the last bankimg_ value, and the
     * base_ names run unbroken to 2131230891. bg_advert_pass then resumes at 2131230893, skipping
     * one value.
     */
    public static final int base_arrow_left_white = 2131230884;

    public static final int base_button_disabled = 2131230885;

    public static final int base_button_enabled = 2131230886;

    public static final int base_button_press = 2131230887;

    public static final int base_button_selecter = 2131230888;

    public static final int base_input_bg = 2131230889;

    public static final int base_item_bg = 2131230890;

    public static final int base_list_no_order_default = 2131230891;

    public static final int bg_advert_pass = 2131230893;

    public static final int bg_common_title_bar = 2131230895;

    public static final int bg_dialog_alert = 2131230896;

    public static final int bg_face_plus_cover = 2131230898;

    public static final int bg_feed_post_img = 2131230899;

    public static final int bg_feed_report_follow = 2131230900;

    public static final int bg_feed_report_user = 2131230901;

    public static final int bg_group_list_item = 2131230902;

    public static final int bg_list_coupon_item = 2131230903;

    public static final int bg_list_coupon_selector = 2131230904;

    /**
     * bg_shadow_blur at 2131230907 follows bg_list_coupon_selector at 2131230904, a step of 3.
     * Even names that share a bg_ prefix are therefore not guaranteed to sit on consecutive
     * values.
     */
    public static final int bg_shadow_blur = 2131230907;

    public static final int bg_shadow_white = 2131230908;

    /**
     * The fifteen bg_shape_ names from here down take the fifteen consecutive values 2131230909 to
     * 2131230923. bg_test then comes at 2131230925, two above the last of them.
     */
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

    /**
     * big_photo_delete at 2131230930 and ble_open_item_bg at 2131230932 skip one value. From
     * there, the nine ble_open_ names and the fields from bluetooth through btn_common_bg_blue run
     * without a gap up to 2131230949.
     */
    public static final int ble_open_item_bg = 2131230932;

    public static final int ble_open_key = 2131230933;

    public static final int ble_open_key_normal = 2131230934;

    public static final int ble_open_key_press = 2131230935;

    public static final int ble_open_search_bg = 2131230936;

    public static final int ble_open_search_icon = 2131230937;

    public static final int ble_open_search_icon_dark = 2131230938;

    public static final int ble_open_search_icon_light = 2131230939;

    public static final int ble_open_trans_cover = 2131230940;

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
     * btn_complete_selecter at 2131230953 is four above btn_common_bg_blue at 2131230949. Further
     * down, button_bg_white jumps twelve, from 2131230958 to 2131230970. Code that tests whether
     * an id falls in a range must use explicit endpoint fields rather than assume a fixed spacing.
     */
    public static final int btn_complete_selecter = 2131230953;

    public static final int btn_face_plus_skip = 2131230954;

    public static final int btn_feed_list_post = 2131230955;

    public static final int btn_feed_list_post2 = 2131230956;

    public static final int btn_feed_list_report = 2131230957;

    public static final int btn_feed_list_report2 = 2131230958;

    public static final int button_bg_white = 2131230970;

    public static final int button_blue_normal = 2131230971;

    public static final int button_blue_press = 2131230972;

    public static final int button_initail = 2131230973;

    public static final int button_status_nfc = 2131230977;

    public static final int button_status_qr = 2131230978;

    public static final int card_info_icon = 2131230980;

    public static final int checkbox_coupon_choice_selector = 2131230982;

    public static final int checkbox_coupon_choiced = 2131230983;

    public static final int checkbox_coupon_no_choiced = 2131230984;

    public static final int choose_directory_bg = 2131230985;

    public static final int circle_indicator_solid = 2131230988;

    public static final int circle_indicator_stroke = 2131230989;

    public static final int click_pwd = 2131230990;

    public static final int code_logo = 2131230991;

    public static final int codelist_splitline_bg = 2131230992;

    public static final int color_cursor = 2131230993;

    /**
     * count_down_bg at 2131231046 follows color_cursor at 2131230993, a step of 53. That is the
     * widest gap between two neighbours from the top of the class down to this point.
     */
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

    public static final int coupon_used = 2131231067;

    public static final int coupon_used_item__bg = 2131231068;

    /**
     * The six crop__ names keep their double underscore and take the unbroken values 2131231069 to
     * 2131231074. delete follows at 2131231077 and design_bottom_navigation_item_background at
     * 2131231086, gaps of 3 and 9.
     */
    public static final int crop__divider = 2131231069;

    public static final int crop__ic_cancel = 2131231070;

    public static final int crop__ic_done = 2131231071;

    public static final int crop__selectable_background = 2131231072;

    public static final int crop__texture = 2131231073;

    public static final int crop__tile = 2131231074;

    public static final int delete = 2131231077;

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
     * directory_bg at 2131231124 sits 20 above dialog_pospassport_background at 2131231104, so the
     * dialog_ names and the entries after them do not form one continuous block.
     */
    public static final int directory_bg = 2131231124;

    public static final int edit_clear_group = 2131231126;

    public static final int face_moren = 2131231128;

    public static final int face_plus_ok = 2131231129;

    public static final int face_plus_switch = 2131231130;

    public static final int face_plus_take = 2131231131;

    public static final int feed_complete_image = 2131231133;

    public static final int feed_enter_image = 2131231135;

    public static final int feed_filter_image = 2131231136;

    public static final int feed_filter_pop = 2131231137;

    public static final int feed_filter_pop_left = 2131231139;

    public static final int feed_filter_pop_right = 2131231140;

    public static final int feed_float_button = 2131231141;

    public static final int feed_group_tag = 2131231142;

    public static final int feed_header_camera = 2131231143;

    public static final int feed_list_item_like = 2131231144;

    public static final int feed_list_item_like_ed = 2131231145;

    public static final int feed_list_item_reply = 2131231146;

    public static final int feed_load_error = 2131231148;

    public static final int feed_load_error_btn = 2131231149;

    public static final int feed_msg = 2131231150;

    public static final int feed_msg_normal = 2131231151;

    public static final int feed_msg_press = 2131231152;

    public static final int feed_recommend = 2131231153;

    public static final int feed_top_shadow = 2131231155;

    public static final int feed_type_close = 2131231156;

    /**
     * female_normal and female_selected sit at 2131231157 and 2131231158. male_normal and
     * male_selected, much further down, sit at 2131231452 and 2131231453. In both pairs the
     * selected value is the normal value plus one, but nothing in this class relies on that.
     */
    public static final int female_normal = 2131231157;

    public static final int female_selected = 2131231158;

    public static final int find_people_filter_laber = 2131231166;

    public static final int find_people_search_bg = 2131231167;

    public static final int find_people_skill_bg = 2131231168;

    public static final int float_button = 2131231169;

    public static final int float_button_press = 2131231170;

    public static final int follow_header_isenter_group = 2131231171;

    public static final int follow_user_header_frame = 2131231172;

    /**
     * The gif names are ordered by spelling, not by their number: gif1 is 2131231174, gif10 to
     * gif12 are 2131231175 to 2131231177, and gif2 to gif9 are 2131231178 to 2131231185. So gif1 +
     * 1 is gif10, not gif2. A frame k from 2 to 9 equals gif1 + k + 2; for example, k = 9 gives
     * 2131231185. Iterating frames in numeric order therefore needs the names listed explicitly.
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

    public static final int group_add_member = 2131231186;

    public static final int group_create_et_bg_shape = 2131231187;

    public static final int group_create_intrest = 2131231188;

    public static final int group_create_member_selector = 2131231189;

    public static final int group_create_news_photo_selector = 2131231190;

    public static final int group_data_icon = 2131231191;

    public static final int group_deleted = 2131231192;

    public static final int group_intrest = 2131231193;

    public static final int group_list_add_bg = 2131231194;

    public static final int group_list_add_bg_normal = 2131231195;

    public static final int group_list_add_bg_press = 2131231196;

    public static final int group_list_add_btn = 2131231197;

    public static final int group_list_add_btn_normal = 2131231198;

    public static final int group_list_add_btn_press = 2131231199;

    public static final int group_list_feed = 2131231200;

    public static final int group_list_member = 2131231201;

    public static final int group_list_status_applying = 2131231202;

    public static final int group_list_status_enter = 2131231203;

    public static final int group_list_status_entered = 2131231204;

    public static final int group_list_status_follow = 2131231205;

    public static final int group_list_status_followed = 2131231206;

    public static final int group_main_back = 2131231207;

    public static final int group_main_bg_cover = 2131231208;

    public static final int group_main_info = 2131231209;

    public static final int group_main_interest = 2131231210;

    public static final int group_main_public = 2131231211;

    public static final int group_member_bg = 2131231212;

    public static final int group_member_normal = 2131231213;

    public static final int group_member_ok_bg = 2131231214;

    public static final int group_member_selected = 2131231215;

    public static final int group_notice_bg_shape = 2131231216;

    public static final int group_offical = 2131231217;

    public static final int group_public = 2131231218;

    public static final int group_qrcode_image = 2131231219;

    public static final int group_send_news_normal = 2131231220;

    public static final int group_send_news_pressed = 2131231221;

    /**
     * groupbg0 to groupbg5 use single-digit suffixes, so spelling order matches numeric order
     * here. They hold 2131231222 to 2131231227, so groupbgN equals groupbg0 + N for N from 0 to 5;
     * for example, N = 4 gives 2131231226.
     */
    public static final int groupbg0 = 2131231222;

    public static final int groupbg1 = 2131231223;

    public static final int groupbg2 = 2131231224;

    public static final int groupbg3 = 2131231225;

    public static final int groupbg4 = 2131231226;

    public static final int groupbg5 = 2131231227;

    /**
     * hce_finish_animation at 2131231232 is five above groupbg5 at 2131231227. The four values
     * between them carry no name in this class.
     */
    public static final int hce_finish_animation = 2131231232;

    public static final int head_all_right_color = 2131231233;

    /**
     * Declared without an initializer, so this is a blank final that the static block must assign
     * exactly once; removing that assignment, or adding a second, is a compile error. Until the
     * block runs the field holds 0. Only code running during DrawableIds' own initialisation could
     * observe that 0.
     */
    public static final int head_default;

    /**
     * Receives 2131231235 in the static block. That is right after head_default's 2131231234 and
     * just below help_normal's 2131231236, so the ascending order of values holds across the blank
     * finals too.
     */
    public static final int head_photo_default;

    public static final int help_normal = 2131231236;

    public static final int home_btn_blue = 2131231243;

    public static final int home_feed_notice = 2131231244;

    public static final int home_icon = 2131231247;

    public static final int home_page_bind_card_bg = 2131231249;

    public static final int home_page_detail_bg = 2131231250;

    public static final int home_page_devices_bg = 2131231251;

    public static final int hunt_fifter_laber_check = 2131231255;

    public static final int hunt_fifter_laber_default = 2131231256;

    public static final int hunt_fifter_laber_view_default = 2131231259;

    public static final int hunt_fifter_laber_view_sel = 2131231260;

    /**
     * The two hunt_filter_windows_sex_ fields are blank finals assigned 2131231262 and 2131231263.
     * They sit between hunt_fifter_laber_view_sel at 2131231260 and hunt_reset_look at 2131231264,
     * leaving only 2131231261 without a name. Because they are not constants, neither may appear
     * as a case label in a switch on an int id.
     */
    public static final int hunt_filter_windows_sex_man;

    public static final int hunt_filter_windows_sex_woman;

    public static final int hunt_reset_look = 2131231264;

    public static final int ic_arrow_back = 2131231265;

    public static final int ic_arrow_check = 2131231266;

    public static final int ic_back = 2131231267;

    public static final int ic_close = 2131231268;

    /**
     * ic_launcher at 2131231270 skips 2131231269 after ic_close. The values then run unbroken
     * through icon_add_bankcard at 2131231275 before stepping four to icon_arrow_right at
     * 2131231279.
     */
    public static final int ic_launcher = 2131231270;

    public static final int ic_open = 2131231271;

    public static final int ic_photo = 2131231272;

    public static final int ic_product_9 = 2131231273;

    public static final int icon_add_bank_card = 2131231274;

    public static final int icon_add_bankcard = 2131231275;

    public static final int icon_arrow_right = 2131231279;

    public static final int icon_back_orange = 2131231281;

    public static final int icon_change_pay = 2131231282;

    public static final int icon_close_fullscreen_qr = 2131231283;

    public static final int icon_coupon_more = 2131231284;

    public static final int icon_coupon_switch = 2131231285;

    public static final int icon_delete = 2131231286;

    public static final int icon_detail_menu = 2131231292;

    /**
     * From icon_display_view_free_pwd at 2131231294 down to icon_find_people_search at 2131231312,
     * nineteen names take nineteen consecutive values. icon_info_discuss then jumps 13, to
     * 2131231325.
     */
    public static final int icon_display_view_free_pwd = 2131231294;

    public static final int icon_download_right_away = 2131231295;

    public static final int icon_empty_list = 2131231296;

    public static final int icon_expired = 2131231297;

    public static final int icon_expiring = 2131231298;

    public static final int icon_feed_header_arrow = 2131231299;

    public static final int icon_feed_header_edit = 2131231300;

    public static final int icon_feed_header_filter = 2131231301;

    public static final int icon_feed_like = 2131231302;

    public static final int icon_feed_like2 = 2131231303;

    public static final int icon_feed_like3 = 2131231304;

    public static final int icon_feed_list_plus = 2131231305;

    public static final int icon_feed_msg = 2131231306;

    public static final int icon_feed_msg3 = 2131231307;

    public static final int icon_feed_post_camera = 2131231308;

    public static final int icon_feed_post_delete = 2131231309;

    public static final int icon_feed_reply = 2131231310;

    public static final int icon_feed_reply3 = 2131231311;

    public static final int icon_find_people_search = 2131231312;

    public static final int icon_info_discuss = 2131231325;

    public static final int icon_list_coupon_item_default = 2131231328;

    public static final int icon_nfc_logo = 2131231330;

    public static final int icon_nfc_show = 2131231331;

    /**
     * icon_not_select_coupon at 2131231332 and icon_orange_back at 2131231337 differ by 5, and
     * icon_qrcode_logo at 2131231342 is another 5 further on. The icon_ prefix does not imply
     * contiguous values.
     */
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

    /**
     * image_vertify_bg at 2131231363 is nine above image_home_page_devices at 2131231354, even
     * though the two are adjacent in declaration order.
     */
    public static final int image_vertify_bg = 2131231363;

    public static final int info_detail_input_bg = 2131231370;

    public static final int input_bg = 2131231371;

    public static final int input_bg_current = 2131231372;

    public static final int input_bg_init = 2131231373;

    public static final int input_icon_clear_input = 2131231374;

    public static final int item_coupon_blue = 2131231376;

    public static final int item_coupon_gray = 2131231377;

    public static final int iv_right = 2131231378;

    public static final int iv_take_photo = 2131231379;

    /**
     * Among the jb_confirm_ names, disabled and enabled are 2131231389 and 2131231390, press is
     * 2131231392 and selecter is 2131231393. The press value is two above enabled, so the states
     * cannot be reached by adding a fixed offset.
     */
    public static final int jb_confirm_disabled = 2131231389;

    public static final int jb_confirm_enabled = 2131231390;

    public static final int jb_confirm_press = 2131231392;

    public static final int jb_confirm_selecter = 2131231393;

    public static final int list_item_check_box_dark = 2131231399;

    public static final int load_anim = 2131231400;

    public static final int load_anim_blue = 2131231401;

    public static final int load_anim_rotation = 2131231402;

    public static final int load_anim_rotation_special = 2131231403;

    public static final int loading_dialog_gray = 2131231405;

    /**
     * The login_ names run from 2131231409 to 2131231415, skip 2131231416, then continue from
     * login_edit_clear at 2131231417 to loginclose at 2131231427.
     */
    public static final int login_bg = 2131231409;

    public static final int login_btn = 2131231410;

    public static final int login_btn_select = 2131231411;

    public static final int login_btn_unselect = 2131231412;

    public static final int login_button_enable = 2131231413;

    public static final int login_button_unenable = 2131231414;

    public static final int login_close = 2131231415;

    public static final int login_edit_clear = 2131231417;

    public static final int login_float_close = 2131231418;

    public static final int login_head_bg1 = 2131231419;

    public static final int login_head_bg2 = 2131231420;

    public static final int login_input_bg = 2131231421;

    public static final int login_item_layout_bg = 2131231422;

    public static final int login_logo = 2131231423;

    public static final int login_psd = 2131231424;

    public static final int login_user = 2131231425;

    public static final int login_vertify_color = 2131231426;

    public static final int loginclose = 2131231427;

    /**
     * male_normal at 2131231452 is 25 above loginclose at 2131231427. member_vip then jumps 42
     * more, to 2131231495.
     */
    public static final int male_normal = 2131231452;

    public static final int male_selected = 2131231453;

    public static final int member_vip = 2131231495;

    public static final int micro_freepwd_checkbox = 2131231496;

    public static final int micro_freepwd_radiobutton = 2131231497;

    public static final int microfreepwd_switch_off = 2131231498;

    public static final int microfreepwd_switch_on = 2131231499;

    public static final int microfreepwd_virtual_line = 2131231500;

    public static final int myinfo_arrow = 2131231503;

    public static final int navigation_empty_icon = 2131231504;

    /**
     * The nfc_ names occupy 2131231508 to 2131231512, and none takes 2131231514. The twelve
     * notification_ and notify_ names that follow fill 2131231517 to 2131231528 without a gap.
     */
    public static final int nfc_close_normal_blue_theme = 2131231508;

    public static final int nfc_open_normal_blue_theme = 2131231509;

    public static final int nfc_switch_checkbox = 2131231510;

    public static final int nfc_switch_off = 2131231511;

    public static final int nfc_switch_on = 2131231512;

    public static final int none = 2131231514;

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

    /**
     * The seventeen numberpicker_ names take the consecutive values 2131231529 to 2131231545. Each
     * up_ name sits 11 above its down_ counterpart; for example, numberpicker_down_btn is
     * 2131231529 and numberpicker_up_btn is 2131231540. That spacing holds only because of the
     * eleven names in between.
     */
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

    /**
     * order_pay_close_image and order_pay_open_image take 2131231560 and 2131231561, fifteen above
     * the last numberpicker_ value at 2131231545.
     */
    public static final int order_pay_close_image = 2131231560;

    public static final int order_pay_open_image = 2131231561;

    /**
     * pay_help_2 to pay_help_7 hold 2131231570 to 2131231575, so pay_help_n equals 2131231568 + n
     * for n from 2 to 7; for example, n = 5 gives 2131231573. pay_help_icon follows at 2131231576.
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
     * From perfect_end at 2131231582 to perfect_step3_text_selecter at 2131231615, thirty-four
     * names take thirty-four consecutive values.
     */
    public static final int perfect_end = 2131231582;

    public static final int perfect_left_selecter = 2131231583;

    public static final int perfect_network_error = 2131231584;

    public static final int perfect_next = 2131231585;

    public static final int perfect_right_selecter = 2131231586;

    public static final int perfect_step1_gender_selector = 2131231587;

    public static final int perfect_step1_sex_default = 2131231588;

    public static final int perfect_step1_sex_press = 2131231589;

    public static final int perfect_step1_sex_selecter = 2131231590;

    /**
     * Each of the twelve perfect_step2_ pairs puts _selected one above _default; for example,
     * aquarius holds 2131231591 and 2131231592, and virgo holds 2131231613 and 2131231614. The
     * pairs follow alphabetical order of the middle word, so a pair's position comes from its
     * spelling.
     */
    public static final int perfect_step2_aquarius_default = 2131231591;

    public static final int perfect_step2_aquarius_selected = 2131231592;

    public static final int perfect_step2_aries_default = 2131231593;

    public static final int perfect_step2_aries_selected = 2131231594;

    public static final int perfect_step2_cancer_default = 2131231595;

    public static final int perfect_step2_cancer_selected = 2131231596;

    public static final int perfect_step2_capricorn_default = 2131231597;

    public static final int perfect_step2_capricorn_selected = 2131231598;

    public static final int perfect_step2_gemini_default = 2131231599;

    public static final int perfect_step2_gemini_selected = 2131231600;

    public static final int perfect_step2_leo_default = 2131231601;

    public static final int perfect_step2_leo_selected = 2131231602;

    public static final int perfect_step2_libra_default = 2131231603;

    public static final int perfect_step2_libra_selected = 2131231604;

    public static final int perfect_step2_pisces_default = 2131231605;

    public static final int perfect_step2_pisces_selected = 2131231606;

    public static final int perfect_step2_sagittarius_default = 2131231607;

    public static final int perfect_step2_sagittarius_selected = 2131231608;

    public static final int perfect_step2_scorpio_default = 2131231609;

    public static final int perfect_step2_scorpio_selected = 2131231610;

    public static final int perfect_step2_taurus_default = 2131231611;

    public static final int perfect_step2_taurus_selected = 2131231612;

    public static final int perfect_step2_virgo_default = 2131231613;

    public static final int perfect_step2_virgo_selected = 2131231614;

    public static final int perfect_step3_text_selecter = 2131231615;

    /**
     * person_coupon_img at 2131231616 starts a run that reaches personal_vip at 2131231651. That
     * gives 36 names for 36 consecutive values, since 2131231651 − 2131231616 + 1 = 36.
     */
    public static final int person_coupon_img = 2131231616;

    public static final int person_feedback_img = 2131231617;

    public static final int person_head_photo_default = 2131231618;

    public static final int person_member_card_img = 2131231619;

    public static final int person_my_activity_img = 2131231620;

    public static final int person_myappointment_img = 2131231621;

    public static final int person_mycancelrent_img = 2131231622;

    public static final int person_mycompany_img = 2131231623;

    public static final int person_myorder_img = 2131231624;

    public static final int person_myrefund_img = 2131231625;

    public static final int person_setting_img = 2131231626;

    public static final int person_setting_item = 2131231627;

    public static final int person_setting_right_top = 2131231628;

    public static final int personal_all_order = 2131231629;

    public static final int personal_bg = 2131231630;

    public static final int personal_cancel = 2131231631;

    public static final int personal_chevron_right = 2131231632;

    public static final int personal_connectus = 2131231633;

    public static final int personal_coupons = 2131231634;

    public static final int personal_cupboard_order = 2131231635;

    public static final int personal_face_image = 2131231636;

    public static final int personal_feedback = 2131231637;

    public static final int personal_header_bg = 2131231638;

    public static final int personal_meet_room = 2131231639;

    public static final int personal_my_activity = 2131231640;

    public static final int personal_my_approval_order = 2131231641;

    public static final int personal_my_company = 2131231642;

    public static final int personal_my_order = 2131231643;

    public static final int personal_my_place = 2131231644;

    public static final int personal_my_refund = 2131231645;

    public static final int personal_place = 2131231646;

    public static final int personal_refund = 2131231647;

    public static final int personal_rent_station = 2131231648;

    public static final int personal_setting = 2131231649;

    public static final int personal_setting_black = 2131231650;

    public static final int personal_vip = 2131231651;

    public static final int photo_del = 2131231652;

    public static final int photo_no_selected = 2131231653;

    public static final int photo_selected = 2131231654;

    /**
     * pos_icon at 2131231661 is seven above photo_selected at 2131231654. The pos_ and ppplugin_
     * names that follow take fifteen consecutive values up to 2131231675.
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

    public static final int prefect_step1_female_selector = 2131231677;

    public static final int preview_change_photo_bg = 2131231678;

    /**
     * profile_bg1 to profile_bg5 are blank finals given values only in the static block. Reading
     * any of them makes the JVM initialise DrawableIds first, whereas reading a
     * literal-initialised field does not.
     */
    public static final int profile_bg1;

    public static final int profile_bg2;

    public static final int profile_bg3;

    public static final int profile_bg4;

    public static final int profile_bg5;

    /**
     * profile_follow takes 2131231684, directly after profile_bg5's 2131231683. The literal values
     * resume exactly where the static-block values stop.
     */
    public static final int profile_follow = 2131231684;

    public static final int profile_follow2 = 2131231685;

    public static final int profile_message = 2131231686;

    public static final int profile_update_bg = 2131231687;

    public static final int promotion_right_arrow = 2131231688;

    public static final int public_listview_or_layout_bg = 2131231689;

    public static final int pull_up_arrow = 2131231690;

    public static final int purse_icon = 2131231691;

    public static final int pwd_item_bg = 2131231692;

    public static final int qmf_icon = 2131231693;

    public static final int qrcode_canon_bg = 2131231695;

    public static final int qrcode_flashlight_close = 2131231696;

    public static final int qrcode_flashlight_open = 2131231697;

    public static final int qrcode_frame = 2131231698;

    public static final int qrcode_scan_line = 2131231699;

    public static final int radiobutton_not_select = 2131231701;

    public static final int radiobutton_selected = 2131231702;

    public static final int remind_icon = 2131231708;

    /**
     * result_page_false at 2131231734 is 26 above remind_icon at 2131231708, and result_page_ok
     * follows at 2131231735.
     */
    public static final int result_page_false = 2131231734;

    public static final int result_page_ok = 2131231735;

    public static final int return_btn_blue = 2131231736;

    public static final int return_normal = 2131231737;

    public static final int rightarrow = 2131231738;

    public static final int scan_bottom_btn = 2131231739;

    public static final int scan_bottom_btn_color = 2131231740;

    public static final int scan_icon = 2131231741;

    public static final int scan_light = 2131231742;

    public static final int scan_open_ble_selecter = 2131231743;

    public static final int scan_open_blooth = 2131231744;

    public static final int scan_open_blooth_press = 2131231745;

    public static final int scan_open_qr = 2131231746;

    public static final int scan_open_qr_flashlight_selecter = 2131231747;

    public static final int scan_open_qr_press = 2131231748;

    public static final int scan_open_qr_selecter = 2131231749;

    public static final int school_add_btn = 2131231750;

    public static final int school_empty_icon = 2131231751;

    public static final int search_name = 2131231752;

    public static final int segment = 2131231753;

    /**
     * A blank final assigned 2131231754 in the static block. That is between segment at 2131231753
     * and selector_cb_pay_check at 2131231755, so no value is skipped around it.
     */
    public static final int selector_button_bg;

    public static final int selector_cb_pay_check = 2131231755;

    public static final int selector_feed_item_handle_color = 2131231757;

    public static final int selector_feed_like = 2131231758;

    public static final int selector_feed_list_pop_item = 2131231759;

    public static final int selector_feed_list_post = 2131231760;

    public static final int selector_feed_msg = 2131231761;

    public static final int selector_feed_post_publish = 2131231762;

    public static final int selector_feed_post_publish_color = 2131231763;

    public static final int selector_feed_reply = 2131231764;

    public static final int selector_login_button_bg = 2131231765;

    public static final int selector_white_blue = 2131231767;

    public static final int send_massage = 2131231768;

    /**
     * The sendmassage_ names are ordered by spelling: _1 is 2131231769, _10 to _15 are 2131231770
     * to 2131231775, _2 to _9 are 2131231776 to 2131231783, and _last is 2131231784. So _2 equals
     * _1 + 7, and a step k from 2 to 9 equals 2131231774 + k; for example, k = 9 gives 2131231783.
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

    public static final int shadow_bg = 2131231786;

    /**
     * A blank final assigned 2131231788 in the static block. It sits two above shadow_bg at
     * 2131231786 and one below shape_button_normal_bg at 2131231789, so 2131231787 has no name
     * here.
     */
    public static final int shape_button_disable;

    public static final int shape_button_normal_bg = 2131231789;

    public static final int shape_button_press_bg = 2131231790;

    public static final int shape_personal_order_num_bg = 2131231792;

    public static final int shape_rectangle_black_r30 = 2131231793;

    public static final int shop_cb_checked = 2131231796;

    public static final int shop_cb_normal = 2131231798;

    public static final int shop_cb_selector = 2131231799;

    /**
     * sku_circle at 2131231810 follows shop_cb_selector at 2131231799, a step of 11.
     * sku_circle_ff9600 then takes 2131231811.
     */
    public static final int sku_circle = 2131231810;

    public static final int sku_circle_ff9600 = 2131231811;

    public static final int splitline_pay = 2131231813;

    public static final int support_none_card_flag = 2131231815;

    public static final int support_some_card_flag = 2131231816;

    /**
     * The switch_ names take 2131231817 to 2131231824, and the tag_item_bg_ names continue without
     * a gap from 2131231825 to 2131231831.
     */
    public static final int switch_bg_no = 2131231817;

    public static final int switch_bg_no_press = 2131231818;

    public static final int switch_bg_no_small = 2131231819;

    public static final int switch_bg_yes = 2131231820;

    public static final int switch_bg_yes_small = 2131231821;

    public static final int switch_btn = 2131231822;

    public static final int switch_btn_small = 2131231823;

    public static final int switch_track_small = 2131231824;

    public static final int tag_item_bg_normal = 2131231825;

    public static final int tag_item_bg_normal_new = 2131231826;

    public static final int tag_item_bg_selected = 2131231827;

    public static final int tag_item_bg_selected_new = 2131231828;

    public static final int tag_item_bg_selected_new_customer = 2131231829;

    public static final int tag_item_bg_selector = 2131231830;

    public static final int tag_item_bg_selector_customer = 2131231831;

    public static final int take_photo_bg = 2131231832;

    public static final int take_pic = 2131231833;

    /**
     * title_share at 2131231837 is four above take_pic at 2131231833. The tooltip_frame_ pair
     * follows at 2131231839 and 2131231840.
     */
    public static final int title_share = 2131231837;

    public static final int toast_bg = 2131231838;

    public static final int tooltip_frame_dark = 2131231839;

    public static final int tooltip_frame_light = 2131231840;

    /**
     * The four unionpay_plug_ names fill 2131231846 to 2131231849 and unread_circle takes
     * 2131231850. update_disable_blue_theme then skips to 2131231853.
     */
    public static final int unionpay_plug_main_bg = 2131231846;

    public static final int unionpay_plug_share_btn = 2131231847;

    public static final int unionpay_plug_share_btn_selector = 2131231848;

    public static final int unionpay_plug_share_btn_unselector = 2131231849;

    public static final int unread_circle = 2131231850;

    public static final int update_btn_blue_theme = 2131231851;

    public static final int update_disable_blue_theme = 2131231853;

    public static final int update_normal_blue_theme = 2131231854;

    public static final int update_pressed_blue_theme = 2131231855;

    public static final int user_custom_add = 2131231858;

    public static final int user_info_complete_jump = 2131231859;

    public static final int user_info_custom_delete = 2131231860;

    public static final int user_info_default = 2131231861;

    public static final int user_info_item_text_selecter = 2131231862;

    public static final int user_info_sex_select = 2131231863;

    public static final int user_info_title_text_selecter = 2131231864;

    /**
     * A blank final assigned 2131231865. It sits between user_info_title_text_selecter at
     * 2131231864 and uw_button_confirm_selecter at 2131231866, keeping the ascending order across
     * the static block.
     */
    public static final int user_official;

    public static final int uw_button_confirm_selecter = 2131231866;

    public static final int uw_button_no_corners_selecter = 2131231868;

    public static final int uw_checkbox_checked = 2131231869;

    public static final int uw_checkbox_default_selector = 2131231870;

    public static final int uw_checkbox_no = 2131231871;

    public static final int uw_checkbox_normal = 2131231872;

    public static final int uw_default_image_bg = 2131231874;

    public static final int uw_hunt_no_data_image = 2131231876;

    public static final int uw_item = 2131231877;

    public static final int uw_item2 = 2131231878;

    public static final int uw_label_enabled = 2131231880;

    public static final int uw_label_press = 2131231881;

    public static final int uw_label_selecter = 2131231882;

    public static final int uw_new_confirm_disabled = 2131231883;

    public static final int uw_new_confirm_enabled = 2131231884;

    public static final int uw_new_confirm_press = 2131231885;

    public static final int uw_new_confirm_selecter = 2131231886;

    public static final int uw_no_corners_disabled = 2131231889;

    public static final int uw_no_corners_enabled = 2131231890;

    public static final int uw_no_corners_press = 2131231891;

    public static final int uw_prompt_bg = 2131231896;

    public static final int uw_prompt_button = 2131231897;

    public static final int uw_prompt_cancel_default = 2131231898;

    public static final int uw_prompt_cancel_press = 2131231899;

    public static final int uw_prompt_cancel_selector = 2131231900;

    public static final int uw_prompt_close = 2131231901;

    public static final int uw_prompt_inner = 2131231902;

    public static final int uw_switch_track = 2131231904;

    public static final int uw_user_header_frame = 2131231906;

    /**
     * The four uxj_group_main_ names take 2131231912 to 2131231915, six above uw_user_header_frame
     * at 2131231906.
     */
    public static final int uxj_group_main_button = 2131231912;

    public static final int uxj_group_main_button_enabled = 2131231913;

    public static final int uxj_group_main_button_press = 2131231914;

    public static final int uxj_group_main_selecter = 2131231915;

    public static final int wave_inside_bottom_bg = 2131231919;

    public static final int wave_inside_top_bg = 2131231920;

    public static final int wave_outside_bg = 2131231921;

    public static final int web_input = 2131231922;

    public static final int welcome_bg = 2131231925;

    /**
     * zlogonew at 2131231936 is the largest value in the class. It leaves 16251711 below
     * Integer.MAX_VALUE of 2147483647. Every value here is positive, so signed int comparisons
     * order them the same way as their declaration order.
     */
    public static final int zlogonew = 2131231936;

    // Assigned at class initialisation, so these are not compile-time constants
    static {
        // The twelve assignments follow the same ascending order as the fields' values. Their
        // order among themselves has no effect, because nothing in the block reads a field. A
        // switch case label or an annotation element that names one of these twelve fields will
        // not compile.
        head_default = 2131231234;
        head_photo_default = 2131231235;
        hunt_filter_windows_sex_man = 2131231262;
        hunt_filter_windows_sex_woman = 2131231263;
        // profile_bg1 to profile_bg5 take five consecutive values, 2131231679 to 2131231683. At
        // run time, profile_bg1 + (n − 1) equals profile_bgn for n from 1 to 5; for example, n = 3
        // gives 2131231681.
        profile_bg1 = 2131231679;
        profile_bg2 = 2131231680;
        profile_bg3 = 2131231681;
        profile_bg4 = 2131231682;
        profile_bg5 = 2131231683;
        // selector_button_bg, shape_button_disable and user_official each fill a gap between
        // literal neighbours: 2131231753 to 2131231755, 2131231786 to 2131231789, and 2131231864
        // to 2131231866.
        selector_button_bg = 2131231754;
        shape_button_disable = 2131231788;
        user_official = 2131231865;
    }

    /**
     * Being private and empty, this constructor stops code outside the class from writing new
     * DrawableIds(). Because the class is final, no subclass can call it either, so all access
     * goes through the static fields.
     */
    private DrawableIds() {
    }
}
