/*
 * Holds named int values for other code to read: every field is a public static final int whose
 * value begins 0x7f0b, and the class cannot be instantiated, so each is reached as Layout2.name.
 * Most fields get their value in their own declaration, which makes them constant variables that
 * javac copies into each class reading them. The rest are blank finals given their value in the
 * static block at the end. Those are read from the field at run time, trigger class initialization
 * on first use, and cannot serve as switch case labels. Each blank final must be assigned exactly
 * once in that block, or the class does not compile.
 */
package cn.lanlarex.meetinganddesk;

/**
 * Final and given only a private constructor, so nothing can extend or instantiate it; every
 * member is a static field read through the class name.
 */
public final class Layout2 {
  /**
   * Initialized inline with a literal, like every field written this way, so this is a constant
   * variable: int id = Layout2.abc_action_bar_title_item compiles to the literal 0x7f0b0000
   * itself, and a changed value reaches that reader only once the reader is recompiled.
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
   * Values are not consecutive: abc_tooltip above holds 0x7f0b001a and this field holds
   * 0x7f0b0020, a step of 6, so code must not work out one field's value by adding 1 to a
   * neighbour's.
   */
  public static final int activity_activity_select_install = 0x7f0b0020;
  public static final int activity_addcard = 0x7f0b0021;
  public static final int activity_cardlist_support = 0x7f0b002b;
  public static final int activity_coupon_disable = 0x7f0b003c;
  public static final int activity_coupon_display = 0x7f0b003d;
  /**
   * Declared without a value; the static block assigns 0x7f0b004a. As a blank final rather than a
   * constant variable, it cannot be a case label in a switch, and each read goes to the field at
   * run time, forcing class initialization the first time.
   */
  public static final int activity_desk_order_detail;
  public static final int activity_environment = 0x7f0b004b;
  public static final int activity_environment_add = 0x7f0b004c;
  public static final int activity_evaluate = 0x7f0b004d;
  public static final int activity_fragment_default = 0x7f0b0052;
  public static final int activity_help_protocal = 0x7f0b0060;
  public static final int activity_home = 0x7f0b0061;
  public static final int activity_identity_verify = 0x7f0b0062;
  public static final int activity_input_cardinfo = 0x7f0b0064;
  public static final int activity_input_pay_password = 0x7f0b0065;
  /**
   * Starts a run of nine blank finals ending at activity_meeting_room_list, assigned 0x7f0b006d up
   * to 0x7f0b0075 in the static block; they sit between activity_input_pay_password at 0x7f0b0065
   * and activity_micro_free_pwd at 0x7f0b0076, so values still rise in declaration order across
   * the run.
   */
  public static final int activity_meet_order_detail;
  public static final int activity_meeting_order_confirm;
  public static final int activity_meeting_order_detail;
  public static final int activity_meeting_order_people_edit;
  public static final int activity_meeting_order_people_list;
  public static final int activity_meeting_people_list;
  public static final int activity_meeting_room_detail;
  public static final int activity_meeting_room_filter;
  public static final int activity_meeting_room_list;
  /**
   * Back to inline literals. Because the two styles are mixed, a switch over these values may list
   * this field as a case but not the nine fields just above it.
   */
  public static final int activity_micro_free_pwd = 0x7f0b0076;
  public static final int activity_modify_paypwd = 0x7f0b0077;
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
  public static final int activity_short_rent_meet_order_confirm = 0x7f0b0099;
  public static final int activity_verify_smscode = 0x7f0b009c;
  public static final int activity_webview = 0x7f0b009d;
  public static final int activity_welcome = 0x7f0b009e;
  public static final int activity_welcome_empty = 0x7f0b009f;
  public static final int ad_image_display = 0x7f0b00a0;
  public static final int adapter_bindcard_item = 0x7f0b00a1;
  public static final int adapter_bindcard_item_footer = 0x7f0b00a2;
  public static final int adapter_coupon_item = 0x7f0b00a3;
  public static final int adapter_supportcard_item = 0x7f0b00a4;
  public static final int advertisement_layout = 0x7f0b00a5;
  public static final int big_photo_image = 0x7f0b00b0;
  public static final int cancel_order_infos_list_state = 0x7f0b00b4;
  public static final int chinaums_pospassport_blue_theme = 0x7f0b00b9;
  public static final int chinaums_pospassport_blue_theme_1 = 0x7f0b00ba;
  public static final int chinaums_pospassport_dialog = 0x7f0b00bb;
  public static final int chinaums_pospassport_dialog_fullscreen = 0x7f0b00bc;
  public static final int chinaums_pospassport_dialog_pay_finish = 0x7f0b00bd;
  public static final int chinaums_pospassport_dialog_remind = 0x7f0b00be;
  public static final int chinaums_quickpay_dialog = 0x7f0b00bf;
  public static final int chinaums_quickpay_dialog_new = 0x7f0b00c0;
  public static final int common_dialog = 0x7f0b00c4;
  public static final int common_dialog_single_button = 0x7f0b00c5;
  /**
   * Blank final set to 0x7f0b00d5 in the static block, between common_dialog_single_button at
   * 0x7f0b00c5 and crop_activity_crop at 0x7f0b00d8.
   */
  public static final int coupon_activity_details_explain;
  public static final int crop_activity_crop = 0x7f0b00d8;
  public static final int custom_number_picker = 0x7f0b00d9;
  public static final int custom_toast = 0x7f0b00da;
  public static final int default_keyboard_style = 0x7f0b00dc;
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
  /**
   * This field and the next are blank finals assigned 0x7f0b00f8 and 0x7f0b00f9 in the static
   * block; with dialog_input_paypwd at 0x7f0b00f7 and dialog_online_pay_success_control at
   * 0x7f0b00fa, they form an unbroken run of four values.
   */
  public static final int dialog_meetinng_add_people;
  public static final int dialog_meetinng_people;
  public static final int dialog_online_pay_success_control = 0x7f0b00fa;
  public static final int dialog_order_pay_place_info = 0x7f0b00fb;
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
  public static final int dialog_single_wheel = 0x7f0b0108;
  public static final int dialog_three_wheel = 0x7f0b0109;
  /**
   * footer_meeting_people_list and fragment_calendar_view are blank finals given 0x7f0b011b and
   * 0x7f0b011f in the static block; the gap from dialog_three_wheel at 0x7f0b0109 to the first of
   * them is 0x12, or 18.
   */
  public static final int footer_meeting_people_list;
  public static final int fragment_calendar_view;
  public static final int fragment_language_list = 0x7f0b0128;
  public static final int fragment_load_list = 0x7f0b0129;
  /**
   * Six blank finals down to fragment_range_seekbar, assigned 0x7f0b012d through 0x7f0b0134 in the
   * static block; the low halves skip 0x0131 and 0x0133, so even inside this run the values are
   * not contiguous.
   */
  public static final int fragment_meeting_room_detail_context;
  public static final int fragment_meeting_room_detail_header;
  public static final int fragment_meeting_room_detail_reserve;
  public static final int fragment_meeting_room_select_city;
  public static final int fragment_payment_method;
  public static final int fragment_range_seekbar;
  public static final int fragment_tab = 0x7f0b0136;
  public static final int head_all_layout = 0x7f0b0147;
  /**
   * Both fields are blank finals (0x7f0b0158 and 0x7f0b0159), while item_environment just below
   * keeps an inline 0x7f0b015a, so only that one is copied into readers at compile time.
   */
  public static final int item_desk_order_list;
  public static final int item_desk_refund_list;
  public static final int item_environment = 0x7f0b015a;
  public static final int item_fold_list_count = 0x7f0b0162;
  public static final int item_language = 0x7f0b0169;
  public static final int item_lv_select_micro_free_amount = 0x7f0b0171;
  /**
   * Starts eight blank finals through item_meeting_room_detail_comment_footer, valued 0x7f0b0173
   * to 0x7f0b017a; item_meeting_room_detail_comment_pic breaks the run with an inline 0x7f0b017b,
   * and the two fields after it go back to the static block with 0x7f0b017c and 0x7f0b017d.
   */
  public static final int item_meeting_order_list;
  public static final int item_meeting_order_people_list;
  public static final int item_meeting_people_adapter;
  public static final int item_meeting_people_list;
  public static final int item_meeting_refund_detail;
  public static final int item_meeting_refund_list;
  public static final int item_meeting_room_detail_comment;
  public static final int item_meeting_room_detail_comment_footer;
  public static final int item_meeting_room_detail_comment_pic = 0x7f0b017b;
  public static final int item_meeting_room_detail_content;
  public static final int item_meeting_room_detail_header;
  public static final int item_order_company;
  public static final int item_photo_show = 0x7f0b0183;
  public static final int item_select_photo_bottom = 0x7f0b018c;
  /**
   * The three jb_ fields are blank finals given 0x7f0b0190, 0x7f0b0193 and 0x7f0b0199; though
   * declared together, their values are spread apart, and item_select_photo_bottom before them
   * holds 0x7f0b018c.
   */
  public static final int jb_activity_short_rent_meet_order_confirm;
  public static final int jb_fragment_payment_method;
  public static final int jb_rent_hour_order_affirm_activity;
  public static final int layout_dialog_micro_free_input_pay_password = 0x7f0b019d;
  public static final int layout_item_coupon_list = 0x7f0b019f;
  public static final int layout_item_coupon_list_disable_diver = 0x7f0b01a0;
  public static final int layout_item_icon_normal_text = 0x7f0b01a1;
  public static final int layout_item_install_list = 0x7f0b01a2;
  /**
   * Blank final holding 0x7f0b01a3 from the static block, between inline neighbours 0x7f0b01a2 and
   * 0x7f0b01a4; reordering these lines changes no value, since each field states its own.
   */
  public static final int layout_item_meeting_room;
  public static final int layout_item_normal_text = 0x7f0b01a4;
  public static final int layout_item_right_edit = 0x7f0b01a5;
  public static final int layout_meeting_room_detail_content;
  public static final int layout_meeting_room_detail_score = 0x7f0b01aa;
  public static final int layout_meeting_room_empty = 0x7f0b01ab;
  public static final int layout_meeting_room_list_header = 0x7f0b01ac;
  public static final int layout_meeting_room_select_date;
  public static final int layout_pay_header = 0x7f0b01ae;
  public static final int lease_order_refund_money = 0x7f0b01b6;
  public static final int list_bank_card_footer = 0x7f0b01b7;
  public static final int list_coupon_bottom = 0x7f0b01b8;
  public static final int list_coupon_enable_item = 0x7f0b01b9;
  public static final int list_coupon_seleted_item = 0x7f0b01ba;
  public static final int load_more_data = 0x7f0b01bb;
  public static final int meet_detail_date_info = 0x7f0b01c6;
  public static final int meet_detail_info = 0x7f0b01c7;
  public static final int meet_participant_info = 0x7f0b01c8;
  public static final int meet_rent_company_info = 0x7f0b01c9;
  /**
   * A blank final (0x7f0b01ca) inside an otherwise inline run from 0x7f0b01c6 to 0x7f0b01cc;
   * meeting_room_hot_item and meeting_room_like_item a few lines down are likewise set to
   * 0x7f0b01cd and 0x7f0b01ce in the static block.
   */
  public static final int meet_room_remind_layout;
  public static final int meet_room_reser_item_confirm_layout = 0x7f0b01cb;
  public static final int meet_room_service = 0x7f0b01cc;
  public static final int meeting_room_hot_item;
  public static final int meeting_room_like_item;
  public static final int meeting_room_reser_header_layout = 0x7f0b01cf;
  public static final int meeting_room_reser_item_layout = 0x7f0b01d0;
  public static final int meeting_room_reservation_layout = 0x7f0b01d1;
  /**
   * Three blank finals, 0x7f0b01d2 to 0x7f0b01d4, follow meeting_room_reservation_layout at
   * 0x7f0b01d1; notification_action then jumps to 0x7f0b01dd.
   */
  public static final int meeting_room_select_city_context;
  public static final int meeting_room_select_city_hot;
  public static final int meeting_room_select_city_title;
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
  /**
   * Blank final holding 0x7f0b01ed, one below the inline order_company_list at 0x7f0b01ee.
   */
  public static final int order_company_activity;
  public static final int order_company_list = 0x7f0b01ee;
  public static final int order_interval = 0x7f0b01f1;
  public static final int order_list_head = 0x7f0b01f3;
  public static final int order_payment = 0x7f0b0202;
  public static final int page_pay = 0x7f0b0204;
  public static final int pay_type_list_item = 0x7f0b0205;
  public static final int plugin_date_picker = 0x7f0b021a;
  public static final int plugin_date_picker_for_idcard_recognition = 0x7f0b021b;
  public static final int popup_display_view_card_list = 0x7f0b021d;
  public static final int popup_display_view_password = 0x7f0b021e;
  public static final int popup_display_view_setting = 0x7f0b021f;
  public static final int preview_layout = 0x7f0b0220;
  public static final int previews_item_layout = 0x7f0b0223;
  public static final int rent_company_info = 0x7f0b022d;
  /**
   * Both coupon fields get 0x7f0b022e and 0x7f0b022f in the static block, filling the gap between
   * rent_company_info at 0x7f0b022d and rent_hour_meet_order_area_time at 0x7f0b0230.
   */
  public static final int rent_hour_coupon_item;
  public static final int rent_hour_coupon_layout;
  public static final int rent_hour_meet_order_area_time = 0x7f0b0230;
  public static final int rent_hour_meet_order_money = 0x7f0b0231;
  public static final int rent_hour_meet_order_people_add_head = 0x7f0b0232;
  public static final int rent_hour_meet_order_people_add_list = 0x7f0b0233;
  public static final int rent_hour_meet_order_people_add_list_activity = 0x7f0b0234;
  public static final int rent_hour_meet_order_people_add_list_payment = 0x7f0b0235;
  public static final int rent_hour_meet_order_people_down = 0x7f0b0236;
  public static final int rent_hour_meet_order_people_edit = 0x7f0b0237;
  /**
   * The only blank final among these people fields, set to 0x7f0b0238; its inline neighbours hold
   * 0x7f0b0237 and 0x7f0b0239.
   */
  public static final int rent_hour_meet_order_people_edit_activity;
  public static final int rent_hour_meet_order_people_edit_list = 0x7f0b0239;
  public static final int rent_hour_meet_order_people_edit_list_activity = 0x7f0b023a;
  public static final int rent_hour_meet_order_people_head = 0x7f0b023b;
  public static final int rent_hour_meet_order_phone_edit = 0x7f0b023c;
  public static final int rent_hour_meet_order_service = 0x7f0b023d;
  public static final int rent_hour_meet_order_warn = 0x7f0b023e;
  public static final int rent_hour_order_affirm_activity = 0x7f0b023f;
  public static final int rent_hour_order_area_time = 0x7f0b0240;
  /**
   * Both person_text fields are blank finals (0x7f0b0244 and 0x7f0b0245), as is
   * rent_hour_order_infos_list two lines down at 0x7f0b024e; rent_hour_order_area_time above holds
   * 0x7f0b0240, so the low half jumps by 4 here.
   */
  public static final int rent_hour_order_details_meet_people_person_text;
  public static final int rent_hour_order_details_meet_people_person_text_edit;
  public static final int rent_hour_order_infos_list;
  public static final int rent_hour_order_infos_list_mark = 0x7f0b024f;
  public static final int rent_hour_order_infos_list_sm_state = 0x7f0b0250;
  public static final int rent_hour_order_meet_arrows = 0x7f0b0251;
  public static final int rent_hour_order_pay_go = 0x7f0b0252;
  public static final int rent_hour_order_service = 0x7f0b0254;
  public static final int rent_hour_order_service_location = 0x7f0b0255;
  public static final int rent_hour_order_service_people_number = 0x7f0b0256;
  public static final int rent_hour_order_service_sel = 0x7f0b0257;
  public static final int rent_hour_order_service_time = 0x7f0b0258;
  public static final int rent_hout_order_prompt = 0x7f0b0259;
  /**
   * Blank final at 0x7f0b025f; after the inline rent_select_company_create_header at 0x7f0b0260,
   * the three rent_station fields continue as blank finals with 0x7f0b0261 to 0x7f0b0263.
   */
  public static final int rent_select_company_create_button;
  public static final int rent_select_company_create_header = 0x7f0b0260;
  public static final int rent_station_header_layout;
  public static final int rent_station_item_layout;
  public static final int rent_station_layout;
  public static final int select_coupon_page = 0x7f0b026d;
  public static final int select_dialog_item_material = 0x7f0b026e;
  public static final int select_dialog_multichoice_material = 0x7f0b026f;
  public static final int select_dialog_singlechoice_material = 0x7f0b0270;
  public static final int select_enable_coupon_page = 0x7f0b0271;
  /**
   * Blank final holding 0x7f0b0272, between select_enable_coupon_page at 0x7f0b0271 and span_text
   * at 0x7f0b0276.
   */
  public static final int select_workstage_layout;
  public static final int span_text = 0x7f0b0276;
  public static final int support_simple_spinner_dropdown_item = 0x7f0b0277;
  public static final int tab_base_fragment = 0x7f0b0278;
  public static final int tab_fragment_temp = 0x7f0b0279;
  public static final int temp_trusty_devices = 0x7f0b027a;
  public static final int temp_trusty_devices_item = 0x7f0b027b;
  /**
   * text_color_span is a blank final at 0x7f0b027c, and uw_date_dialog_layout two lines down is
   * one at 0x7f0b028a, just below the inline uw_down_dialog_item at 0x7f0b028b.
   */
  public static final int text_color_span;
  public static final int unionpay_plug_title_layout = 0x7f0b027d;
  public static final int uw_date_dialog_layout;
  public static final int uw_down_dialog_item = 0x7f0b028b;
  public static final int uw_down_dialog_layout = 0x7f0b028c;
  public static final int uw_no_data_layout = 0x7f0b028d;
  public static final int uw_no_network_layout = 0x7f0b028e;
  public static final int uw_no_network_layout_temp = 0x7f0b028f;
  public static final int uw_prompt_bg = 0x7f0b0290;
  public static final int view_desk_order_detail_name = 0x7f0b0298;
  public static final int view_list_no_data = 0x7f0b02b1;
  public static final int view_meeting_order_detail_name = 0x7f0b02b2;
  public static final int view_meeting_order_detail_payway = 0x7f0b02b3;
  public static final int view_meeting_order_detail_remark = 0x7f0b02b4;
  public static final int view_meeting_order_detail_report = 0x7f0b02b5;
  public static final int view_meeting_order_detail_time = 0x7f0b02b6;
  public static final int view_meeting_order_details_cost_actual = 0x7f0b02b7;
  public static final int view_meeting_order_details_cost_deduction = 0x7f0b02b8;
  public static final int view_meeting_order_details_cost_total = 0x7f0b02b9;
  public static final int view_meeting_refund_list_item_content = 0x7f0b02ba;
  /**
   * Blank final at 0x7f0b02c0; view_payment_identity and view_payment_method further down are also
   * set in the static block, to 0x7f0b02ca and 0x7f0b02cb.
   */
  public static final int view_num_and_sub_rent;
  public static final int view_order_detail_company_info = 0x7f0b02c1;
  public static final int view_order_detail_date = 0x7f0b02c2;
  public static final int view_order_detail_number = 0x7f0b02c3;
  public static final int view_order_detail_payment = 0x7f0b02c4;
  public static final int view_order_list_item_content = 0x7f0b02c5;
  public static final int view_order_list_item_cost = 0x7f0b02c6;
  public static final int view_order_list_item_pay = 0x7f0b02c7;
  public static final int view_order_list_item_status = 0x7f0b02c8;
  public static final int view_payment_identity;
  public static final int view_payment_method;
  public static final int view_refund_detail_footer = 0x7f0b02cc;
  public static final int view_refund_detail_header = 0x7f0b02cd;
  public static final int view_refund_list_item_content = 0x7f0b02ce;
  public static final int view_refund_list_item_money = 0x7f0b02cf;
  public static final int view_refund_list_item_number = 0x7f0b02d0;
  public static final int web_base_layout = 0x7f0b02d5;
  /**
   * The last two declarations are blank finals with 0x7f0b02d8 and 0x7f0b02d9, the largest values
   * in the class.
   */
  public static final int workstage_item_layout;
  public static final int workstage_item_title_layout;

