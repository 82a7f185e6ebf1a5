/*
 * Holds named int constants in a final class that cannot be instantiated, so callers only ever
 * read them as static fields such as StringRes2.cancel. There is no state beyond these constants
 * and no call order to follow. Each field is a compile-time constant, so the Java compiler copies
 * its value into every class that refers to it. Entries are sorted by name in character-code
 * order, and their values climb strictly from top to bottom. As a result, no two fields share a
 * value.
 */
package cn.lanlarex.company;

/**
 * Declaring the class final and its only constructor private means it can have no subclass and no
 * instance. Every use is therefore a static field read. Because a static final int with a literal
 * initializer is a constant expression, these fields can also serve as switch case labels.
 * Changing a value here without recompiling the classes that use it leaves their inlined copies on
 * the old number.
 */
public final class  StringRes2{


    /**
     * This is the first and smallest value in the class, 2131689475. Names are ordered by
     * character code, and uppercase letters (65 to 90) sort before lowercase ones (97 to 122).
     * That is why the names starting with S and U come ahead of every lowercase-initial name, even
     * though they would fall late in a case-insensitive sort.
     */
    public static final int Set_free_password_threshold_success=2131689475;
    /**
     * The six UWError constants run from 2131689479 to 2131689484. The numbers 2131689476 to
     * 2131689478 belong to no field in this class. Each variant ending in 2 sits directly after
     * its base name and is one higher. For example, UWErrorDataFormat is 2131689479 and
     * UWErrorDataFormat2 is 2131689480.
     */
    public static final int UWErrorDataFormat=2131689479;
    public static final int UWErrorDataFormat2=2131689480;
    public static final int UWErrorNotNetWorkReachable=2131689481;
    public static final int UWErrorServerNotReachable=2131689482;
    public static final int UWErrorServerNotReachable2=2131689483;
    public static final int UWErrorServerTimeout=2131689484;
    /**
     * The abc_ entries from here down to abc_toolbar_collapse_description form a gap-free run of
     * 29 values, 2131689486 through 2131689514. Any field's value equals the first one plus its
     * position in the run. For example, abc_capital_off, seventh in the run, is 2131689486 + 6 =
     * 2131689492.
     */
    public static final int abc_action_bar_home_description=2131689486;
    public static final int abc_action_bar_up_description=2131689487;
    public static final int abc_action_menu_overflow_description=2131689488;
    public static final int abc_action_mode_done=2131689489;
    public static final int abc_activity_chooser_view_see_all=2131689490;
    public static final int abc_activitychooserview_choose_application=2131689491;
    public static final int abc_capital_off=2131689492;
    public static final int abc_capital_on=2131689493;
    /**
     * The twelve abc_font_family_ constants are consecutive, from 2131689494 to 2131689505. The
     * numbered display entries 1 to 4 sit in digit order, at 2131689498 through 2131689501.
     */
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
    /**
     * The value jumps by 13 here, from 2131689514 to 2131689527. Such gaps recur throughout the
     * class, so the field count cannot be read off the value range. The values span 2131689475 to
     * 2131691951, which is 2477 possible numbers, yet there are only 745 fields.
     */
    public static final int action_settings=2131689527;
    public static final int activity=2131689549;
    public static final int add=2131689562;
    public static final int advert_pass=2131689567;
    /**
     * The nine ali_ constants run gap-free from 2131689574 to 2131689582. The no and yes branches
     * each carry companion hint and tip entries. The no branch has an extra choice entry, so it
     * holds four constants, and the yes branch holds three.
     */
    public static final int ali_account_no=2131689574;
    public static final int ali_account_no_choice=2131689575;
    public static final int ali_account_no_hint=2131689576;
    public static final int ali_account_no_tip=2131689577;
    public static final int ali_account_yes=2131689578;
    public static final int ali_account_yes_hint=2131689579;
    public static final int ali_account_yes_tip=2131689580;
    public static final int ali_service=2131689581;
    public static final int ali_service_must=2131689582;
    /**
     * These four share a prefix but are not all adjacent. all, all_en and all_open are 2131689585
     * to 2131689587. all_zh is 2131689589, one number further on. A suffixed _en or _zh variant
     * therefore cannot be assumed to sit at a fixed distance from its base name.
     */
    public static final int all=2131689585;
    public static final int all_en=2131689586;
    public static final int all_open=2131689587;
    public static final int all_zh=2131689589;
    /**
     * The three location-permission constants are consecutive, at 2131689590 to 2131689592. The
     * _allow and _deny variants follow the base name because a longer name that starts with a
     * shorter one always sorts after it.
     */
    public static final int allow_access_location_information=2131689590;
    public static final int allow_access_location_information_allow=2131689591;
    public static final int allow_access_location_information_deny=2131689592;
    public static final int app_name=2131689593;
    public static final int appbar_scrolling_view_behavior=2131689595;
    /**
     * The apply_ fields come in pairs: a base name, then the same name with _empty, one higher.
     * For example, apply_mobile is 2131689600 and apply_mobile_empty is 2131689601. The three
     * pairs fill 2131689598 to 2131689603 with no gap.
     */
    public static final int apply_card_num=2131689598;
    public static final int apply_card_num_empty=2131689599;
    public static final int apply_mobile=2131689600;
    public static final int apply_mobile_empty=2131689601;
    public static final int apply_name=2131689602;
    public static final int apply_name_empty=2131689603;
    public static final int back=2131689629;
    public static final int bank_of_card=2131689632;
    public static final int base_list_no_data_default=2131689635;
    public static final int ble_open_item_button=2131689638;
    public static final int bluetooth=2131689640;
    public static final int bottom_sheet_behavior=2131689641;
    public static final int brokerage=2131689642;
    public static final int call_ums_support=2131689648;
    public static final int cancel=2131689649;
    public static final int cancel_coupon=2131689664;
    public static final int card_title=2131689705;
    public static final int character_counter_pattern=2131689707;
    public static final int check_response_error=2131689710;
    public static final int china=2131689711;
    public static final int choose_country_title=2131689712;
    public static final int click_to_fold_up=2131689720;
    public static final int close=2131689721;
    /**
     * The three code_count_down_ constants are 2131689724 to 2131689726. The order follows the
     * names alone, so remind_end comes before remind_start, and update_toast_more comes last.
     */
    public static final int code_count_down_remind_end=2131689724;
    public static final int code_count_down_remind_start=2131689725;
    public static final int code_count_down_update_toast_more=2131689726;
    /**
     * The company_ block runs from here to company_waiting_apply. It holds 157 fields across the
     * 158 values from 2131689729 to 2131689886. The single unused number is 2131689830, which
     * falls between company_desc_open (2131689829) and company_exit (2131689831).
     */
    public static final int company_account_label=2131689729;
    public static final int company_account_label_en=2131689730;
    public static final int company_add_member_max=2131689731;
    public static final int company_apply_claim=2131689732;
    public static final int company_apply_reject=2131689733;
    public static final int company_apply_success=2131689734;
    public static final int company_apply_success_notice=2131689735;
    public static final int company_apply_success_notice_time=2131689736;
    public static final int company_auth_address_hint=2131689737;
    public static final int company_auth_address_label=2131689738;
    public static final int company_auth_base_info=2131689739;
    public static final int company_auth_comtinue=2131689740;
    public static final int company_auth_credit_code_hint=2131689741;
    public static final int company_auth_credit_code_hint2=2131689742;
    public static final int company_auth_credit_code_label=2131689743;
    public static final int company_auth_date_label=2131689744;
    public static final int company_auth_gogogo=2131689745;
    public static final int company_auth_info=2131689746;
    public static final int company_auth_label=2131689747;
    /**
     * Suffixes such as 2 and _line_en add to the base name, so they sort right after it. Here
     * company_auth_label is 2131689747, company_auth_label2 is 2131689748, and
     * company_auth_label2_line_en is 2131689749.
     */
    public static final int company_auth_label2=2131689748;
    public static final int company_auth_label2_line_en=2131689749;
    public static final int company_auth_legal_person_hint=2131689750;
    public static final int company_auth_legal_person_label=2131689751;
    public static final int company_auth_legal_person_number_hint=2131689752;
    public static final int company_auth_legal_person_number_label=2131689753;
    public static final int company_auth_location_hint=2131689754;
    public static final int company_auth_location_label=2131689755;
    public static final int company_auth_more_info=2131689756;
    public static final int company_auth_more_tip=2131689757;
    public static final int company_auth_more_title=2131689758;
    public static final int company_auth_more_upload_tip=2131689759;
    public static final int company_auth_not=2131689760;
    public static final int company_auth_prompt=2131689761;
    public static final int company_auth_start=2131689762;
    /**
     * The five company_auth_status_ constants are consecutive. So status n equals
     * company_auth_status_0 plus n. For example, company_auth_status_3 is 2131689763 + 3 =
     * 2131689766. This holds only while the five keep adjacent values.
     */
    public static final int company_auth_status_0=2131689763;
    public static final int company_auth_status_1=2131689764;
    public static final int company_auth_status_2=2131689765;
    public static final int company_auth_status_3=2131689766;
    public static final int company_auth_status_4=2131689767;
    public static final int company_auth_success=2131689768;
    public static final int company_auth_title=2131689769;
    public static final int company_auth_upload=2131689770;
    public static final int company_base_title=2131689771;
    public static final int company_bg=2131689772;
    public static final int company_bg_title=2131689773;
    public static final int company_claim_apply=2131689774;
    public static final int company_claim_continue_input=2131689775;
    public static final int company_claim_job_info=2131689776;
    public static final int company_claim_job_info_hint=2131689777;
    public static final int company_claim_job_tip=2131689778;
    public static final int company_claim_job_upload_tip=2131689779;
    public static final int company_claim_real_card_num_hint=2131689780;
    public static final int company_claim_real_info=2131689781;
    public static final int company_claim_real_info_hint=2131689782;
    public static final int company_claim_real_tip=2131689783;
    public static final int company_claim_real_title=2131689784;
    public static final int company_claim_real_upload_tip=2131689785;
    public static final int company_claim_reject=2131689786;
    public static final int company_claim_start_input=2131689787;
    /**
     * The company_claim_status_ constants follow the same pattern as the auth statuses, from
     * 2131689788 to 2131689792. For example, company_claim_status_4 is 2131689788 + 4 =
     * 2131689792. The two status sets are 25 apart at every index: 2131689788 minus 2131689763 is
     * 25.
     */
    public static final int company_claim_status_0=2131689788;
    public static final int company_claim_status_1=2131689789;
    public static final int company_claim_status_2=2131689790;
    public static final int company_claim_status_3=2131689791;
    public static final int company_claim_status_4=2131689792;
    public static final int company_claim_success=2131689793;
    public static final int company_claim_tip=2131689794;
    public static final int company_claim_title=2131689795;
    public static final int company_claim_upload=2131689796;
    public static final int company_completed=2131689797;
    /**
     * The company_contact_ group spans 2131689798 to 2131689812 with no gap. The email, name and
     * tel sub-keys each come with a _hint and a _toast entry, ordered bare, then _hint, then
     * _toast. For example, the tel trio is 2131689810, 2131689811 and 2131689812.
     */
    public static final int company_contact=2131689798;
    public static final int company_contact_email=2131689799;
    public static final int company_contact_email_hint=2131689800;
    public static final int company_contact_email_toast=2131689801;
    public static final int company_contact_hint=2131689802;
    public static final int company_contact_hint2=2131689803;
    public static final int company_contact_info=2131689804;
    public static final int company_contact_label=2131689805;
    public static final int company_contact_must=2131689806;
    public static final int company_contact_name=2131689807;
    public static final int company_contact_name_hint=2131689808;
    public static final int company_contact_name_toast=2131689809;
    public static final int company_contact_tel=2131689810;
    public static final int company_contact_tel_hint=2131689811;
    public static final int company_contact_tel_toast=2131689812;
    public static final int company_covers=2131689813;
    public static final int company_create=2131689814;
    public static final int company_create_success=2131689815;
    public static final int company_create_title=2131689816;
    public static final int company_create_type=2131689817;
    public static final int company_demand=2131689818;
    public static final int company_demand_take=2131689819;
    public static final int company_demand_take2=2131689820;
    public static final int company_department=2131689821;
    public static final int company_department_empty=2131689822;
    public static final int company_desc=2131689823;
    public static final int company_desc_edit=2131689824;
    public static final int company_desc_edit_hint=2131689825;
    public static final int company_desc_edit_num=2131689826;
    public static final int company_desc_hint=2131689827;
    public static final int company_desc_label=2131689828;
    public static final int company_desc_open=2131689829;
    /**
     * This entry resumes the company_ block after its one skipped number. company_desc_open just
     * above is 2131689829, and this is 2131689831. From here to company_waiting_apply, each value
     * is again one more than the line before.
     */
    public static final int company_exit=2131689831;
    public static final int company_exit_message=2131689832;
    public static final int company_exit_title=2131689833;
    public static final int company_exit_title1=2131689834;
    public static final int company_exit_toast=2131689835;
    public static final int company_feed_list_all=2131689836;
    public static final int company_has_input=2131689837;
    public static final int company_info=2131689838;
    public static final int company_info_desc_hint=2131689839;
    public static final int company_info_edit=2131689840;
    public static final int company_info_edit2=2131689841;
    public static final int company_info_item_business=2131689842;
    public static final int company_info_item_location=2131689843;
    public static final int company_info_item_time=2131689844;
    public static final int company_info_item_trade=2131689845;
    public static final int company_info_line_en=2131689846;
    public static final int company_info_unsaved=2131689847;
    public static final int company_job_name=2131689848;
    public static final int company_job_name_empty=2131689849;
    public static final int company_join=2131689850;
    public static final int company_logo=2131689851;
    public static final int company_logo_empty=2131689852;
    public static final int company_logo_hint=2131689853;
    public static final int company_logo_maybe=2131689854;
    public static final int company_logo_title=2131689855;
    public static final int company_member=2131689856;
    public static final int company_member_label=2131689857;
    public static final int company_more_label=2131689858;
    public static final int company_name=2131689859;
    public static final int company_name_empty=2131689860;
    public static final int company_name_et_hint=2131689861;
    public static final int company_name_et_num=2131689862;
    public static final int company_name_hint=2131689863;
    public static final int company_name_label=2131689864;
    public static final int company_name_tip=2131689865;
    public static final int company_no_join=2131689866;
    public static final int company_no_permission=2131689867;
    public static final int company_no_permission2=2131689868;
    public static final int company_not_input=2131689869;
    public static final int company_notice_apply_again=2131689870;
    public static final int company_permission=2131689871;
    public static final int company_permission_dismess_message=2131689872;
    public static final int company_permission_hint=2131689873;
    public static final int company_permission_label=2131689874;
    public static final int company_permission_message=2131689875;
    public static final int company_position=2131689876;
    public static final int company_position_empty=2131689877;
    public static final int company_reject_reason=2131689878;
    public static final int company_remove_message=2131689879;
    public static final int company_reupload=2131689880;
    public static final int company_type=2131689881;
    public static final int company_type_empty=2131689882;
    public static final int company_type_hint=2131689883;
    public static final int company_type_label=2131689884;
    public static final int company_uncompleted=2131689885;
    public static final int company_waiting_apply=2131689886;
    /**
     * The error and connect entries are spelled exactly as shown. Values hold steady from
     * 2131689888 to 2131689899. connect_timeout then jumps to 2131689906, leaving six numbers in
     * between that no field here uses.
     */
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
    /**
     * Each coupon_list_ state has three forms, bare, _en and _zh, in three back-to-back values.
     * For example, coupon_list_used, coupon_list_used_en and coupon_list_used_zh are 2131689933,
     * 2131689934 and 2131689935. Between the invalid triple (ending 2131689922) and the unuse
     * triple (starting 2131689930), seven numbers are left unused.
     */
    public static final int coupon_amount_txt=2131689914;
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
     * The five crop__ constants, with a double underscore, run 2131689948 to 2131689952. Their
     * order follows the text after the prefix, so cancel, done, pick_error, saving, wait.
     */
    public static final int crop__cancel=2131689948;
    public static final int crop__done=2131689949;
    public static final int crop__pick_error=2131689950;
    public static final int crop__saving=2131689951;
    public static final int crop__wait=2131689952;
    public static final int cut_out=2131689954;
    public static final int default_pay_type=2131689956;
    public static final int delete=2131689957;
    public static final int device_default_name=2131689971;
    public static final int device_item_default_time=2131689972;
    public static final int device_other=2131689973;
    public static final int device_running=2131689974;
    public static final int download_seed_first=2131689982;
    public static final int edit=2131689984;
    public static final int email_err=2131689990;
    public static final int email_hint=2131689991;
    public static final int empty_response=2131689992;
    public static final int enter_scancode_web_page_title=2131689993;
    /**
     * The thirteen err_ constants are consecutive, from 2131689994 to 2131690006. The run crosses
     * a decimal boundary, with err_order_duplicate at 2131689999 and err_order_process at
     * 2131690000. Since the values are plain ints, that boundary has no meaning and the run simply
     * continues.
     */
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
    /**
     * Mixed-case names are ordered by raw character codes. findNewVersion comes before finish
     * because the fourth characters compare as d (100) against i (105). The _must variant follows
     * its base at 2131690136.
     */
    public static final int findNewVersion=2131690135;
    public static final int findNewVersion_must=2131690136;
    public static final int finish=2131690141;
    public static final int fold_hide_count=2131690145;
    public static final int forget_pwd=2131690147;
    /**
     * The five format_ constants are consecutive, from 2131690149 to 2131690153. Sorting puts
     * count_down, full_screen_paycode, num_coupon, password_less_amt and people_text in that order
     * by their first differing letters.
     */
    public static final int format_count_down=2131690149;
    public static final int format_full_screen_paycode=2131690150;
    public static final int format_num_coupon=2131690151;
    public static final int format_password_less_amt=2131690152;
    public static final int format_people_text=2131690153;
    public static final int give_up_pay=2131690161;
    public static final int give_up_pay_title=2131690162;
    public static final int giveup=2131690163;
    /**
     * Several group_ keys have a twin ending in 1 that sits one value higher. group_accept is
     * 2131690170 and group_accept1 is 2131690171. group_confirm is 2131690181 and group_confirm1
     * is 2131690182. group_ignore is 2131690211 and group_ignore1 is 2131690212. Elsewhere in the
     * group, values skip numbers freely.
     */
    public static final int group_accept=2131690170;
    public static final int group_accept1=2131690171;
    public static final int group_add_member=2131690173;
    public static final int group_add_member_ensure=2131690174;
    public static final int group_add_member_line_en=2131690175;
    public static final int group_add_member_sended=2131690177;
    public static final int group_admin_label=2131690178;
    public static final int group_admin_label_line_en=2131690179;
    public static final int group_apply_message=2131690180;
    public static final int group_confirm=2131690181;
    public static final int group_confirm1=2131690182;
    public static final int group_create_search_name=2131690191;
    public static final int group_ignore=2131690211;
    public static final int group_ignore1=2131690212;
    public static final int group_invalid=2131690214;
    public static final int group_list_applied=2131690217;
    public static final int group_list_apply=2131690218;
    public static final int group_list_enter=2131690221;
    public static final int group_manager=2131690224;
    public static final int group_no_apply=2131690230;
    public static final int group_reviewed=2131690236;
    public static final int head_back=2131690240;
    public static final int hello_world=2131690242;
    public static final int home=2131690246;
    public static final int home_page_bind_card=2131690252;
    public static final int home_page_detail=2131690253;
    public static final int home_page_devices=2131690254;
    public static final int innerconfig_error=2131690289;
    public static final int input_password=2131690290;
    public static final int input_please=2131690291;
    public static final int input_username=2131690292;
    public static final int install_tile=2131690294;
    public static final int label_version=2131690300;
    /**
     * The five language_ constants are consecutive, from 2131690302 to 2131690306. Within the pair
     * with underscored region suffixes, zh_CN comes before zh_TW because C (67) is lower than T
     * (84).
     */
    public static final int language_auto=2131690302;
    public static final int language_en=2131690303;
    public static final int language_muti=2131690304;
    public static final int language_zh_CN=2131690305;
    public static final int language_zh_TW=2131690306;
    public static final int loading=2131690312;
    public static final int loadingError=2131690314;
    /**
     * Case affects order within a single prefix. location_GPS_ entries (2131690315 to 2131690317)
     * precede location_get_ entries (2131690318 to 2131690320) because uppercase G (71) is lower
     * than lowercase g (103). Together the six fill an unbroken range.
     */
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
    /**
     * The two merchant empty-prompt entries are adjacent, at 2131690495 and 2131690496. The mobile
     * pair then starts at 2131690498, skipping 2131690497. The id entries sort before
     * merchantUserId because I (73) is lower than U (85).
     */
    public static final int merchantId_empty_prompt=2131690495;
    public static final int merchantUserId_empty_prompt=2131690496;
    public static final int mobile_empty_prompt=2131690498;
    public static final int mobile_error_prompt=2131690499;
    public static final int modify_phone_number=2131690501;
    public static final int net_request_error=2131690524;
    public static final int news=2131690529;
    public static final int no_find_atuser=2131690531;
    public static final int no_find_atuser2=2131690532;
    public static final int no_period=2131690535;
    public static final int notice_login_sign=2131690548;
    public static final int offline_nfc_prompt=2131690551;
    public static final int offline_pay_prompt=2131690552;
    public static final int open_nfc_prompt=2131690555;
    public static final int order=2131690560;
    public static final int order_amount=2131690565;
    public static final int order_amount_install=2131690566;
    public static final int order_number=2131690629;
    /**
     * The four order_pay_failure constants are consecutive, from 2131690645 to 2131690648. The
     * following order_pay_wx_not pair then starts at 2131690693, 45 higher.
     */
    public static final int order_pay_failure=2131690645;
    public static final int order_pay_failure_message=2131690646;
    public static final int order_pay_failure_order_list=2131690647;
    public static final int order_pay_failure_repay=2131690648;
    public static final int order_pay_wx_not=2131690693;
    public static final int order_pay_wx_not2=2131690694;
    /**
     * Two base-and-_en pairs, each with the _en form exactly one higher. order_type_station is
     * 2131690757 and its _en form is 2131690758. order_visit is 2131690761 and its _en form is
     * 2131690762.
     */
    public static final int order_type_station=2131690757;
    public static final int order_type_station_en=2131690758;
    public static final int order_visit=2131690761;
    public static final int order_visit_en=2131690762;
    public static final int organization_confirm=2131690764;
    public static final int other=2131690765;
    public static final int page_pay_read_default_num=2131690766;
    public static final int page_pay_text_title=2131690767;
    public static final int page_pay_title=2131690768;
    /**
     * The three param_ constants (2131690769 to 2131690771) come before params_empty_prompt
     * (2131690772). After the shared text param, underscore (95) sorts lower than s (115).
     */
    public static final int param_cancel=2131690769;
    public static final int param_fault=2131690770;
    public static final int param_success=2131690771;
    public static final int params_empty_prompt=2131690772;
    public static final int password_input=2131690776;
    public static final int password_toggle_content_description=2131690778;
    /**
     * The four path_password_ constants are consecutive, from 2131690779 to 2131690782. The two
     * eye_mask variants come between path_password_eye and path_password_strike_through because e
     * is lower than s.
     */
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
    public static final int personal_company_title=2131690845;
    public static final int personal_order_place=2131690869;
    /**
     * The four pos_pay_status_ suffixes are not offsets. The constants are consecutive, from
     * 2131690926 to 2131690929. So pos_pay_status_1019 is the first value plus 3, not plus 1019.
     * This differs from company_auth_status_n, where the suffix happens to equal the offset.
     */
    public static final int pos_pay_status_0000=2131690926;
    public static final int pos_pay_status_1000=2131690927;
    public static final int pos_pay_status_1011=2131690928;
    public static final int pos_pay_status_1019=2131690929;
    public static final int pos_pwd_display_yiqianbao=2131690930;
    /**
     * The ppplugin_ block runs from here to ppplugin_yes_prompt. It is the longest gap-free run in
     * the class: 218 fields over the 218 values from 2131690931 to 2131691148. Each field's value
     * is 2131690931 plus its position in the block, counting from zero.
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
    /**
     * Pairs split into _left and _right forms keep left first, one value lower. For example,
     * ppplugin_brackets_prompt_left is 2131690950 and the matching right entry is 2131690951.
     */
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
    /**
     * The four ppplugin_dialog_animation_click_title entries order their suffixes by character.
     * The bare name comes first, then _desc, _end and _start, at 2131690973 to 2131690976.
     * ppplugin_dialog_animation_title then follows at 2131690977, because c sorts before t.
     */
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
     * Digits (48 to 57) sort below underscore (95), so passage1 to passage7 (2131691087 to
     * 2131691093) all come before passage_title1 to passage_title7 (2131691094 to 2131691100).
     * Each title is its passage plus 7. For example, passage3 is 2131691089 and passage_title3 is
     * 2131691096.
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
    /**
     * After the ppplugin_ block, the values spread out again. preferential is 2131691153, prompt
     * is 2131691167, and qrcode is 2131691172. Neighbouring names here can be far apart in value.
     */
    public static final int preferential=2131691153;
    public static final int prompt=2131691167;
    public static final int qrcode=2131691172;
    public static final int qrcode_pay=2131691174;
    /**
     * The five quick_pay_ constants are consecutive, from 2131691175 to 2131691179. Within them,
     * merchant_order_id_used_title comes before merchant_order_info because d (100) is lower than
     * n (110).
     */
    public static final int quick_pay_merchant_order_id_used_title=2131691175;
    public static final int quick_pay_merchant_order_info=2131691176;
    public static final int quick_pay_orderid_null=2131691177;
    public static final int quick_pay_password_input_hint=2131691178;
    public static final int quick_pay_success=2131691179;
    public static final int re_input=2131691187;
    public static final int refresh=2131691189;
    public static final int register=2131691207;
    /**
     * remove_manager_success, remove_member and remove_member1 are 2131691234 to 2131691236. The
     * numbered twin follows its base one value higher, as in the group_ entries.
     */
    public static final int remove_manager_success=2131691234;
    public static final int remove_member=2131691235;
    public static final int remove_member1=2131691236;
    public static final int result_page_title=2131691381;
    public static final int return_qmf=2131691387;
    public static final int save=2131691402;
    public static final int scan_set_permission_message=2131691432;
    public static final int scancode_update_title=2131691434;
    public static final int scancode_web_page_title_result=2131691435;
    public static final int scancode_web_page_title_startpay=2131691436;
    public static final int search_menu_title=2131691450;
    /**
     * From seed_due_error_info to select_pay_type_dialog_text, the values run 2131691452 to
     * 2131691457 without a gap. The seed_due and select_pay entries share the range only because
     * their names are neighbours in sorted order.
     */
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
     * The four set_ entries are not all adjacent. set_cloes_manager_message, set_group_bg and
     * set_manager_message are 2131691473 to 2131691475. set_manager_success is 2131691477, and
     * 2131691476 goes unused. setting then follows at 2131691478.
     */
    public static final int set_cloes_manager_message=2131691473;
    public static final int set_group_bg=2131691474;
    public static final int set_manager_message=2131691475;
    public static final int set_manager_success=2131691477;
    public static final int setting=2131691478;
    public static final int shop_cart_edit=2131691516;
    public static final int shop_edit_address_city_first=2131691538;
    public static final int shop_edit_address_select_city=2131691550;
    public static final int sign_empty_prompt=2131691626;
    public static final int statuecode_empty_prompt=2131691650;
    public static final int statuecode_error_prompt=2131691651;
    public static final int status_bar_notification_info_overflow=2131691652;
    /**
     * stopUpGrade (2131691653) and the other mixed-case names here sit among lowercase ones by
     * character code. After stop, U (85) sorts below the lowercase letters that begin sure, so
     * stopUpGrade stays ahead of it.
     */
    public static final int stopUpGrade=2131691653;
    public static final int sure=2131691659;
    public static final int switch_nfc_pay=2131691662;
    public static final int switch_scancode_pay=2131691663;
    public static final int tel_number_ums=2131691665;
    public static final int text_add_bank_card=2131691667;
    public static final int text_cancel_input_password=2131691673;
    public static final int text_download_seed_success=2131691675;
    /**
     * The zero-padded suffixes text_nfc_pay_01 and text_nfc_pay_02 (2131691691 and 2131691692)
     * sort numerically only because both have two digits. A suffix like 10 would sort between 01
     * and 02 under character ordering.
     */
    public static final int text_nfc_download_seed=2131691690;
    public static final int text_nfc_pay_01=2131691691;
    public static final int text_nfc_pay_02=2131691692;
    public static final int text_no_more_coupon=2131691693;
    public static final int text_no_more_history_coupon=2131691694;
    public static final int text_not_select_coupon=2131691695;
    public static final int text_save=2131691698;
    public static final int text_tips_input_password=2131691702;
    /**
     * The consecutive run from time_valid_text (2131691705) through tips_qr_code (2131691713)
     * spans nine fields. Because i (105) is lower than p (112), the timer_ entry comes before all
     * the tips_ entries.
     */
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
    /**
     * From toast_dialog_no_bindcard through trade_password_error, five fields fill 2131691722 to
     * 2131691726. The _poshint variant follows its base one value higher.
     */
    public static final int toast_dialog_no_bindcard=2131691722;
    public static final int toast_dialog_no_bindcard_poshint=2131691723;
    public static final int toast_dialog_view_pay_content=2131691724;
    public static final int token_empty_prompt=2131691725;
    public static final int trade_password_error=2131691726;
    /**
     * upGrade (2131691739) comes before updateContent (2131691740). After up, uppercase G (71) is
     * lower than lowercase d (100).
     */
    public static final int upGrade=2131691739;
    public static final int updateContent=2131691740;
    public static final int upload_image_failed=2131691745;
    public static final int upload_image_success=2131691746;
    /**
     * The lowercase uw_ entries (2131691790 to 2131691794, with 2131691793 unused) land near the
     * end. The UWError entries with the same letters in uppercase are near the very top.
     * Character-code ordering puts names that differ only in case far apart in both position and
     * value.
     */
    public static final int uw_click_Look=2131691790;
    public static final int uw_click_load=2131691791;
    public static final int uw_click_no_more=2131691792;
    public static final int uw_no_coupn_order_text=2131691794;
    /**
     * visiter is 2131691811 and visiter_en is 2131691812. The _en form follows its base one value
     * higher, as with the order_type and order_visit pairs.
     */
    public static final int visiter=2131691811;
    public static final int visiter_en=2131691812;
    public static final int wifi_location_not_open=2131691947;
    /**
     * This is the last entry and the largest value, 2131691951. It is 2476 above the first entry,
     * 2131689475. Four numbers separate it from wifi_location_not_open just above.
     */
    public static final int workstage_search=2131691951;

    /**
     * The class's only constructor is private and has an empty body. Code outside the class cannot
     * call it, so new StringRes2() elsewhere fails to compile. There are no instance fields, so
     * the body has nothing to set up.
     */
    private StringRes2(){
    }


}
