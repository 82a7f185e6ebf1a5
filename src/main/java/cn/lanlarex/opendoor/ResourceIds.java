/*
 * Collects named int constants in one class that cannot be instantiated, so other code can refer
 * to these values by name. Most fields are initialised with literals where they are declared,
 * which makes them compile-time constants that javac copies into every class that uses them. The
 * last five are blank finals assigned in a static block, so their values are read from this class
 * at run time instead.
 */
package cn.lanlarex.opendoor;

public final class ResourceIds {

    /**
     * Because literal-initialised constants are inlined at each use, every class that reads a
     * value changed here must be recompiled; otherwise it keeps the old number.
     */
    public final static int abc_action_bar_title_item = 2131427328;
    public final static int abc_action_bar_up_container = 2131427329;
    public final static int abc_action_menu_item_layout = 2131427330;
    public final static int abc_action_menu_layout = 2131427331;
    public final static int abc_action_mode_bar = 2131427332;
    public final static int abc_action_mode_close_item_material = 2131427333;
    public final static int abc_activity_chooser_view = 2131427334;
    public final static int abc_activity_chooser_view_list_item = 2131427335;
    public final static int abc_alert_dialog_button_bar_material = 2131427336;
    public final static int abc_alert_dialog_material = 2131427337;
    public final static int abc_alert_dialog_title_material = 2131427338;
    public final static int abc_dialog_title_material = 2131427339;
    public final static int abc_expanded_menu_layout = 2131427340;
    public final static int abc_list_menu_item_checkbox = 2131427341;
    public final static int abc_list_menu_item_icon = 2131427342;
    public final static int abc_list_menu_item_layout = 2131427343;
    public final static int abc_list_menu_item_radio = 2131427344;
    public final static int abc_popup_menu_header_item_layout = 2131427345;
    public final static int abc_popup_menu_item_layout = 2131427346;
    public final static int abc_screen_content_include = 2131427347;
    public final static int abc_screen_simple = 2131427348;
    public final static int abc_screen_simple_overlay_action_mode = 2131427349;
    public final static int abc_screen_toolbar = 2131427350;
    public final static int abc_search_dropdown_item_icons_2line = 2131427351;
    public final static int abc_search_view = 2131427352;
    public final static int abc_select_dialog_material = 2131427353;
    public final static int abc_tooltip = 2131427354;
    /**
     * The literal values rise in declaration order but skip numbers: abc_tooltip's 2131427354 is
     * followed by 2131427360. The fields therefore cannot be treated as one contiguous range.
     */
    public final static int activity_activity_select_install = 2131427360;
    public final static int activity_addcard = 2131427361;
    public final static int activity_capture = 2131427370;
    public final static int activity_cardlist_support = 2131427371;
    public final static int activity_coupon_disable = 2131427388;
    public final static int activity_coupon_display = 2131427389;
    public final static int activity_environment = 2131427403;
    public final static int activity_environment_add = 2131427404;
    public final static int activity_fragment_default = 2131427410;
    public final static int activity_help_protocal = 2131427424;
    public final static int activity_home = 2131427425;
    public final static int activity_identity_verify = 2131427426;
    public final static int activity_input_cardinfo = 2131427428;
    public final static int activity_input_pay_password = 2131427429;
    public final static int activity_micro_free_pwd = 2131427446;
    public final static int activity_modify_paypwd = 2131427447;
    public final static int activity_nfc_pay = 2131427451;
    public final static int activity_pay_code_risk_verify_sms_code = 2131427455;
    public final static int activity_pay_help = 2131427456;
    public final static int activity_pay_result = 2131427457;
    public final static int activity_pay_setting = 2131427458;
    public final static int activity_scancode_pay_webview = 2131427472;
    public final static int activity_select_bankcard = 2131427475;
    public final static int activity_select_coupon = 2131427476;
    public final static int activity_select_coupon_layout = 2131427477;
    public final static int activity_select_micro_free_amount = 2131427478;
    public final static int activity_set_password = 2131427479;
    public final static int activity_verify_smscode = 2131427484;
    public final static int activity_webview = 2131427485;
    public final static int activity_welcome = 2131427486;
    public final static int activity_welcome_empty = 2131427487;
    public final static int ad_image_display = 2131427488;
    public final static int adapter_bindcard_item = 2131427489;
    public final static int adapter_bindcard_item_footer = 2131427490;
    public final static int adapter_coupon_item = 2131427491;
    public final static int adapter_supportcard_item = 2131427492;
    public final static int advertisement_layout = 2131427493;
    public final static int big_photo_image = 2131427504;
    public final static int chinaums_pospassport_blue_theme = 2131427513;
    public final static int chinaums_pospassport_blue_theme_1 = 2131427514;
    public final static int chinaums_pospassport_dialog = 2131427515;
    public final static int chinaums_pospassport_dialog_fullscreen = 2131427516;
    public final static int chinaums_pospassport_dialog_pay_finish = 2131427517;
    public final static int chinaums_pospassport_dialog_remind = 2131427518;
    public final static int chinaums_quickpay_dialog = 2131427519;
    public final static int chinaums_quickpay_dialog_new = 2131427520;
    public final static int common_dialog = 2131427524;
    public final static int common_dialog_single_button = 2131427525;
    public final static int crop_activity_crop = 2131427544;
    public final static int custom_number_picker = 2131427545;
    public final static int custom_toast = 2131427546;
    public final static int default_keyboard_style = 2131427548;
    public final static int design_bottom_navigation_item = 2131427550;
    public final static int design_bottom_sheet_dialog = 2131427551;
    public final static int design_layout_snackbar = 2131427552;
    public final static int design_layout_snackbar_include = 2131427553;
    public final static int design_layout_tab_icon = 2131427554;
    public final static int design_layout_tab_text = 2131427555;
    public final static int design_menu_item_action_area = 2131427556;
    public final static int design_navigation_item = 2131427557;
    public final static int design_navigation_item_header = 2131427558;
    public final static int design_navigation_item_separator = 2131427559;
    public final static int design_navigation_item_subheader = 2131427560;
    public final static int design_navigation_menu = 2131427561;
    public final static int design_navigation_menu_item = 2131427562;
    public final static int design_text_input_password_icon = 2131427563;
    public final static int dialog_confirm_no_title = 2131427567;
    public final static int dialog_contains_one_button = 2131427568;
    public final static int dialog_contains_one_button_with_title = 2131427569;
    public final static int dialog_contains_paypwd = 2131427570;
    public final static int dialog_contains_two_button_with_title = 2131427571;
    public final static int dialog_contains_two_buttons = 2131427572;
    public final static int dialog_double_wheel = 2131427573;
    public final static int dialog_input_paypwd = 2131427575;
    public final static int dialog_online_pay_success_control = 2131427578;
    public final static int dialog_progressbar = 2131427581;
    public final static int dialog_progressbar_blue = 2131427582;
    public final static int dialog_progressbar_can_cancel = 2131427583;
    public final static int dialog_progressbar_rotation_style = 2131427584;
    public final static int dialog_progressbar_rotation_style_blue = 2131427585;
    public final static int dialog_progressbar_rotation_style_blue_special = 2131427586;
    public final static int dialog_progressbar_rotation_style_can_cancel = 2131427587;
    public final static int dialog_progressbar_rotation_style_white = 2131427588;
    public final static int dialog_prompt_one = 2131427589;
    public final static int dialog_seem_toast = 2131427590;
    public final static int dialog_single_wheel = 2131427592;
    public final static int dialog_three_wheel = 2131427593;
    public final static int fragment_language_list = 2131427624;
    public final static int fragment_load_list = 2131427625;
    public final static int head_all_layout = 2131427655;
    public final static int item_environment = 2131427674;
    public final static int item_fold_list_count = 2131427682;
    public final static int item_language = 2131427689;
    public final static int item_lv_select_micro_free_amount = 2131427697;
    public final static int layout_dialog_micro_free_input_pay_password = 2131427741;
    public final static int layout_item_coupon_list = 2131427743;
    public final static int layout_item_coupon_list_disable_diver = 2131427744;
    public final static int layout_item_icon_normal_text = 2131427745;
    public final static int layout_item_install_list = 2131427746;
    public final static int layout_item_normal_text = 2131427748;
    public final static int layout_item_right_edit = 2131427749;
    public final static int layout_pay_header = 2131427758;
    public final static int list_bank_card_footer = 2131427767;
    public final static int list_coupon_bottom = 2131427768;
    public final static int list_coupon_enable_item = 2131427769;
    public final static int list_coupon_seleted_item = 2131427770;
    public final static int load_more_data = 2131427771;
    public final static int notification_action = 2131427805;
    public final static int notification_action_tombstone = 2131427806;
    public final static int notification_media_action = 2131427807;
    public final static int notification_media_cancel_action = 2131427808;
    public final static int notification_template_big_media = 2131427809;
    public final static int notification_template_big_media_custom = 2131427810;
    public final static int notification_template_big_media_narrow = 2131427811;
    public final static int notification_template_big_media_narrow_custom = 2131427812;
    public final static int notification_template_custom_big = 2131427813;
    public final static int notification_template_icon_group = 2131427814;
    public final static int notification_template_lines_media = 2131427815;
    public final static int notification_template_media = 2131427816;
    public final static int notification_template_media_custom = 2131427817;
    public final static int notification_template_part_chronometer = 2131427818;
    public final static int notification_template_part_time = 2131427819;
    public final static int page_pay = 2131427844;
    public final static int pay_type_list_item = 2131427845;
    public final static int plugin_date_picker = 2131427866;
    public final static int plugin_date_picker_for_idcard_recognition = 2131427867;
    public final static int popup_display_view_card_list = 2131427869;
    public final static int popup_display_view_password = 2131427870;
    public final static int popup_display_view_setting = 2131427871;
    public final static int preview_layout = 2131427872;
    public final static int previews_item_layout = 2131427875;
    public final static int select_coupon_page = 2131427949;
    public final static int select_dialog_item_material = 2131427950;
    public final static int select_dialog_multichoice_material = 2131427951;
    public final static int select_dialog_singlechoice_material = 2131427952;
    public final static int select_enable_coupon_page = 2131427953;
    public final static int span_text = 2131427958;
    public final static int support_simple_spinner_dropdown_item = 2131427959;
    public final static int tab_base_fragment = 2131427960;
    public final static int tab_fragment_temp = 2131427961;
    public final static int temp_trusty_devices = 2131427962;
    public final static int temp_trusty_devices_item = 2131427963;
    public final static int unionpay_plug_title_layout = 2131427965;
    public final static int uw_down_dialog_item = 2131427979;
    public final static int uw_down_dialog_layout = 2131427980;
    public final static int uw_no_network_layout_temp = 2131427983;
    public final static int uw_prompt_bg = 2131427984;
    public final static int view_list_no_data = 2131428017;
    public final static int waveview = 2131428052;
    public final static int web_base_layout = 2131428053;
    /**
     * Declared without a value, each of these five must be assigned exactly once in the static
     * block below. The compiler rejects the class if one is missed or set twice.
     */
    public final static int activity_debug_main;

    public final static int activity_scan;

    public final static int fragment_ble_open;

    public final static int fragment_qr_open;

    public final static int item_ble_open;

    static {
        // These are not constant expressions, so unlike the fields above they cannot serve as
        // switch case labels, and they receive their values when the class is first initialised.
        // Their values fall between the literal ones; for example, 2131427398 lies between
        // activity_coupon_display's 2131427389 and activity_environment's 2131427403.
        activity_debug_main = 2131427398;
        activity_scan = 2131427471;
        fragment_ble_open = 2131427614;
        fragment_qr_open = 2131427635;
        item_ble_open = 2131427663;
    }

    /**
     * Blocks instantiation from outside the class; because the class is also final, it cannot be
     * subclassed either.
     */
    private ResourceIds() {
        // constants class
    }
}
