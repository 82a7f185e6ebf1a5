/*
 * Names a set of int identifiers as public static final fields, so that other code can refer to a
 * number by name instead of writing the literal. Most fields get a literal in their declaration,
 * which makes them compile-time constants that are copied into each reading class when that class
 * is compiled. A smaller group is declared blank and assigned in the static initializer near the
 * end. Reads of that group go to this class at run time and trigger its initialization first. No
 * method computes anything; the only behaviour is that one-time static initialization.
 */
package cn.lanlarex.map;

/**
 * The class is final and its constructor is private, so the static fields are all it offers.
 * Callers read them as MapStrings.name or through a static import. Nothing here changes after
 * class initialization, so every reader sees the same numbers once that initialization has
 * finished.
 */
public final class MapStrings {

    /**
     * Names starting with an uppercase letter come first and carry the lowest values, matching
     * ASCII order, where 'S' and 'U' sort before any lowercase letter.
     * Set_free_password_threshold_success is 2131689475 and the UWError fields run from 2131689479
     * to 2131689484. The lowercase abc_ fields only start at 2131689486. Nothing in this class
     * enforces that ordering.
     */
    public static final int Set_free_password_threshold_success=2131689475;
    /**
     * Because this value is written inline, a class that reads UWErrorDataFormat stores 2131689479
     * itself at compile time. Changing the number here without recompiling that class leaves it
     * using the old value. The same holds for each field given a literal in its declaration.
     */
    public static final int UWErrorDataFormat=2131689479;
    /**
     * The trailing 2 is part of a separate identifier, not an index: UWErrorDataFormat2 simply
     * holds the next number, 2131689480.
     */
    public static final int UWErrorDataFormat2=2131689480;
    public static final int UWErrorNotNetWorkReachable=2131689481;
    public static final int UWErrorServerNotReachable=2131689482;
    public static final int UWErrorServerNotReachable2=2131689483;
    public static final int UWErrorServerTimeout=2131689484;

