/*
 * Holds a flat table of public int constants, one per identifier name, and a private constructor,
 * so the class works only as a namespace and is never instantiated from outside. The values form
 * one unbroken run that starts at 2131230720 on the first field and rises by exactly one per
 * declaration. So the field declared n places after the first holds 2131230720 + n. Each field is
 * static, final and set from a literal, which makes it a Java compile-time constant. Code that
 * reads one gets the number copied into its own class file, and the constant can serve as a switch
 * case label. There are no methods, no mutable state and no required call order; the only contract
 * is that each name stays bound to its own distinct number.
 */
package com.example.newdictionaries;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated elsewhere. Callers reach the constants through the class name, as in R$id.ALT, and
 * no instance is ever needed or available.
 */
public final class R$id {
  /**
   * First and lowest value of the run. Every later field equals this number plus its offset in
   * declaration order. For example, BOTTOM_END, one place later, holds 2131230720 + 1 =
   * 2131230721, and BOTTOM_START, two places later, holds 2131230722.
   */
  public static final int ALT = 2131230720;

  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  /**
   * The order shown matches the character codes of the names, where capital letters come before
   * lowercase ones. That is why BOTTOM_START (capital O) precedes
   * BaseQuickAdapter_databinding_support (lowercase a). This field sits at offset 3 and so holds
   * 2131230720 + 3 = 2131230723.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131230723;

  public static final int BaseQuickAdapter_dragging_support = 2131230724;

  public static final int BaseQuickAdapter_swiping_support = 2131230725;

  public static final int BaseQuickAdapter_viewholder_support = 2131230726;

  public static final int CTRL = 2131230727;

  public static final int FUNCTION = 2131230728;

  public static final int FixedBehind = 2131230729;

  public static final int FixedFront = 2131230730;

  public static final int ItitleLayout = 2131230731;

  public static final int META = 2131230732;

  public static final int MatchLayout = 2131230733;

  public static final int NO_DEBUG = 2131230734;

  public static final int ProgressBar = 2131230735;

  public static final int SHIFT = 2131230736;

  public static final int SHOW_ALL = 2131230737;

  public static final int SHOW_PATH = 2131230738;

  public static final int SHOW_PROGRESS = 2131230739;

  public static final int SYM = 2131230740;

  /**
   * Java names are case-sensitive, so Scale here and scale further down are two separate fields
   * with separate values. Scale is at offset 21 and holds 2131230741, while scale is at offset 458
   * and holds 2131231178. Swapping one for the other still compiles but yields a different number.
   */
  public static final int Scale = 2131230741;

  public static final int TOP_END = 2131230742;

  public static final int TOP_START = 2131230743;

  /**
   * Translate, at offset 24 with value 2131230744, is the last name in the leading run of
   * capitalised names. The following all-lowercase field, accelerate, takes 2131230745, so the
   * numbering does not skip where the naming style changes.
   */
  public static final int Translate = 2131230744;

  public static final int accelerate = 2131230745;

  public static final int accessibility_action_clickable_span = 2131230746;

  public static final int accessibility_custom_action_0 = 2131230747;

  public static final int accessibility_custom_action_1 = 2131230748;

  /**
   * Numeric suffixes are ordered as text, not as numbers. accessibility_custom_action_1 is
   * followed by _10 through _19 and only then by _2. So the suffix does not predict the value: _10
   * sits at offset 29 and holds 2131230749, while _2 sits at offset 39 and holds 2131230759.
   */
  public static final int accessibility_custom_action_10 = 2131230749;

  public static final int accessibility_custom_action_11 = 2131230750;

  public static final int accessibility_custom_action_12 = 2131230751;

  public static final int accessibility_custom_action_13 = 2131230752;

  public static final int accessibility_custom_action_14 = 2131230753;

  public static final int accessibility_custom_action_15 = 2131230754;

  public static final int accessibility_custom_action_16 = 2131230755;

  public static final int accessibility_custom_action_17 = 2131230756;

  public static final int accessibility_custom_action_18 = 2131230757;

  public static final int accessibility_custom_action_19 = 2131230758;

  public static final int accessibility_custom_action_2 = 2131230759;

  public static final int accessibility_custom_action_20 = 2131230760;

  public static final int accessibility_custom_action_21 = 2131230761;

  public static final int accessibility_custom_action_22 = 2131230762;

  public static final int accessibility_custom_action_23 = 2131230763;

  public static final int accessibility_custom_action_24 = 2131230764;

  public static final int accessibility_custom_action_25 = 2131230765;

  public static final int accessibility_custom_action_26 = 2131230766;

  public static final int accessibility_custom_action_27 = 2131230767;

  public static final int accessibility_custom_action_28 = 2131230768;

  public static final int accessibility_custom_action_29 = 2131230769;

  public static final int accessibility_custom_action_3 = 2131230770;

  public static final int accessibility_custom_action_30 = 2131230771;

  public static final int accessibility_custom_action_31 = 2131230772;

  public static final int accessibility_custom_action_4 = 2131230773;

  public static final int accessibility_custom_action_5 = 2131230774;

  public static final int accessibility_custom_action_6 = 2131230775;

  public static final int accessibility_custom_action_7 = 2131230776;

