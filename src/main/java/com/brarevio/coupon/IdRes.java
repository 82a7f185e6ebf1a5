/*
 * Holds a flat table of named int identifiers, one public static final field each, so other code
 * can write IdRes.name instead of the number. Most fields get their value on the declaration line,
 * which makes them compile-time constants that javac copies into every class that reads them.
 * Fifteen fields are blank finals, and the static initializer at the end assigns them. That makes
 * them ordinary runtime reads, and the first such read from another class initializes IdRes. The
 * class holds no other state and cannot be instantiated, so it is used only through static access.
 */
package com.brarevio.coupon;

/**
 * View id constants used by the coupon module.
 */
public final class IdRes {
	
	/**
	 * The constructor is private and empty, so no code outside the class can create an instance.
	 * Together with the final class modifier, this leaves the fields reachable only as statics,
	 * for example IdRes.action0.
	 */
	private IdRes() {
	}
	
	/**
	 * This field has its value on the declaration line, so it is a constant variable. javac
	 * inlines 2131296273 into each class that uses it, which means a changed value takes effect in
	 * those classes only after they are recompiled as well.
	 */
	public static final int action0 = 2131296273;
	
	public static final int action_bar = 2131296274;
	
	public static final int action_bar_activity_content = 2131296275;
	
	public static final int action_bar_container = 2131296276;
	
	public static final int action_bar_root = 2131296277;
	
	public static final int action_bar_spinner = 2131296278;
	
	public static final int action_bar_subtitle = 2131296279;
	
	public static final int action_bar_title = 2131296280;
	
	public static final int action_container = 2131296281;
	
	public static final int action_context_bar = 2131296282;
	
	public static final int action_divider = 2131296283;
	
	public static final int action_image = 2131296284;
	
	public static final int action_menu_divider = 2131296285;
	
	public static final int action_menu_presenter = 2131296286;
	
	public static final int action_mode_bar = 2131296287;
	
	public static final int action_mode_bar_stub = 2131296288;
	
	public static final int action_mode_close_button = 2131296289;
	
	public static final int action_text = 2131296290;
	
	public static final int actions = 2131296291;
	
	public static final int activity_chooser_view_content = 2131296313;
	
	public static final int ad_image_display = 2131296336;
	
	public static final int add = 2131296337;
	
	public static final int alertTitle = 2131296357;
	
	public static final int all_page = 2131296372;
	
	public static final int always = 2131296373;
	
	public static final int amount = 2131296374;
	
	public static final int animation_container = 2131296375;
	
	public static final int animation_pos_bg = 2131296376;
	
	public static final int animation_user_bg = 2131296377;
	
	public static final int async = 2131296406;
	
	public static final int auto = 2131296407;
	
	public static final int back = 2131296409;
	
	public static final int bank_name_layout = 2131296416;
	
	public static final int big_photo_bvp = 2131296421;
	
	public static final int big_photo_title_padding = 2131296422;
	
	public static final int bindCard_balance_able = 2131296423;
	
	public static final int bindCard_balance_able_lay = 2131296424;
	
	public static final int bindCard_banklogo = 2131296425;
	
	public static final int bindCard_coupon_tv = 2131296426;
	
	public static final int bindCard_item_arrow_img = 2131296427;
	
	public static final int bindCard_item_layout = 2131296428;
	
	public static final int bindCard_item_layout_root = 2131296429;
	
	public static final int bindCard_name_and_cardtype = 2131296430;
	
	public static final int bindCard_name_and_cardtype_tv = 2131296431;
	
	public static final int bindCard_tail_text = 2131296432;
	
	public static final int blocking = 2131296440;
	
	public static final int bn_dialog_prompt_ob = 2131296441;
	
	public static final int bnt_dialog_next = 2131296442;
	
	public static final int bottom = 2131296443;
	
	public static final int bt_confirm = 2131296447;
	
	public static final int bt_confirm_to_pay = 2131296448;
	
	public static final int btnDialogCancel = 2131296452;
	
	public static final int btnDialogOK = 2131296453;
	
	public static final int btnPosDialogCancel = 2131296454;
	
	public static final int btnPosDialogOK = 2131296455;
	
	public static final int btn_cancel = 2131296457;
	
	public static final int btn_cancel_layout = 2131296458;
	
	public static final int btn_control_layout = 2131296460;
	
	public static final int btn_finish_layout = 2131296461;
	
	public static final int btn_ok = 2131296463;
	
	public static final int buttonPanel = 2131296483;
	
	public static final int cancel = 2131296490;
	
	public static final int cancel_action = 2131296493;
	
	public static final int cancel_layout = 2131296502;
	
	public static final int card_and_nfc_Container = 2131296516;
	
	public static final int card_display_container = 2131296517;
	
	public static final int card_info = 2131296518;
	
	public static final int card_info_container = 2131296519;
	
	public static final int card_info_icon = 2131296520;
	
	public static final int cb_choiced = 2131296522;
	
	public static final int cb_install_select = 2131296523;
	
	public static final int cb_select = 2131296528;
	
	public static final int center = 2131296529;
	
	public static final int centerCrop = 2131296530;
	
	public static final int centerInside = 2131296531;
	
	public static final int change_bt_img = 2131296535;
	
	public static final int changing = 2131296536;
	
	/**
	 * check_box and checkbox are separate ids, 2131296537 and 2131296538. Writing the other
	 * spelling still compiles but yields a different value.
	 */
	public static final int check_box = 2131296537;
	
	public static final int checkbox = 2131296538;
	
	public static final int chronometer = 2131296543;
	
