package com.github.raltaria.util;

/**
 * Integer ids for views, one public constant per name. Most are literals, so they are compile-time
 * constants that get copied into every class compiled against them. Changing a value here has no
 * effect on those classes until they are recompiled.
 */
public final class ViewIds
{
    /**
     * All the values here are distinct. Keep any new one distinct too, because code that compares
     * ids by value cannot tell two equal ones apart.
     */
    public static final int action0 = 2131493015;
    public static final int action_bar = 2131492966;
    public static final int action_bar_activity_content = 2131492864;
    public static final int action_bar_container = 2131492965;
    public static final int action_bar_root = 2131492961;
    public static final int action_bar_spinner = 2131492865;
    public static final int action_bar_subtitle = 2131492934;
    public static final int action_bar_title = 2131492933;
    public static final int action_context_bar = 2131492967;
    public static final int action_divider = 2131493019;
    public static final int action_menu_divider = 2131492866;
    public static final int action_menu_presenter = 2131492867;
    public static final int action_mode_bar = 2131492963;
    public static final int action_mode_bar_stub = 2131492962;
    public static final int action_mode_close_button = 2131492935;
    public static final int activity_chooser_view_content = 2131492936;
    public static final int add = 2131492888;
    public static final int alertTitle = 2131492948;
    public static final int always = 2131492909;
    public static final int beginning = 2131492901;
    public static final int bottom = 2131492920;
    public static final int buttonDefaultNegative = 2131493010;
    public static final int buttonDefaultNeutral = 2131493009;
    public static final int buttonDefaultPositive = 2131493011;
    public static final int buttonPanel = 2131492943;
    public static final int cancel_action = 2131493016;
    public static final int center = 2131492875;
    public static final int checkbox = 2131492957;
    public static final int chronometer = 2131493022;
    public static final int circular = 2131492907;
    public static final int collapseActionView = 2131492910;
    public static final int content = 2131493002;
    public static final int contentListView = 2131493007;
    public static final int contentListViewFrame = 2131493006;
    public static final int contentPanel = 2131492949;
    public static final int contentScrollView = 2131493001;
    public static final int control = 2131493008;
    public static final int custom = 2131492955;
    public static final int customPanel = 2131492954;
    public static final int customViewFrame = 2131493004;
    public static final int decor_content_parent = 2131492964;
    public static final int default_activity_button = 2131492939;
    public static final int disableHome = 2131492881;
    public static final int edit_query = 2131492968;
    public static final int end = 2131492876;
    public static final int end_padder = 2131493027;
    public static final int expand_activities_button = 2131492937;
    public static final int expanded_menu = 2131492956;
    public static final int home = 2131492869;
    public static final int homeAsUp = 2131492882;
    public static final int horizontal = 2131492908;
    public static final int icon = 2131492941;
    public static final int ifRoom = 2131492911;
    public static final int image = 2131492938;
    public static final int info = 2131493026;
    public static final int item_touch_helper_previous_elevation = 2131492870;
    public static final int label = 2131493012;
    public static final int line1 = 2131493020;
    public static final int line3 = 2131493024;
    public static final int listMode = 2131492878;
    public static final int list_item = 2131492940;
    public static final int main_content = 2131493040;
    /**
     * These seven are blank finals, each assigned exactly once in the static block below. They are
     * not compile-time constants, so they cannot be used as switch case labels. Callers read them
     * when the class is initialized, taking the value from R.id rather than holding a copied
     * number.
     */
    public static final int md_styled_header_color, md_styled_header, md_styled_header_pic, md_styled_dialog_title, md_styled_dialog_description, md_styled_dialog_custom_view, md_styled_dialog_divider;
    public static final int media_actions = 2131493018;
    public static final int middle = 2131492899;
    public static final int minMax = 2131493005;
    public static final int multiply = 2131492889;
    public static final int never = 2131492912;
    public static final int none = 2131492883;
    public static final int normal = 2131492879;
    public static final int parentPanel = 2131492945;
    public static final int progress_circular = 2131492871;
    public static final int progress_horizontal = 2131492872;
    public static final int radio = 2131492959;
    public static final int root = 2131493003;
    public static final int screen = 2131492890;
    public static final int scrollIndicatorDown = 2131492953;
    public static final int scrollIndicatorUp = 2131492950;
    public static final int scrollView = 2131492951;
    public static final int search_badge = 2131492970;
    public static final int search_bar = 2131492969;
    public static final int search_button = 2131492971;
    public static final int search_close_btn = 2131492976;
    public static final int search_edit_frame = 2131492972;
    public static final int search_go_btn = 2131492978;
    public static final int search_mag_icon = 2131492973;
    public static final int search_plate = 2131492974;
    public static final int search_src_text = 2131492975;
    public static final int search_voice_btn = 2131492979;
    public static final int select_dialog_listview = 2131492980;
    public static final int shortcut = 2131492958;
    public static final int showCustom = 2131492884;
    public static final int showHome = 2131492885;
    public static final int showTitle = 2131492886;
    public static final int spacer = 2131492944;
    public static final int split_action_bar = 2131492873;
    public static final int src_atop = 2131492891;
    public static final int src_in = 2131492892;
    public static final int src_over = 2131492893;
    public static final int start = 2131492877;
    public static final int status_bar_latest_event_content = 2131493017;
    public static final int submenuarrow = 2131492960;
    public static final int submit_area = 2131492977;
    public static final int tabMode = 2131492880;
    public static final int text = 2131493025;
    public static final int text2 = 2131493023;
    public static final int textSpacerNoButtons = 2131492952;
    public static final int time = 2131493021;
    public static final int title = 2131492942;
    public static final int titleFrame = 2131493013;
    public static final int title_template = 2131492947;
    public static final int top = 2131492921;
    public static final int topPanel = 2131492946;
    public static final int up = 2131492874;
    public static final int useLogo = 2131492887;
    public static final int withText = 2131492913;
    public static final int wrap_content = 2131492894;

    /**
     * Runs once, when the class is first initialized. Every blank final declared above must be
     * assigned here exactly once or the class will not compile. Adding a name to that declaration
     * means adding an assignment here as well.
     */
    static
    {
    	md_styled_header_color = R.id.md_styled_header_color;
    	md_styled_header = R.id.md_styled_header;
    	md_styled_header_pic = R.id.md_styled_header_pic;
        md_styled_dialog_title = R.id.md_styled_dialog_title;
        md_styled_dialog_description = R.id.md_styled_dialog_description;
        md_styled_dialog_custom_view = R.id.md_styled_dialog_custom_view;
        md_styled_dialog_divider = R.id.md_styled_dialog_divider;
    }
}