  public static final int accessibility_custom_action_8 = 2131230777;

  /**
   * The accessibility_custom_action fields with suffixes 0 to 31 fill the 32 values from
   * 2131230747 through 2131230778 with no gap. Only slots 0 and 1 equal 2131230747 + k. Slot 2
   * gives 2131230759 rather than 2131230749, and no slot from 2 to 31 matches the formula. Code
   * that maps a slot number to its constant therefore has to go through the names, not through
   * arithmetic on the first value.
   */
  public static final int accessibility_custom_action_9 = 2131230778;

  public static final int action0 = 2131230779;

  public static final int action_bar = 2131230780;

  public static final int action_bar_activity_content = 2131230781;

  public static final int action_bar_container = 2131230782;

  public static final int action_bar_root = 2131230783;

  public static final int action_bar_spinner = 2131230784;

  public static final int action_bar_subtitle = 2131230785;

  public static final int action_bar_title = 2131230786;

  public static final int action_container = 2131230787;

  public static final int action_context_bar = 2131230788;

  public static final int action_divider = 2131230789;

  public static final int action_image = 2131230790;

  public static final int action_menu_divider = 2131230791;

  public static final int action_menu_presenter = 2131230792;

  public static final int action_mode_bar = 2131230793;

  public static final int action_mode_bar_stub = 2131230794;

  public static final int action_mode_close_button = 2131230795;

  public static final int action_text = 2131230796;

  public static final int actions = 2131230797;

  public static final int activity_chooser_view_content = 2131230798;

  public static final int adLayout = 2131230799;

  public static final int add = 2131230800;

  public static final int adsLayout = 2131230801;

  public static final int adview = 2131230802;

  public static final int agrement = 2131230803;

  public static final int agrement1 = 2131230804;

  public static final int album_button = 2131230805;

  public static final int alertTitle = 2131230806;

  public static final int aligned = 2131230807;

  public static final int all = 2131230808;

  public static final int always = 2131230809;

  public static final int animateToEnd = 2131230810;

  public static final int animateToStart = 2131230811;

  /**
   * anylayer_float_position sorts ahead of the nineteen anylayler_ fields that follow it, because
   * e has a lower character code than l. Each spelling is a distinct field and must be used
   * exactly as declared. A lookup by string, such as R$id.class.getField(name).getInt(null), works
   * because every field is public and static. A misspelt name there throws NoSuchFieldException at
   * run time instead of failing to compile.
   */
  public static final int anylayer_float_position = 2131230812;

  public static final int anylayler_dialog_background = 2131230813;

  public static final int anylayler_dialog_container = 2131230814;

  public static final int anylayler_dialog_content_wrapper = 2131230815;

  public static final int anylayler_float_container = 2131230816;

  public static final int anylayler_guide_background = 2131230817;

  public static final int anylayler_guide_container = 2131230818;

  public static final int anylayler_guide_content_wrapper = 2131230819;

  public static final int anylayler_notification_container = 2131230820;

  public static final int anylayler_notification_content_desc = 2131230821;

  public static final int anylayler_notification_content_icon = 2131230822;

  public static final int anylayler_notification_content_label = 2131230823;

  public static final int anylayler_notification_content_time = 2131230824;

  public static final int anylayler_notification_content_title = 2131230825;

  public static final int anylayler_notification_content_top = 2131230826;

  public static final int anylayler_notification_content_wrapper = 2131230827;

  public static final int anylayler_toast_container = 2131230828;

  public static final int anylayler_toast_content = 2131230829;

  public static final int anylayler_toast_content_icon = 2131230830;

  public static final int anylayler_toast_content_msg = 2131230831;

  public static final int app_logo = 2131230832;

  public static final int arc = 2131230833;

  public static final int asConfigured = 2131230834;

  public static final int async = 2131230835;

  public static final int author = 2131230836;

  public static final int auto = 2131230837;

  public static final int autoComplete = 2131230838;

  public static final int autoCompleteToEnd = 2131230839;

  public static final int autoCompleteToStart = 2131230840;

  public static final int avatar = 2131230841;

  public static final int bannerads = 2131230842;

  public static final int bar = 2131230843;

  public static final int barrier = 2131230844;

  public static final int baseline = 2131230845;

  public static final int beginOnFirstDraw = 2131230846;

  public static final int beginning = 2131230847;

  public static final int blocking = 2131230848;

  public static final int bottom = 2131230849;

  public static final int bounce = 2131230850;

  public static final int btn_no = 2131230851;

  public static final int btn_ok = 2131230852;

  public static final int buttonPanel = 2131230853;

  public static final int buttonView = 2131230854;

  public static final int cache_measures = 2131230855;

  public static final int camera_view = 2131230856;

  public static final int cancel = 2131230857;

  public static final int cancel_action = 2131230858;

  public static final int cancel_button = 2131230859;

  /**
   * Field names must differ for the class to compile, and the consecutive numbering keeps the
   * values distinct too. This matters to code that switches on these constants. Two names given
   * the same number would make a switch with both as case labels fail to compile as duplicate
   * labels. Elsewhere, the two names would simply be indistinguishable at run time.
   */
  public static final int cancel_button_1 = 2131230860;

  public static final int cancel_tv = 2131230861;