	public static final int circle = 2131296544;
	
	public static final int codeTitle = 2131296550;
	
	public static final int code_content = 2131296551;
	
	public static final int code_fullscreen_image = 2131296552;
	
	public static final int code_fullscreen_layout = 2131296553;
	
	public static final int code_fullscreen_text = 2131296554;
	
	public static final int codecontainer_layout = 2131296557;
	
	public static final int company_main_header_ll = 2131296696;
	
	public static final int confirm = 2131296721;
	
	public static final int confirm_pay = 2131296722;
	
	public static final int container = 2131296726;
	
	public static final int content = 2131296727;
	
	public static final int contentPanel = 2131296728;
	
	public static final int context_layout = 2131296730;
	
	public static final int contioner = 2131296731;
	
	public static final int coordinator = 2131296734;
	
	public static final int count_down = 2131296738;
	
	public static final int count_down_container = 2131296739;
	
	public static final int count_down_img = 2131296740;
	
	public static final int countdownTime = 2131296741;
	
	/**
	 * This field has no value on its declaration, so it is a blank final that the static block
	 * below must assign exactly once; an assignment that is missing or repeated is a compile
	 * error. Its value, 2131296742, is therefore not a constant expression and cannot appear as a
	 * switch case label, unlike countdownTime just above it.
	 */
	public static final int coupon_activity_details_list_explain;
	
	public static final int coupon_activity_details_list_explain_item = 2131296743;
	
	/**
	 * Blank final, set to 2131296744 in the static block. A read of this field from another class
	 * makes the JVM initialize IdRes first, because the value is fetched at run time. A neighbour
	 * such as coupon_activity_list_middle_img is copied in at compile time and never triggers that
	 * initialization.
	 */
	public static final int coupon_activity_list_middle_date;
	
	public static final int coupon_activity_list_middle_img = 2131296745;
	
	/**
	 * Blank final, assigned 2131296746 in the static block. Nothing in the class checks that
	 * values differ, so any new id in this run must avoid 2131296746 as well as the literals
	 * declared around it.
	 */
	public static final int coupon_activity_list_middle_money;
	
	/**
	 * Like the other blank finals, its value, 2131296747, appears only in the static block. A
	 * search of the declarations alone for a given number will miss it.
	 */
	public static final int coupon_activity_list_middle_type;
	
	public static final int coupon_btn_cancel = 2131296748;
	
	public static final int coupon_container = 2131296749;
	
	public static final int coupon_exp_date = 2131296750;
	
	/**
	 * Blank final, set to 2131296751 below. Code that needs this id to choose a branch has to
	 * compare it with if/else, because only fields initialized at their declaration count as
	 * constant expressions for case labels.
	 */
	public static final int coupon_item_image;
	
	public static final int coupon_layout = 2131296752;
	
	public static final int coupon_list_layout = 2131296754;
	
	public static final int coupon_list_right_bg = 2131296755;
	
	public static final int coupon_listview = 2131296756;
	
	public static final int coupon_merchant = 2131296757;
	
	public static final int coupon_right_arrow_layout = 2131296759;
	
	/**
	 * Blank final; the static block gives it 2131296760, one below coupon_tab_layout's 2131296761.
	 */
	public static final int coupon_shape_triangle_type;
	
	/**
	 * coupon_tab_layout and coupon_tab_viewpage are both blank finals and receive 2131296761 and
	 * 2131296762 in the static block. Each of those statements stores a literal, so the order of
	 * the statements has no effect on the results.
	 */
	public static final int coupon_tab_layout;
	
	/**
	 * Blank final set to 2131296762 in the static block. Its literal-valued neighbour
	 * coupon_use_rule holds 2131296763, so the two stay distinct.
	 */
	public static final int coupon_tab_viewpage;
	
	public static final int coupon_use_rule = 2131296763;
	
	public static final int coupon_value = 2131296764;
	
	public static final int cpi_imgs = 2131296765;
	
	public static final int credit_card_layout = 2131296767;
	
	public static final int credit_card_listview = 2131296768;
	
	public static final int crop_image = 2131296769;
	
	public static final int custom = 2131296770;
	
	public static final int customPanel = 2131296771;
	
	public static final int dataBinding = 2131296772;
	
	public static final int day = 2131296775;
	
	public static final int decor_content_parent = 2131296779;
	
	public static final int decrement = 2131296780;
	
	public static final int default_activity_button = 2131296781;
	
	public static final int design_bottom_sheet = 2131296782;
	
	public static final int design_menu_item_action_area = 2131296783;
	
	public static final int design_menu_item_action_area_stub = 2131296784;
	
	public static final int design_menu_item_text = 2131296785;
	
	public static final int design_navigation_view = 2131296786;
	
	public static final int device_model = 2131296788;
	
	public static final int dialog_amount_layout = 2131296790;
	
	public static final int dialog_btn_cancel = 2131296791;
	
	public static final int dialog_btn_confirm = 2131296792;
	
	public static final int dialog_btn_count_down = 2131296793;
	
	public static final int dialog_btn_finish = 2131296794;
	
	public static final int dialog_close_img = 2131296795;
	
	public static final int dialog_content_textview = 2131296796;
	
	public static final int dialog_content_title = 2131296797;
	
	public static final int dialog_coupondesc_layout = 2131296798;
	
	public static final int dialog_header_layout = 2131296799;
	
	public static final int dialog_input_password = 2131296800;
	
	public static final int dialog_inputpwd_carddesc_downline = 2131296801;
	
	public static final int dialog_inputpwd_carddesc_layout = 2131296802;
	
