/*
 * Holds integer ids for layout resources as named compile-time constants, so other code can refer
 * to a layout by name rather than by a raw number. The class has no behaviour: it only declares
 * public static final int fields and blocks construction. Every value shares the upper half 0x7f0b
 * and rises in step with the alphabetical order of the names, from 0x7f0b0000 up to 0x7f0b02d5,
 * with gaps where numbers go unused. Because the fields are constant variables, the Java compiler
 * copies their values into the code that reads them.
 */
package cn.lanlarex.visit;

/**
 * Layout resource ids.
 */
public final class LayoutIds {
  /**
   * The first run is dense: the 27 entries from here down to abc_tooltip take every lower value
   * from 0x0000 to 0x001a in turn, since 0x1a is 26 and counting starts at zero.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0000;
  public static final int abc_action_bar_up_container = 0x7f0b0001;
  public static final int abc_action_menu_item_layout = 0x7f0b0002;
  public static final int abc_action_menu_layout = 0x7f0b0003;
  public static final int abc_action_mode_bar = 0x7f0b0004;
  public static final int abc_action_mode_close_item_material = 0x7f0b0005;
  public static final int abc_activity_chooser_view = 0x7f0b0006;
  public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
  public static final int abc_alert_dialog_material = 0x7f0b0009;
  public static final int abc_alert_dialog_title_material = 0x7f0b000a;
  public static final int abc_dialog_title_material = 0x7f0b000b;
  public static final int abc_expanded_menu_layout = 0x7f0b000c;
  public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
  public static final int abc_list_menu_item_icon = 0x7f0b000e;
  public static final int abc_list_menu_item_layout = 0x7f0b000f;
  public static final int abc_list_menu_item_radio = 0x7f0b0010;
  public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
  public static final int abc_popup_menu_item_layout = 0x7f0b0012;
  public static final int abc_screen_content_include = 0x7f0b0013;
  public static final int abc_screen_simple = 0x7f0b0014;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
  public static final int abc_screen_toolbar = 0x7f0b0016;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
  public static final int abc_search_view = 0x7f0b0018;
  public static final int abc_select_dialog_material = 0x7f0b0019;
  public static final int abc_tooltip = 0x7f0b001a;
  /**
   * Here the sequence jumps from 0x7f0b001a to 0x7f0b0020, a difference of 6, so the five values
   * 0x001b to 0x001f are not used by any field in this class; gaps like this occur throughout and
   * need not be closed up.
   */
  public static final int activity_activity_select_install = 0x7f0b0020;
  public static final int activity_addcard = 0x7f0b0021;
  public static final int activity_cardlist_support = 0x7f0b002b;
  public static final int activity_coupon_disable = 0x7f0b003c;
  public static final int activity_coupon_display = 0x7f0b003d;
  public static final int activity_debug_main = 0x7f0b0046;
  public static final int activity_environment = 0x7f0b004b;
  public static final int activity_environment_add = 0x7f0b004c;
  public static final int activity_evaluate = 0x7f0b004d;
  public static final int activity_fragment_default = 0x7f0b0052;
  public static final int activity_help_protocal = 0x7f0b0060;
  /**
   * Because each constant's value is copied into every reading class at compile time, changing a
   * number here leaves already compiled callers using the old one until they are rebuilt against
   * this class.
   */
  public static final int activity_home = 0x7f0b0061;
  public static final int activity_identity_verify = 0x7f0b0062;
  public static final int activity_input_cardinfo = 0x7f0b0064;
  public static final int activity_input_pay_password = 0x7f0b0065;
  public static final int activity_micro_free_pwd = 0x7f0b0076;
  public static final int activity_modify_paypwd = 0x7f0b0077;
  public static final int activity_my_order = 0x7f0b007a;
  public static final int activity_nfc_pay = 0x7f0b007b;
  public static final int activity_pay_code_risk_verify_sms_code = 0x7f0b007f;
  public static final int activity_pay_help = 0x7f0b0080;
  public static final int activity_pay_result = 0x7f0b0081;
  public static final int activity_pay_setting = 0x7f0b0082;
  public static final int activity_pay_success = 0x7f0b0083;
  public static final int activity_refund_detail = 0x7f0b008b;
  public static final int activity_scancode_pay_webview = 0x7f0b0090;
  public static final int activity_select_bankcard = 0x7f0b0093;
  public static final int activity_select_coupon = 0x7f0b0094;
  public static final int activity_select_coupon_layout = 0x7f0b0095;
  public static final int activity_select_micro_free_amount = 0x7f0b0096;
  public static final int activity_set_password = 0x7f0b0097;
  public static final int activity_verify_smscode = 0x7f0b009c;
  public static final int activity_webview = 0x7f0b009d;
  public static final int activity_welcome = 0x7f0b009e;
  public static final int activity_welcome_empty = 0x7f0b009f;
  /**
   * Since 0x7f0b00a0 is below 0x80000000 the sign bit is clear, and the same holds for every value
   * here, so all ids are positive ints and ordinary signed comparison gives the same order as the
   * hex digits.
   */
  public static final int ad_image_display = 0x7f0b00a0;
  public static final int adapter_bindcard_item = 0x7f0b00a1;
  public static final int adapter_bindcard_item_footer = 0x7f0b00a2;
  public static final int adapter_coupon_item = 0x7f0b00a3;
  public static final int adapter_supportcard_item = 0x7f0b00a4;
  public static final int advertisement_layout = 0x7f0b00a5;
  public static final int big_photo_image = 0x7f0b00b0;
  public static final int cancel_order_infos_list_state = 0x7f0b00b4;
  /**
   * The eight entries starting here form an unbroken run, 0x00b9 through 0x00c0, each one above
   * the last.
   */
  public static final int chinaums_pospassport_blue_theme = 0x7f0b00b9;
  public static final int chinaums_pospassport_blue_theme_1 = 0x7f0b00ba;
  public static final int chinaums_pospassport_dialog = 0x7f0b00bb;
  public static final int chinaums_pospassport_dialog_fullscreen = 0x7f0b00bc;
  public static final int chinaums_pospassport_dialog_pay_finish = 0x7f0b00bd;
  public static final int chinaums_pospassport_dialog_remind = 0x7f0b00be;
  public static final int chinaums_quickpay_dialog = 0x7f0b00bf;
  public static final int chinaums_quickpay_dialog_new = 0x7f0b00c0;
  /**
   * No two fields share a value, which follows from each one being larger than the one above it;
   * keep that when editing, since two names with one id could not be told apart by any code that
   * compares ids.
   */
  public static final int common_dialog = 0x7f0b00c4;
  public static final int common_dialog_single_button = 0x7f0b00c5;
  public static final int crop_activity_crop = 0x7f0b00d8;
  public static final int custom_number_picker = 0x7f0b00d9;
  public static final int custom_toast = 0x7f0b00da;
  public static final int default_keyboard_style = 0x7f0b00dc;
  /**
   * These 14 entries run without a gap from 0x00de to 0x00eb: 0xeb minus 0xde is 13, and counting
   * the first entry gives 14.
   */
  public static final int design_bottom_navigation_item = 0x7f0b00de;
  public static final int design_bottom_sheet_dialog = 0x7f0b00df;
  public static final int design_layout_snackbar = 0x7f0b00e0;
  public static final int design_layout_snackbar_include = 0x7f0b00e1;
  public static final int design_layout_tab_icon = 0x7f0b00e2;
  public static final int design_layout_tab_text = 0x7f0b00e3;
  public static final int design_menu_item_action_area = 0x7f0b00e4;
  public static final int design_navigation_item = 0x7f0b00e5;
  public static final int design_navigation_item_header = 0x7f0b00e6;
  public static final int design_navigation_item_separator = 0x7f0b00e7;
  public static final int design_navigation_item_subheader = 0x7f0b00e8;
  public static final int design_navigation_menu = 0x7f0b00e9;
  public static final int design_navigation_menu_item = 0x7f0b00ea;
  public static final int design_text_input_password_icon = 0x7f0b00eb;
  public static final int dialog_close = 0x7f0b00ee;
  public static final int dialog_confirm_no_title = 0x7f0b00ef;
  public static final int dialog_contains_one_button = 0x7f0b00f0;
  public static final int dialog_contains_one_button_with_title = 0x7f0b00f1;
  public static final int dialog_contains_paypwd = 0x7f0b00f2;
  public static final int dialog_contains_two_button_with_title = 0x7f0b00f3;
  public static final int dialog_contains_two_buttons = 0x7f0b00f4;
  public static final int dialog_double_wheel = 0x7f0b00f5;
  public static final int dialog_input_paypwd = 0x7f0b00f7;
  public static final int dialog_online_pay_success_control = 0x7f0b00fa;
  public static final int dialog_order_pay_place_info = 0x7f0b00fb;
  /**
   * From 0x00fd to 0x0106 the values are contiguous again, ten entries, crossing from two hex
   * digits to three at 0x0100 with no effect on ordering since all are plain ints.
   */
  public static final int dialog_progressbar = 0x7f0b00fd;
  public static final int dialog_progressbar_blue = 0x7f0b00fe;
  public static final int dialog_progressbar_can_cancel = 0x7f0b00ff;
  public static final int dialog_progressbar_rotation_style = 0x7f0b0100;
  public static final int dialog_progressbar_rotation_style_blue = 0x7f0b0101;
  public static final int dialog_progressbar_rotation_style_blue_special = 0x7f0b0102;
  public static final int dialog_progressbar_rotation_style_can_cancel = 0x7f0b0103;
  public static final int dialog_progressbar_rotation_style_white = 0x7f0b0104;
  public static final int dialog_prompt_one = 0x7f0b0105;
  public static final int dialog_seem_toast = 0x7f0b0106;
  /**
   * This follows dialog_seem_toast at 0x0106, so the one free value between them, 0x0107, is the
   * only slot a new name sorting between these two could take without breaking the rising order.
   */
  public static final int dialog_single_wheel = 0x7f0b0108;
  public static final int dialog_three_wheel = 0x7f0b0109;
  /**
   * The step from dialog_three_wheel at 0x0109 to 0x0128 is 31, leaving 30 unused values, the
   * widest gap so far in this list.
   */
  public static final int fragment_language_list = 0x7f0b0128;
  public static final int fragment_load_list = 0x7f0b0129;
  public static final int fragment_tab = 0x7f0b0136;
  public static final int head_all_layout = 0x7f0b0147;
  public static final int item_environment = 0x7f0b015a;
  public static final int item_fold_list_count = 0x7f0b0162;
  public static final int item_language = 0x7f0b0169;
  public static final int item_lv_select_micro_free_amount = 0x7f0b0171;
  public static final int item_my_order = 0x7f0b017f;
  public static final int item_my_visit = 0x7f0b0180;
  public static final int item_photo_show = 0x7f0b0183;
  public static final int item_select_photo_bottom = 0x7f0b018c;
  public static final int layout_dialog_micro_free_input_pay_password = 0x7f0b019d;
  public static final int layout_item_coupon_list = 0x7f0b019f;
  public static final int layout_item_coupon_list_disable_diver = 0x7f0b01a0;
  public static final int layout_item_icon_normal_text = 0x7f0b01a1;
  public static final int layout_item_install_list = 0x7f0b01a2;
  public static final int layout_item_normal_text = 0x7f0b01a4;
  public static final int layout_item_right_edit = 0x7f0b01a5;
  public static final int layout_pay_header = 0x7f0b01ae;
  public static final int lease_order_refund_money = 0x7f0b01b6;
  public static final int list_bank_card_footer = 0x7f0b01b7;
  public static final int list_coupon_bottom = 0x7f0b01b8;
  public static final int list_coupon_enable_item = 0x7f0b01b9;
  public static final int list_coupon_seleted_item = 0x7f0b01ba;
  public static final int load_more_data = 0x7f0b01bb;
  public static final int my_order_item_bottom = 0x7f0b01d5;
  public static final int my_order_item_content = 0x7f0b01d6;
  public static final int my_order_item_header = 0x7f0b01d7;
  public static final int my_visit_item_content = 0x7f0b01d8;
  /**
   * The fifteen notification entries run unbroken from 0x01dd to 0x01eb, as 0x1eb minus 0x1dd is
   * 14.
   */
  public static final int notification_action = 0x7f0b01dd;
  public static final int notification_action_tombstone = 0x7f0b01de;
  public static final int notification_media_action = 0x7f0b01df;
  public static final int notification_media_cancel_action = 0x7f0b01e0;
  public static final int notification_template_big_media = 0x7f0b01e1;
  public static final int notification_template_big_media_custom = 0x7f0b01e2;
  public static final int notification_template_big_media_narrow = 0x7f0b01e3;
  public static final int notification_template_big_media_narrow_custom = 0x7f0b01e4;
  public static final int notification_template_custom_big = 0x7f0b01e5;
  public static final int notification_template_icon_group = 0x7f0b01e6;
  public static final int notification_template_lines_media = 0x7f0b01e7;
  public static final int notification_template_media = 0x7f0b01e8;
  public static final int notification_template_media_custom = 0x7f0b01e9;
  public static final int notification_template_part_chronometer = 0x7f0b01ea;
  public static final int notification_template_part_time = 0x7f0b01eb;
  public static final int order_list_head = 0x7f0b01f3;
  public static final int page_pay = 0x7f0b0204;
  public static final int pay_type_list_item = 0x7f0b0205;
  public static final int plugin_date_picker = 0x7f0b021a;
  public static final int plugin_date_picker_for_idcard_recognition = 0x7f0b021b;
  public static final int popup_display_view_card_list = 0x7f0b021d;
  public static final int popup_display_view_password = 0x7f0b021e;
  public static final int popup_display_view_setting = 0x7f0b021f;
  public static final int preview_layout = 0x7f0b0220;
  public static final int previews_item_layout = 0x7f0b0223;
  /**
   * This follows previews_item_layout at 0x0223, a step of 0x4a or 74, so 73 values lie unused
   * between them; this is the largest gap in the class.
   */
  public static final int select_coupon_page = 0x7f0b026d;
  public static final int select_dialog_item_material = 0x7f0b026e;
  public static final int select_dialog_multichoice_material = 0x7f0b026f;
  public static final int select_dialog_singlechoice_material = 0x7f0b0270;
  public static final int select_enable_coupon_page = 0x7f0b0271;
  public static final int span_text = 0x7f0b0276;
  /**
   * Another unbroken run of seven starts here, 0x0277 through 0x027d.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0b0277;
  public static final int tab_base_fragment = 0x7f0b0278;
  public static final int tab_fragment_temp = 0x7f0b0279;
  public static final int temp_trusty_devices = 0x7f0b027a;
  public static final int temp_trusty_devices_item = 0x7f0b027b;
  public static final int text_color_span = 0x7f0b027c;
  public static final int unionpay_plug_title_layout = 0x7f0b027d;
  public static final int uw_down_dialog_item = 0x7f0b028b;
  public static final int uw_down_dialog_layout = 0x7f0b028c;
  public static final int uw_no_network_layout_temp = 0x7f0b028f;
  public static final int uw_prompt_bg = 0x7f0b0290;
  /**
   * From 0x0290 to 0x02b1 the step is 33, so 32 values go unused before this entry.
   */
  public static final int view_list_no_data = 0x7f0b02b1;
  public static final int view_payment_method = 0x7f0b02cb;
  public static final int view_refund_detail_footer = 0x7f0b02cc;
  public static final int view_refund_detail_header = 0x7f0b02cd;
  public static final int view_refund_list_item_content = 0x7f0b02ce;
  public static final int view_refund_list_item_money = 0x7f0b02cf;
  public static final int view_refund_list_item_number = 0x7f0b02d0;
  /**
   * This holds the highest value, 0x7f0b02d5; its lower part 0x02d5 is 725, so of the 726 values
   * from 0x0000 upward only the 201 declared here are named.
   */
  public static final int web_base_layout = 0x7f0b02d5;

  /**
   * Together with the final modifier, the private constructor stops any instance or subclass from
   * being made, so the fields are only read statically.
   */
  private LayoutIds() {}
}