  public static final int center = 2131230862;

  public static final int center_horizontal = 2131230863;

  public static final int center_vertical = 2131230864;

  public static final int chain = 2131230865;

  public static final int chains = 2131230866;

  public static final int checkbox = 2131230867;

  public static final int checked = 2131230868;

  public static final int chip = 2131230869;

  public static final int chip1 = 2131230870;

  public static final int chip2 = 2131230871;

  public static final int chip3 = 2131230872;

  public static final int chip_group = 2131230873;

  public static final int chronometer = 2131230874;

  public static final int circle_center = 2131230875;

  public static final int clear_text = 2131230876;

  public static final int clip_horizontal = 2131230877;

  public static final int clip_vertical = 2131230878;

  public static final int clockwise = 2131230879;

  public static final int close = 2131230880;

  public static final int clqy = 2131230881;

  public static final int clzs = 2131230882;

  public static final int collapseActionView = 2131230883;

  public static final int confirm_button = 2131230884;

  public static final int confirm_button_2 = 2131230885;

  public static final int confirm_result_container = 2131230886;

  public static final int confirm_tv = 2131230887;

  public static final int congzhi = 2131230888;

  /**
   * A value seen while debugging can be traced back to its field by subtracting the first value.
   * For container, 2131230889 - 2131230720 = 169, which is its position counted from ALT at offset
   * 0.
   */
  public static final int container = 2131230889;

  public static final int contenText = 2131230890;

  public static final int contenTitle = 2131230891;

  public static final int content = 2131230892;

  public static final int contentPanel = 2131230893;

  public static final int content_details = 2131230894;

  public static final int content_text = 2131230895;

  public static final int contiguous = 2131230896;

  public static final int coordinator = 2131230897;

  public static final int cos = 2131230898;

  public static final int counterclockwise = 2131230899;

  public static final int crop_container = 2131230900;

  public static final int custom = 2131230901;

  public static final int customPanel = 2131230902;

  public static final int cut = 2131230903;

  public static final int dash_line = 2131230904;

  public static final int date = 2131230905;

  public static final int date_picker_actions = 2131230906;

  public static final int decelerate = 2131230907;

  public static final int decelerateAndComplete = 2131230908;

  public static final int decor_content_parent = 2131230909;

  public static final int default_activity_button = 2131230910;

  public static final int del = 2131230911;

  public static final int deltaRelative = 2131230912;

  public static final int dependency_ordering = 2131230913;

  public static final int design_bottom_sheet = 2131230914;

  public static final int design_menu_item_action_area = 2131230915;

  public static final int design_menu_item_action_area_stub = 2131230916;

  public static final int design_menu_item_text = 2131230917;

  public static final int design_navigation_view = 2131230918;

  public static final int detailsWeb = 2131230919;

  public static final int dialog_button = 2131230920;

  public static final int dimensions = 2131230921;

  public static final int direct = 2131230922;

  public static final int disableHome = 2131230923;

  public static final int disablePostScroll = 2131230924;

  public static final int disableScroll = 2131230925;

  public static final int disjoint = 2131230926;

  public static final int display_image_view = 2131230927;

  public static final int dragDown = 2131230928;

  public static final int dragEnd = 2131230929;

  public static final int dragLeft = 2131230930;

  public static final int dragRight = 2131230931;

  public static final int dragStart = 2131230932;

  public static final int dragUp = 2131230933;

  public static final int dropdown_menu = 2131230934;

  public static final int easeIn = 2131230935;

  public static final int easeInOut = 2131230936;

  public static final int easeOut = 2131230937;

  public static final int edNumber = 2131230938;

  public static final int edit_query = 2131230939;

  public static final int elastic = 2131230940;

  public static final int empty = 2131230941;

  public static final int end = 2131230942;

  public static final int endToStart = 2131230943;

  public static final int end_padder = 2131230944;

  public static final int enter = 2131230945;

  public static final int enterAlways = 2131230946;

  public static final int enterAlwaysCollapsed = 2131230947;

  public static final int et_text = 2131230948;

  public static final int exitUntilCollapsed = 2131230949;

  public static final int expand_activities_button = 2131230950;

  public static final int expanded_menu = 2131230951;

  public static final int fade = 2131230952;

  public static final int fanyi = 2131230953;

  public static final int fill = 2131230954;

  public static final int fill_horizontal = 2131230955;

  public static final int fill_vertical = 2131230956;

  public static final int filled = 2131230957;

  public static final int fitToContents = 2131230958;

  public static final int fixed = 2131230959;

  public static final int fl_empty = 2131230960;

  public static final int flip = 2131230961;

  public static final int floating = 2131230962;

  public static final int forever = 2131230963;

  public static final int fragment_container_view_tag = 2131230964;

  public static final int ghost_view = 2131230965;

  public static final int ghost_view_holder = 2131230966;

  public static final int gone = 2131230967;

  public static final int graph = 2131230968;

  public static final int graph_wrap = 2131230969;

  public static final int gridview = 2131230970;

  public static final int group_divider = 2131230971;

  public static final int grouping = 2131230972;

  public static final int groups = 2131230973;

  public static final int guideline = 2131230974;

  public static final int gv_view = 2131230975;

