/*
 * Holds fixed int ids for layout resources used by the advert module, as public static final
 * fields on a class that cannot be instantiated. Most fields take an inline literal, which makes
 * them compile-time constants that the Java compiler copies into any class that reads them. Two
 * fields, ad_image_display and advertisement_layout, are blank finals assigned in the static block
 * instead. Readers therefore fetch those two at run time, when this class is initialised, and they
 * cannot serve as switch case labels.
 */
package cn.lanlarex.advert;

/**
 * 广告页布局资源id
 */
public final class AdvertLayoutIds {
    /**
     * Each id is a plain literal, so it changes only when edited here. The order of the
     * declarations carries no meaning, and the numbers need not be ascending.
     */
    public static final int custom_toast = 2131427546;
    public static final int design_bottom_navigation_item = 2131427550;
    public static final int design_bottom_sheet_dialog = 2131427551;
    public static final int design_layout_snackbar = 2131427552;
    public static final int design_layout_snackbar_include = 2131427553;
    public static final int design_layout_tab_icon = 2131427554;
    public static final int design_layout_tab_text = 2131427555;
    public static final int design_menu_item_action_area = 2131427556;
    public static final int design_navigation_item = 2131427557;
    public static final int design_navigation_item_header = 2131427558;
    public static final int design_navigation_item_separator = 2131427559;
    public static final int design_navigation_item_subheader = 2131427560;
    public static final int design_navigation_menu = 2131427561;
    public static final int design_navigation_menu_item = 2131427562;
    public static final int design_text_input_password_icon = 2131427563;
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_dialog_title_material = 2131427339;
    public static final int abc_expanded_menu_layout = 2131427340;
    public static final int abc_list_menu_item_checkbox = 2131427341;
    public static final int abc_list_menu_item_icon = 2131427342;
    public static final int abc_list_menu_item_layout = 2131427343;
    public static final int abc_list_menu_item_radio = 2131427344;
    public static final int abc_popup_menu_header_item_layout = 2131427345;
    public static final int abc_popup_menu_item_layout = 2131427346;
    public static final int abc_screen_content_include = 2131427347;
    public static final int abc_screen_simple = 2131427348;
    public static final int abc_screen_simple_overlay_action_mode = 2131427349;
    public static final int abc_screen_toolbar = 2131427350;
    public static final int abc_search_dropdown_item_icons_2line = 2131427351;
    public static final int abc_search_view = 2131427352;
    public static final int abc_select_dialog_material = 2131427353;
    public static final int abc_tooltip = 2131427354;
    public static final int notification_template_media_custom = 2131427817;
    public static final int select_dialog_singlechoice_material = 2131427952;
    /**
     * Declared without a value, so it is not a constant expression. The static block gives it its
     * only assignment, and Java rejects the class if that assignment is removed or repeated.
     */
    public static final int ad_image_display;
    public static final int notification_action = 2131427805;
    public static final int notification_template_custom_big = 2131427813;
    public static final int support_simple_spinner_dropdown_item = 2131427959;
    /**
     * Uses the same blank-final pattern as ad_image_display and is assigned once in the static
     * block below.
     */
    public static final int advertisement_layout;
    public static final int notification_action_tombstone = 2131427806;
    public static final int notification_template_big_media_narrow_custom = 2131427812;
    public static final int notification_template_icon_group = 2131427814;
    public static final int notification_template_lines_media = 2131427815;
    public static final int notification_template_media = 2131427816;
    public static final int notification_template_part_chronometer = 2131427818;
    public static final int notification_template_part_time = 2131427819;
    public static final int notification_media_action = 2131427807;
    public static final int notification_media_cancel_action = 2131427808;
    public static final int notification_template_big_media = 2131427809;
    public static final int notification_template_big_media_custom = 2131427810;
    public static final int notification_template_big_media_narrow = 2131427811;
    public static final int select_dialog_item_material = 2131427950;
    public static final int select_dialog_multichoice_material = 2131427951;

    static {
        // Runs once when the class is first initialised. These two assignments must stay here
        // because a blank static final has to be assigned exactly once before initialisation ends.
        ad_image_display = 2131427488;
        advertisement_layout = 2131427493;
    }

    /**
     * The constructor is private, so the class only holds static ids.
     */
    private AdvertLayoutIds() {
    }
}
