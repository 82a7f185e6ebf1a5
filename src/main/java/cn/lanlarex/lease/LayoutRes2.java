/*
 * Holds a flat table of named int values, one public static final field per name, with no
 * behaviour beyond storing them. Most fields get their value inline; 42 are declared blank and
 * receive theirs in the static block at the end, which runs once when the class is first
 * initialized. Callers only read the fields, so there is no mutable shared state and no required
 * call order. Across every declaration the values rise strictly in declaration order, from
 * 2131427328 to 2131428053, so no two fields share a value, though the sequence has gaps.
 */
package cn.lanlarex.lease;

/**
 * Final, with only a private constructor, so it can be neither subclassed nor instantiated from
 * outside; every member is a static field read as LayoutRes2.name.
 */
public final class LayoutRes2 {
    /**
     * This field is initialized with a constant expression, so it and every other inline-valued
     * field is a compile-time constant. The compiler copies the literal into any class that reads
     * it, and such a field may serve as a switch case label or an annotation value. A changed
     * value here therefore reaches only callers that are recompiled along with this class.
     */
    public static final int abc_action_bar_title_item          = 2131427328;
    public static final int abc_action_bar_up_container        = 2131427329;
    public static final int abc_action_menu_item_layout        = 2131427330;
    public static final int abc_action_menu_layout             = 2131427331;
    public static final int abc_action_mode_bar                = 2131427332;
    public static final int abc_action_mode_close_item_material= 2131427333;
    public static final int abc_activity_chooser_view          = 2131427334;
    public static final int abc_activity_chooser_view_list_item= 2131427335;
    public static final int abc_alert_dialog_button_bar_material=2131427336;
    public static final int abc_alert_dialog_material          = 2131427337;
    public static final int abc_alert_dialog_title_material    = 2131427338;
    public static final int abc_dialog_title_material          = 2131427339;
    public static final int abc_expanded_menu_layout           = 2131427340;
    public static final int abc_list_menu_item_checkbox        = 2131427341;
    public static final int abc_list_menu_item_icon            = 2131427342;
    public static final int abc_list_menu_item_layout          = 2131427343;
    public static final int abc_list_menu_item_radio           = 2131427344;
    public static final int abc_popup_menu_header_item_layout  = 2131427345;
    public static final int abc_popup_menu_item_layout         = 2131427346;
    public static final int abc_screen_content_include         = 2131427347;
    public static final int abc_screen_simple                  = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode=2131427349;
    public static final int abc_screen_toolbar                 = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line=2131427351;
    public static final int abc_search_view                    = 2131427352;
    public static final int abc_select_dialog_material         = 2131427353;
    /**
     * The next value jumps from 2131427354 to 2131427360, skipping five numbers. Values increase
     * but are not contiguous, so no field can be computed as its predecessor plus one.
     */
    public static final int abc_tooltip                        = 2131427354;
    public static final int activity_activity_select_install   = 2131427360;
    public static final int activity_addcard                   = 2131427361;
    /**
     * This is a blank final: it has no initializer and takes 2131427363 from the static block. It
     * is not a constant variable, so readers load it at run time, which first triggers this
     * class's initialization, and it cannot be a switch case label. Its value still falls in order
     * between activity_addcard at 2131427361 and activity_cardlist_support at 2131427371.
     */
    public static final int activity_apply_cancel_rent;
    public static final int activity_cancel_ali_account_edit;
    public static final int activity_cancel_rent_account;
    public static final int activity_cancel_rent_details;
    public static final int activity_cancel_rent_success;
    public static final int activity_cardlist_support          = 2131427371;
    public static final int activity_coupon_disable            = 2131427388;
    public static final int activity_coupon_display            = 2131427389;
    /**
     * Another run of blank finals. Their static-block values, 2131427398 to 2131427401, sit
     * between activity_coupon_display (2131427389) and activity_environment (2131427403), which
     * keeps the ascending order.
     */
    public static final int activity_debug_main;
    public static final int activity_desk_long_cancel_list;
    public static final int activity_desk_long_order_details;
    public static final int activity_desk_long_order_list;
    public static final int activity_environment               = 2131427403;
    public static final int activity_environment_add           = 2131427404;
    public static final int activity_evaluate                  = 2131427405;
    public static final int activity_fragment_default          = 2131427410;
    public static final int activity_help_protocal             = 2131427424;
    public static final int activity_home                      = 2131427425;
    public static final int activity_identity_verify           = 2131427426;
    public static final int activity_input_cardinfo            = 2131427428;
    public static final int activity_input_pay_password        = 2131427429;
    /**
     * This field and the next take 2131427433 and 2131427434 from the static block. Both lie
     * between 2131427429 above and 2131427446 below.
     */
    public static final int activity_long_rent_desk_order_confirm;
    public static final int activity_long_rent_workstage_detail;
    public static final int activity_micro_free_pwd            = 2131427446;
    public static final int activity_modify_paypwd             = 2131427447;
    public static final int activity_nfc_pay                   = 2131427451;
    public static final int activity_pay_code_risk_verify_sms_code= 2131427455;
    public static final int activity_pay_help                  = 2131427456;
    public static final int activity_pay_result                = 2131427457;
    public static final int activity_pay_setting               = 2131427458;
    public static final int activity_pay_success               = 2131427459;
    public static final int activity_refund_detail             = 2131427467;
    public static final int activity_scancode_pay_webview      = 2131427472;
    public static final int activity_select_bankcard           = 2131427475;
    public static final int activity_select_coupon             = 2131427476;
    public static final int activity_select_coupon_layout      = 2131427477;
    public static final int activity_select_micro_free_amount  = 2131427478;
    public static final int activity_set_password              = 2131427479;
    /**
     * Gets 2131427482 at class initialization. That places it between activity_set_password at
     * 2131427479 and activity_verify_smscode at 2131427484.
     */
    public static final int activity_station_long_payment_details;
    public static final int activity_verify_smscode            = 2131427484;
    public static final int activity_webview                   = 2131427485;
    public static final int activity_welcome                   = 2131427486;
    public static final int activity_welcome_empty             = 2131427487;
    public static final int ad_image_display                   = 2131427488;
    public static final int adapter_bindcard_item              = 2131427489;
    public static final int adapter_bindcard_item_footer       = 2131427490;
    public static final int adapter_coupon_item                = 2131427491;
    public static final int adapter_supportcard_item           = 2131427492;
    public static final int advertisement_layout               = 2131427493;
    public static final int big_photo_image                    = 2131427504;
    public static final int cancel_cost_dialog_layout          = 2131427506;
    /**
     * cancel_date_tip_dialog and cancel_rent_cost_dialog receive 2131427507 and 2131427509. These
     * interleave with the inline 2131427506, 2131427508 and 2131427510, so whether a value comes
     * inline or from the static block says nothing about its place in the sequence.
     */
    public static final int cancel_date_tip_dialog;
    public static final int cancel_order_infos_list_state      = 2131427508;
    public static final int cancel_rent_cost_dialog;
    public static final int cancel_rent_details_info           = 2131427510;
    public static final int cancel_rent_details_info_bottom    = 2131427511;
    public static final int cancel_rent_list_inner_adapter;
    /**
     * Starts at 2131427513, one past the static-block value 2131427512 of
     * cancel_rent_list_inner_adapter, so inline and blank fields together form a contiguous run
     * here.
     */
    public static final int chinaums_pospassport_blue_theme    = 2131427513;
    public static final int chinaums_pospassport_blue_theme_1  = 2131427514;
    public static final int chinaums_pospassport_dialog        = 2131427515;
    public static final int chinaums_pospassport_dialog_fullscreen= 2131427516;
    public static final int chinaums_pospassport_dialog_pay_finish= 2131427517;
    public static final int chinaums_pospassport_dialog_remind = 2131427518;
    public static final int chinaums_quickpay_dialog           = 2131427519;
    public static final int chinaums_quickpay_dialog_new       = 2131427520;
    public static final int common_dialog                      = 2131427524;
    public static final int common_dialog_single_button        = 2131427525;
    /**
     * Takes 2131427539 from the static block, between common_dialog_single_button at 2131427525
     * and crop_activity_crop at 2131427544.
     */
    public static final int confirm_order_tip_dialog;
    public static final int crop_activity_crop                 = 2131427544;
    public static final int custom_number_picker               = 2131427545;
    public static final int custom_toast                       = 2131427546;
    public static final int default_keyboard_style             = 2131427548;
    /**
     * 2131427549 is skipped: default_keyboard_style holds 2131427548 and this field 2131427550.
     */
    public static final int design_bottom_navigation_item      = 2131427550;
    public static final int design_bottom_sheet_dialog         = 2131427551;
    public static final int design_layout_snackbar             = 2131427552;
    public static final int design_layout_snackbar_include     = 2131427553;
    public static final int design_layout_tab_icon             = 2131427554;
    public static final int design_layout_tab_text             = 2131427555;
    public static final int design_menu_item_action_area       = 2131427556;
    public static final int design_navigation_item             = 2131427557;
    public static final int design_navigation_item_header      = 2131427558;
    public static final int design_navigation_item_separator   = 2131427559;
    public static final int design_navigation_item_subheader   = 2131427560;
    public static final int design_navigation_menu             = 2131427561;
    public static final int design_navigation_menu_item        = 2131427562;
    public static final int design_text_input_password_icon    = 2131427563;
    public static final int dialog_close                       = 2131427566;
    public static final int dialog_confirm_no_title            = 2131427567;
    public static final int dialog_contains_one_button         = 2131427568;
    public static final int dialog_contains_one_button_with_title= 2131427569;
    public static final int dialog_contains_paypwd             = 2131427570;
    public static final int dialog_contains_two_button_with_title= 2131427571;
    public static final int dialog_contains_two_buttons        = 2131427572;
    public static final int dialog_double_wheel                = 2131427573;
    public static final int dialog_input_paypwd                = 2131427575;
    public static final int dialog_online_pay_success_control  = 2131427578;
    public static final int dialog_order_pay_place_info        = 2131427579;
    public static final int dialog_progressbar                 = 2131427581;
    public static final int dialog_progressbar_blue            = 2131427582;
    public static final int dialog_progressbar_can_cancel      = 2131427583;
    public static final int dialog_progressbar_rotation_style  = 2131427584;
    public static final int dialog_progressbar_rotation_style_blue= 2131427585;
    public static final int dialog_progressbar_rotation_style_blue_special= 2131427586;
    public static final int dialog_progressbar_rotation_style_can_cancel= 2131427587;
    public static final int dialog_progressbar_rotation_style_white= 2131427588;
    public static final int dialog_prompt_one                  = 2131427589;
    public static final int dialog_seem_toast                  = 2131427590;
    public static final int dialog_single_wheel                = 2131427592;
    public static final int dialog_three_wheel                 = 2131427593;
    /**
     * A wide gap opens here: 2131427624 follows dialog_three_wheel at 2131427593, a difference of
     * 31.
     */
    public static final int fragment_language_list             = 2131427624;
    public static final int fragment_load_list                 = 2131427625;
    /**
     * These three blank finals get 2131427626 to 2131427628, directly after fragment_load_list at
     * 2131427625, so the run continues without a gap.
     */
    public static final int fragment_long_rent_workstage_content;
    public static final int fragment_long_rent_workstage_header;
    public static final int fragment_long_rent_workstage_rule;
    public static final int fragment_tab                       = 2131427638;
    public static final int head_all_layout                    = 2131427655;
    /**
     * Five blank finals holding 2131427667 to 2131427671, between head_all_layout at 2131427655
     * and item_environment at 2131427674.
     */
    public static final int item_cancel_desk_station;
    public static final int item_cancel_rent_cost;
    public static final int item_cancel_rent_details;
    public static final int item_cancel_rent_list;
    public static final int item_desk_long_order_list;
    public static final int item_environment                   = 2131427674;
    public static final int item_fold_list_count               = 2131427682;
    public static final int item_language                      = 2131427689;
    /**
     * Values 2131427692 to 2131427696 come from the static block. The inline
     * item_lv_select_micro_free_amount at 2131427697 then continues the run.
     */
    public static final int item_long_rent_desk_order_list_item;
    public static final int item_long_rent_workstage_content;
    public static final int item_long_rent_workstage_desk;
    public static final int item_long_rent_workstage_desk_pop;
    public static final int item_long_rent_workstage_header;
    public static final int item_lv_select_micro_free_amount   = 2131427697;
    /**
     * Gets 2131427714, one below the inline item_photo_show at 2131427715.
     */
    public static final int item_order_pay_info;
    public static final int item_photo_show                    = 2131427715;
    public static final int item_rent_long_payment_circle;
    public static final int item_rent_long_station_dialog_rv;
    public static final int item_select_photo_bottom           = 2131427724;
    public static final int layout_dialog_micro_free_input_pay_password= 2131427741;
    public static final int layout_item_coupon_list            = 2131427743;
    public static final int layout_item_coupon_list_disable_diver= 2131427744;
    public static final int layout_item_icon_normal_text       = 2131427745;
    public static final int layout_item_install_list           = 2131427746;
    public static final int layout_item_normal_text            = 2131427748;
    public static final int layout_item_right_edit             = 2131427749;
    /**
     * Receives 2131427752, between layout_item_right_edit at 2131427749 and layout_pay_header at
     * 2131427758.
     */
    public static final int layout_long_rent_desk_order_confirm;
    public static final int layout_pay_header                  = 2131427758;
    public static final int lease_order_refund_money           = 2131427766;
    public static final int list_bank_card_footer              = 2131427767;
    public static final int list_coupon_bottom                 = 2131427768;
    public static final int list_coupon_enable_item            = 2131427769;
    public static final int list_coupon_seleted_item           = 2131427770;
    public static final int load_more_data                     = 2131427771;
    /**
     * Four blank finals at 2131427775 to 2131427778, after load_more_data at 2131427771 and before
     * notification_action at 2131427805.
     */
    public static final int long_rent_desk_layout;
    public static final int long_rent_desk_pay_success_layout;
    public static final int long_rent_workstage_no_data;
    public static final int long_rent_workstage_selecetd_fragment;
    public static final int notification_action                = 2131427805;
    public static final int notification_action_tombstone      = 2131427806;
    public static final int notification_media_action          = 2131427807;
    public static final int notification_media_cancel_action   = 2131427808;
    public static final int notification_template_big_media    = 2131427809;
    public static final int notification_template_big_media_custom= 2131427810;
    public static final int notification_template_big_media_narrow= 2131427811;
    public static final int notification_template_big_media_narrow_custom= 2131427812;
    public static final int notification_template_custom_big   = 2131427813;
    public static final int notification_template_icon_group   = 2131427814;
    public static final int notification_template_lines_media  = 2131427815;
    public static final int notification_template_media        = 2131427816;
    public static final int notification_template_media_custom = 2131427817;
    public static final int notification_template_part_chronometer= 2131427818;
    public static final int notification_template_part_time    = 2131427819;
    public static final int order_detail_cycle_pay_info        = 2131427823;
    /**
     * Set to 2131427824 in the static block, directly after the inline order_detail_cycle_pay_info
     * at 2131427823.
     */
    public static final int order_detail_cycle_pay_info_dialog;
    public static final int order_list_head                    = 2131427827;
    public static final int order_payment                      = 2131427842;
    public static final int page_pay                           = 2131427844;
    public static final int pay_type_list_item                 = 2131427845;
    public static final int plugin_date_picker                 = 2131427866;
    public static final int plugin_date_picker_for_idcard_recognition= 2131427867;
    public static final int popup_display_view_card_list       = 2131427869;
    public static final int popup_display_view_password        = 2131427870;
    public static final int popup_display_view_setting         = 2131427871;
    public static final int preview_layout                     = 2131427872;
    public static final int previews_item_layout               = 2131427875;
    public static final int rent_hour_order_details_payment_can_cancel= 2131427911;
    public static final int rent_hour_order_details_reserve_long= 2131427914;
    public static final int rent_long_pay_confirm              = 2131427930;
    /**
     * Three blank finals hold 2131427931 to 2131427933. The inline rent_long_station_dialog_layout
     * at 2131427934 closes the run.
     */
    public static final int rent_long_pay_confirm_dialog;
    public static final int rent_long_station_details;
    public static final int rent_long_station_dialog;
    public static final int rent_long_station_dialog_layout    = 2131427934;
    public static final int rent_station_long_comment          = 2131427940;
    public static final int rent_station_long_company_info_short= 2131427941;
    public static final int rent_station_long_money_and_pay    = 2131427942;
    public static final int rent_station_long_pay_continue     = 2131427943;
    public static final int rent_station_long_price            = 2131427944;
    public static final int rent_station_long_time             = 2131427945;
    public static final int select_coupon_page                 = 2131427949;
    public static final int select_dialog_item_material        = 2131427950;
    public static final int select_dialog_multichoice_material = 2131427951;
    public static final int select_dialog_singlechoice_material= 2131427952;
    public static final int select_enable_coupon_page          = 2131427953;
    public static final int span_text                          = 2131427958;
    public static final int support_simple_spinner_dropdown_item= 2131427959;
    public static final int tab_base_fragment                  = 2131427960;
    public static final int tab_fragment_temp                  = 2131427961;
    public static final int temp_trusty_devices                = 2131427962;
    public static final int temp_trusty_devices_item           = 2131427963;
    public static final int text_color_span                    = 2131427964;
    public static final int unionpay_plug_title_layout         = 2131427965;
    public static final int uw_down_dialog_item                = 2131427979;
    public static final int uw_down_dialog_layout              = 2131427980;
    public static final int uw_no_data_layout                  = 2131427981;
    public static final int uw_no_network_layout               = 2131427982;
    public static final int uw_no_network_layout_temp          = 2131427983;
    public static final int uw_prompt_bg                       = 2131427984;
    /**
     * 2131428017 follows uw_prompt_bg at 2131427984, a difference of 33, the widest step near the
     * end of the table.
     */
    public static final int view_list_no_data                  = 2131428017;
    /**
     * Takes 2131428031 at class initialization, between view_list_no_data at 2131428017 and
     * view_order_detail_company_info at 2131428033.
     */
    public static final int view_num_and_sub_cancel_rent;
    public static final int view_order_detail_company_info     = 2131428033;
    public static final int view_order_detail_date             = 2131428034;
    public static final int view_order_detail_number           = 2131428035;
    public static final int view_order_detail_payment          = 2131428036;
    public static final int view_order_list_item_cost          = 2131428038;
    public static final int view_order_list_item_pay           = 2131428039;
    public static final int view_payment_method                = 2131428043;
    public static final int view_refund_detail_footer          = 2131428044;
    public static final int view_refund_detail_header          = 2131428045;
    public static final int view_refund_list_item_content      = 2131428046;
    public static final int view_refund_list_item_money        = 2131428047;
    public static final int view_refund_list_item_number       = 2131428048;
    /**
     * Largest value in the table. Subtracting the smallest, 2131427328, leaves 725, so all 258
     * fields fit in a span of 726 numbers, with many numbers in that span unused.
     */
    public static final int web_base_layout                    = 2131428053;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // These assignments run in textual order, exactly once, during class initialization, and
        // complete before any outside read of these fields returns. Each of the 42 blank finals
        // must be assigned exactly once here: dropping a line or assigning a field twice fails the
        // compiler's definite-assignment check. Moving a value into its declaration would turn
        // that field back into a compile-time constant, with the recompile rule noted at the first
        // field.
        activity_apply_cancel_rent = 2131427363;
        activity_cancel_ali_account_edit = 2131427366;
        activity_cancel_rent_account = 2131427367;
        activity_cancel_rent_details = 2131427368;
        activity_cancel_rent_success = 2131427369;
        activity_debug_main = 2131427398;
        activity_desk_long_cancel_list = 2131427399;
        activity_desk_long_order_details = 2131427400;
        activity_desk_long_order_list = 2131427401;
        activity_long_rent_desk_order_confirm = 2131427433;
        activity_long_rent_workstage_detail = 2131427434;
        activity_station_long_payment_details = 2131427482;
        cancel_date_tip_dialog = 2131427507;
        cancel_rent_cost_dialog = 2131427509;
        cancel_rent_list_inner_adapter = 2131427512;
        confirm_order_tip_dialog = 2131427539;
        fragment_long_rent_workstage_content = 2131427626;
        fragment_long_rent_workstage_header = 2131427627;
        fragment_long_rent_workstage_rule = 2131427628;
        item_cancel_desk_station = 2131427667;
        item_cancel_rent_cost = 2131427668;
        item_cancel_rent_details = 2131427669;
        item_cancel_rent_list = 2131427670;
        item_desk_long_order_list = 2131427671;
        item_long_rent_desk_order_list_item = 2131427692;
        item_long_rent_workstage_content = 2131427693;
        item_long_rent_workstage_desk = 2131427694;
        item_long_rent_workstage_desk_pop = 2131427695;
        item_long_rent_workstage_header = 2131427696;
        item_order_pay_info = 2131427714;
        item_rent_long_payment_circle = 2131427721;
        item_rent_long_station_dialog_rv = 2131427722;
        layout_long_rent_desk_order_confirm = 2131427752;
        long_rent_desk_layout = 2131427775;
        long_rent_desk_pay_success_layout = 2131427776;
        long_rent_workstage_no_data = 2131427777;
        long_rent_workstage_selecetd_fragment = 2131427778;
        order_detail_cycle_pay_info_dialog = 2131427824;
        rent_long_pay_confirm_dialog = 2131427931;
        rent_long_station_details = 2131427932;
        rent_long_station_dialog = 2131427933;
        // For these fields the static block is the only place their values appear. Adding a blank
        // final above therefore needs a matching line here, and its value should keep the
        // ascending order that the rest of the table follows.
        view_num_and_sub_cancel_rent = 2131428031;
    }

    /**
     * Private and empty, so no instance can be created outside this class. Nothing inside creates
     * one either, so all access goes through the static fields.
     */
    private LayoutRes2() {
    }
}