  public static final int header_title = 2131230976;

  public static final int hideable = 2131230977;

  public static final int home = 2131230978;

  public static final int homeAsUp = 2131230979;

  public static final int homeRecycler = 2131230980;

  public static final int honorRequest = 2131230981;

  public static final int icon = 2131230982;

  public static final int icon_group = 2131230983;

  public static final int id_flowlayout = 2131230984;

  public static final int ifRoom = 2131230985;

  public static final int ignore = 2131230986;

  public static final int ignoreRequest = 2131230987;

  public static final int image = 2131230988;

  public static final int imageUrl = 2131230989;

  public static final int images = 2131230990;

  public static final int imgLoad = 2131230991;

  public static final int immersion_fits_layout_overlap = 2131230992;

  public static final int immersion_navigation_bar_view = 2131230993;

  public static final int immersion_status_bar_view = 2131230994;

  public static final int info = 2131230995;

  public static final int invisible = 2131230996;

  public static final int inward = 2131230997;

  public static final int italic = 2131230998;

  public static final int itemList = 2131230999;

  public static final int item_touch_helper_previous_elevation = 2131231000;

  public static final int ivImg = 2131231001;

  public static final int iv_app_icon = 2131231002;

  public static final int iv_back = 2131231003;

  public static final int iv_camera = 2131231004;

  public static final int iv_clear = 2131231005;

  public static final int iv_clear_et = 2131231006;

  public static final int iv_cloce = 2131231007;

  public static final int iv_cloce_1 = 2131231008;

  public static final int iv_detail_back = 2131231009;

  public static final int iv_img = 2131231010;

  public static final int iv_more = 2131231011;

  public static final int iv_play = 2131231012;

  public static final int iv_privacy_back = 2131231013;

  public static final int iv_right = 2131231014;

  public static final int iv_right1 = 2131231015;

  public static final int iv_search = 2131231016;

  /**
   * ivright comes after the whole iv_ run instead of beside iv_right, because underscore has a
   * lower character code than r. As a result, iv_right holds 2131231014 and ivright holds
   * 2131231017, three apart, with iv_search between them.
   */
  public static final int ivright = 2131231017;

  public static final int ivright1 = 2131231018;

  public static final int jiben = 2131231019;

  public static final int jumpToEnd = 2131231020;

  public static final int jumpToStart = 2131231021;

  public static final int labeled = 2131231022;

  public static final int layDown = 2131231023;

  public static final int layout = 2131231024;

  public static final int layout1 = 2131231025;

  public static final int layoutOnData = 2131231026;

  public static final int layouttt = 2131231027;

  public static final int left = 2131231028;

  public static final int leftImage = 2131231029;

  public static final int leftToRight = 2131231030;

  public static final int light_button = 2131231031;

  public static final int line = 2131231032;

  /**
   * Digits sort before letters, so line1 and line3 both precede linear. With no field between
   * them, line1 and line3 hold the neighbouring values 2131231033 and 2131231034 even though their
   * suffixes differ by two.
   */
  public static final int line1 = 2131231033;

  public static final int line3 = 2131231034;

  public static final int linear = 2131231035;

  public static final int list = 2131231036;

  public static final int listMode = 2131231037;

  public static final int list_item = 2131231038;

  public static final int llNext = 2131231039;

  public static final int ll_add_view = 2131231040;

  public static final int ll_content1 = 2131231041;

  public static final int ll_download = 2131231042;

  public static final int ll_edtext = 2131231043;

  public static final int ll_jibenshiyi = 2131231044;

  public static final int ll_layout = 2131231045;

  public static final int ll_layouts = 2131231046;

  public static final int ll_lishi = 2131231047;

  public static final int ll_miyu = 2131231048;

  public static final int ll_no_net = 2131231049;

  public static final int ll_shangxi = 2131231050;

  public static final int ll_shard_layout = 2131231051;

  public static final int ll_show_layout = 2131231052;

  public static final int ll_xiangxishiyi = 2131231053;

  public static final int ll_zhushi = 2131231054;

  public static final int ll_zuozhe = 2131231055;

  public static final int load = 2131231056;

  public static final int load_more_load_complete_view = 2131231057;

  public static final int load_more_load_end_view = 2131231058;

  public static final int load_more_load_fail_view = 2131231059;

  public static final int load_more_loading_view = 2131231060;

  public static final int loading_progress = 2131231061;

  public static final int loading_text = 2131231062;

  public static final int masked = 2131231063;

  public static final int material_clock_display = 2131231064;

  public static final int material_clock_face = 2131231065;

  public static final int material_clock_hand = 2131231066;

  public static final int material_clock_period_am_button = 2131231067;

  public static final int material_clock_period_pm_button = 2131231068;

  public static final int material_clock_period_toggle = 2131231069;

  public static final int material_hour_text_input = 2131231070;

  public static final int material_hour_tv = 2131231071;

  public static final int material_label = 2131231072;

  public static final int material_minute_text_input = 2131231073;

  public static final int material_minute_tv = 2131231074;

  public static final int material_textinput_timepicker = 2131231075;

  public static final int material_timepicker_cancel_button = 2131231076;

  public static final int material_timepicker_container = 2131231077;

  public static final int material_timepicker_edit_text = 2131231078;

