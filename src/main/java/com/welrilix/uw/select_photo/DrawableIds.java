/*
 * Holds int identifiers for drawable images as public static final fields that callers read by
 * name; the class has no behavior. Most fields take their value in their own declaration and so
 * are compile-time constants. Four are blank finals that the static block at the end assigns when
 * the class is initialized. The values rise strictly with the field names in character order, so
 * every value is distinct, and gaps are left between some neighbours.
 */
package com.welrilix.uw.select_photo;

/**
 * Declared final, with only a private constructor, so it can be neither extended nor instantiated.
 * Every member is reached statically; for example, DrawableIds.back yields 0x7f080089.
 */
public final class DrawableIds {
    /**
     * Nothing in the class calls this constructor, and the private modifier stops code in other
     * classes from calling it, so no instance is needed to read any value.
     */
    private DrawableIds() {}

    /**
     * A field initialised with a literal in its declaration is a compile-time constant, so Java
     * copies its value into each class that reads it. After changing a value here, recompile every
     * class that uses it, or that class keeps the old number. Reading such a field also does not
     * trigger initialization of this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f080006;
    public static final int abc_action_bar_item_background_material=0x7f080007;
    public static final int abc_btn_borderless_material=0x7f080008;
    public static final int abc_btn_check_material=0x7f080009;
    public static final int abc_btn_check_to_on_mtrl_000=0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015=0x7f08000b;
    public static final int abc_btn_colored_material=0x7f08000c;
    public static final int abc_btn_default_mtrl_shape=0x7f08000d;
    public static final int abc_btn_radio_material=0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000=0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080012;
    public static final int abc_cab_background_internal_bg=0x7f080013;
    public static final int abc_cab_background_top_material=0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha=0x7f080015;
    public static final int abc_control_background_material=0x7f080016;
    public static final int abc_dialog_material_background=0x7f080017;
    public static final int abc_edit_text_material=0x7f080018;
    public static final int abc_ic_ab_back_material=0x7f080019;
    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001a;
    public static final int abc_ic_clear_material=0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001c;
    public static final int abc_ic_go_search_api_material=0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08001f;
    public static final int abc_ic_menu_overflow_material=0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha=0x7f080023;
    public static final int abc_ic_search_api_material=0x7f080024;
    public static final int abc_ic_star_black_16dp=0x7f080025;
    public static final int abc_ic_star_black_36dp=0x7f080026;
    public static final int abc_ic_star_black_48dp=0x7f080027;
    public static final int abc_ic_star_half_black_16dp=0x7f080028;
    public static final int abc_ic_star_half_black_36dp=0x7f080029;
    public static final int abc_ic_star_half_black_48dp=0x7f08002a;
    public static final int abc_ic_voice_search_api_material=0x7f08002b;
    public static final int abc_item_background_holo_dark=0x7f08002c;
    public static final int abc_item_background_holo_light=0x7f08002d;
    public static final int abc_list_divider_mtrl_alpha=0x7f08002e;
    public static final int abc_list_focused_holo=0x7f08002f;
    public static final int abc_list_longpressed_holo=0x7f080030;
    public static final int abc_list_pressed_holo_dark=0x7f080031;
    public static final int abc_list_pressed_holo_light=0x7f080032;
    public static final int abc_list_selector_background_transition_holo_dark=0x7f080033;
    public static final int abc_list_selector_background_transition_holo_light=0x7f080034;
    public static final int abc_list_selector_disabled_holo_dark=0x7f080035;
    public static final int abc_list_selector_disabled_holo_light=0x7f080036;
    public static final int abc_list_selector_holo_dark=0x7f080037;
    public static final int abc_list_selector_holo_light=0x7f080038;
    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080039;
    public static final int abc_popup_background_mtrl_mult=0x7f08003a;
    public static final int abc_ratingbar_indicator_material=0x7f08003b;
    public static final int abc_ratingbar_material=0x7f08003c;
    public static final int abc_ratingbar_small_material=0x7f08003d;
    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080040;
    public static final int abc_scrubber_primary_mtrl_alpha=0x7f080041;
    public static final int abc_scrubber_track_mtrl_alpha=0x7f080042;
    public static final int abc_seekbar_thumb_material=0x7f080043;
    public static final int abc_seekbar_tick_mark_material=0x7f080044;
    public static final int abc_seekbar_track_material=0x7f080045;
    public static final int abc_spinner_mtrl_am_alpha=0x7f080046;
    public static final int abc_spinner_textfield_background_material=0x7f080047;
    public static final int abc_switch_thumb_material=0x7f080048;
    public static final int abc_switch_track_mtrl_alpha=0x7f080049;
    public static final int abc_tab_indicator_material=0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha=0x7f08004b;
    public static final int abc_text_cursor_material=0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_light=0x7f08004e;
    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_light=0x7f080050;
    public static final int abc_text_select_handle_right_mtrl_dark=0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_light=0x7f080052;
    public static final int abc_textfield_activated_mtrl_alpha=0x7f080053;
    public static final int abc_textfield_default_mtrl_alpha=0x7f080054;
    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080055;
    public static final int abc_textfield_search_default_mtrl_alpha=0x7f080056;
    public static final int abc_textfield_search_material=0x7f080057;
    /**
     * This closes the unbroken abc_ run. The 83 fields from abc_ab_share_pack_mtrl_alpha at
     * 0x7f080006 up to here at 0x7f080058 take every value in between, since 0x58 - 0x06 + 1 =
     * 0x53 = 83.
     */
    public static final int abc_vector_test=0x7f080058;
    /**
     * The sequence jumps here from 0x7f080058 to 0x7f080064, the first of many gaps. No field in
     * this class holds the eleven values 0x7f080059 through 0x7f080063, so a field's value cannot
     * be inferred from its neighbours.
     */
    public static final int ad_del_img=0x7f080064;
    public static final int ad_image=0x7f080065;
    public static final int advert_default=0x7f080067;
    public static final int ani_pos_bg=0x7f080074;
    public static final int ani_user_bg=0x7f080075;
    public static final int app_icon=0x7f080076;
    public static final int arrow_down=0x7f080083;
    public static final int avd_hide_password=0x7f080087;
    public static final int avd_show_password=0x7f080088;
    public static final int back=0x7f080089;
    public static final int bank_logo_default=0x7f08008c;
    /**
     * The bankimg_ fields run unbroken from 0x7f08008d to 0x7f0800a3, which is 0xa3 - 0x8d + 1 =
     * 23 values, one per field, in the same order as their name suffixes.
     */
    public static final int bankimg_beijing=0x7f08008d;
    public static final int bankimg_dongya=0x7f08008e;
    public static final int bankimg_gongshang=0x7f08008f;
    public static final int bankimg_guangda=0x7f080090;
    public static final int bankimg_guangfa=0x7f080091;
    public static final int bankimg_hengfeng=0x7f080092;
    public static final int bankimg_huaqi=0x7f080093;
    public static final int bankimg_huaxia=0x7f080094;
    public static final int bankimg_jianshe=0x7f080095;
    public static final int bankimg_jiaotong=0x7f080096;
    public static final int bankimg_minsheng=0x7f080097;
    public static final int bankimg_nongye=0x7f080098;
    public static final int bankimg_pingan=0x7f080099;
    public static final int bankimg_quanminhua=0x7f08009a;
    public static final int bankimg_shanghai=0x7f08009b;
    public static final int bankimg_shanghaipufa=0x7f08009c;
    public static final int bankimg_shenfa=0x7f08009d;
    public static final int bankimg_xingye=0x7f08009e;
    public static final int bankimg_youchu=0x7f08009f;
    public static final int bankimg_zhada=0x7f0800a0;
    public static final int bankimg_zhaoshang=0x7f0800a1;
    public static final int bankimg_zhongguo=0x7f0800a2;
    public static final int bankimg_zhongxin=0x7f0800a3;
    public static final int base_arrow_left_white=0x7f0800a4;
    public static final int base_button_disabled=0x7f0800a5;
    public static final int base_button_enabled=0x7f0800a6;
    public static final int base_button_press=0x7f0800a7;
    public static final int base_button_selecter=0x7f0800a8;
    public static final int base_input_bg=0x7f0800a9;
    public static final int base_item_bg=0x7f0800aa;
    public static final int base_list_no_order_default=0x7f0800ab;
    public static final int bg_advert_pass=0x7f0800ad;
    public static final int bg_common_title_bar=0x7f0800af;
    public static final int bg_list_coupon_item=0x7f0800b7;
    public static final int bg_list_coupon_selector=0x7f0800b8;
    public static final int bg_shadow_blur=0x7f0800bb;
    public static final int bg_shadow_white=0x7f0800bc;
    public static final int bg_shape_btn_rounded_rect_gray=0x7f0800bd;
    public static final int bg_shape_btn_rounded_rect_red=0x7f0800be;
    public static final int bg_shape_btn_rounded_rect_red_pressed=0x7f0800bf;
    public static final int bg_shape_btn_rounded_rect_red_selector=0x7f0800c0;
    public static final int bg_shape_display_view_bottom=0x7f0800c1;
    public static final int bg_shape_display_view_divider=0x7f0800c2;
    public static final int bg_shape_display_view_homepage=0x7f0800c3;
    public static final int bg_shape_display_view_homepage_bottom=0x7f0800c4;
    public static final int bg_shape_display_view_password=0x7f0800c5;
    public static final int bg_shape_display_view_root=0x7f0800c6;
    public static final int bg_shape_display_view_setting_bottom=0x7f0800c7;
    public static final int bg_shape_display_view_setting_cancel=0x7f0800c8;
    public static final int bg_shape_display_view_setting_top=0x7f0800c9;
    public static final int bg_shape_display_view_top=0x7f0800ca;
    public static final int bg_shape_nfc_container=0x7f0800cb;
    public static final int bg_test=0x7f0800cd;
    public static final int big_photo_delete=0x7f0800d2;
    public static final int bluetooth=0x7f0800dd;
    public static final int browse_menu=0x7f0800de;
    public static final int brush_checkbox_false=0x7f0800df;
    public static final int brush_checkbox_true=0x7f0800e0;
    public static final int btn_bg_color_shape_gray=0x7f0800e1;
    public static final int btn_color=0x7f0800e2;
    public static final int btn_color_blue_theme=0x7f0800e3;
    public static final int btn_color_blue_theme_dialog=0x7f0800e4;
    public static final int btn_common_bg_blue=0x7f0800e5;
    /**
     * The values jump from 0x7f0800e5 for btn_common_bg_blue to 0x7f0800fb here. That is because
     * "btn" sorts before "button" at the second character ('t' before 'u'), and the values in
     * between are held by no field.
     */
    public static final int button_blue_normal=0x7f0800fb;
    public static final int button_blue_press=0x7f0800fc;
    public static final int button_initail=0x7f0800fd;
    public static final int button_status_nfc=0x7f080101;
    public static final int button_status_qr=0x7f080102;
    public static final int card_info_icon=0x7f080104;
    public static final int checkbox_coupon_choice_selector=0x7f080106;
    /**
     * This field takes 0x7f080107, after checkbox_coupon_choice_selector at 0x7f080106. In
     * character order '_' (0x5F) sorts before 'd' (0x64), and names that share a prefix order by
     * the first character where they differ.
     */
    public static final int checkbox_coupon_choiced=0x7f080107;
    public static final int checkbox_coupon_no_choiced=0x7f080108;
    public static final int choose_directory_bg=0x7f080109;
    public static final int circle_indicator_solid=0x7f08010c;
    public static final int circle_indicator_stroke=0x7f08010d;
    public static final int click_pwd=0x7f08010e;
    public static final int code_logo=0x7f08010f;
    public static final int codelist_splitline_bg=0x7f080110;
    public static final int color_cursor=0x7f080111;
    /**
     * count_down_bg at 0x7f080146 follows color_cursor at 0x7f080111. That leaves 0x145 - 0x112 +
     * 1 = 52 values unused by this class before the count_down_ group starts.
     */
    public static final int count_down_bg=0x7f080146;
    public static final int count_down_disable_bg=0x7f080147;
    public static final int count_down_normal_bg=0x7f080148;
    public static final int countdown_bg=0x7f080149;
    public static final int coupon_add_icon=0x7f08014a;
    public static final int coupon_disuse=0x7f08014d;
    public static final int coupon_expired=0x7f08014e;
    public static final int coupon_icon=0x7f08014f;
    public static final int coupon_item_bg=0x7f080151;
    public static final int coupon_right_arrow=0x7f080157;
    public static final int coupon_split_arrow_line=0x7f080159;
    public static final int coupon_used=0x7f08015b;
    public static final int coupon_used_item__bg=0x7f08015c;
    public static final int crop__divider=0x7f08015d;
    public static final int crop__ic_cancel=0x7f08015e;
    public static final int crop__ic_done=0x7f08015f;
    public static final int crop__selectable_background=0x7f080160;
    public static final int crop__texture=0x7f080161;
    public static final int crop__tile=0x7f080162;
    public static final int delete=0x7f080165;
    public static final int design_bottom_navigation_item_background=0x7f08016e;
    public static final int design_fab_background=0x7f08016f;
    public static final int design_ic_visibility=0x7f080170;
    public static final int design_ic_visibility_off=0x7f080171;
    public static final int design_password_eye=0x7f080172;
    public static final int design_snackbar_background=0x7f080173;
    public static final int dialog_ani_pos_bg=0x7f080175;
    public static final int dialog_ani_user_bg=0x7f080176;
    public static final int dialog_bg=0x7f080177;
    public static final int dialog_btn_blue=0x7f080178;
    public static final int dialog_btn_white=0x7f080179;
    public static final int dialog_down_cancel_btn=0x7f08017c;
    public static final int dialog_input_paypwd_bg=0x7f08017d;
    public static final int dialog_internet_bg=0x7f08017e;
    public static final int dialog_internet_gray_bg=0x7f08017f;
    public static final int dialog_pospassport_background=0x7f080180;
    public static final int directory_bg=0x7f080194;
    /**
     * The order is by character, not by number. gif1 is 0x7f0801c6, gif10 to gif12 follow at
     * 0x7f0801c7 to 0x7f0801c9, and gif2 comes only at 0x7f0801ca. Adding 1 to gif1's value
     * therefore gives gif10, not gif2, and the twelve gif fields together span 0x7f0801c6 to
     * 0x7f0801d1.
     */
    public static final int gif1=0x7f0801c6;
    public static final int gif10=0x7f0801c7;
    public static final int gif11=0x7f0801c8;
    public static final int gif12=0x7f0801c9;
    public static final int gif2=0x7f0801ca;
    public static final int gif3=0x7f0801cb;
    public static final int gif4=0x7f0801cc;
    public static final int gif5=0x7f0801cd;
    public static final int gif6=0x7f0801ce;
    public static final int gif7=0x7f0801cf;
    public static final int gif8=0x7f0801d0;
    public static final int gif9=0x7f0801d1;
    public static final int hce_finish_animation=0x7f080200;
    public static final int head_all_right_color=0x7f080201;
    public static final int help_normal=0x7f080204;
    public static final int home_btn_blue=0x7f08020b;
    public static final int home_icon=0x7f08020f;
    public static final int home_page_bind_card_bg=0x7f080211;
    public static final int home_page_detail_bg=0x7f080212;
    public static final int home_page_devices_bg=0x7f080213;
    public static final int ic_arrow_back=0x7f080221;
    public static final int ic_arrow_check=0x7f080222;
    public static final int ic_launcher=0x7f080226;
    /**
     * This is a blank final with no initializer, and the static block assigns it 0x7f080229. That
     * value keeps it between ic_launcher (0x7f080226) and icon_add_bank_card (0x7f08022a) in the
     * ascending order. Because it is not a compile-time constant, callers read it at run time, and
     * reading it first initializes the class. It also cannot serve as a switch case label, unlike
     * the fields with literal initializers.
     */
    public static final int ic_product_9;
    public static final int icon_add_bank_card=0x7f08022a;
    public static final int icon_add_bankcard=0x7f08022b;
    public static final int icon_arrow_right=0x7f08022f;
    public static final int icon_back_orange=0x7f080231;
    public static final int icon_change_pay=0x7f080232;
    public static final int icon_close_fullscreen_qr=0x7f080233;
    public static final int icon_coupon_more=0x7f080234;
    public static final int icon_coupon_switch=0x7f080235;
    public static final int icon_delete=0x7f080236;
    public static final int icon_display_view_free_pwd=0x7f08023e;
    public static final int icon_download_right_away=0x7f08023f;
    public static final int icon_expired=0x7f080241;
    public static final int icon_expiring=0x7f080242;
    public static final int icon_list_coupon_item_default=0x7f080260;
    public static final int icon_nfc_logo=0x7f080262;
    public static final int icon_nfc_show=0x7f080263;
    public static final int icon_not_select_coupon=0x7f080264;
    public static final int icon_orange_back=0x7f080269;
    public static final int icon_qrcode_logo=0x7f08026e;
    public static final int icon_select_coupon=0x7f08026f;
    public static final int icon_support_bank_card=0x7f080270;
    public static final int icon_unsupport_bank_card=0x7f080271;
    public static final int icon_used=0x7f080272;
    public static final int icon_white_back=0x7f080273;
    public static final int icon_yinlian=0x7f080277;
    public static final int image_home_page_bind_card=0x7f080278;
    public static final int image_home_page_detail=0x7f080279;
    public static final int image_home_page_devices=0x7f08027a;
    public static final int input_bg=0x7f08028b;
    public static final int input_bg_current=0x7f08028c;
    public static final int input_bg_init=0x7f08028d;
    public static final int input_icon_clear_input=0x7f08028e;
    public static final int item_coupon_blue=0x7f080290;
    public static final int item_coupon_gray=0x7f080291;
    public static final int iv_take_photo=0x7f080293;
    public static final int jb_confirm_disabled=0x7f08029d;
    public static final int jb_confirm_enabled=0x7f08029e;
    public static final int jb_confirm_press=0x7f0802a0;
    public static final int jb_confirm_selecter=0x7f0802a1;
    public static final int list_item_check_box_dark=0x7f0802a7;
    public static final int load_anim=0x7f0802a8;
    public static final int load_anim_blue=0x7f0802a9;
    public static final int load_anim_rotation=0x7f0802aa;
    public static final int load_anim_rotation_special=0x7f0802ab;
    public static final int loading_dialog_gray=0x7f0802ad;
    public static final int login_btn=0x7f0802b2;
    public static final int login_btn_select=0x7f0802b3;
    public static final int login_btn_unselect=0x7f0802b4;
    public static final int login_input_bg=0x7f0802bd;
    public static final int login_logo=0x7f0802bf;
    public static final int login_psd=0x7f0802c0;
    public static final int login_user=0x7f0802c1;
    /**
     * The micro_freepwd_ names come before the microfreepwd_ names because at the sixth character
     * '_' sorts before 'f'. So 0x7f080308 and 0x7f080309 precede 0x7f08030a to 0x7f08030c.
     */
    public static final int micro_freepwd_checkbox=0x7f080308;
    public static final int micro_freepwd_radiobutton=0x7f080309;
    public static final int microfreepwd_switch_off=0x7f08030a;
    public static final int microfreepwd_switch_on=0x7f08030b;
    public static final int microfreepwd_virtual_line=0x7f08030c;
    public static final int navigation_empty_icon=0x7f080310;
    public static final int nfc_close_normal_blue_theme=0x7f080314;
    public static final int nfc_open_normal_blue_theme=0x7f080315;
    public static final int nfc_switch_checkbox=0x7f080316;
    public static final int nfc_switch_off=0x7f080317;
    public static final int nfc_switch_on=0x7f080318;
    public static final int none=0x7f08031a;
    public static final int notification_action_background=0x7f08031d;
    public static final int notification_bg=0x7f08031e;
    public static final int notification_bg_low=0x7f08031f;
    public static final int notification_bg_low_normal=0x7f080320;
    public static final int notification_bg_low_pressed=0x7f080321;
    public static final int notification_bg_normal=0x7f080322;
    public static final int notification_bg_normal_pressed=0x7f080323;
    public static final int notification_icon_background=0x7f080324;
    public static final int notification_template_icon_bg=0x7f080325;
    public static final int notification_template_icon_low_bg=0x7f080326;
    public static final int notification_tile_bg=0x7f080327;
    public static final int notify_panel_notification_icon_bg=0x7f080328;
    /**
     * The numberpicker_ fields run unbroken from 0x7f080329 to 0x7f080339, which is 0x339 - 0x329
     * + 1 = 17 values for the 17 fields. The down_ names come before input_, which comes before
     * up_.
     */
    public static final int numberpicker_down_btn=0x7f080329;
    public static final int numberpicker_down_disabled=0x7f08032a;
    public static final int numberpicker_down_disabled_focused=0x7f08032b;
    public static final int numberpicker_down_normal=0x7f08032c;
    public static final int numberpicker_down_pressed=0x7f08032d;
    public static final int numberpicker_down_selected=0x7f08032e;
    public static final int numberpicker_input=0x7f08032f;
    public static final int numberpicker_input_disabled=0x7f080330;
    public static final int numberpicker_input_normal=0x7f080331;
    public static final int numberpicker_input_pressed=0x7f080332;
    public static final int numberpicker_input_selected=0x7f080333;
    public static final int numberpicker_up_btn=0x7f080334;
    public static final int numberpicker_up_disabled=0x7f080335;
    public static final int numberpicker_up_disabled_focused=0x7f080336;
    public static final int numberpicker_up_normal=0x7f080337;
    public static final int numberpicker_up_pressed=0x7f080338;
    public static final int numberpicker_up_selected=0x7f080339;
    public static final int order_pay_close_image=0x7f080348;
    public static final int order_pay_open_image=0x7f080349;
    public static final int pay_help_2=0x7f080352;
    public static final int pay_help_3=0x7f080353;
    public static final int pay_help_4=0x7f080354;
    public static final int pay_help_5=0x7f080355;
    public static final int pay_help_6=0x7f080356;
    public static final int pay_help_7=0x7f080357;
    public static final int pay_help_icon=0x7f080358;
    public static final int pay_type_splitline=0x7f08035a;
    public static final int photo_del=0x7f0803a4;
    /**
     * This is another blank final, and the static block gives it 0x7f0803a5. A read from another
     * class runs the static block first, so the caller gets 0x7f0803a5 and never the int default
     * of 0.
     */
    public static final int photo_no_selected;
    /**
     * This blank final is assigned 0x7f0803a6 in the static block, one above photo_no_selected,
     * since "no_" sorts before "selected" at its first letter. Together with photo_del at
     * 0x7f0803a4, the three photo_ fields are contiguous.
     */
    public static final int photo_selected;
    public static final int pos_icon=0x7f0803ad;
    public static final int pos_pos_tong_logo=0x7f0803ae;
    public static final int pos_pos_tong_logo_move_pay=0x7f0803af;
    public static final int pos_pos_tongzhifu_delete=0x7f0803b0;
    public static final int pos_tong_logo=0x7f0803b1;
    public static final int pos_tong_logo_special=0x7f0803b2;
    public static final int pos_wangjimima_zhuyi=0x7f0803b3;
    public static final int pos_zhifufangshi_add=0x7f0803b4;
    public static final int pos_zhifufangshi_back=0x7f0803b5;
    public static final int pos_zhifufangshi_choice=0x7f0803b6;
    public static final int pos_zhifufangshi_set_up=0x7f0803b7;
    public static final int ppplugin_addcard_img=0x7f0803b8;
    public static final int ppplugin_icon_warn=0x7f0803b9;
    public static final int ppplugin_query_bankcardlist_img=0x7f0803ba;
    public static final int ppplugin_tips_img=0x7f0803bb;
    public static final int promotion_right_arrow=0x7f0803c8;
    public static final int public_listview_or_layout_bg=0x7f0803c9;
    public static final int pull_up_arrow=0x7f0803ca;
    public static final int purse_icon=0x7f0803cb;
    public static final int pwd_item_bg=0x7f0803cc;
    public static final int qmf_icon=0x7f0803cd;
    public static final int radiobutton_not_select=0x7f0803d5;
    public static final int radiobutton_selected=0x7f0803d6;
    public static final int remind_icon=0x7f0803dc;
    public static final int result_page_false=0x7f0803f6;
    public static final int result_page_ok=0x7f0803f7;
    public static final int return_btn_blue=0x7f0803f8;
    public static final int return_normal=0x7f0803f9;
    public static final int rightarrow=0x7f0803fa;
    public static final int segment=0x7f080409;
    public static final int selector_cb_pay_check=0x7f08040b;
    public static final int selector_white_blue=0x7f080417;
    public static final int send_massage=0x7f080418;
    public static final int sendmassage_1=0x7f080419;
    /**
     * sendmassage_10 to sendmassage_15 sit between sendmassage_1 and sendmassage_2 at 0x7f08041a
     * to 0x7f08041f, because the names sort by character. sendmassage_last closes the group at
     * 0x7f080428, right after sendmassage_9 at 0x7f080427.
     */
    public static final int sendmassage_10=0x7f08041a;
    public static final int sendmassage_11=0x7f08041b;
    public static final int sendmassage_12=0x7f08041c;
    public static final int sendmassage_13=0x7f08041d;
    public static final int sendmassage_14=0x7f08041e;
    public static final int sendmassage_15=0x7f08041f;
    public static final int sendmassage_2=0x7f080420;
    public static final int sendmassage_3=0x7f080421;
    public static final int sendmassage_4=0x7f080422;
    public static final int sendmassage_5=0x7f080423;
    public static final int sendmassage_6=0x7f080424;
    public static final int sendmassage_7=0x7f080425;
    public static final int sendmassage_8=0x7f080426;
    public static final int sendmassage_9=0x7f080427;
    public static final int sendmassage_last=0x7f080428;
    public static final int setting_btn_blue=0x7f080429;
    public static final int splitline_pay=0x7f080445;
    public static final int support_none_card_flag=0x7f080447;
    public static final int support_some_card_flag=0x7f080448;
    public static final int take_photo_bg=0x7f080458;
    /**
     * This blank final is assigned 0x7f080459 in the static block, directly after take_photo_bg at
     * 0x7f080458, because "ph" sorts before "pi". Like the other three blank finals, its value is
     * fixed once class initialization finishes and cannot be reassigned afterwards.
     */
    public static final int take_pic;
    public static final int title_share=0x7f08045d;
    public static final int toast_bg=0x7f08045e;
    public static final int tooltip_frame_dark=0x7f08045f;
    public static final int tooltip_frame_light=0x7f080460;
    public static final int unionpay_plug_main_bg=0x7f080466;
    public static final int unionpay_plug_share_btn=0x7f080467;
    public static final int unionpay_plug_share_btn_selector=0x7f080468;
    public static final int unionpay_plug_share_btn_unselector=0x7f080469;
    public static final int unread_circle=0x7f08046a;
    public static final int update_btn_blue_theme=0x7f08046b;
    /**
     * This field skips 0x7f08046c, the value between update_btn_blue_theme and here, which no
     * field in this class holds.
     */
    public static final int update_disable_blue_theme=0x7f08046d;
    public static final int update_normal_blue_theme=0x7f08046e;
    public static final int update_pressed_blue_theme=0x7f08046f;
    public static final int uw_checkbox_checked=0x7f08047d;
    public static final int uw_checkbox_default_selector=0x7f08047e;
    /**
     * uw_checkbox_no (0x7f08047f) sorts before uw_checkbox_normal (0x7f080480) because it is a
     * prefix of that name, and the shorter of two names sharing a prefix sorts first.
     */
    public static final int uw_checkbox_no=0x7f08047f;
    public static final int uw_checkbox_normal=0x7f080480;
    public static final int uw_default_image_bg=0x7f080482;
    public static final int uw_new_confirm_disabled=0x7f08048b;
    public static final int uw_new_confirm_enabled=0x7f08048c;
    public static final int uw_new_confirm_press=0x7f08048d;
    public static final int uw_new_confirm_selecter=0x7f08048e;
    public static final int uw_prompt_bg=0x7f080498;
    public static final int uw_prompt_button=0x7f080499;
    public static final int uw_prompt_cancel_default=0x7f08049a;
    public static final int uw_prompt_cancel_press=0x7f08049b;
    public static final int uw_prompt_cancel_selector=0x7f08049c;
    public static final int uw_prompt_close=0x7f08049d;
    public static final int uw_prompt_inner=0x7f08049e;
    public static final int web_input=0x7f0804b2;
    public static final int welcome_bg=0x7f0804b5;
    /**
     * This is the highest value in the class, 0x7f0804c0, since its name sorts last. A field whose
     * name sorted after it would need a larger value to keep the values rising with the names.
     */
    public static final int zlogonew=0x7f0804c0;

    static {
        // The static block runs once, during class initialization, before any other class can read
        // these four fields. Each is a blank final, so Java requires exactly one assignment to it
        // here and rejects a missing or second assignment at compile time.
        ic_product_9=0x7f080229;
        photo_no_selected=0x7f0803a5;
        photo_selected=0x7f0803a6;
        // take_pic is assigned last, but the order of the four assignments has no effect, because
        // none of them reads another field.
        take_pic=0x7f080459;
    }
}
