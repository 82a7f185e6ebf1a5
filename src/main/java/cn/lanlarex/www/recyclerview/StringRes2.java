/*
 * Holds named int constants for string identifiers in a class that cannot be instantiated or
 * subclassed. Most values are written inline, while the last three are assigned in a static
 * initializer.
 */
package cn.lanlarex.www.recyclerview;

public final class StringRes2 {

    /**
     * Inline-initialized static finals are compile-time constants, so other classes copy the value
     * when they are compiled and must be recompiled if it changes.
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
     * Values are not contiguous across the list; the gap after the abc_ group means no value can
     * be derived from a neighbour's.
     */
    public static final int app_name = 2131689593;
    public static final int appbar_scrolling_view_behavior = 2131689595;
    public static final int bottom_sheet_behavior = 2131689641;
    public static final int character_counter_pattern = 2131689707;
    public static final int loading = 2131690312;
    public static final int password_toggle_content_description = 2131690778;
    public static final int path_password_eye = 2131690779;
    public static final int path_password_eye_mask_strike_through = 2131690780;
    public static final int path_password_eye_mask_visible = 2131690781;
    public static final int path_password_strike_through = 2131690782;
    public static final int search_menu_title = 2131691450;
    public static final int status_bar_notification_info_overflow = 2131691652;
    /**
     * Blank finals such as this one are not compile-time constants, so they cannot serve as switch
     * case labels, and each read goes through the field.
     */
    public static final int uw_click_Look;
    public static final int uw_click_load;
    public static final int uw_click_no_more;

    static {
        // Each blank final must be assigned exactly once here, or compilation fails.
        uw_click_Look = 2131691790;
        uw_click_load = 2131691791;
        uw_click_no_more = 2131691792;
    }

    /**
     * The private constructor leaves only the static fields usable.
     */
    private StringRes2() {}
}