  public static final int material_timepicker_mode_button = 2131231079;

  public static final int material_timepicker_ok_button = 2131231080;

  public static final int material_timepicker_view = 2131231081;

  public static final int material_value_index = 2131231082;

  public static final int media_actions = 2131231083;

  public static final int message = 2131231084;

  public static final int message_tv = 2131231085;

  public static final int middle = 2131231086;

  public static final int mini = 2131231087;

  public static final int month_grid = 2131231088;

  public static final int month_navigation_bar = 2131231089;

  public static final int month_navigation_fragment_toggle = 2131231090;

  public static final int month_navigation_next = 2131231091;

  public static final int month_navigation_previous = 2131231092;

  public static final int month_title = 2131231093;

  public static final int moreList = 2131231094;

  public static final int motion_base = 2131231095;

  public static final int mtrl_anchor_parent = 2131231096;

  public static final int mtrl_calendar_day_selector_frame = 2131231097;

  public static final int mtrl_calendar_days_of_week = 2131231098;

  public static final int mtrl_calendar_frame = 2131231099;

  /**
   * Because the value rises with position, the field for a number v is the one at offset v -
   * 2131230720. For example, v = 2131231100 gives offset 380, which lands here on
   * mtrl_calendar_main_pane. This relation holds only while no field is inserted out of sequence
   * or given a number outside the run.
   */
  public static final int mtrl_calendar_main_pane = 2131231100;

  public static final int mtrl_calendar_months = 2131231101;

  public static final int mtrl_calendar_selection_frame = 2131231102;

  public static final int mtrl_calendar_text_input_frame = 2131231103;

  public static final int mtrl_calendar_year_selector_frame = 2131231104;

  public static final int mtrl_card_checked_layer_id = 2131231105;

  public static final int mtrl_child_content_container = 2131231106;

  public static final int mtrl_internal_children_alpha_tag = 2131231107;

  public static final int mtrl_motion_snapshot_view = 2131231108;

  public static final int mtrl_picker_fullscreen = 2131231109;

  public static final int mtrl_picker_header = 2131231110;

  public static final int mtrl_picker_header_selection_text = 2131231111;

  public static final int mtrl_picker_header_title_and_selection = 2131231112;

  public static final int mtrl_picker_header_toggle = 2131231113;

  public static final int mtrl_picker_text_input_date = 2131231114;

  public static final int mtrl_picker_text_input_range_end = 2131231115;

  public static final int mtrl_picker_text_input_range_start = 2131231116;

  public static final int mtrl_picker_title_text = 2131231117;

  public static final int mtrl_view_tag_bottom_padding = 2131231118;

  public static final int multiply = 2131231119;

  public static final int navigation_bar_item_icon_view = 2131231120;

  public static final int navigation_bar_item_labels_group = 2131231121;

  public static final int navigation_bar_item_large_label_view = 2131231122;

  public static final int navigation_bar_item_small_label_view = 2131231123;

  public static final int navigation_header_container = 2131231124;

  public static final int never = 2131231125;

  public static final int next = 2131231126;

  public static final int noScroll = 2131231127;

  public static final int nodata = 2131231128;

  public static final int none = 2131231129;

  public static final int normal = 2131231130;

  public static final int notes = 2131231131;

  public static final int notification_background = 2131231132;

  public static final int notification_main_column = 2131231133;

  public static final int notification_main_column_container = 2131231134;

  public static final int off = 2131231135;

  public static final int on = 2131231136;

  public static final int outline = 2131231137;

  public static final int outward = 2131231138;

  public static final int p1 = 2131231139;

  public static final int packed = 2131231140;

  public static final int parallax = 2131231141;

  public static final int parent = 2131231142;

  public static final int parentPanel = 2131231143;

  public static final int parentRelative = 2131231144;

  public static final int parent_matrix = 2131231145;

  public static final int password_toggle = 2131231146;

  public static final int path = 2131231147;

  public static final int pathRelative = 2131231148;

  public static final int peekHeight = 2131231149;

  public static final int percent = 2131231150;

  public static final int permission_list = 2131231151;

  public static final int pin = 2131231152;

  public static final int position = 2131231153;

  public static final int postLayout = 2131231154;

  public static final int privacy_webview = 2131231155;

  public static final int progress_circular = 2131231156;

  public static final int progress_horizontal = 2131231157;

  public static final int pullOut = 2131231158;

  public static final int radio = 2131231159;

  public static final int ratio = 2131231160;

  public static final int rectangles = 2131231161;

  public static final int refreshLayout = 2131231162;

  public static final int reverseSawtooth = 2131231163;

  public static final int right = 2131231164;

  public static final int rightToLeft = 2131231165;

  public static final int right_icon = 2131231166;

  public static final int right_side = 2131231167;

  public static final int rotate_button_1 = 2131231168;

  public static final int rounded = 2131231169;

  public static final int row_index_key = 2131231170;

  /**
   * Uppercase letters, underscore and lowercase letters sort in that order. That is why
   * rvSignature, rv_list, rv_list_1 and rvlist appear in this sequence with values 2131231171 to
   * 2131231174, even though rvlist and rv_list differ only by the underscore.
   */
  public static final int rvSignature = 2131231171;