  static {
    // Runs once, when the class is first initialized, and gives each blank final its single value.
    // The assignments are independent literals, so their order here does not matter, but every
    // field declared without a value must be assigned here exactly once. A new field declared
    // without an initializer needs a line here too, or compilation fails.
    activity_desk_order_detail = 0x7f0b004a;
    activity_meet_order_detail = 0x7f0b006d;
    activity_meeting_order_confirm = 0x7f0b006e;
    activity_meeting_order_detail = 0x7f0b006f;
    activity_meeting_order_people_edit = 0x7f0b0070;
    activity_meeting_order_people_list = 0x7f0b0071;
    activity_meeting_people_list = 0x7f0b0072;
    activity_meeting_room_detail = 0x7f0b0073;
    activity_meeting_room_filter = 0x7f0b0074;
    activity_meeting_room_list = 0x7f0b0075;
    coupon_activity_details_explain = 0x7f0b00d5;
    dialog_meetinng_add_people = 0x7f0b00f8;
    dialog_meetinng_people = 0x7f0b00f9;
    footer_meeting_people_list = 0x7f0b011b;
    fragment_calendar_view = 0x7f0b011f;
    fragment_meeting_room_detail_context = 0x7f0b012d;
    fragment_meeting_room_detail_header = 0x7f0b012e;
    fragment_meeting_room_detail_reserve = 0x7f0b012f;
    fragment_meeting_room_select_city = 0x7f0b0130;
    fragment_payment_method = 0x7f0b0132;
    fragment_range_seekbar = 0x7f0b0134;
    item_desk_order_list = 0x7f0b0158;
    item_desk_refund_list = 0x7f0b0159;
    item_meeting_order_list = 0x7f0b0173;
    item_meeting_order_people_list = 0x7f0b0174;
    item_meeting_people_adapter = 0x7f0b0175;
    item_meeting_people_list = 0x7f0b0176;
    item_meeting_refund_detail = 0x7f0b0177;
    item_meeting_refund_list = 0x7f0b0178;
    item_meeting_room_detail_comment = 0x7f0b0179;
    item_meeting_room_detail_comment_footer = 0x7f0b017a;
    item_meeting_room_detail_content = 0x7f0b017c;
    item_meeting_room_detail_header = 0x7f0b017d;
    item_order_company = 0x7f0b0181;
    // Assignments follow declaration order, so values rise here just as they do in the
    // declarations: item_order_company gets 0x7f0b0181 just above, then this field gets
    // 0x7f0b0190.
    jb_activity_short_rent_meet_order_confirm = 0x7f0b0190;
    jb_fragment_payment_method = 0x7f0b0193;
    jb_rent_hour_order_affirm_activity = 0x7f0b0199;
    layout_item_meeting_room = 0x7f0b01a3;
    layout_meeting_room_detail_content = 0x7f0b01a9;
    layout_meeting_room_select_date = 0x7f0b01ad;
    meet_room_remind_layout = 0x7f0b01ca;
    meeting_room_hot_item = 0x7f0b01cd;
    meeting_room_like_item = 0x7f0b01ce;
    meeting_room_select_city_context = 0x7f0b01d2;
    meeting_room_select_city_hot = 0x7f0b01d3;
    meeting_room_select_city_title = 0x7f0b01d4;
    order_company_activity = 0x7f0b01ed;
    rent_hour_coupon_item = 0x7f0b022e;
    rent_hour_coupon_layout = 0x7f0b022f;
    rent_hour_meet_order_people_edit_activity = 0x7f0b0238;
    rent_hour_order_details_meet_people_person_text = 0x7f0b0244;
    rent_hour_order_details_meet_people_person_text_edit = 0x7f0b0245;
    rent_hour_order_infos_list = 0x7f0b024e;
    rent_select_company_create_button = 0x7f0b025f;
    rent_station_header_layout = 0x7f0b0261;
    rent_station_item_layout = 0x7f0b0262;
    rent_station_layout = 0x7f0b0263;
    select_workstage_layout = 0x7f0b0272;
    text_color_span = 0x7f0b027c;
    uw_date_dialog_layout = 0x7f0b028a;
    view_num_and_sub_rent = 0x7f0b02c0;
    view_payment_identity = 0x7f0b02ca;
    view_payment_method = 0x7f0b02cb;
    workstage_item_layout = 0x7f0b02d8;
    // Last assignment; once the block completes, every field holds its final value and nothing can
    // reassign it.
    workstage_item_title_layout = 0x7f0b02d9;
  }

  /**
   * Private, so no outside code can create an instance; the fields are read through the class
   * name.
   */
  private Layout2() {}
}
