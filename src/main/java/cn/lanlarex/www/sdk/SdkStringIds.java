/*
 * Holds a flat table of int constants, one per named string resource, so other code can refer to
 * an ID by name instead of by number. Nothing is computed: each name maps to a fixed literal. Most
 * are assigned inline, while eight errcode_ names are blank finals assigned in the static block at
 * the end. The Java compiler treats the two forms differently: inline ones are constant variables
 * copied into callers at compile time, while the static-block ones are read at run time once this
 * class has been initialized. No value changes after initialization, and no call order is
 * required.
 */
package cn.lanlarex.www.sdk;

/** String resource IDs. */

public final class SdkStringIds {
  /**
   * Private and empty so the class cannot be instantiated; all access goes through the static
   * fields, and being final the class cannot be subclassed either.
   */
  private SdkStringIds() {}

  /**
   * This field, like every other field with an inline literal, is a constant variable, so other
   * classes that read it get the number compiled into them; editing a value here does not reach
   * those classes until they are recompiled. The abc_ group runs without gaps from 2131689486 to
   * 2131689514, twenty-nine names rising in declaration order.
   */
  public static final int abc_action_bar_home_description = 2131689486;
  public static final int abc_action_bar_up_description = 2131689487;
  public static final int abc_action_menu_overflow_description = 2131689488;
  public static final int abc_action_mode_done = 2131689489;
  public static final int abc_activity_chooser_view_see_all = 2131689490;
  public static final int abc_activitychooserview_choose_application = 2131689491;
  public static final int abc_capital_off = 2131689492;
  public static final int abc_capital_on = 2131689493;
  public static final int abc_font_family_body_1_material = 2131689494;
  public static final int abc_font_family_body_2_material = 2131689495;
  public static final int abc_font_family_button_material = 2131689496;
  public static final int abc_font_family_caption_material = 2131689497;
  public static final int abc_font_family_display_1_material = 2131689498;
  public static final int abc_font_family_display_2_material = 2131689499;
  public static final int abc_font_family_display_3_material = 2131689500;
  public static final int abc_font_family_display_4_material = 2131689501;
  public static final int abc_font_family_headline_material = 2131689502;
  public static final int abc_font_family_menu_material = 2131689503;
  public static final int abc_font_family_subhead_material = 2131689504;
  public static final int abc_font_family_title_material = 2131689505;
  public static final int abc_search_hint = 2131689506;
  public static final int abc_searchview_description_clear = 2131689507;
  public static final int abc_searchview_description_query = 2131689508;
  public static final int abc_searchview_description_search = 2131689509;
  public static final int abc_searchview_description_submit = 2131689510;
  public static final int abc_searchview_description_voice = 2131689511;
  public static final int abc_shareactionprovider_share_with = 2131689512;
  public static final int abc_shareactionprovider_share_with_application = 2131689513;
  public static final int abc_toolbar_collapse_description = 2131689514;
  /**
   * From here the values keep rising with declaration order but leave gaps, e.g. app_name at
   * 2131689593 then appbar_scrolling_view_behavior at 2131689595, so an ID cannot be derived from
   * its neighbour by adding one.
   */
  public static final int app_name = 2131689593;
  public static final int appbar_scrolling_view_behavior = 2131689595;
  public static final int bottom_sheet_behavior = 2131689641;
  public static final int character_counter_pattern = 2131689707;
  public static final int douban = 2131689981;
  /**
   * Declared final with no initializer, so the compiler demands exactly one assignment, made in
   * the static block below; dropping that assignment or adding a second one is a compile error. As
   * a blank final it is not a constant expression, so unlike the inline fields it cannot serve as
   * a switch case label or annotation value, and reading it from another class triggers
   * initialization of this class.
   */
  public static final int errcode_cancel;
  public static final int errcode_deny;
  /**
   * Inline even though most errcode_ neighbours are not; 2131690009 sits between errcode_deny
   * (2131690008, set in the static block) and errcode_isWXAPPshare (2131690011), so the errcode_
   * names form one contiguous run, 2131690007 to 2131690016, split across both styles of
   * assignment.
   */
  public static final int errcode_isQQ = 2131690009;
  public static final int errcode_isQQshare = 2131690010;
  /**
   * Another blank final; moving its literal up here would make it a compile-time constant and
   * change how callers bind to it, but not the number they read.
   */
  public static final int errcode_isWXAPPshare;
  public static final int errcode_isWXAppInstalled;
  public static final int errcode_isweibo;
  public static final int errcode_isweiboshare;
  public static final int errcode_success;
  public static final int errcode_unknown;
  /**
   * The path_password_ names follow consecutively at 2131690779 through 2131690782, directly after
   * this one at 2131690778.
   */
  public static final int password_toggle_content_description = 2131690778;
  public static final int path_password_eye = 2131690779;
  public static final int path_password_eye_mask_strike_through = 2131690780;
  public static final int path_password_eye_mask_visible = 2131690781;
  public static final int path_password_strike_through = 2131690782;
  /**
   * qq through wechatmoments are single constants spread over the range rather than one block: qq
   * is 2131691171 and qzone 2131691180, nine apart.
   */
  public static final int qq = 2131691171;
  public static final int qzone = 2131691180;
  public static final int renren = 2131691237;
  public static final int search_menu_title = 2131691450;
  public static final int share_card = 2131691493;
  public static final int share_url = 2131691499;
  public static final int sinaweibo = 2131691627;
  public static final int status_bar_notification_info_overflow = 2131691652;
  public static final int tencentweibo = 2131691666;
  /**
   * 2131691818 is skipped between wechat and wechatfavorite, while wechatmoments at 2131691820 is
   * directly followed by the first weibosdk_demo_ value.
   */
  public static final int wechat = 2131691817;
  public static final int wechatfavorite = 2131691819;
  public static final int wechatmoments = 2131691820;
  /**
   * The weibosdk_demo_ group is the largest run: 117 names from 2131691821 to 2131691937 with no
   * gaps, each one higher than the one declared before it. A name's position in this group
   * therefore equals its value minus 2131691821; for example weibosdk_demo_logout is 2131691853,
   * index 32.
   */
  public static final int weibosdk_demo_access_token_is_empty = 2131691821;
  public static final int weibosdk_demo_app_url = 2131691822;
  public static final int weibosdk_demo_cancel_download_weibo = 2131691823;
  public static final int weibosdk_demo_code_text_hint = 2131691824;
  public static final int weibosdk_demo_feature_game_page = 2131691825;
  public static final int weibosdk_demo_feature_login_logout = 2131691826;
  public static final int weibosdk_demo_feature_nick_name_login = 2131691827;
  public static final int weibosdk_demo_feature_oauth = 2131691828;
  public static final int weibosdk_demo_feature_open_api = 2131691829;
  public static final int weibosdk_demo_feature_open_device_id = 2131691830;
  public static final int weibosdk_demo_feature_pay = 2131691831;
  public static final int weibosdk_demo_feature_pay_page = 2131691832;
  public static final int weibosdk_demo_feature_scheme_page = 2131691833;
  public static final int weibosdk_demo_feature_share = 2131691834;
  public static final int weibosdk_demo_feature_upload_log = 2131691835;
  public static final int weibosdk_demo_game_achievement_add = 2131691836;
  public static final int weibosdk_demo_game_achievement_update = 2131691837;
  public static final int weibosdk_demo_game_invatation_friend_list = 2131691838;
  public static final int weibosdk_demo_game_invatation_one_friend = 2131691839;
  public static final int weibosdk_demo_game_read_achievement_user_gain = 2131691840;
  public static final int weibosdk_demo_game_read_player_friend_score = 2131691841;
  public static final int weibosdk_demo_game_read_player_score = 2131691842;
  public static final int weibosdk_demo_game_relation_add = 2131691843;
  public static final int weibosdk_demo_game_relation_update = 2131691844;
  public static final int weibosdk_demo_game_result_msg = 2131691845;
  public static final int weibosdk_demo_game_score_add = 2131691846;
  public static final int weibosdk_demo_has_installed_weibo = 2131691847;
  public static final int weibosdk_demo_has_not_installed_weibo = 2131691848;
  public static final int weibosdk_demo_is_installed_weibo = 2131691849;
  public static final int weibosdk_demo_is_support_sdk = 2131691850;
  public static final int weibosdk_demo_login_hint = 2131691851;
  public static final int weibosdk_demo_login_with_text_hint = 2131691852;
  public static final int weibosdk_demo_logout = 2131691853;
  public static final int weibosdk_demo_logout_failed = 2131691854;
  public static final int weibosdk_demo_logout_failed_1 = 2131691855;
  public static final int weibosdk_demo_logout_hint = 2131691856;
  public static final int weibosdk_demo_logout_success = 2131691857;
  public static final int weibosdk_demo_not_support_api_hint = 2131691858;
  public static final int weibosdk_demo_obtain_client_abstract_info_hint = 2131691859;
  public static final int weibosdk_demo_obtain_token_hint = 2131691860;
  public static final int weibosdk_demo_obtain_token_logout = 2131691861;
  public static final int weibosdk_demo_obtain_token_via_code = 2131691862;
  public static final int weibosdk_demo_obtain_token_via_code_hint = 2131691863;
  public static final int weibosdk_demo_obtain_token_via_mobile = 2131691864;
  public static final int weibosdk_demo_obtain_token_via_quick_sso = 2131691865;
  public static final int weibosdk_demo_obtain_token_via_signature = 2131691866;
  public static final int weibosdk_demo_obtain_token_via_sso = 2131691867;
  public static final int weibosdk_demo_obtain_token_via_sso_all_in_one = 2131691868;
  public static final int weibosdk_demo_obtain_token_via_sso_hint = 2131691869;
  public static final int weibosdk_demo_obtain_token_via_web = 2131691870;
  public static final int weibosdk_demo_openapi_invite = 2131691871;
  public static final int weibosdk_demo_openapi_invite_failed = 2131691872;
  public static final int weibosdk_demo_openapi_invite_success = 2131691873;
  public static final int weibosdk_demo_openapi_invite_uid_hint = 2131691874;
  public static final int weibosdk_demo_openapi_revoke_auth_failed = 2131691875;
  public static final int weibosdk_demo_openapi_revoke_auth_success = 2131691876;
  public static final int weibosdk_demo_register_app_to_weibo = 2131691877;
  public static final int weibosdk_demo_register_app_to_weibo_hint = 2131691878;
  public static final int weibosdk_demo_share_default_text = 2131691879;
  public static final int weibosdk_demo_share_from_weibo_title = 2131691880;
  public static final int weibosdk_demo_share_image_title = 2131691881;
  public static final int weibosdk_demo_share_music_demo = 2131691882;
  public static final int weibosdk_demo_share_music_desc = 2131691883;
  public static final int weibosdk_demo_share_music_template = 2131691884;
  public static final int weibosdk_demo_share_music_title = 2131691885;
  public static final int weibosdk_demo_share_text_template = 2131691886;
  public static final int weibosdk_demo_share_text_title = 2131691887;
  public static final int weibosdk_demo_share_to = 2131691888;
  public static final int weibosdk_demo_share_to_weibo = 2131691889;
  public static final int weibosdk_demo_share_to_weibo_all_in_one = 2131691890;
  public static final int weibosdk_demo_share_to_weibo_title = 2131691891;
  public static final int weibosdk_demo_share_to_weibo_title_all_in_one = 2131691892;
  public static final int weibosdk_demo_share_to_weibo_weiyou = 2131691893;
  public static final int weibosdk_demo_share_video_demo = 2131691894;
  public static final int weibosdk_demo_share_video_desc = 2131691895;
  public static final int weibosdk_demo_share_video_template = 2131691896;
  public static final int weibosdk_demo_share_video_title = 2131691897;
  public static final int weibosdk_demo_share_voice_demo = 2131691898;
  public static final int weibosdk_demo_share_voice_desc = 2131691899;
  public static final int weibosdk_demo_share_voice_template = 2131691900;
  public static final int weibosdk_demo_share_voice_title = 2131691901;
  public static final int weibosdk_demo_share_webpage_demo = 2131691902;
  public static final int weibosdk_demo_share_webpage_desc = 2131691903;
  public static final int weibosdk_demo_share_webpage_template = 2131691904;
  public static final int weibosdk_demo_share_webpage_title = 2131691905;
  public static final int weibosdk_demo_shear_message = 2131691906;
  public static final int weibosdk_demo_social_component = 2131691907;
  public static final int weibosdk_demo_step_to_obtain_code = 2131691908;
  public static final int weibosdk_demo_step_to_obtain_token = 2131691909;
  public static final int weibosdk_demo_support_api_level = 2131691910;
  public static final int weibosdk_demo_support_api_level_hint = 2131691911;
  public static final int weibosdk_demo_support_weibo_pay = 2131691912;
  public static final int weibosdk_demo_test_music_url = 2131691913;
  public static final int weibosdk_demo_test_video_url = 2131691914;
  public static final int weibosdk_demo_test_voice_url = 2131691915;
  public static final int weibosdk_demo_test_webpage_url = 2131691916;
  public static final int weibosdk_demo_toast_auth_canceled = 2131691917;
  public static final int weibosdk_demo_toast_auth_failed = 2131691918;
  public static final int weibosdk_demo_toast_auth_success = 2131691919;
  public static final int weibosdk_demo_toast_obtain_code_failed = 2131691920;
  public static final int weibosdk_demo_toast_obtain_code_success = 2131691921;
  public static final int weibosdk_demo_toast_obtain_token_failed = 2131691922;
  public static final int weibosdk_demo_toast_obtain_token_success = 2131691923;
  public static final int weibosdk_demo_toast_register_app_to_weibo = 2131691924;
  public static final int weibosdk_demo_toast_share_canceled = 2131691925;
  public static final int weibosdk_demo_toast_share_failed = 2131691926;
  public static final int weibosdk_demo_toast_share_response_args_failed = 2131691927;
  public static final int weibosdk_demo_toast_share_response_args_success = 2131691928;
  public static final int weibosdk_demo_toast_share_success = 2131691929;
  public static final int weibosdk_demo_token_has_existed = 2131691930;
  public static final int weibosdk_demo_token_info = 2131691931;
  public static final int weibosdk_demo_token_text_hint = 2131691932;
  /**
   * This name and its _1 twin below are distinct IDs, 2131691933 and 2131691934; nothing in the
   * code links the two.
   */
  public static final int weibosdk_demo_token_to_string_format = 2131691933;
  public static final int weibosdk_demo_token_to_string_format_1 = 2131691934;
  public static final int weibosdk_demo_weibo_pay = 2131691935;
  public static final int weibosdk_demo_weibo_pay_get_order = 2131691936;
  /**
   * Last inline field and the highest value in the class; the static block below writes only
   * errcode_ names.
   */
  public static final int weibosdk_demo_weibo_pay_get_order_uri = 2131691937;

  static {
    // Runs once, when the class is initialized, after the constant variables already hold their
    // values. The eight assignments here are the only writes to the blank finals, and outside code
    // cannot see them unset, because any outside read first triggers this initialization.
    errcode_cancel = 2131690007;
    errcode_deny = 2131690008;
    errcode_isWXAPPshare = 2131690011;
    errcode_isWXAppInstalled = 2131690012;
    errcode_isweibo = 2131690013;
    errcode_isweiboshare = 2131690014;
    // errcode_success (2131690015) and errcode_unknown (2131690016) close the errcode_ run. Since
    // the values across the whole class rise strictly from start to end, with this run in place
    // between 2131689981 and 2131690778, no two names share an ID.
    errcode_success = 2131690015;
    errcode_unknown = 2131690016;
  }
}