  public static final int rv_list = 2131231172;

  public static final int rv_list_1 = 2131231173;

  public static final int rvlist = 2131231174;

  public static final int save_non_transition_alpha = 2131231175;

  public static final int save_overlay_view = 2131231176;

  public static final int sawtooth = 2131231177;

  public static final int scale = 2131231178;

  public static final int screen = 2131231179;

  public static final int scroll = 2131231180;

  public static final int scrollIndicatorDown = 2131231181;

  public static final int scrollIndicatorUp = 2131231182;

  public static final int scrollView = 2131231183;

  public static final int scrollable = 2131231184;

  public static final int search_badge = 2131231185;

  public static final int search_bar = 2131231186;

  public static final int search_button = 2131231187;

  public static final int search_close_btn = 2131231188;

  public static final int search_edit_frame = 2131231189;

  public static final int search_go_btn = 2131231190;

  public static final int search_mag_icon = 2131231191;

  public static final int search_plate = 2131231192;

  public static final int search_src_text = 2131231193;

  public static final int search_voice_btn = 2131231194;

  public static final int select = 2131231195;

  public static final int selectEnter = 2131231196;

  public static final int selectMore = 2131231197;

  public static final int selectType = 2131231198;

  public static final int select_dialog_listview = 2131231199;

  public static final int selected = 2131231200;

  public static final int selectedList = 2131231201;

  public static final int selection_type = 2131231202;

  public static final int shangxi = 2131231203;

  public static final int shengming = 2131231204;

  public static final int shortcut = 2131231205;

  public static final int showCustom = 2131231206;

  public static final int showHome = 2131231207;

  public static final int showTitle = 2131231208;

  public static final int sin = 2131231209;

  public static final int skipCollapsed = 2131231210;

  public static final int slide = 2131231211;

  public static final int snackbar_action = 2131231212;

  public static final int snackbar_text = 2131231213;

  public static final int snap = 2131231214;

  public static final int snapMargins = 2131231215;

  public static final int sonList = 2131231216;

  public static final int spacer = 2131231217;

  public static final int special_effects_controller_view_tag = 2131231218;

  public static final int speedOfProgress = 2131231219;

  public static final int spline = 2131231220;

  public static final int split_action_bar = 2131231221;

  public static final int spread = 2131231222;

  public static final int spread_inside = 2131231223;

  public static final int square = 2131231224;

  public static final int srcImage = 2131231225;

  public static final int src_atop = 2131231226;

  public static final int src_in = 2131231227;

  public static final int src_over = 2131231228;

  public static final int standard = 2131231229;

  public static final int start = 2131231230;

  public static final int startHorizontal = 2131231231;

  public static final int startToEnd = 2131231232;

  public static final int startVertical = 2131231233;

  public static final int staticLayout = 2131231234;

  public static final int staticPostLayout = 2131231235;

  public static final int status_bar_latest_event_content = 2131231236;

  public static final int stop = 2131231237;

  public static final int stretch = 2131231238;

  public static final int subTitle = 2131231239;

  public static final int submenuarrow = 2131231240;

  public static final int submit_area = 2131231241;

  public static final int sw_layout = 2131231242;

  public static final int tab = 2131231243;

  /**
   * tab, tab1, tab2 and tab3 hold 2131231243 to 2131231246. Here the single-digit suffixes do
   * match the offsets, so tab plus k gives the value for k from 1 to 3. The text ordering of
   * suffixes only breaks this once a two-digit suffix appears.
   */
  public static final int tab1 = 2131231244;

  public static final int tab2 = 2131231245;

  public static final int tab3 = 2131231246;

  public static final int tabMode = 2131231247;

  public static final int tablayout = 2131231248;

  public static final int tag_accessibility_actions = 2131231249;

  public static final int tag_accessibility_clickable_spans = 2131231250;

  public static final int tag_accessibility_heading = 2131231251;

  public static final int tag_accessibility_pane_title = 2131231252;

  public static final int tag_on_apply_window_listener = 2131231253;

  public static final int tag_on_receive_content_listener = 2131231254;

  public static final int tag_on_receive_content_mime_types = 2131231255;

  public static final int tag_screen_reader_focusable = 2131231256;

  public static final int tag_state_description = 2131231257;

  public static final int tag_transition_group = 2131231258;

  public static final int tag_unhandled_key_event_manager = 2131231259;

  public static final int tag_unhandled_key_listeners = 2131231260;

  public static final int tag_window_insets_animation_callback = 2131231261;

  public static final int take_photo_button = 2131231262;

  public static final int take_picture_container = 2131231263;

  public static final int test_checkbox_android_button_tint = 2131231264;

  public static final int test_checkbox_app_button_tint = 2131231265;

  public static final int test_radiobutton_android_button_tint = 2131231266;

  public static final int test_radiobutton_app_button_tint = 2131231267;

  /**
   * A name that is a prefix of another sorts first. So text (2131231268) precedes text1 and text2,
   * which in turn precede the capitalised-suffix names such as textAuthor (2131231271), because
   * digits sort before capital letters.
   */
  public static final int text = 2131231268;

  public static final int text1 = 2131231269;

  public static final int text2 = 2131231270;

  public static final int textAuthor = 2131231271;