	public static final int dialog_inputpwd_coupondesc_layout = 2131296803;
	
	public static final int dialog_inputpwd_coupondesc_topline = 2131296804;
	
	public static final int dialog_inputpwd_desc_layout = 2131296805;
	
	public static final int dialog_inputpwd_layout = 2131296806;
	
	public static final int dialog_inputpwd_promptdesc_tv = 2131296807;
	
	public static final int dialog_inputpwd_title_downline = 2131296808;
	
	public static final int dialog_mobile_tv = 2131296809;
	
	public static final int dialog_pwd_cancel = 2131296810;
	
	public static final int dialog_pwd_confirm = 2131296811;
	
	public static final int dialog_title_layout = 2131296812;
	
	public static final int dialog_title_textview = 2131296813;
	
	public static final int dialog_title_tv = 2131296814;
	
	public static final int dialog_title_tv_layout = 2131296815;
	
	public static final int divider_line = 2131296825;
	
	public static final int double_wheel_first = 2131296826;
	
	public static final int double_wheel_second = 2131296827;
	
	public static final int download_seed_container = 2131296828;
	
	public static final int edit_query = 2131296829;
	
	public static final int end = 2131296832;
	
	public static final int end_padder = 2131296833;
	
	public static final int environment_auth_base = 2131296836;
	
	public static final int environment_base = 2131296837;
	
	public static final int environment_img_url = 2131296838;
	
	public static final int environment_item_cb = 2131296839;
	
	public static final int environment_item_name = 2131296840;
	
	public static final int environment_name = 2131296841;
	
	public static final int environment_rv = 2131296842;
	
	public static final int environment_web_base = 2131296843;
	
	public static final int expand_activities_button = 2131296874;
	
	public static final int expanded_menu = 2131296876;
	
	public static final int expired_coupon_btn = 2131296877;
	
	public static final int expired_coupon_btn_line = 2131296878;
	
	public static final int fill = 2131296930;
	
	public static final int first_layout = 2131296947;
	
	public static final int first_split_line = 2131296948;
	
	public static final int first_time = 2131296949;
	
	public static final int fitBottomStart = 2131296951;
	
	public static final int fitCenter = 2131296952;
	
	public static final int fitEnd = 2131296953;
	
	public static final int fitStart = 2131296954;
	
	public static final int fitXY = 2131296955;
	
	public static final int fixed = 2131296956;
	
	public static final int focusCrop = 2131296971;
	
	public static final int footer_view = 2131296978;
	
	public static final int forever = 2131296979;
	
	public static final int fraction = 2131296980;
	
	public static final int fragment_content = 2131296982;
	
	public static final int ghost_view = 2131296994;
	
	public static final int gone = 2131296997;
	
	public static final int group_main_header_background = 2131297041;
	
	public static final int group_main_header_cover = 2131297042;
	
	public static final int hce_finish_img = 2131297078;
	
	public static final int head_back_sign = 2131297080;
	
	public static final int head_bg = 2131297081;
	
	public static final int head_layout = 2131297083;
	
	public static final int head_right = 2131297085;
	
	public static final int head_right_image = 2131297086;
	
	public static final int head_right_layout = 2131297087;
	
	public static final int head_title = 2131297088;
	
	public static final int head_view_back = 2131297089;
	
	public static final int head_view_back_image = 2131297090;
	
	public static final int head_view_close = 2131297091;
	
	public static final int head_view_close_image = 2131297092;
	
	public static final int helpImg = 2131297094;
	
	public static final int help_webview = 2131297095;
	
	public static final int home = 2131297103;
	
	public static final int home_otherbusiness_item_btn = 2131297107;
	
	public static final int home_otherbusiness_item_btn_layout = 2131297108;
	
	public static final int icon = 2131297128;
	
	public static final int icon_group = 2131297129;
	
	public static final int image = 2131297131;
	
	public static final int imageView1 = 2131297133;
	
	public static final int imageview = 2131297152;
	
	public static final int include = 2131297154;
	
	public static final int increment = 2131297156;
	
	public static final int info = 2131297157;
	
	public static final int input_bankcard_basicinfo_layout = 2131297167;
	
	public static final int input_bankcard_empty_layout = 2131297168;
	
	public static final int input_bankcard_line_below_cardpwd = 2131297169;
	
	public static final int input_bankcardinfo_all_layout = 2131297170;
	
	/**
	 * The six input_pwd ids run consecutively here, from 2131297171 to 2131297176. Computing one
	 * id from another by offset holds only while these six literals stay in that sequence.
	 */
	public static final int input_pwd1 = 2131297171;
	
	public static final int input_pwd2 = 2131297172;
	
	public static final int input_pwd3 = 2131297173;
	
	public static final int input_pwd4 = 2131297174;
	
	public static final int input_pwd5 = 2131297175;
	
	public static final int input_pwd6 = 2131297176;
	
	public static final int invisible = 2131297177;
	
	public static final int italic = 2131297178;
	
	public static final int item_touch_helper_previous_elevation = 2131297179;
	
	public static final int iv_add_bank_card = 2131297182;
	
	public static final int iv_back = 2131297185;
	
	public static final int iv_bankcard_logo = 2131297186;
	
	public static final int iv_bind_card = 2131297187;
	
	public static final int iv_card_more = 2131297189;
	
	public static final int iv_close = 2131297191;
	
	public static final int iv_coupon_more = 2131297197;
	
	public static final int iv_coupon_right_arrow = 2131297198;
	
	public static final int iv_default = 2131297201;
	
	public static final int iv_expired = 2131297207;
	