    /**
     * Neighbouring values are not always one apart. The abc_ run climbs by one from 2131689486 to
     * 2131689514, then action_settings jumps to 2131689527, a gap of 13. A gap in this class says
     * nothing about whether the skipped numbers are free.
     */
    public static final int abc_action_bar_home_description=2131689486;
    public static final int abc_action_bar_up_description=2131689487;
    public static final int abc_action_menu_overflow_description=2131689488;
    public static final int abc_action_mode_done=2131689489;
    public static final int abc_activity_chooser_view_see_all=2131689490;
    public static final int abc_activitychooserview_choose_application=2131689491;
    public static final int abc_capital_off=2131689492;
    public static final int abc_capital_on=2131689493;
    public static final int abc_font_family_body_1_material=2131689494;
    public static final int abc_font_family_body_2_material=2131689495;
    public static final int abc_font_family_button_material=2131689496;
    public static final int abc_font_family_caption_material=2131689497;
    public static final int abc_font_family_display_1_material=2131689498;
    public static final int abc_font_family_display_2_material=2131689499;
    public static final int abc_font_family_display_3_material=2131689500;
    public static final int abc_font_family_display_4_material=2131689501;
    public static final int abc_font_family_headline_material=2131689502;
    public static final int abc_font_family_menu_material=2131689503;
    public static final int abc_font_family_subhead_material=2131689504;
    public static final int abc_font_family_title_material=2131689505;
    public static final int abc_search_hint=2131689506;
    public static final int abc_searchview_description_clear=2131689507;
    public static final int abc_searchview_description_query=2131689508;
    public static final int abc_searchview_description_search=2131689509;
    public static final int abc_searchview_description_submit=2131689510;
    public static final int abc_searchview_description_voice=2131689511;
    public static final int abc_shareactionprovider_share_with=2131689512;
    public static final int abc_shareactionprovider_share_with_application=2131689513;
    public static final int abc_toolbar_collapse_description=2131689514;
    public static final int action_settings=2131689527;
    public static final int activity=2131689549;
    public static final int add=2131689562;
    public static final int advert_pass=2131689567;
    /**
     * all, all_en and all_zh are not consecutive: they hold 2131689585, 2131689586 and 2131689589.
     * Code must not derive one of them from another by adding a fixed offset.
     */
    public static final int all=2131689585;
    public static final int all_en=2131689586;
    public static final int all_zh=2131689589;
    public static final int allow_access_location_information=2131689590;
    public static final int allow_access_location_information_allow=2131689591;
    public static final int allow_access_location_information_deny=2131689592;
    public static final int app_name=2131689593;
    public static final int appbar_scrolling_view_behavior=2131689595;
    public static final int back=2131689629;
    public static final int bank_of_card=2131689632;
    public static final int base_list_no_data_default=2131689635;
    public static final int bottom_sheet_behavior=2131689641;
    public static final int brokerage=2131689642;
    /**
     * bus_route has no initializer, which makes it a blank final that the static block must assign
     * exactly once. The compiler rejects the class if that assignment is removed or repeated. Its
     * value, 2131689644, still falls between brokerage at 2131689642 and call_ums_support at
     * 2131689648, so the blank fields follow the same ascending order as the inline ones.
     */
    public static final int bus_route;
    public static final int bus_route_map;
    public static final int bus_route_title;
    public static final int call_ums_support=2131689648;
    /**
     * Unlike confirm or close, cancel is not a constant variable. As a result, `case
     * MapStrings.cancel:` in a switch fails to compile, and so does using it as an annotation
     * argument, while `case MapStrings.confirm:` is accepted. Giving cancel an inline literal
     * would allow those uses, but would again copy 2131689649 into every caller at compile time.
     */
    public static final int cancel;
    public static final int cancel_coupon=2131689664;
    public static final int card_title=2131689705;
    public static final int character_counter_pattern=2131689707;
    public static final int check_response_error=2131689710;
    public static final int china=2131689711;
    public static final int click_to_fold_up=2131689720;
    public static final int close=2131689721;
    /**
     * cluster_name_tip and cluster_num_tip differ by one, 2131689722 and 2131689723, even though
     * only the second is inline. How a field is initialized changes neither its value nor its
     * place in the sequence.
     */
    public static final int cluster_name_tip;
    public static final int cluster_num_tip=2131689723;
    public static final int code_count_down_remind_end=2131689724;
    public static final int code_count_down_remind_start=2131689725;
    public static final int code_count_down_update_toast_more=2131689726;
    public static final int comunication_error=2131689888;
    public static final int confirm=2131689889;
    public static final int confirm_cancel_input_password=2131689890;
    public static final int confirm_keep_input_password=2131689891;
    public static final int confirm_pay=2131689892;
    public static final int confirm_to_pay=2131689894;
    public static final int connect_error=2131689897;
    public static final int connect_internet=2131689898;
    public static final int connect_internet_special=2131689899;
    public static final int connect_timeout=2131689906;
    public static final int coupon_amount_txt=2131689914;
    /**
     * The coupon_list_ entries come in triples: a base name plus _en and _zh variants, with
     * consecutive values. For example, the invalid set holds 2131689920, 2131689921 and
     * 2131689922. The base name sorts first because it is a prefix of the other two, and _en sorts
     * before _zh.
     */
    public static final int coupon_list_invalid=2131689920;
    public static final int coupon_list_invalid_en=2131689921;
    public static final int coupon_list_invalid_zh=2131689922;
    public static final int coupon_list_unuse=2131689930;
    public static final int coupon_list_unuse_en=2131689931;
    public static final int coupon_list_unuse_zh=2131689932;
    public static final int coupon_list_used=2131689933;
    public static final int coupon_list_used_en=2131689934;
    public static final int coupon_list_used_zh=2131689935;
    public static final int coupon_order_long_rent_text=2131689937;
    public static final int coupon_order_meeting_text=2131689938;
    public static final int coupon_order_place_text=2131689939;
    public static final int coupon_tab_title_enable=2131689940;
    public static final int coupon_tab_title_expired=2131689941;
    public static final int coupon_tab_title_used=2131689942;
    public static final int coupon_use_limit_text_detail=2131689943;
    public static final int coupon_use_now_text=2131689944;
    /**
     * The double underscore in the crop__ names is part of each identifier as written. The five
     * fields run consecutively from 2131689948 to 2131689952.
     */
    public static final int crop__cancel=2131689948;
    public static final int crop__done=2131689949;
    public static final int crop__pick_error=2131689950;
    public static final int crop__saving=2131689951;
    public static final int crop__wait=2131689952;
    public static final int default_pay_type=2131689956;
    public static final int delete=2131689957;
    public static final int device_default_name=2131689971;
    public static final int device_item_default_time=2131689972;
    public static final int device_other=2131689973;
    public static final int device_running=2131689974;
    public static final int download_seed_first=2131689982;
    /**
     * drive_route_title is read at run time from this class, so the first such read initializes
     * MapStrings and runs the static block before the value is returned. Reading an inline field
     * such as edit does not initialize the class at all, because the compiler has already put
     * 2131689984 in its place.
     */
    public static final int drive_route_title;
    public static final int edit=2131689984;
    public static final int empty_response=2131689992;
    public static final int enter_scancode_web_page_title=2131689993;
    public static final int err_auth_dented=2131689994;
    public static final int err_ban=2131689995;
    public static final int err_client_uninstall=2131689996;
    public static final int err_comm=2131689997;
    public static final int err_ok=2131689998;
    public static final int err_order_duplicate=2131689999;
    public static final int err_order_process=2131690000;
    public static final int err_param=2131690001;
    public static final int err_pay_fail=2131690002;
    public static final int err_sent_fail=2131690003;
    public static final int err_unknow=2131690004;
    public static final int err_unsupport=2131690005;
    public static final int err_user_cancel=2131690006;
    public static final int exit=2131690024;
    public static final int field_map_location=2131690116;
    public static final int field_map_navigation=2131690117;
    public static final int field_map_route=2131690118;
    /**
     * The five field_map_route_ suffixes bus, drive, ride, title and walk are all blank and take
     * consecutive values 2131690119 to 2131690123 from the static block. They follow directly
     * after the inline field_map_route at 2131690118. Every number from 2131690116 to 2131690123
     * is already held by a field_map_ field, so a new sibling would need a value outside that run.
     */
    public static final int field_map_route_bus;
    public static final int field_map_route_drive;
    public static final int field_map_route_ride;
    public static final int field_map_route_title;
    public static final int field_map_route_walk;
    /**
     * findNewVersion sorts before findNewVersion_must because it is a prefix of it, and the two
     * hold 2131690135 and 2131690136.
     */
    public static final int findNewVersion=2131690135;
    public static final int findNewVersion_must=2131690136;
    public static final int finish=2131690141;
    public static final int fold_hide_count=2131690145;
    public static final int forget_pwd=2131690147;
    public static final int format_count_down=2131690149;
    public static final int format_full_screen_paycode=2131690150;
    public static final int format_num_coupon=2131690151;
    public static final int format_password_less_amt=2131690152;
    public static final int give_up_pay=2131690161;
    public static final int give_up_pay_title=2131690162;
    public static final int giveup=2131690163;
    /**
     * gps_not_open, set to 2131690168 in the static block, sits between giveup at 2131690163 and
     * head_back at 2131690240. That leaves a stretch of 72 above it with no named field.
     */
    public static final int gps_not_open;
    public static final int head_back=2131690240;
    public static final int hello_world=2131690242;
    public static final int home=2131690246;
    public static final int home_page_bind_card=2131690252;
    public static final int home_page_detail=2131690253;
    public static final int home_page_devices=2131690254;
    public static final int hover_price_tip=2131690257;
    public static final int innerconfig_error=2131690289;
    public static final int input_password=2131690290;
    public static final int input_username=2131690292;
    public static final int install_tile=2131690294;
    /**
     * kilometer is assigned 2131690298 in the static block, just below label_version at
     * 2131690300.
     */
    public static final int kilometer;
    public static final int label_version=2131690300;
    public static final int language_auto=2131690302;
    public static final int language_en=2131690303;
    public static final int language_muti=2131690304;
    public static final int language_zh_CN=2131690305;
    public static final int language_zh_TW=2131690306;
    /**
     * loadingError holds 2131690314, skipping 2131690313, so it is not loading plus one.
     */
    public static final int loading=2131690312;
    public static final int loadingError=2131690314;
    public static final int location_GPS_disable_confirmBt=2131690315;
    public static final int location_GPS_disable_prompt=2131690316;
    public static final int location_GPS_disable_title=2131690317;
    public static final int location_get_fail_prompt=2131690318;
    public static final int location_get_fail_prompt_select=2131690319;
    public static final int location_get_fail_title=2131690320;
    public static final int login_btn=2131690323;
    public static final int login_forget_password=2131690326;
    public static final int login_password_hint=2131690329;
    public static final int login_register=2131690334;
    public static final int login_username_hint=2131690337;
    public static final int merchantId_empty_prompt=2131690495;
    public static final int merchantUserId_empty_prompt=2131690496;
    public static final int mobile_empty_prompt=2131690498;
    public static final int mobile_error_prompt=2131690499;
    public static final int modify_phone_number=2131690501;
    public static final int net_request_error=2131690524;
    public static final int news=2131690529;
    public static final int no_period=2131690535;
    /**
     * no_result gets 2131690537 from the static block. That is two above no_period at 2131690535
     * and below offline_nfc_prompt at 2131690551.
     */
    public static final int no_result;
    public static final int offline_nfc_prompt=2131690551;
    public static final int offline_pay_prompt=2131690552;
    public static final int open_nfc_prompt=2131690555;
    public static final int order=2131690560;
    public static final int order_amount=2131690565;
    public static final int order_amount_install=2131690566;
    public static final int order_number=2131690629;
    public static final int order_pay_failure=2131690645;
    public static final int order_pay_failure_message=2131690646;
    public static final int order_pay_failure_order_list=2131690647;
    public static final int order_pay_failure_repay=2131690648;
    public static final int order_pay_wx_not=2131690693;
    public static final int order_pay_wx_not2=2131690694;
    public static final int order_visit=2131690761;
    public static final int order_visit_en=2131690762;
    public static final int organization_confirm=2131690764;
    public static final int other=2131690765;
    public static final int page_pay_read_default_num=2131690766;
    public static final int page_pay_text_title=2131690767;
    public static final int page_pay_title=2131690768;
    public static final int param_cancel=2131690769;
    public static final int param_fault=2131690770;
    public static final int param_success=2131690771;
    public static final int params_empty_prompt=2131690772;
    public static final int password_input=2131690776;
    public static final int password_toggle_content_description=2131690778;
    public static final int path_password_eye=2131690779;
    public static final int path_password_eye_mask_strike_through=2131690780;
    public static final int path_password_eye_mask_visible=2131690781;
    public static final int path_password_strike_through=2131690782;
    public static final int pay_again=2131690783;
    public static final int pay_amount=2131690784;
    public static final int pay_code=2131690785;
    public static final int pay_code_order_state_paying_loading_title=2131690786;
    public static final int pay_code_update_err_default_title=2131690787;
    public static final int pay_code_used_dialog_dialog_return=2131690788;
    public static final int pay_code_used_dialog_pay_again=2131690789;
    public static final int pay_code_used_dialog_title=2131690790;
    public static final int pay_query=2131690793;
    public static final int pay_remind=2131690794;
    public static final int pay_success_dialog_finish=2131690796;
    public static final int pay_success_dialog_no_receipt=2131690797;
    public static final int pay_success_dialog_pay_again=2131690798;
    public static final int pay_success_dialog_title=2131690799;
    public static final int pay_success_online_dialog_return=2131690800;
    public static final int pay_success_online_dialog_title=2131690801;
    public static final int pay_way=2131690803;
    public static final int personal=2131690837;
    /**
     * The four-digit endings of the pos_pay_status_ names are text in the identifier, not the
     * values. The fields themselves hold 2131690926 through 2131690929, in the order the suffixes
     * sort.
     */
    public static final int pos_pay_status_0000=2131690926;
    public static final int pos_pay_status_1000=2131690927;
    public static final int pos_pay_status_1011=2131690928;
    public static final int pos_pay_status_1019=2131690929;
    public static final int pos_pwd_display_yiqianbao=2131690930;
    /**
     * The ppplugin_ run that starts here spans 218 declarations, with values going from 2131690931
     * to 2131691148 at ppplugin_yes_prompt. Because the values rise through that span, no unused
     * number lies between two neighbours inside it.
     */
    public static final int ppplugin_accountpay_prompt=2131690931;
    public static final int ppplugin_accountpay_prompt_unable=2131690932;
    public static final int ppplugin_add_card_input_prompt=2131690933;
    public static final int ppplugin_add_card_input_wrong_prompt=2131690934;
    public static final int ppplugin_add_card_num_prompt=2131690935;
    public static final int ppplugin_add_card_supportcard_credit=2131690936;
    public static final int ppplugin_add_card_supportcard_debit=2131690937;
    public static final int ppplugin_add_card_supportcard_prepaid=2131690938;
    public static final int ppplugin_add_card_supportcard_prompt=2131690939;
    public static final int ppplugin_add_card_username_hint=2131690940;
    public static final int ppplugin_add_cardnum_title=2131690941;
    public static final int ppplugin_addcard_card_hint=2131690942;
    public static final int ppplugin_addcard_cardnum_hint=2131690943;
    public static final int ppplugin_addcard_keepcard_prompt=2131690944;
    public static final int ppplugin_addcard_notice_prompt=2131690945;
    public static final int ppplugin_bindcard_add_prompt=2131690946;
    public static final int ppplugin_bindcard_empty_prompt=2131690947;
    public static final int ppplugin_bindcard_success_prompt=2131690948;
    public static final int ppplugin_bindphone_prompt=2131690949;
    public static final int ppplugin_brackets_prompt_left=2131690950;
    public static final int ppplugin_brackets_prompt_right=2131690951;
    public static final int ppplugin_card_notfit_name_prompt=2131690952;
    public static final int ppplugin_card_notfit_name_prompt_beijing_bank=2131690953;
    public static final int ppplugin_cardinfo_card_prompt_after=2131690954;
    public static final int ppplugin_cardinfo_card_prompt_front=2131690955;
    public static final int ppplugin_cardname_empty_prompt=2131690956;
    public static final int ppplugin_cardphonenum_empty_prompt=2131690957;
    public static final int ppplugin_cardphonenum_error_prompt=2131690958;
    public static final int ppplugin_cardtail_prompt=2131690959;
    public static final int ppplugin_certno_empty_prompt=2131690960;
    public static final int ppplugin_certno_error_prompt=2131690961;
    public static final int ppplugin_checkcard_fail_prompt=2131690962;
    public static final int ppplugin_codepage_title=2131690963;
    public static final int ppplugin_confirm_pwd_empty_prompt=2131690964;
    public static final int ppplugin_confirm_pwd_hint=2131690965;
    public static final int ppplugin_confirm_pwd_length_prompt=2131690966;
    public static final int ppplugin_confirm_pwd_prompt=2131690967;
    public static final int ppplugin_cvn2_empty_prompt=2131690968;
    public static final int ppplugin_cvn2_length_error_prompt=2131690969;
    public static final int ppplugin_device_delete_prompt=2131690970;
    public static final int ppplugin_dialog_amount=2131690971;
    public static final int ppplugin_dialog_amount_description=2131690972;
    public static final int ppplugin_dialog_animation_click_title=2131690973;
    public static final int ppplugin_dialog_animation_click_title_desc=2131690974;
    public static final int ppplugin_dialog_animation_click_title_end=2131690975;
    public static final int ppplugin_dialog_animation_click_title_start=2131690976;
    public static final int ppplugin_dialog_animation_title=2131690977;
    public static final int ppplugin_dialog_card=2131690978;
    public static final int ppplugin_dialog_count_down=2131690979;
    public static final int ppplugin_dialog_count_down_display=2131690980;
    public static final int ppplugin_dialog_not_parkcard_hint=2131690981;
    public static final int ppplugin_dialog_pay=2131690982;
    public static final int ppplugin_dialog_purse_app_not_installed_yiqianbao=2131690983;
    public static final int ppplugin_dialog_purse_bankcode_error=2131690984;
    public static final int ppplugin_dialog_purse_not_get_pwdinfo_yiqianbao=2131690985;
    public static final int ppplugin_dialog_purse_not_right_yiqianbao=2131690986;
    public static final int ppplugin_dialog_title=2131690987;
    public static final int ppplugin_disable_coupon_prompt=2131690988;
    public static final int ppplugin_firstvisit_no_network_prompt=2131690989;
    public static final int ppplugin_fittable_bankcardlist_title=2131690990;
    public static final int ppplugin_flag_dollar=2131690991;
    public static final int ppplugin_flag_rmb=2131690992;
    public static final int ppplugin_forget_password_prompt=2131690993;
    public static final int ppplugin_forget_pos_password_prompt=2131690994;
    public static final int ppplugin_forgetpwd_prompt=2131690995;
    public static final int ppplugin_get_prompt=2131690996;
    public static final int ppplugin_get_smsverify_fail=2131690997;
    public static final int ppplugin_get_smsverify_ok=2131690998;
    public static final int ppplugin_getsmscode_ok_prompt=2131690999;
    public static final int ppplugin_getstringcode_error_prompt=2131691000;
    public static final int ppplugin_giveup_pay_prompt=2131691001;
    public static final int ppplugin_gotoset_network_prompt=2131691002;
    public static final int ppplugin_idverify_new_register=2131691003;
    public static final int ppplugin_idverify_title=2131691004;
    public static final int ppplugin_if_giveup_app_or_bindcard_prompt=2131691005;
    public static final int ppplugin_if_giveup_app_prompt=2131691006;
    public static final int ppplugin_if_giveup_bindcard=2131691007;
    public static final int ppplugin_if_giveup_pay=2131691008;
    public static final int ppplugin_if_giveup_pay_prompt=2131691009;
    public static final int ppplugin_input_agreement_and_read_check_prompt=2131691010;
    public static final int ppplugin_input_agreement_check_prompt=2131691011;
    public static final int ppplugin_input_agreement_link_prompt=2131691012;
    public static final int ppplugin_input_agreement_link_prompt_customer_equity=2131691013;
    public static final int ppplugin_input_agreement_link_prompt_qmf_account_pay=2131691014;
    public static final int ppplugin_input_agreement_link_prompt_ums_private=2131691015;
    public static final int ppplugin_input_bankcard_mobile_hint=2131691016;
    public static final int ppplugin_input_cardinfo_cardcvn2_input_prompt=2131691017;
    public static final int ppplugin_input_cardinfo_cardcvn2_prompt=2131691018;
    public static final int ppplugin_input_cardinfo_cardpwd_hint=2131691019;
    public static final int ppplugin_input_cardinfo_cardpwd_prompt=2131691020;
    public static final int ppplugin_input_cardinfo_cardtype_prompt=2131691021;
    public static final int ppplugin_input_cardinfo_certid_hint=2131691022;
    public static final int ppplugin_input_cardinfo_certid_prompt=2131691023;
    public static final int ppplugin_input_cardinfo_phonenum_hint=2131691024;
    public static final int ppplugin_input_cardinfo_phonenum_prompt=2131691025;
    public static final int ppplugin_input_cardinfo_title=2131691026;
    public static final int ppplugin_input_cardinfo_username_hint=2131691027;
    public static final int ppplugin_input_cardinfo_username_prompt=2131691028;
    public static final int ppplugin_input_cardinfo_validatetime_hint=2131691029;
    public static final int ppplugin_input_cardinfo_validatetime_month_prompt=2131691030;
    public static final int ppplugin_input_cardinfo_validatetime_prompt=2131691031;
    public static final int ppplugin_input_cardinfo_validatetime_year_prompt=2131691032;
    public static final int ppplugin_input_quickpayagreement_link_prompt=2131691033;
    public static final int ppplugin_input_smscode_title=2131691034;
    public static final int ppplugin_inputcard_service_activation_hint=2131691035;
    public static final int ppplugin_inputcard_service_activation_huaxia_hint=2131691036;
    public static final int ppplugin_inputcard_service_activation_url=2131691037;
    public static final int ppplugin_inputcardinfo_error_prompt=2131691038;
    public static final int ppplugin_inputpaypwd_pos_prompt=2131691039;
    public static final int ppplugin_inputpaypwd_prompt=2131691040;
    public static final int ppplugin_inputpwddialog_accbalance_prompt=2131691041;
    public static final int ppplugin_inputpwddialog_coupon_prompt=2131691042;
    public static final int ppplugin_inputpwddialog_title_prompt=2131691043;
    public static final int ppplugin_inputpwddialog_title_pwd=2131691044;
    public static final int ppplugin_inputpwddialog_title_pwd_yiqianbao=2131691045;
    public static final int ppplugin_inputpwddialog_title_verify=2131691046;
    public static final int ppplugin_inputpwddialog_update_seed_prompt=2131691047;
    public static final int ppplugin_microfreepwd_amount_prompt=2131691048;
    public static final int ppplugin_microfreepwd_pay_prompt=2131691049;
    public static final int ppplugin_microfreepwd_prompt=2131691050;
    public static final int ppplugin_microfreepwd_switchoff=2131691051;
    public static final int ppplugin_microfreepwd_switchon=2131691052;
    public static final int ppplugin_microfreepwd_use_prompt=2131691053;
    public static final int ppplugin_microfreepwd_use_prompt_left=2131691054;
    public static final int ppplugin_microfreepwd_use_prompt_right=2131691055;
    public static final int ppplugin_modifypaypwd_ok=2131691056;
    public static final int ppplugin_modifypwd_confirm_empty=2131691057;
    public static final int ppplugin_modifypwd_confirm_inputwrong=2131691058;
    public static final int ppplugin_modifypwd_new_empty=2131691059;
    public static final int ppplugin_modifypwd_new_hint=2131691060;
    public static final int ppplugin_modifypwd_new_inputwrong=2131691061;
    public static final int ppplugin_modifypwd_old_empty=2131691062;
    public static final int ppplugin_modifypwd_old_hint=2131691063;
    public static final int ppplugin_modifypwd_old_inputwrong=2131691064;
    public static final int ppplugin_modifypwd_prompt=2131691065;
    public static final int ppplugin_network_exception_prompt=2131691066;
    public static final int ppplugin_new_pwd_prompt=2131691067;
    public static final int ppplugin_next_prompt=2131691068;
    public static final int ppplugin_no_network_prompt=2131691069;
    public static final int ppplugin_no_prompt=2131691070;
    public static final int ppplugin_no_supportcard_list=2131691071;
    public static final int ppplugin_not_open_function_prompt=2131691072;
    public static final int ppplugin_not_support_the_card=2131691073;
    public static final int ppplugin_not_supportcard_prompt=2131691074;
    public static final int ppplugin_notcheck_protocal_prompt=2131691075;
    public static final int ppplugin_notdeal_network_prompt=2131691076;
    public static final int ppplugin_old_pwd_prompt=2131691077;
    public static final int ppplugin_onlinepay_timeout_prompt=2131691078;
    public static final int ppplugin_password_empty_prompt=2131691079;
    public static final int ppplugin_password_fail_prompt=2131691080;
    public static final int ppplugin_password_input_hint=2131691081;
    public static final int ppplugin_password_input_hint_yiqianbao=2131691082;
    public static final int ppplugin_password_prompt=2131691083;
    public static final int ppplugin_pay_page_title=2131691084;
    public static final int ppplugin_pay_rightnow_prompt=2131691085;
    public static final int ppplugin_payhelp_end_title=2131691086;
    /**
     * passage1 to passage7 take 2131691087 to 2131691093, and passage_title1 to passage_title7
     * follow at 2131691094 to 2131691100. This matches ASCII order, in which digits sort before
     * the underscore.
     */
    public static final int ppplugin_payhelp_passage1=2131691087;
    public static final int ppplugin_payhelp_passage2=2131691088;
    public static final int ppplugin_payhelp_passage3=2131691089;
    public static final int ppplugin_payhelp_passage4=2131691090;
    public static final int ppplugin_payhelp_passage5=2131691091;
    public static final int ppplugin_payhelp_passage6=2131691092;
    public static final int ppplugin_payhelp_passage7=2131691093;
    public static final int ppplugin_payhelp_passage_title1=2131691094;
    public static final int ppplugin_payhelp_passage_title2=2131691095;
    public static final int ppplugin_payhelp_passage_title3=2131691096;
    public static final int ppplugin_payhelp_passage_title4=2131691097;
    public static final int ppplugin_payhelp_passage_title5=2131691098;
    public static final int ppplugin_payhelp_passage_title6=2131691099;
    public static final int ppplugin_payhelp_passage_title7=2131691100;
    public static final int ppplugin_payhelp_title=2131691101;
    public static final int ppplugin_paypwd_empty_prompt=2131691102;
    public static final int ppplugin_paypwd_format_error_prompt=2131691103;
    public static final int ppplugin_paysetting_title=2131691104;
    public static final int ppplugin_pw_text_newdevice_prompt=2131691105;
    public static final int ppplugin_pw_text_prompt=2131691106;
    public static final int ppplugin_pw_text_prompt_yiqianbao=2131691107;
    public static final int ppplugin_pwd_empty_prompt=2131691108;
    public static final int ppplugin_pwd_length_error_prompt=2131691109;
    public static final int ppplugin_qmf_idcard_realname_title=2131691110;
    public static final int ppplugin_query_supportcard_prompt=2131691111;
    public static final int ppplugin_quick_pay_dialog_title=2131691112;
    public static final int ppplugin_quickpay_agreement_prompt=2131691113;
    public static final int ppplugin_re_get_prompt=2131691114;
    public static final int ppplugin_real_name_prompt=2131691115;
    public static final int ppplugin_realname_empty_prompt=2131691116;
    public static final int ppplugin_register_or_real_success_prompt=2131691117;
    public static final int ppplugin_remove_bindcard_ok=2131691118;
    public static final int ppplugin_remove_bindcard_prompt=2131691119;
    public static final int ppplugin_remove_bindcard_prompt_title=2131691120;
    public static final int ppplugin_request_cardname_empty_hint=2131691121;
    public static final int ppplugin_resetpaypwd_ok=2131691122;
    public static final int ppplugin_save_userinfo_prompt=2131691123;
    public static final int ppplugin_select_bankcard_title=2131691124;
    public static final int ppplugin_select_coupon_expired_prompt=2131691125;
    public static final int ppplugin_select_coupon_title=2131691126;
    public static final int ppplugin_select_coupon_unused_prompt=2131691127;
    public static final int ppplugin_select_coupon_used_prompt=2131691128;
    public static final int ppplugin_session_timeout_prompt=2131691129;
    public static final int ppplugin_set_password_title=2131691130;
    public static final int ppplugin_set_pwd_hint=2131691131;
    public static final int ppplugin_set_pwd_prompt=2131691132;
    public static final int ppplugin_setting_prompt=2131691133;
    public static final int ppplugin_sms_vertify_code_toast=2131691134;
    public static final int ppplugin_smsphone_prompt_left=2131691135;
    public static final int ppplugin_smsphone_prompt_right=2131691136;
    public static final int ppplugin_smsverify_length_error=2131691137;
    public static final int ppplugin_smsverify_prompt=2131691138;
    public static final int ppplugin_supportbank_name_prompt=2131691139;
    public static final int ppplugin_toast_dialog_pay_content=2131691140;
    public static final int ppplugin_toast_dialog_send_content=2131691141;
    public static final int ppplugin_update_card_list=2131691142;
    public static final int ppplugin_user_agreement_prompt=2131691143;
    public static final int ppplugin_validtime_empty_prompt=2131691144;
    public static final int ppplugin_verify_prompt=2131691145;
    public static final int ppplugin_verifycode_empty_prompt=2131691146;
    public static final int ppplugin_webview_title_coupon=2131691147;
    public static final int ppplugin_yes_prompt=2131691148;
    public static final int preferential=2131691153;
    /**
     * prompt, at 2131691167, is another block-assigned field. preferential at 2131691153 precedes
     * it and qrcode at 2131691172 follows.
     */
    public static final int prompt;
    public static final int qrcode=2131691172;
    public static final int qrcode_pay=2131691174;
    public static final int quick_pay_merchant_order_id_used_title=2131691175;
    public static final int quick_pay_merchant_order_info=2131691176;
    public static final int quick_pay_orderid_null=2131691177;
    public static final int quick_pay_password_input_hint=2131691178;
    public static final int quick_pay_success=2131691179;
    public static final int re_input=2131691187;
    public static final int register=2131691207;
    public static final int result_page_title=2131691381;
    public static final int return_qmf=2131691387;
    /**
     * ride_route_title, assigned 2131691388 below, follows return_qmf at 2131691387 with no gap.
     */
    public static final int ride_route_title;
    public static final int save=2131691402;
    public static final int scan_set_permission_message=2131691432;
    public static final int scancode_update_title=2131691434;
    public static final int scancode_web_page_title_result=2131691435;
    public static final int scancode_web_page_title_startpay=2131691436;
    public static final int search_menu_title=2131691450;
    public static final int seed_due_error_info=2131691452;
    public static final int seed_due_pos_error_info=2131691453;
    public static final int select_pay_amount_above=2131691454;
    public static final int select_pay_type=2131691455;
    public static final int select_pay_type_dialog_confirm=2131691456;
    public static final int select_pay_type_dialog_text=2131691457;
    public static final int server=2131691468;
    public static final int server_exception=2131691469;
    public static final int service_name=2131691470;
    public static final int session_timeout=2131691472;
    /**
     * setting is blank, while its neighbours session_timeout and sign_empty_prompt are inline. Its
     * value, 2131691478, lies between theirs, 2131691472 and 2131691626.
     */
    public static final int setting;
    public static final int sign_empty_prompt=2131691626;
    public static final int statuecode_empty_prompt=2131691650;
    public static final int statuecode_error_prompt=2131691651;
    public static final int status_bar_notification_info_overflow=2131691652;
    public static final int stopUpGrade=2131691653;
    public static final int sure=2131691659;
    public static final int switch_nfc_pay=2131691662;
    public static final int switch_scancode_pay=2131691663;
    public static final int tel_number_ums=2131691665;
    public static final int text_add_bank_card=2131691667;
    public static final int text_cancel_input_password=2131691673;
    public static final int text_download_seed_success=2131691675;
    public static final int text_nfc_download_seed=2131691690;
    public static final int text_nfc_pay_01=2131691691;
    public static final int text_nfc_pay_02=2131691692;
    public static final int text_no_more_coupon=2131691693;
    public static final int text_no_more_history_coupon=2131691694;
    public static final int text_not_select_coupon=2131691695;
    public static final int text_save=2131691698;
    public static final int text_tips_input_password=2131691702;
    public static final int time_valid_text=2131691705;
    public static final int timer_count_down_str_tail=2131691706;
    public static final int tips_amount_free_pwd=2131691707;
    public static final int tips_bank_phone_number=2131691708;
    public static final int tips_input_password=2131691709;
    public static final int tips_install_alipay=2131691710;
    public static final int tips_nfc=2131691711;
    public static final int tips_nfc_has_downloaded=2131691712;
    public static final int tips_qr_code=2131691713;
    public static final int title_activity_activity_pay_result=2131691715;
    public static final int title_activity_activity_select_install=2131691716;
    public static final int title_coupon=2131691717;
    public static final int title_desc=2131691718;
    public static final int title_dialog_disconnect_network=2131691719;
    public static final int title_mobile_pay=2131691720;
    public static final int title_nfc_pay=2131691721;
    public static final int toast_dialog_no_bindcard=2131691722;
    public static final int toast_dialog_no_bindcard_poshint=2131691723;
    public static final int toast_dialog_view_pay_content=2131691724;
    public static final int token_empty_prompt=2131691725;
    public static final int trade_password_error=2131691726;
    /**
     * upGrade at 2131691739 sorts before updateContent at 2131691740 because uppercase 'G' comes
     * before lowercase 'd' in ASCII. Mixed-case names therefore order by code point, not
     * case-insensitively.
     */
    public static final int upGrade=2131691739;
    public static final int updateContent=2131691740;
    public static final int uw_click_Look=2131691790;
    public static final int uw_click_load=2131691791;
    public static final int uw_click_no_more=2131691792;
    public static final int uw_no_coupn_order_text=2131691794;
    public static final int visiter=2131691811;
    public static final int visiter_en=2131691812;
    /**
     * walk_route_title is assigned 2131691814 below, two above visiter_en at 2131691812.
     */
    public static final int walk_route_title;
    public static final int wifi_location_not_open=2131691947;
    public static final int workstage_list=2131691949;
    /**
     * workstage_search holds the largest value here, 2131691951. It still fits an int, since
     * Integer.MAX_VALUE is 2147483647, about 15.8 million higher, so none of these literals
     * overflows or needs a long.
     */
    public static final int workstage_search;