  public static final int textContent = 2131231272;

  public static final int textCopy = 2131231273;

  public static final int textEnd = 2131231274;

  public static final int textKey = 2131231275;

  public static final int textMenu = 2131231276;

  public static final int textMore = 2131231277;

  public static final int textNext = 2131231278;

  public static final int textPinYin = 2131231279;

  public static final int textQiYuan = 2131231280;

  public static final int textSpacerNoButtons = 2131231281;

  public static final int textSpacerNoTitle = 2131231282;

  public static final int textStart = 2131231283;

  public static final int textTitle = 2131231284;

  public static final int textTop = 2131231285;

  public static final int textZhuShi = 2131231286;

  /**
   * text_input_end_icon follows textZhuShi, because capital Z has a lower character code than
   * underscore. The textinput_ names come after the text_input_ names because underscore sorts
   * before i. So the two similar groups are separated: text_input_start_icon is 2131231289 and
   * textinput_counter is 2131231290.
   */
  public static final int text_input_end_icon = 2131231287;

  public static final int text_input_error_icon = 2131231288;

  public static final int text_input_start_icon = 2131231289;

  public static final int textinput_counter = 2131231290;

  public static final int textinput_error = 2131231291;

  public static final int textinput_helper_text = 2131231292;

  public static final int textinput_placeholder = 2131231293;

  public static final int textinput_prefix_text = 2131231294;

  public static final int textinput_suffix_text = 2131231295;

  public static final int time = 2131231296;

  public static final int title = 2131231297;

  public static final int title1 = 2131231298;

  public static final int titleDividerNoCustom = 2131231299;

  public static final int titleLayout = 2131231300;

  public static final int title_bar = 2131231301;

  public static final int title_template = 2131231302;

  public static final int toggle = 2131231303;

  public static final int top = 2131231304;

  public static final int topPanel = 2131231305;

  public static final int touch_outside = 2131231306;

  public static final int transitionToEnd = 2131231307;

  public static final int transitionToStart = 2131231308;

  public static final int transition_current_scene = 2131231309;

  public static final int transition_layout_save = 2131231310;

  public static final int transition_position = 2131231311;

  public static final int transition_scene_layoutid_cache = 2131231312;

  public static final int transition_transform = 2131231313;

  public static final int triangle = 2131231314;

  public static final int tt_appdownloader_action = 2131231315;

  public static final int tt_appdownloader_desc = 2131231316;

  public static final int tt_appdownloader_download_progress = 2131231317;

  public static final int tt_appdownloader_download_progress_new = 2131231318;

  public static final int tt_appdownloader_download_size = 2131231319;

  public static final int tt_appdownloader_download_status = 2131231320;

  public static final int tt_appdownloader_download_success = 2131231321;

  public static final int tt_appdownloader_download_success_size = 2131231322;

  public static final int tt_appdownloader_download_success_status = 2131231323;

  public static final int tt_appdownloader_download_text = 2131231324;

  public static final int tt_appdownloader_icon = 2131231325;

  public static final int tt_appdownloader_root = 2131231326;

  /**
   * Since each value is a compile-time constant, classes compiled against an earlier version of
   * this table hold their own copies of the old numbers. Renumbering a field here, for example tv
   * from 2131231327 to something else, only reaches code that is recompiled. Anything left
   * unrebuilt keeps the former literal.
   */
  public static final int tv = 2131231327;

  public static final int tvGenre = 2131231328;

  public static final int tvGrade = 2131231329;

  public static final int tvMore = 2131231330;

  public static final int tvSearch = 2131231331;

  public static final int tvSubTitle = 2131231332;

  public static final int tvTitle = 2131231333;

  public static final int tvWordcount = 2131231334;

  /**
   * tv_Name and tv_name are distinct because case is significant. tv_Name, with a capital N, sorts
   * ahead of tv_app_detail and holds 2131231335. tv_name sits 33 places later and holds
   * 2131231368.
   */
  public static final int tv_Name = 2131231335;

  public static final int tv_app_detail = 2131231336;

  public static final int tv_app_developer = 2131231337;

  public static final int tv_app_name = 2131231338;

  public static final int tv_app_privacy = 2131231339;

  public static final int tv_app_version = 2131231340;

  public static final int tv_bar = 2131231341;

  public static final int tv_bihua = 2131231342;

  public static final int tv_bushou = 2131231343;

  public static final int tv_c = 2131231344;

  public static final int tv_cancel = 2131231345;

  public static final int tv_content = 2131231346;

  public static final int tv_content1 = 2131231347;

  public static final int tv_content_1 = 2131231348;

  public static final int tv_content_2 = 2131231349;

  public static final int tv_data = 2131231350;

  public static final int tv_del = 2131231351;

  public static final int tv_deltitle = 2131231352;

  public static final int tv_dialog_title = 2131231353;

  public static final int tv_duzi = 2131231354;

  public static final int tv_empty = 2131231355;

  public static final int tv_enter = 2131231356;

  public static final int tv_error = 2131231357;

  public static final int tv_fankui = 2131231358;

  public static final int tv_fenxiang = 2131231359;

  public static final int tv_give_up = 2131231360;

  public static final int tv_guanyu = 2131231361;