	public static final int iv_expiring = 2131297208;
	
	public static final int iv_fold_list_view_arrow = 2131297216;
	
	public static final int iv_home_page_detail = 2131297218;
	
	public static final int iv_home_page_devices = 2131297219;
	
	public static final int iv_pay_cancel = 2131297234;
	
	public static final int iv_pay_result_icon = 2131297236;
	
	public static final int iv_pay_way_right_arrow = 2131297237;
	
	public static final int iv_pos_cancel = 2131297244;
	
	public static final int iv_pos_pos_tong_logo = 2131297245;
	
	public static final int iv_tips_pwd_less_amt = 2131297255;
	
	public static final int iv_used = 2131297257;
	
	public static final int language_layout = 2131297268;
	
	public static final int language_name = 2131297269;
	
	public static final int language_recycle_view = 2131297270;
	
	public static final int language_select = 2131297271;
	
	public static final int largeLabel = 2131297272;
	
	public static final int last_split_line = 2131297273;
	
	public static final int layout_amount = 2131297276;
	
	public static final int layout_choiced = 2131297278;
	
	public static final int layout_coupon_value = 2131297279;
	
	public static final int layout_forget_passord_hit = 2131297283;
	
	public static final int layout_free_amount = 2131297284;
	
	public static final int layout_input_paypwd = 2131297286;
	
	public static final int layout_instal_amt_sum = 2131297287;
	
	public static final int layout_item_forgetpwd_layout = 2131297289;
	
	public static final int layout_item_mobile_layout = 2131297290;
	
	public static final int layout_item_modifypwd_layout = 2131297291;
	
	public static final int layout_item_normal_icon = 2131297292;
	
	public static final int layout_item_normal_rightarrow = 2131297293;
	
	public static final int layout_item_normaltext_left = 2131297294;
	
	public static final int layout_item_normaltext_middle = 2131297295;
	
	public static final int layout_item_pwd_change_line = 2131297296;
	
	public static final int layout_item_rightedit_clear = 2131297297;
	
	public static final int layout_item_rightedit_left = 2131297298;
	
	public static final int layout_item_rightedit_middle = 2131297299;
	
	public static final int layout_item_rightedit_right_arrow = 2131297300;
	
	public static final int layout_item_username_layout = 2131297301;
	
	public static final int layout_micro_freepwd_rightarrow = 2131297321;
	
	public static final int layout_micro_freepwd_set = 2131297322;
	
	public static final int layout_micro_freepwd_switch = 2131297323;
	
	public static final int layout_micro_freepwd_text = 2131297324;
	
	public static final int layout_order_from = 2131297326;
	
	public static final int layout_pay_header = 2131297328;
	
	public static final int layout_pwd_settings_layout = 2131297336;
	
	public static final int layout_root = 2131297340;
	
	public static final int layout_sum = 2131297342;
	
	public static final int layout_title = 2131297344;
	
	public static final int left = 2131297350;
	
	public static final int left_button = 2131297351;
	
	public static final int line1 = 2131297353;
	
	public static final int line3 = 2131297354;
	
	public static final int line_vertical = 2131297360;
	
	public static final int linearLayout1 = 2131297361;
	
	public static final int liner_bind_card = 2131297362;
	
	public static final int liner_detail = 2131297363;
	
	public static final int liner_devices = 2131297364;
	
	public static final int list = 2131297365;
	
	public static final int listMode = 2131297366;
	
	public static final int list_coupon_disable = 2131297367;
	
	public static final int list_coupon_enable = 2131297368;
	
	public static final int list_coupon_expired = 2131297369;
	
	public static final int list_item = 2131297370;
	
	/**
	 * list, list_view and listview are three distinct ids, 2131297365, 2131297371 and 2131297372.
	 * Each name yields its own value, so the near-identical spellings are not interchangeable.
	 */
	public static final int list_view = 2131297371;
	
	public static final int listview = 2131297372;
	
	public static final int loadRootView = 2131297414;
	
	public static final int load_more_button = 2131297415;
	
	public static final int lv = 2131297446;
	
	public static final int masked = 2131297453;
	
	public static final int media_actions = 2131297454;
	
	public static final int merchant_id = 2131297502;
	
	public static final int message = 2131297503;
	
	public static final int micro_freepwd_checkbox_img = 2131297504;
	
	public static final int micro_freepwd_prompt_text = 2131297505;
	
	public static final int min_imageview = 2131297507;
	
	public static final int mini = 2131297508;
	
	public static final int month = 2131297511;
	
	public static final int msg = 2131297512;
	
	public static final int msg_dilaog_peompt_ob = 2131297513;
	
	public static final int multiply = 2131297515;
	
	public static final int navigation_header_container = 2131297518;
	
	public static final int never = 2131297519;
	
	public static final int nfcBt = 2131297525;
	
	public static final int nfcBtTitle = 2131297526;
	
	public static final int nfcLayout = 2131297527;
	
	public static final int nfc_container = 2131297528;
	
	public static final int nfc_switch_checkbox_img = 2131297529;
	
	public static final int no_data_layout = 2131297530;
	
	public static final int no_network_blank = 2131297532;
	
	public static final int no_network_blank_reload = 2131297533;
	
	public static final int none = 2131297536;
	
	public static final int normal = 2131297537;
	
	public static final int normal_display_container = 2131297538;
	
	public static final int notification_background = 2131297550;
	
	public static final int notification_main_column = 2131297551;
	
	public static final int notification_main_column_container = 2131297552;
	
	public static final int numpicker_input = 2131297555;
	
	public static final int offline_pay_prompt = 2131297556;
	