    // Assigned here rather than inline so these are not compile-time constants
    static {
        // The JVM runs this block once, during initialization of MapStrings, after the inline
        // constants already hold their values. Static final fields can only be set in a static
        // initializer like this one, not from a constructor or method. Code that observes the
        // class mid-initialization, for example through a circular static reference, would read 0
        // for these fields until the block finishes.
        bus_route=2131689644;
        bus_route_map=2131689645;
        bus_route_title=2131689646;
        // None of these assignments reads another field; each just stores a literal. Their
        // relative order therefore has no effect on the resulting values.
        cancel=2131689649;
        cluster_name_tip=2131689722;
        drive_route_title=2131689983;
        // The lines here follow the alphabetical order of the declarations above, though the
        // compiler does not require it. Only a missing or doubled assignment is an error.
        field_map_route_bus=2131690119;
        field_map_route_drive=2131690120;
        field_map_route_ride=2131690121;
        field_map_route_title=2131690122;
        field_map_route_walk=2131690123;
        gps_not_open=2131690168;
        kilometer=2131690298;
        no_result=2131690537;
        prompt=2131691167;
        ride_route_title=2131691388;
        setting=2131691478;
        walk_route_title=2131691814;
        // Any new blank final field must gain a line in this block. Otherwise compilation fails
        // because the field is not definitely assigned.
        workstage_search=2131691951;
    }

    /**
     * The private, empty constructor stops code outside this class from creating instances.
     * Without it, the compiler would add a public no-argument constructor.
     */
    private MapStrings() {}

}