  public static final int tv_haoping = 2131231362;

  public static final int tv_left = 2131231363;

  public static final int tv_line = 2131231364;

  public static final int tv_message = 2131231365;

  public static final int tv_miyu = 2131231366;

  public static final int tv_more = 2131231367;

  public static final int tv_name = 2131231368;

  public static final int tv_p = 2131231369;

  public static final int tv_permission_description = 2131231370;

  public static final int tv_permission_title = 2131231371;

  public static final int tv_pinyin = 2131231372;

  public static final int tv_position = 2131231373;

  public static final int tv_prompt = 2131231374;

  public static final int tv_pt = 2131231375;

  public static final int tv_qq_qun = 2131231376;

  public static final int tv_right = 2131231377;

  public static final int tv_shangxi = 2131231378;

  public static final int tv_shuaxin = 2131231379;

  public static final int tv_souchang = 2131231380;

  public static final int tv_sub_title = 2131231381;

  public static final int tv_sub_title1 = 2131231382;

  /**
   * tv_sub_title, tv_sub_title1 and tv_sub_title_1 are three different fields with values
   * 2131231381, 2131231382 and 2131231383. The digit 1 sorts before underscore, which places
   * tv_sub_title1 ahead of tv_sub_title_1.
   */
  public static final int tv_sub_title_1 = 2131231383;

  public static final int tv_subtitle = 2131231384;

  /**
   * tv_tab1 through tv_tab7 occupy the seven consecutive values 2131231385 to 2131231391, so
   * tv_tab with suffix k holds 2131231384 + k for k from 1 to 7. This works because every suffix
   * in this group is a single digit. The accessibility_custom_action group shows how two-digit
   * suffixes break such a formula.
   */
  public static final int tv_tab1 = 2131231385;

  public static final int tv_tab2 = 2131231386;

  public static final int tv_tab3 = 2131231387;

  public static final int tv_tab4 = 2131231388;

  public static final int tv_tab5 = 2131231389;

  public static final int tv_tab6 = 2131231390;

  public static final int tv_tab7 = 2131231391;

  public static final int tv_tags = 2131231392;

  public static final int tv_title = 2131231393;

  public static final int tv_tumo = 2131231394;

  public static final int tv_up = 2131231395;

  public static final int tv_v = 2131231396;

  public static final int tv_video = 2131231397;

  public static final int tv_with_tags = 2131231398;

  public static final int tv_wubi = 2131231399;

  public static final int tv_yinbiao = 2131231400;

  public static final int tv_yingyu = 2131231401;

  public static final int tv_z = 2131231402;

  public static final int tv_zhongshi = 2131231403;

  public static final int tv_zhushi = 2131231404;

  public static final int tv_zuozhe = 2131231405;

  public static final int unchecked = 2131231406;

  public static final int uniform = 2131231407;

  public static final int unlabeled = 2131231408;

  public static final int up = 2131231409;

  public static final int upLoad = 2131231410;

  public static final int up_content = 2131231411;

  public static final int uppercaseAmount = 2131231412;

  public static final int upush_notification_banner = 2131231413;

  public static final int useLogo = 2131231414;

  public static final int view1 = 2131231415;

  public static final int view_offset_helper = 2131231416;

  public static final int view_tree_lifecycle_owner = 2131231417;

  public static final int view_tree_saved_state_registry_owner = 2131231418;

  public static final int view_tree_view_model_store_owner = 2131231419;

  public static final int viewpager = 2131231420;

  public static final int views = 2131231421;

  public static final int views1 = 2131231422;

  public static final int views2 = 2131231423;

  public static final int visible = 2131231424;

  public static final int visible_removing_fragment_view_tag = 2131231425;

  public static final int vl_voice = 2131231426;

  public static final int voice = 2131231427;

  public static final int vp_pager = 2131231428;

  public static final int webview = 2131231429;

  public static final int withText = 2131231430;

  public static final int withinBounds = 2131231431;

  public static final int wrap = 2131231432;

  public static final int wrap_content = 2131231433;

  public static final int xfrmodeview = 2131231434;

  public static final int xiangguan = 2131231435;

  public static final int xiangxi = 2131231436;

  public static final int xieyi = 2131231437;

  public static final int yinsi = 2131231438;

  public static final int yonghu = 2131231439;

  public static final int yuanwen = 2131231440;

  public static final int zero_corner_chip = 2131231441;

  /**
   * Any number below 2131230720 or above 2131231443 has no field in this class. A reverse lookup
   * by offset therefore has to check bounds first. For example, 2131231444 gives offset 724, one
   * past the last field, and 2131230719 gives -1.
   */
  public static final int zhushi = 2131231442;

  /**
   * Last and highest value, at offset 723 from ALT, so the run holds 724 fields in all. 2131231443
   * is 16252204 below Integer.MAX_VALUE (2147483647), so every value is a positive int and
   * comparing values gives the same order as declaration. Differences such as zuozhe - ALT are
   * constant expressions that fold to 723 at compile time.
   */
  public static final int zuozhe = 2131231443;

  /**
   * The empty private constructor replaces the implicit public one. Since no other constructor
   * exists, new R$id() compiles only inside this class, and nothing here calls it.
   */
  private R$id() {
  }
}