	public static final int onAttachStateChangeListener = 2131297557;
	
	public static final int onDateChanged = 2131297558;
	
	public static final int origAmt = 2131297660;
	
	public static final int origAmtDesc = 2131297661;
	
	public static final int other_device_list = 2131297662;
	
	public static final int packed = 2131297664;
	
	public static final int parallax = 2131297665;
	
	public static final int parent = 2131297666;
	
	public static final int parentPanel = 2131297667;
	
	public static final int parent_matrix = 2131297668;
	
	public static final int pay_amount = 2131297672;
	
	public static final int pay_help_icon = 2131297681;
	
	public static final int pay_send_content = 2131297683;
	
	public static final int pay_title = 2131297686;
	
	public static final int percent = 2131297698;
	
	public static final int pin = 2131297733;
	
	public static final int pos_icon = 2131297766;
	
	public static final int pos_id = 2131297767;
	
	public static final int pos_info_layout = 2131297768;
	
	public static final int posplugin_forget_pwd_prompt = 2131297769;
	
	public static final int posplugin_get_verifycode_btn = 2131297770;
	
	public static final int posplugin_id_verify_btn_next = 2131297771;
	
	public static final int posplugin_input_smsphone_prompt = 2131297772;
	
	public static final int posplugin_password_input = 2131297773;
	
	public static final int posplugin_password_prompt = 2131297774;
	
	public static final int posplugin_smsverify_input = 2131297775;
	
	public static final int posplugin_smsverify_layout = 2131297776;
	
	public static final int posplugin_smsverify_prompt = 2131297777;
	
	public static final int ppplugin_add_card_supportcard_credit_tv = 2131297778;
	
	public static final int ppplugin_add_card_supportcard_debit_tv = 2131297779;
	
	public static final int ppplugin_add_card_supportcard_tv = 2131297780;
	
	public static final int ppplugin_add_cardnum_btn_next = 2131297781;
	
	public static final int ppplugin_add_cardnum_input = 2131297782;
	
	public static final int ppplugin_add_cardnum_prompt = 2131297783;
	
	public static final int ppplugin_addcard_savedname_edit = 2131297784;
	
	public static final int ppplugin_addcard_savedname_layout = 2131297785;
	
	public static final int ppplugin_addcard_savedname_prompt = 2131297786;
	
	public static final int ppplugin_confirmpwd_edit = 2131297787;
	
	public static final int ppplugin_dialog_input_password = 2131297788;
	
	public static final int ppplugin_get_verifycode_again_btn = 2131297789;
	
	public static final int ppplugin_input_bankcard_activation_hint = 2131297790;
	
	public static final int ppplugin_input_bankcard_service_activation_hint = 2131297791;
	
	public static final int ppplugin_input_card_clear_img = 2131297792;
	
	public static final int ppplugin_input_card_number_prompt = 2131297793;
	
	public static final int ppplugin_input_cardinfo_agree_contract_layout = 2131297794;
	
	public static final int ppplugin_input_cardinfo_agree_contract_layout1 = 2131297795;
	
	public static final int ppplugin_input_cardinfo_agree_contract_layout2 = 2131297796;
	
	public static final int ppplugin_input_cardinfo_agreement_btn = 2131297797;
	
	public static final int ppplugin_input_cardinfo_agreement_checkbox = 2131297798;
	
	public static final int ppplugin_input_cardinfo_banklogo = 2131297799;
	
	public static final int ppplugin_input_cardinfo_cardcvn2_edit = 2131297800;
	
	public static final int ppplugin_input_cardinfo_cardcvn2_layout = 2131297801;
	
	public static final int ppplugin_input_cardinfo_cardcvn2_text = 2131297802;
	
	public static final int ppplugin_input_cardinfo_cardname = 2131297803;
	
	public static final int ppplugin_input_cardinfo_cardpwd = 2131297804;
	
	public static final int ppplugin_input_cardinfo_cardpwd_layout = 2131297805;
	
	public static final int ppplugin_input_cardinfo_cardpwd_text = 2131297806;
	
	public static final int ppplugin_input_cardinfo_cardtype = 2131297807;
	
	public static final int ppplugin_input_cardinfo_cardtype_layout = 2131297808;
	
	public static final int ppplugin_input_cardinfo_cardtype_prompt = 2131297809;
	
	public static final int ppplugin_input_cardinfo_certid = 2131297810;
	
	public static final int ppplugin_input_cardinfo_certid_layout = 2131297811;
	
	public static final int ppplugin_input_cardinfo_certid_prompt = 2131297812;
	
	public static final int ppplugin_input_cardinfo_certid_upline = 2131297813;
	
	public static final int ppplugin_input_cardinfo_customer_equity_agreement_btn = 2131297814;
	
	public static final int ppplugin_input_cardinfo_phonenum_edit = 2131297815;
	
	public static final int ppplugin_input_cardinfo_phonenum_layout = 2131297816;
	
	public static final int ppplugin_input_cardinfo_phonenum_prompt = 2131297817;
	
	public static final int ppplugin_input_cardinfo_qmf_pay_agreement_btn = 2131297818;
	
	public static final int ppplugin_input_cardinfo_quickpayagreement_btn = 2131297819;
	
	public static final int ppplugin_input_cardinfo_secret_layout = 2131297820;
	
	public static final int ppplugin_input_cardinfo_secret_layout_bottomline = 2131297821;
	
	public static final int ppplugin_input_cardinfo_secret_layout_topline = 2131297822;
	
	public static final int ppplugin_input_cardinfo_validatetime_img = 2131297823;
	
