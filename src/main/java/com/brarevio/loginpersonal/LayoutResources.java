/*
 * Maps each layout name to a fixed int value through a flat table of public static final int
 * fields, with no methods or mutable state. Callers read the fields directly as
 * LayoutResources.name. Each value is a compile-time constant, so javac copies the number into
 * every class that reads it. Changing a value here therefore takes effect only after those classes
 * are recompiled too. The values rise strictly from top to bottom in the same order as the names
 * sort alphabetically, so no two fields share a number.
 */
package com.brarevio.loginpersonal;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and serves purely as a namespace for the constants below. Because every field is a
 * distinct compile-time constant, any of them can be used as a case label in a switch statement
 * without duplicate-label errors.
 */
public final class LayoutResources {
    /**
     * The abc_ block runs without gaps from 2131427328 on this line to 2131427354 on the
     * abc_tooltip line: 27 fields for 27 consecutive values. Any field added inside this block
     * would have to shift every value after it to keep the block contiguous.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    /**
     * The values are not contiguous across the whole table. about_layout is 2131427355 but the
     * next field is 2131427360, so four numbers are skipped. A field's value therefore cannot be
     * worked out from its position in the list; it must be read from its own line.
     */
    public static final int about_layout = 2131427355;
    /**
     * The activity_ fields keep rising in name order but with irregular gaps. For example,
     * activity_capture at 2131427370 jumps to activity_cardlist_support at 2131427371, then to
     * activity_connect at 2131427386. Only the ordering is consistent, not the spacing.
     */
    public static final int activity_activity_select_install = 2131427360;
    public static final int activity_addcard = 2131427361;
    public static final int activity_capture = 2131427370;
    public static final int activity_cardlist_support = 2131427371;
    public static final int activity_connect = 2131427386;
    public static final int activity_coupon_disable = 2131427388;
    public static final int activity_coupon_display = 2131427389;
    public static final int activity_debug_main = 2131427398;
    public static final int activity_environment = 2131427403;
    public static final int activity_environment_add = 2131427404;
    public static final int activity_feed_detail = 2131427408;
    public static final int activity_feed_post = 2131427409;
    public static final int activity_fragment_default = 2131427410;
    public static final int activity_get_back_pwd = 2131427411;
    public static final int activity_get_back_pwd_next = 2131427412;
    public static final int activity_get_back_pwd_success = 2131427413;
    public static final int activity_group_add_member = 2131427414;
    public static final int activity_group_create = 2131427415;
    public static final int activity_group_desc = 2131427417;
    public static final int activity_group_fans_list = 2131427418;
    public static final int activity_group_identity = 2131427419;
    public static final int activity_group_main = 2131427420;
    public static final int activity_group_set_member = 2131427422;
    public static final int activity_help_protocal = 2131427424;
    public static final int activity_home = 2131427425;
    public static final int activity_identity_verify = 2131427426;
    public static final int activity_info_detail = 2131427427;
    public static final int activity_input_cardinfo = 2131427428;
    public static final int activity_input_pay_password = 2131427429;
    public static final int activity_like_list = 2131427430;
    /**
     * activity_login (2131427431) and activity_loginuwprotocolctivity (2131427432) are adjacent
     * numbers. The shared prefix sorts the shorter name first, which matches the rising values.
     */
    public static final int activity_login = 2131427431;
    public static final int activity_loginuwprotocolctivity = 2131427432;
    public static final int activity_main = 2131427435;
    public static final int activity_micro_free_pwd = 2131427446;
    public static final int activity_modify_paypwd = 2131427447;
    public static final int activity_modify_pwd = 2131427448;
    public static final int activity_nfc_pay = 2131427451;
    public static final int activity_pay_code_risk_verify_sms_code = 2131427455;
    public static final int activity_pay_help = 2131427456;
    public static final int activity_pay_result = 2131427457;
    public static final int activity_pay_setting = 2131427458;
    public static final int activity_pick_big_images = 2131427460;
    public static final int activity_pick_or_take_image_activity = 2131427461;
    public static final int activity_push_edit = 2131427466;
    public static final int activity_register = 2131427469;
    public static final int activity_scan = 2131427471;
    public static final int activity_scancode_pay_webview = 2131427472;
    public static final int activity_school_edit = 2131427473;
    public static final int activity_school_list = 2131427474;
    public static final int activity_select_bankcard = 2131427475;
    public static final int activity_select_coupon = 2131427476;
    public static final int activity_select_coupon_layout = 2131427477;
    public static final int activity_select_micro_free_amount = 2131427478;
    public static final int activity_set_password = 2131427479;
    public static final int activity_setting = 2131427480;
    public static final int activity_verify_smscode = 2131427484;
    public static final int activity_webview = 2131427485;
    public static final int activity_welcome = 2131427486;
    public static final int activity_welcome_empty = 2131427487;
    public static final int ad_image_display = 2131427488;
    public static final int adapter_bindcard_item = 2131427489;
    public static final int adapter_bindcard_item_footer = 2131427490;
    public static final int adapter_coupon_item = 2131427491;
    public static final int adapter_supportcard_item = 2131427492;
    public static final int advertisement_layout = 2131427493;
    /**
     * Past the activity_ and adapter_ groups the jumps widen, for example 2131427493 on
     * advertisement_layout to 2131427504 here. Any code that compares these numbers should rely
     * only on equality, not on arithmetic between neighbours.
     */
    public static final int big_photo_image = 2131427504;
    public static final int chinaums_pospassport_blue_theme = 2131427513;
    public static final int chinaums_pospassport_blue_theme_1 = 2131427514;
    public static final int chinaums_pospassport_dialog = 2131427515;
    public static final int chinaums_pospassport_dialog_fullscreen = 2131427516;
    public static final int chinaums_pospassport_dialog_pay_finish = 2131427517;
    public static final int chinaums_pospassport_dialog_remind = 2131427518;
    public static final int chinaums_quickpay_dialog = 2131427519;
    public static final int chinaums_quickpay_dialog_new = 2131427520;
    public static final int choose_country_item = 2131427521;
    public static final int choose_country_layout = 2131427522;
    public static final int choose_country_title = 2131427523;
    public static final int common_dialog = 2131427524;
    public static final int common_dialog_single_button = 2131427525;
    public static final int crop_activity_crop = 2131427544;
    public static final int custom_number_picker = 2131427545;
    public static final int custom_toast = 2131427546;
    public static final int default_keyboard_style = 2131427548;
    /**
     * The design_ block is contiguous: 14 fields from 2131427550 here to 2131427563 on
     * design_text_input_password_icon, each exactly one above the last.
     */
    public static final int design_bottom_navigation_item = 2131427550;
    public static final int design_bottom_sheet_dialog = 2131427551;
    public static final int design_layout_snackbar = 2131427552;
    public static final int design_layout_snackbar_include = 2131427553;
    public static final int design_layout_tab_icon = 2131427554;
    public static final int design_layout_tab_text = 2131427555;
    public static final int design_menu_item_action_area = 2131427556;
    public static final int design_navigation_item = 2131427557;
    public static final int design_navigation_item_header = 2131427558;
    public static final int design_navigation_item_separator = 2131427559;
    public static final int design_navigation_item_subheader = 2131427560;
    public static final int design_navigation_menu = 2131427561;
    public static final int design_navigation_menu_item = 2131427562;
    public static final int design_text_input_password_icon = 2131427563;
    /**
     * dialog_alert (2131427564) and dialog_alert2 (2131427565) differ by one. The name without the
     * digit sorts first and gets the lower value, in line with the rest of the table.
     */
    public static final int dialog_alert = 2131427564;
    public static final int dialog_alert2 = 2131427565;
    public static final int dialog_confirm_no_title = 2131427567;
    public static final int dialog_contains_one_button = 2131427568;
    public static final int dialog_contains_one_button_with_title = 2131427569;
    public static final int dialog_contains_paypwd = 2131427570;
    public static final int dialog_contains_two_button_with_title = 2131427571;
    public static final int dialog_contains_two_buttons = 2131427572;
    public static final int dialog_double_wheel = 2131427573;
    public static final int dialog_image_vertify = 2131427574;
    public static final int dialog_input_paypwd = 2131427575;
    public static final int dialog_online_pay_success_control = 2131427578;
    /**
     * The eight dialog_progressbar fields run contiguously from 2131427581 to 2131427588. The
     * rotation_style variants sit between the plain and can_cancel names only because of
     * alphabetical order, not because of any grouping in the values.
     */
    public static final int dialog_progressbar = 2131427581;
    public static final int dialog_progressbar_blue = 2131427582;
    public static final int dialog_progressbar_can_cancel = 2131427583;
    public static final int dialog_progressbar_rotation_style = 2131427584;
    public static final int dialog_progressbar_rotation_style_blue = 2131427585;
    public static final int dialog_progressbar_rotation_style_blue_special = 2131427586;
    public static final int dialog_progressbar_rotation_style_can_cancel = 2131427587;
    public static final int dialog_progressbar_rotation_style_white = 2131427588;
    public static final int dialog_prompt_one = 2131427589;
    public static final int dialog_seem_toast = 2131427590;
    public static final int dialog_single_wheel = 2131427592;
    public static final int dialog_three_wheel = 2131427593;
    public static final int feed_complete_and_enter_layout = 2131427595;
    public static final int feed_list_filter_layout = 2131427596;
    public static final int feed_tab_item = 2131427597;
    public static final int feed_view_list_no_data = 2131427598;
    public static final int find_people_filter = 2131427603;
    public static final int find_people_filter_head_view = 2131427604;
    public static final int find_people_filter_item = 2131427605;
    public static final int find_people_filter_sex = 2131427606;
    public static final int find_people_layout = 2131427608;
    public static final int fragment_ble_open = 2131427614;
    public static final int fragment_conversation_list = 2131427618;
    public static final int fragment_feed_reply = 2131427619;
    public static final int fragment_find_people = 2131427620;
    public static final int fragment_group_list = 2131427621;
    public static final int fragment_language_list = 2131427624;
    public static final int fragment_load_list = 2131427625;
    public static final int fragment_qr_open = 2131427635;
    public static final int fragment_sociality = 2131427637;
    public static final int group_create_add_filter_menber_item = 2131427640;
    public static final int group_create_menber_item = 2131427641;
    public static final int group_info_layout = 2131427642;
    public static final int group_item_context = 2131427643;
    public static final int group_main_header = 2131427644;
    public static final int group_member_item = 2131427645;
    public static final int group_member_list_layout = 2131427647;
    public static final int group_name_edit_layout = 2131427648;
    public static final int group_search_layout = 2131427650;
    public static final int group_send_news_item = 2131427651;
    public static final int group_set_manager_item = 2131427652;
    public static final int group_single_member_list = 2131427653;
    /**
     * head (2131427654) sorts before head_all_layout (2131427655), so a shorter name that is a
     * prefix of another always takes the lower number here, as with dialog_alert and
     * dialog_alert2.
     */
    public static final int head = 2131427654;
    public static final int head_all_layout = 2131427655;
    public static final int head_no_image_left_right = 2131427656;
    public static final int item_ble_open = 2131427663;
    public static final int item_environment = 2131427674;
    public static final int item_feed_demand = 2131427675;
    public static final int item_feed_detail_content = 2131427676;
    public static final int item_feed_normal = 2131427677;
    public static final int item_feed_reply = 2131427678;
    public static final int item_feed_report = 2131427679;
    public static final int item_feed_report_user = 2131427680;
    public static final int item_feed_share = 2131427681;
    public static final int item_fold_list_count = 2131427682;
    public static final int item_group_list_create = 2131427683;
    public static final int item_group_list_one = 2131427684;
    /**
     * The three row fields, item_group_list_row, row2 and row3, take 2131427685, 2131427686 and
     * 2131427687 in that order, followed by item_group_list_title at 2131427688.
     */
    public static final int item_group_list_row = 2131427685;
    public static final int item_group_list_row2 = 2131427686;
    public static final int item_group_list_row3 = 2131427687;
    public static final int item_group_list_title = 2131427688;
    public static final int item_language = 2131427689;
    public static final int item_like_list = 2131427690;
    public static final int item_list_view_album_directory = 2131427691;
    public static final int item_lv_select_micro_free_amount = 2131427697;
    public static final int item_muti_image = 2131427710;
    public static final int item_pick_up_image = 2131427716;
    public static final int item_school_list = 2131427723;
    public static final int item_titlebar = 2131427725;
    public static final int language_fragment_layout = 2131427738;
    public static final int language_item = 2131427739;
    public static final int language_list_layout = 2131427740;
    public static final int layout_dialog_micro_free_input_pay_password = 2131427741;
    public static final int layout_feed_list_fragment = 2131427742;
    public static final int layout_item_coupon_list = 2131427743;
    public static final int layout_item_coupon_list_disable_diver = 2131427744;
    public static final int layout_item_icon_normal_text = 2131427745;
    public static final int layout_item_install_list = 2131427746;
    public static final int layout_item_normal_text = 2131427748;
    public static final int layout_item_right_edit = 2131427749;
    public static final int layout_login_account_fragment = 2131427750;
    public static final int layout_login_phone_quick_fragment = 2131427751;
    public static final int layout_pay_header = 2131427758;
    public static final int list_bank_card_footer = 2131427767;
    public static final int list_coupon_bottom = 2131427768;
    public static final int list_coupon_enable_item = 2131427769;
    public static final int list_coupon_seleted_item = 2131427770;
    public static final int load_more_data = 2131427771;
    public static final int login_top_header = 2131427774;
    /**
     * The notification_ block is contiguous: 15 fields from 2131427805 here to 2131427819 on
     * notification_template_part_time. It is preceded by a jump of 31 from login_top_header at
     * 2131427774.
     */
    public static final int notification_action = 2131427805;
    public static final int notification_action_tombstone = 2131427806;
    public static final int notification_media_action = 2131427807;
    public static final int notification_media_cancel_action = 2131427808;
    public static final int notification_template_big_media = 2131427809;
    public static final int notification_template_big_media_custom = 2131427810;
    public static final int notification_template_big_media_narrow = 2131427811;
    public static final int notification_template_big_media_narrow_custom = 2131427812;
    public static final int notification_template_custom_big = 2131427813;
    public static final int notification_template_icon_group = 2131427814;
    public static final int notification_template_lines_media = 2131427815;
    public static final int notification_template_media = 2131427816;
    public static final int notification_template_media_custom = 2131427817;
    public static final int notification_template_part_chronometer = 2131427818;
    public static final int notification_template_part_time = 2131427819;
    /**
     * page_pay at 2131427844 follows the notification_ block after a gap of 25. The pay_ and
     * perfect_ fields that follow continue one apart up to perfect_step4_layout at 2131427852.
     */
    public static final int page_pay = 2131427844;
    public static final int pay_type_list_item = 2131427845;
    public static final int perfect_end_layout = 2131427846;
    public static final int perfect_info_activity = 2131427847;
    public static final int perfect_step1_layout = 2131427848;
    public static final int perfect_step2_item = 2131427849;
    public static final int perfect_step2_layout = 2131427850;
    public static final int perfect_step3_layout = 2131427851;
    public static final int perfect_step4_layout = 2131427852;
    public static final int personal_content = 2131427853;
    public static final int personal_context_item_layout = 2131427854;
    public static final int personal_fragment_layout = 2131427855;
    public static final int personal_rent_order_layout = 2131427856;
    public static final int plugin_date_picker = 2131427866;
    public static final int plugin_date_picker_for_idcard_recognition = 2131427867;
    public static final int pop_feed_list_filter = 2131427868;
    public static final int popup_display_view_card_list = 2131427869;
    public static final int popup_display_view_password = 2131427870;
    public static final int popup_display_view_setting = 2131427871;
    public static final int preview_layout = 2131427872;
    public static final int preview_layout_upload = 2131427873;
    public static final int preview_layout_upload_social = 2131427874;
    public static final int previews_item_layout = 2131427875;
    /**
     * pricacy_agreement_activity is placed after previews_item_layout and before
     * profile_header_follow_message because "pri" sorts between "pre" and "pro". Its value
     * 2131427876 sits between their values 2131427875 and 2131427877. Its spelling is part of the
     * field's identity and must match every reader.
     */
    public static final int pricacy_agreement_activity = 2131427876;
    public static final int profile_header_follow_message = 2131427877;
    public static final int profile_header_interest_skill_layout = 2131427878;
    public static final int profile_header_layout = 2131427879;
    public static final int profile_header_school_hometown_layout = 2131427880;
    public static final int profile_header_user_info_layout = 2131427881;
    public static final int profile_layout = 2131427882;
    public static final int profile_official_header_layout = 2131427883;
    /**
     * select_coupon_page at 2131427949 follows profile_official_header_layout at 2131427883, the
     * largest single gap in the table at 66.
     */
    public static final int select_coupon_page = 2131427949;
    public static final int select_dialog_item_material = 2131427950;
    public static final int select_dialog_multichoice_material = 2131427951;
    public static final int select_dialog_singlechoice_material = 2131427952;
    public static final int select_enable_coupon_page = 2131427953;
    public static final int span_text = 2131427958;
    public static final int support_simple_spinner_dropdown_item = 2131427959;
    public static final int tab_base_fragment = 2131427960;
    public static final int tab_fragment_temp = 2131427961;
    public static final int temp_trusty_devices = 2131427962;
    public static final int temp_trusty_devices_item = 2131427963;
    public static final int unionpay_plug_title_layout = 2131427965;
    /**
     * The user_info_ block from 2131427966 here to 2131427976 on user_info_user_tag_layout is
     * contiguous. user_tag_custom at 2131427977 follows it because "user_t" sorts after "user_i".
     */
    public static final int user_info_constellation_layout = 2131427966;
    public static final int user_info_custom_add = 2131427967;
    public static final int user_info_custom_item = 2131427968;
    public static final int user_info_edit_email_layout = 2131427969;
    public static final int user_info_edit_layout = 2131427970;
    public static final int user_info_interest_layout = 2131427971;
    public static final int user_info_item = 2131427972;
    public static final int user_info_layout = 2131427973;
    public static final int user_info_sex_layout = 2131427974;
    public static final int user_info_skill_layout = 2131427975;
    public static final int user_info_user_tag_layout = 2131427976;
    public static final int user_tag_custom = 2131427977;
    public static final int uw_down_dialog_item = 2131427979;
    public static final int uw_down_dialog_layout = 2131427980;
    public static final int uw_no_network_layout = 2131427982;
    public static final int uw_no_network_layout_temp = 2131427983;
    public static final int uw_prompt_bg = 2131427984;
    /**
     * The view_feed_ block is contiguous: 14 fields from 2131427993 here to 2131428006 on
     * view_feed_share_item. The view_find_people_ fields carry on directly from 2131428007.
     */
    public static final int view_feed_item_demand_handler = 2131427993;
    public static final int view_feed_item_group = 2131427994;
    public static final int view_feed_item_group_handle = 2131427995;
    public static final int view_feed_item_handle = 2131427996;
    public static final int view_feed_item_handle_s = 2131427997;
    public static final int view_feed_item_reply = 2131427998;
    public static final int view_feed_list_cate = 2131427999;
    public static final int view_feed_list_header = 2131428000;
    public static final int view_feed_normal_item = 2131428001;
    public static final int view_feed_post_photo_add = 2131428002;
    public static final int view_feed_post_photo_img = 2131428003;
    public static final int view_feed_reply_item = 2131428004;
    public static final int view_feed_share_banner = 2131428005;
    public static final int view_feed_share_item = 2131428006;
    public static final int view_find_people_filter = 2131428007;
    public static final int view_find_people_item = 2131428008;
    public static final int view_find_people_official_item = 2131428009;
    public static final int view_find_people_search = 2131428010;
    public static final int view_find_people_skill = 2131428011;
    public static final int view_group_5_person = 2131428012;
    public static final int view_group_deleted = 2131428013;
    public static final int view_info_reply_middle = 2131428014;
    public static final int view_info_text = 2131428015;
    public static final int view_info_user = 2131428016;
    public static final int view_list_no_data = 2131428017;
    public static final int view_muti_image = 2131428027;
    public static final int view_no_network = 2131428029;
    /**
     * voice_tip_dialog at 2131428051 follows view_no_network at 2131428029 after a gap of 22. The
     * last three fields, waveview, web_base_layout and widget_zoom_iamge, end the table at
     * 2131428055, its highest value.
     */
    public static final int voice_tip_dialog = 2131428051;
    public static final int waveview = 2131428052;
    public static final int web_base_layout = 2131428053;
    public static final int widget_zoom_iamge = 2131428055;

    /**
     * Keeps the class from being instantiated, since it holds only static constants. Together with
     * final it leaves no way to create or extend an instance.
     */
    private LayoutResources() {}
}
