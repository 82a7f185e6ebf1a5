/*
 * Maps view names to fixed int identifiers as static fields of a final class with a private
 * constructor, so the class is used only through its constants. Most fields carry their value
 * inline and are compile-time constants. Five are blank finals filled in by the static initializer
 * at the end, and those behave as ordinary runtime reads. The fields are listed in name order
 * rather than value order.
 */
package cn.lanlarex.www.recyclerview;

public final class ViewId {

    /**
     * Inline values like this one become compile-time constants, so code in other classes that
     * uses them keeps the copied number until it is recompiled.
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
    /**
     * Values jump between groups, for example from 2131296291 to 2131296313 before this block, so
     * a new entry cannot be given a value by counting from its neighbour.
     */
    public static final int add = 2131296337;
    public static final int alertTitle = 2131296357;
    public static final int async = 2131296406;
    public static final int auto = 2131296407;
    public static final int blocking = 2131296440;
    public static final int bottom = 2131296443;
    public static final int buttonPanel = 2131296483;
    public static final int cancel_action = 2131296493;
    public static final int center = 2131296529;
    public static final int centerCrop = 2131296530;
    public static final int centerInside = 2131296531;
    public static final int checkbox = 2131296538;
    public static final int chronometer = 2131296543;
    /**
     * This field is declared without a value and filled in by the static block, so it is not a
     * constant expression and cannot be a case label in a switch statement.
     */
    public static final int company_main_header_ll;
    public static final int container = 2131296726;
    public static final int contentPanel = 2131296728;
    public static final int coordinator = 2131296734;
    public static final int custom = 2131296770;
    public static final int customPanel = 2131296771;
    public static final int dataBinding = 2131296772;
    public static final int decor_content_parent = 2131296779;
    public static final int default_activity_button = 2131296781;
    public static final int design_bottom_sheet = 2131296782;
    public static final int design_menu_item_action_area = 2131296783;
    public static final int design_menu_item_action_area_stub = 2131296784;
    public static final int design_menu_item_text = 2131296785;
    public static final int design_navigation_view = 2131296786;
    public static final int edit_query = 2131296829;
    public static final int end = 2131296832;
    public static final int end_padder = 2131296833;
    public static final int expand_activities_button = 2131296874;
    public static final int expanded_menu = 2131296876;
    public static final int fill = 2131296930;
    public static final int fitBottomStart = 2131296951;
    public static final int fitCenter = 2131296952;
    public static final int fitEnd = 2131296953;
    public static final int fitStart = 2131296954;
    public static final int fitXY = 2131296955;
    public static final int fixed = 2131296956;
    public static final int focusCrop = 2131296971;
    public static final int forever = 2131296979;
    public static final int ghost_view = 2131296994;
    public static final int gone = 2131296997;
    /**
     * Like company_main_header_ll, this and the next field are blank finals; the compiler requires
     * the static block to assign each of them exactly once.
     */
    public static final int group_main_header_background;
    public static final int group_main_header_cover;
    public static final int home = 2131297103;
    public static final int icon = 2131297128;
    public static final int icon_group = 2131297129;
    public static final int image = 2131297131;
    public static final int info = 2131297157;
    public static final int invisible = 2131297177;
    public static final int italic = 2131297178;
    public static final int item_touch_helper_previous_elevation = 2131297179;
    public static final int largeLabel = 2131297272;
    public static final int left = 2131297350;
    public static final int line1 = 2131297353;
    public static final int line3 = 2131297354;
    public static final int listMode = 2131297366;
    public static final int list_item = 2131297370;
    /**
     * Blank final assigned in the static block, so reading it from another class triggers ViewId's
     * class initialization first.
     */
    public static final int load_more_button;
    public static final int masked = 2131297453;
    public static final int media_actions = 2131297454;
    public static final int message = 2131297503;
    public static final int mini = 2131297508;
    public static final int multiply = 2131297515;
    public static final int navigation_header_container = 2131297518;
    public static final int none = 2131297536;
    public static final int normal = 2131297537;
    public static final int notification_background = 2131297550;
    public static final int notification_main_column = 2131297551;
    public static final int notification_main_column_container = 2131297552;
    public static final int onAttachStateChangeListener = 2131297557;
    public static final int onDateChanged = 2131297558;
    public static final int packed = 2131297664;
    public static final int parallax = 2131297665;
    public static final int parent = 2131297666;
    public static final int parentPanel = 2131297667;
    public static final int parent_matrix = 2131297668;
    public static final int percent = 2131297698;
    public static final int pin = 2131297733;
    /**
     * Last of the five blank finals; its value appears only in the static block, not on this line.
     */
    public static final int product_more_switch;
    public static final int progress_circular = 2131297892;
    public static final int progress_horizontal = 2131297893;
    public static final int radio = 2131297917;
    public static final int right = 2131298093;
    public static final int right_icon = 2131298096;
    public static final int right_side = 2131298097;
    public static final int save_image_matrix = 2131298144;
    public static final int save_non_transition_alpha = 2131298145;
    public static final int save_scale_type = 2131298146;
    public static final int screen = 2131298173;
    public static final int scrollIndicatorDown = 2131298175;
    public static final int scrollIndicatorUp = 2131298176;
    public static final int scrollView = 2131298177;
    public static final int scrollable = 2131298179;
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
    public static final int select_dialog_listview = 2131298197;
    public static final int shortcut = 2131298233;
    public static final int smallLabel = 2131298243;
    public static final int snackbar_action = 2131298245;
    public static final int snackbar_text = 2131298246;
    public static final int spacer = 2131298248;
    public static final int split_action_bar = 2131298250;
    public static final int spread = 2131298254;
    public static final int spread_inside = 2131298255;
    public static final int src_atop = 2131298256;
    public static final int src_in = 2131298257;
    public static final int src_over = 2131298258;
    public static final int start = 2131298260;
    public static final int status_bar_latest_event_content = 2131298262;
    public static final int submenuarrow = 2131298266;
    public static final int submit_area = 2131298268;
    public static final int tabMode = 2131298277;
    public static final int tag_transition_group = 2131298282;
    public static final int text = 2131298288;
    public static final int text2 = 2131298289;
    public static final int textSpacerNoButtons = 2131298290;
    public static final int textSpacerNoTitle = 2131298291;
    public static final int textWatcher = 2131298297;
    public static final int text_input_password_toggle = 2131298299;
    public static final int textinput_counter = 2131298321;
    public static final int textinput_error = 2131298322;
    public static final int time = 2131298323;
    public static final int title = 2131298329;
    public static final int titleDividerNoCustom = 2131298330;
    public static final int title_template = 2131298333;
    public static final int toast_message = 2131298336;
    public static final int top = 2131298337;
    public static final int topPanel = 2131298338;
    public static final int touch_outside = 2131298341;
    public static final int transition_current_scene = 2131298343;
    public static final int transition_layout_save = 2131298344;
    public static final int transition_position = 2131298345;
    public static final int transition_scene_layoutid_cache = 2131298346;
    public static final int transition_transform = 2131298347;
    public static final int uniform = 2131298618;
    public static final int up = 2131298624;
    public static final int view_offset_helper = 2131298702;
    public static final int visible = 2131298708;
    public static final int wrap = 2131298731;
    public static final int wrap_content = 2131298732;

    static {
        // A field read before this block finishes would not yet hold its value, which can only
        // happen through a cycle of class initializers.
        company_main_header_ll = 2131296696;
        group_main_header_background = 2131297041;
        group_main_header_cover = 2131297042;
        load_more_button = 2131297415;
        product_more_switch = 2131297856;
    }

    /**
     * Private, so no instance of this holder can be created from outside the class.
     */
    private ViewId() {}
}