	public static final int ppplugin_input_cardinfo_validatetime_layout = 2131297824;
	
	public static final int ppplugin_input_cardinfo_validatetime_relative = 2131297825;
	
	public static final int ppplugin_input_cardinfo_validatetime_text = 2131297826;
	
	public static final int ppplugin_input_phone_clear_img = 2131297827;
	
	public static final int ppplugin_input_verifycode = 2131297828;
	
	public static final int ppplugin_input_verifycode_btn_next = 2131297829;
	
	public static final int ppplugin_input_verifycode_clear_img = 2131297830;
	
	public static final int ppplugin_input_verifycode_layout = 2131297831;
	
	public static final int ppplugin_input_verifycode_prompt = 2131297832;
	
	public static final int ppplugin_input_verifycode_text = 2131297833;
	
	public static final int ppplugin_microfreepwd_use_prompt = 2131297834;
	
	public static final int ppplugin_modifypwd_btn_confirm = 2131297835;
	
	public static final int ppplugin_modifypwd_confirm_edit = 2131297836;
	
	public static final int ppplugin_modifypwd_new_edit = 2131297837;
	
	public static final int ppplugin_modifypwd_old_edit = 2131297838;
	
	public static final int ppplugin_setpwd_btn_next = 2131297839;
	
	public static final int ppplugin_setpwd_edit = 2131297840;
	
	public static final int ppplugin_support_card_list = 2131297841;
	
	public static final int ppplugin_supportcard_banklogo = 2131297842;
	
	public static final int ppplugin_supportcard_credit_img = 2131297843;
	
	public static final int ppplugin_supportcard_debit_img = 2131297844;
	
	public static final int ppplugin_supportcard_name = 2131297845;
	
	public static final int ppplugin_update_cardlist = 2131297846;
	
	public static final int ppplugin_verify_input_info_btn_next = 2131297847;
	
	public static final int preview_bg = 2131297850;
	
	public static final int preview_fl = 2131297851;
	
	public static final int privilegeAmount = 2131297854;
	
	public static final int product_more_progressBar = 2131297855;
	
	public static final int product_more_switch = 2131297856;
	
	public static final int progress = 2131297889;
	
	public static final int progress_bar = 2131297891;
	
	public static final int progress_circular = 2131297892;
	
	public static final int progress_horizontal = 2131297893;
	
	public static final int pwd_less_amt_container = 2131297899;
	
	public static final int query_bankcard_notsupport_prompt = 2131297906;
	
	public static final int query_bankcardlist_imageview = 2131297907;
	
	public static final int query_bankcardlist_prompt_layout = 2131297908;
	
	public static final int query_bankcardlist_query_prompt = 2131297909;
	
	public static final int query_bankcardlist_warn_imageview = 2131297910;
	
	public static final int quickpay_get_verifycode_btn = 2131297911;
	
	public static final int quickpay_input_verifycode = 2131297912;
	
	public static final int quickpay_input_verifycode_clear_img = 2131297913;
	
	public static final int quickpay_password_input = 2131297914;
	
	public static final int quickpay_verifycode_layout = 2131297915;
	
	public static final int radio = 2131297917;
	
	public static final int read_num = 2131297923;
	
	public static final int red_line = 2131297928;
	
	public static final int refresh_layout = 2131297931;
	
	/**
	 * Blank final, assigned 2131297962 in the static block. Its value lies between
	 * refresh_layout's 2131297931 and resp_info_layout's 2131298089 but is not adjacent to either,
	 * so it cannot be derived from its neighbours.
	 */
	public static final int rent_hour_coupon_money_rl;
	
	public static final int resp_info_layout = 2131298089;
	
	public static final int resp_info_tv = 2131298090;
	
	public static final int right = 2131298093;
	
	public static final int right_arrow = 2131298094;
	
	public static final int right_button = 2131298095;
	
	public static final int right_icon = 2131298096;
	
	public static final int right_side = 2131298097;
	
	public static final int rl_content_layout = 2131298104;
	
	/**
	 * Blank final, set to 2131298110 below. Reading it from another class goes through a runtime
	 * field access, which is fine everywhere except where a constant expression is required.
	 */
	public static final int rl_limit_detail;
	
	public static final int root = 2131298123;
	
	public static final int save_image_matrix = 2131298144;
	
	public static final int save_non_transition_alpha = 2131298145;
	
	public static final int save_scale_type = 2131298146;
	
	public static final int scancode_barcode_img = 2131298155;
	
	public static final int scancode_barcode_text = 2131298156;
	
	public static final int scancode_fullscreen_layout = 2131298157;
	
	public static final int scancode_fullscreen_view = 2131298158;
	
	public static final int scancode_layout = 2131298159;
	
	public static final int scancode_qrcode_img = 2131298160;
	
	public static final int scancode_update_title = 2131298161;
	
	public static final int screen = 2131298173;
	
	public static final int scrollIndicatorDown = 2131298175;
	
	public static final int scrollIndicatorUp = 2131298176;
	
	public static final int scrollView = 2131298177;
	
	public static final int scrollable = 2131298179;
	
	public static final int scrollview_layout = 2131298180;
	
	public static final int search_badge = 2131298181;
	
	public static final int search_bar = 2131298182;
	
	public static final int search_button = 2131298185;
	
	public static final int search_close_btn = 2131298186;
	
	public static final int search_edit_frame = 2131298187;
	
	public static final int search_go_btn = 2131298188;
	
	public static final int search_mag_icon = 2131298189;
	
	public static final int search_plate = 2131298190;
	
	public static final int search_src_text = 2131298191;
	
	public static final int search_voice_btn = 2131298192;
	
	public static final int secend_layout = 2131298193;
	
	public static final int select_dialog_listview = 2131298197;
	
	public static final int shortcut = 2131298233;
	
	public static final int should_pay_amount = 2131298234;
	
	public static final int single_wheel = 2131298239;
	
	public static final int smallLabel = 2131298243;
	
	public static final int snackbar_action = 2131298245;
	
	public static final int snackbar_text = 2131298246;
	
	public static final int spacer = 2131298248;
	
	public static final int span_text = 2131298249;
	
	public static final int split_action_bar = 2131298250;
	
	public static final int split_line = 2131298251;
	
	public static final int spread = 2131298254;
	
	public static final int spread_inside = 2131298255;
	
	public static final int src_atop = 2131298256;
	
	public static final int src_in = 2131298257;
	
	public static final int src_over = 2131298258;
	
	public static final int start = 2131298260;
	
	public static final int status_bar_latest_event_content = 2131298262;
	
	public static final int submenuarrow = 2131298266;
	
	public static final int submit_area = 2131298268;
	
	public static final int swipe_layout = 2131298271;
	
	public static final int tabMode = 2131298277;
	
	public static final int tab_pager = 2131298281;
	
	public static final int tag_transition_group = 2131298282;
	
	public static final int text = 2131298288;
	
	public static final int text2 = 2131298289;
	
	public static final int textSpacerNoButtons = 2131298290;
	
	public static final int textSpacerNoTitle = 2131298291;
	
	public static final int textWatcher = 2131298297;
	
	public static final int text_input_password_toggle = 2131298299;
	
	public static final int text_title = 2131298319;
	
	public static final int textinput_counter = 2131298321;
	
	public static final int textinput_error = 2131298322;
	
	public static final int time = 2131298323;
	
	public static final int tips_bank_phone_number = 2131298326;
	
	public static final int tips_min = 2131298327;
	
	public static final int tips_qr_code = 2131298328;
	
	public static final int title = 2131298329;
	
	public static final int titleDividerNoCustom = 2131298330;
	
	public static final int title_container = 2131298331;
	
	public static final int title_share = 2131298332;
	
	public static final int title_template = 2131298333;
	
	public static final int toast_dialog_content_textview = 2131298335;
	
	public static final int toast_message = 2131298336;
	
	public static final int top = 2131298337;
	
	public static final int topPanel = 2131298338;
	
	public static final int top_amount_layout = 2131298339;
	
	public static final int top_bar_layout = 2131298340;
	
	public static final int touch_outside = 2131298341;
	
	public static final int transition_current_scene = 2131298343;
	
	public static final int transition_layout_save = 2131298344;
	
	public static final int transition_position = 2131298345;
	
	public static final int transition_scene_layoutid_cache = 2131298346;
	
	public static final int transition_transform = 2131298347;
	
	public static final int tvTipsContent = 2131298350;
	
	public static final int tvTipsTitle = 2131298351;
	
	/**
	 * tv__order_amount_desc, with a double underscore, and tv_order_amount_desc further down are
	 * different fields holding 2131298352 and 2131298505. Picking the wrong spelling compiles and
	 * returns the other id.
	 */
	public static final int tv__order_amount_desc = 2131298352;
	
	public static final int tv_acount_preferential = 2131298353;
	
	public static final int tv_amount = 2131298357;
	
	public static final int tv_bank_of_card = 2131298360;
	
	public static final int tv_bankname = 2131298361;
	
	public static final int tv_cancel = 2131298362;
	
	public static final int tv_count_down = 2131298374;
	
	public static final int tv_coupon = 2131298375;
	
	public static final int tv_coupon_duration = 2131298377;
	
	/**
	 * Blank final, set to 2131298378 in the static block. That value sits between
	 * tv_coupon_duration's 2131298377 and tv_coupon_title's 2131298380, and it is assigned in the
	 * static block rather than on this line.
	 */
	public static final int tv_coupon_limit1;
	
	public static final int tv_coupon_title = 2131298380;
	
	public static final int tv_coupon_value = 2131298381;
	
	public static final int tv_device_model = 2131298385;
	
	public static final int tv_download_seed = 2131298400;
	
	public static final int tv_fold_list_view_count = 2131298431;
	
	public static final int tv_forget_passord_hit = 2131298432;
	
	public static final int tv_full_screen_paycode = 2131298434;
	
	public static final int tv_input_pwd_tips = 2131298454;
	
	public static final int tv_instal_amt_sum = 2131298455;
	
	public static final int tv_install_fee = 2131298456;
	
	public static final int tv_install_period = 2131298457;
	
	public static final int tv_modify_phone_number = 2131298494;
	
	public static final int tv_msg = 2131298496;
	
	public static final int tv_order_amount_desc = 2131298505;
	
	public static final int tv_order_amount_value = 2131298506;
	
	public static final int tv_order_brokerage_desc = 2131298507;
	
	public static final int tv_order_brokerage_value = 2131298508;
	
	public static final int tv_order_from = 2131298509;
	
	public static final int tv_order_installment_fee_value = 2131298510;
	
	public static final int tv_order_number = 2131298511;
	
	public static final int tv_password_less_amt = 2131298523;
	
	public static final int tv_paswd_forget = 2131298524;
	
	public static final int tv_pay_help = 2131298525;
	
	public static final int tv_pay_result_amount = 2131298527;
	
	public static final int tv_pay_result_amount_dsc = 2131298528;
	
	public static final int tv_pay_result_txt = 2131298529;
	
	public static final int tv_pay_setting = 2131298530;
	
	public static final int tv_segmentation = 2131298558;
	
	public static final int tv_settings = 2131298560;
	
	public static final int tv_support_tel_number = 2131298570;
	
	public static final int tv_switch_coupon_kind = 2131298573;
	
	public static final int tv_switch_nfc_pay = 2131298574;
	
	public static final int tv_tip_hint = 2131298578;
	
	public static final int tv_tips_download_seed = 2131298579;
	
	public static final int tv_title = 2131298581;
	
	/**
	 * Blank final, assigned 2131298594 in the static block, next to tv_user_name's literal
	 * 2131298595.
	 */
	public static final int tv_use_now;
	
	public static final int tv_user_name = 2131298595;
	
	public static final int tv_user_tel = 2131298596;
	
	public static final int type_name = 2131298616;
	
	public static final int uniform = 2131298618;
	
	public static final int unit_amount = 2131298619;
	
	public static final int unselect_coupon_container = 2131298620;
	
	public static final int unselect_coupon_container_check_box = 2131298621;
	
	public static final int unused_coupon_btn = 2131298622;
	
	public static final int unused_coupon_btn_line = 2131298623;
	
	public static final int up = 2131298624;
	
	public static final int uptl_addcard = 2131298630;
	
	public static final int uptl_btn_barcode = 2131298631;
	
	public static final int uptl_exit = 2131298632;
	
	public static final int uptl_home = 2131298633;
	
	public static final int uptl_icon = 2131298634;
	
	public static final int uptl_return = 2131298635;
	
	public static final int uptl_setting = 2131298636;
	
	public static final int uptl_share = 2131298637;
	
	public static final int uptl_text_btn = 2131298638;
	
	public static final int uptl_title = 2131298639;
	
	/**
	 * Blank final, set to 2131298641 below, one less than used_coupon_btn's 2131298642.
	 */
	public static final int use_limit_part;
	
	public static final int used_coupon_btn = 2131298642;
	
	public static final int used_coupon_btn_line = 2131298643;
	
	public static final int user_phone_num = 2131298664;
	
	public static final int uw_down_dialog_title = 2131298677;
	
	public static final int uw_down_dialog_title_layout = 2131298678;
	
	/**
	 * Blank final, assigned 2131298681 in the static block. uw_no_data_layout, declared right
	 * after it with 2131298682, is a plain constant, so the two behave differently with respect to
	 * inlining and switch labels.
	 */
	public static final int uw_no_data_image;
	
	public static final int uw_no_data_layout = 2131298682;
	
	/**
	 * Blank final, set to 2131298683 in the static block, between uw_no_data_layout's 2131298682
	 * and uw_no_data_text_sub's 2131298684.
	 */
	public static final int uw_no_data_text;
	
	public static final int uw_no_data_text_sub = 2131298684;
	
	public static final int uw_prompt_button_layout = 2131298685;
	
	public static final int uw_prompt_cancel = 2131298686;
	
	public static final int uw_prompt_content = 2131298687;
	
	public static final int uw_prompt_content_layout = 2131298688;
	
	public static final int uw_prompt_negative = 2131298689;
	
	public static final int uw_prompt_positive = 2131298690;
	
	public static final int uw_prompt_title = 2131298691;
	
	public static final int uw_root_layout = 2131298692;
	
	public static final int v_divider_line = 2131298693;
	
	public static final int view_offset_helper = 2131298702;
	
	public static final int visible = 2131298708;
	
	public static final int web_input = 2131298716;
	
	public static final int web_input_layout = 2131298717;
	
	public static final int web_view = 2131298718;
	
	public static final int welcome_pass = 2131298721;
	
	public static final int welcome_viewpager = 2131298722;
	
	public static final int wheel_first = 2131298723;
	
	public static final int wheel_second = 2131298724;
	
	public static final int wheel_third = 2131298725;
	
	public static final int wrap = 2131298731;
	
	/**
	 * wrap and wrap_content are distinct ids, 2131298731 and 2131298732. Neither name stands in
	 * for the other.
	 */
	public static final int wrap_content = 2131298732;
	
	public static final int year = 2131298734;
	
	static {
		// This block runs once, while the JVM initializes IdRes. Class initialization is
		// synchronized and completes before any other class or thread can read these fields, so
		// readers see the assigned values and never the default 0. Each blank final declared above
		// is assigned exactly once here, and the compiler rejects the class if any one is skipped
		// or assigned twice.
		coupon_activity_details_list_explain = 2131296742;
		
		coupon_activity_list_middle_date = 2131296744;
		
		coupon_activity_list_middle_money = 2131296746;
		
		coupon_activity_list_middle_type = 2131296747;
		
		coupon_item_image = 2131296751;
		
		coupon_shape_triangle_type = 2131296760;
		
		coupon_tab_layout = 2131296761;
		
		coupon_tab_viewpage = 2131296762;
		
		// Every right-hand side in this block is a literal, so reordering the statements changes
		// no value. Deleting one statement, however, leaves its field unassigned, and the class
		// will no longer compile.
		rent_hour_coupon_money_rl = 2131297962;
		
		rl_limit_detail = 2131298110;
		
		tv_coupon_limit1 = 2131298378;
		
		tv_use_now = 2131298594;
		
		use_limit_part = 2131298641;
		
		uw_no_data_image = 2131298681;
		
		// This is the last of the fifteen assignments, one for each blank final declared above. A
		// new field declared without a value needs a matching line in this block.
		uw_no_data_text = 2131298683;
	}

}
