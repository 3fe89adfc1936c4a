/*
 * Declares a flat table of int constants, one per name, with no behaviour of its own. The values
 * rise strictly down the list and follow the character-code order of the names, so upper-case
 * names come first and digits sort before underscores and letters. Gaps between neighbouring
 * values are common. Every value lies from 2131361793 to 2131362829, and no value repeats within
 * the class. Each field is a compile-time constant, so code that reads one gets the number copied
 * in at compile time rather than loading this class.
 */
package app.resources;

/**
 * Because no value repeats, any of these fields can serve together as case labels in one switch;
 * if two fields were given the same number, such a switch would fail to compile.
 */
public final class ViewIds {
  /**
   * Upper-case names sort before every lower-case one by character code, which is why these eight
   * fields hold the lowest values in the class.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * The step from BOTTOM_START at 2131361794 to 2131361798 here skips three values that no field
   * in this class holds.
   */
  public static final int NO_DEBUG = 2131361798;

  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  /**
   * No field holds 2131361803, the value between SHOW_PROGRESS and TOP_END; TOP_END and TOP_START
   * then take adjacent values.
   */
  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  /**
   * The first lower-case name takes 2131361806, one above TOP_START at 2131361805, so the change
   * from upper to lower case leaves no gap.
   */
  public static final int accelerate = 2131361806;

  public static final int accessibility_action_clickable_span = 2131361807;

  /**
   * This numbered series covers 32 names ending _0 to _31 and is ordered as text, not as numbers:
   * _1 is 2131361809, _10 is 2131361810, and _2 only appears at 2131361820, after _19.
   */
  public static final int accessibility_custom_action_0 = 2131361808;

  public static final int accessibility_custom_action_1 = 2131361809;

  public static final int accessibility_custom_action_10 = 2131361810;

  public static final int accessibility_custom_action_11 = 2131361811;

  public static final int accessibility_custom_action_12 = 2131361812;

  public static final int accessibility_custom_action_13 = 2131361813;

  public static final int accessibility_custom_action_14 = 2131361814;

  public static final int accessibility_custom_action_15 = 2131361815;

  public static final int accessibility_custom_action_16 = 2131361816;

  public static final int accessibility_custom_action_17 = 2131361817;

  public static final int accessibility_custom_action_18 = 2131361818;

  public static final int accessibility_custom_action_19 = 2131361819;

  /**
   * _2 sits after _19 because the character 2 sorts after 1, so a field cannot be found by adding
   * n to the _0 value: 2131361808 plus 2 gives 2131361810, which is the value of _10.
   */
  public static final int accessibility_custom_action_2 = 2131361820;

  public static final int accessibility_custom_action_20 = 2131361821;

  public static final int accessibility_custom_action_21 = 2131361822;

  public static final int accessibility_custom_action_22 = 2131361823;

  public static final int accessibility_custom_action_23 = 2131361824;

  public static final int accessibility_custom_action_24 = 2131361825;

  public static final int accessibility_custom_action_25 = 2131361826;

  public static final int accessibility_custom_action_26 = 2131361827;

  public static final int accessibility_custom_action_27 = 2131361828;

  public static final int accessibility_custom_action_28 = 2131361829;

  public static final int accessibility_custom_action_29 = 2131361830;

  public static final int accessibility_custom_action_3 = 2131361831;

  public static final int accessibility_custom_action_30 = 2131361832;

  public static final int accessibility_custom_action_31 = 2131361833;

  public static final int accessibility_custom_action_4 = 2131361834;

  public static final int accessibility_custom_action_5 = 2131361835;

  public static final int accessibility_custom_action_6 = 2131361836;

  public static final int accessibility_custom_action_7 = 2131361837;

  public static final int accessibility_custom_action_8 = 2131361838;

  /**
   * _9 closes the series at 2131361839, 31 above _0, so the 32 fields fill an unbroken run of
   * values.
   */
  public static final int accessibility_custom_action_9 = 2131361839;

  /**
   * action0 comes before action_bar because the digit 0 sorts before the underscore; the step from
   * 2131361840 to 2131361845 leaves four values without a field.
   */
  public static final int action0 = 2131361840;

  public static final int action_bar = 2131361845;

  public static final int action_bar_activity_content = 2131361846;

  public static final int action_bar_container = 2131361847;

  public static final int action_bar_root = 2131361848;

  public static final int action_bar_spinner = 2131361849;

  public static final int action_bar_subtitle = 2131361850;

  public static final int action_bar_title = 2131361851;

  /**
   * Between action_bar_title at 2131361851 and this field, the values 2131361852 through
   * 2131361854 are skipped.
   */
  public static final int action_container = 2131361855;

  public static final int action_context_bar = 2131361856;

  public static final int action_divider = 2131361858;

  public static final int action_image = 2131361859;

  public static final int action_menu_divider = 2131361860;

  public static final int action_menu_presenter = 2131361861;

  public static final int action_mode_bar = 2131361862;

  public static final int action_mode_bar_stub = 2131361863;

  public static final int action_mode_close_button = 2131361864;

  /**
   * action_text comes before actions because the underscore sorts before the letter s.
   */
  public static final int action_text = 2131361869;

  public static final int actions = 2131361870;

  public static final int activity_chooser_view_content = 2131361874;

  public static final int activity_rating_content_view = 2131361878;

  /**
   * add at 2131361901 follows a step of 23 after activity_rating_content_view at 2131361878, so 22
   * values in between have no field.
   */
  public static final int add = 2131361901;

  public static final int adjust_height = 2131361906;

  public static final int adjust_width = 2131361907;

  public static final int alertTitle = 2131361908;

  public static final int aligned = 2131361909;

  public static final int animateToEnd = 2131361912;

  public static final int animateToStart = 2131361913;

  public static final int anticipate = 2131361914;

  public static final int asConfigured = 2131361923;

  public static final int async = 2131361925;

  /**
   * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart take the consecutive values
   * 2131361939 to 2131361942, since a name sorts before any longer name that begins with it;
   * automatic follows because lower-case m sorts above capital C.
   */
  public static final int auto = 2131361939;

  public static final int autoComplete = 2131361940;

  public static final int autoCompleteToEnd = 2131361941;

  public static final int autoCompleteToStart = 2131361942;

  public static final int automatic = 2131361943;

  public static final int avatar_image_view = 2131361954;

  public static final int base_layout = 2131361958;

  /**
   * base_layout comes before baseline because the underscore, code 95, sorts below the letter l.
   */
  public static final int baseline = 2131361959;

  public static final int blocking = 2131361970;

  public static final int bottom = 2131361973;

  /**
   * bottom_sheet at 2131361979 sits six above bottom at 2131361973, and bottom_sheet_background
   * follows at the very next value.
   */
  public static final int bottom_sheet = 2131361979;

  public static final int bottom_sheet_background = 2131361980;

  public static final int bounce = 2131361981;

  public static final int box_count = 2131361982;

  public static final int browser_actions_header_text = 2131361983;

  public static final int browser_actions_menu_item_icon = 2131361984;

  public static final int browser_actions_menu_item_text = 2131361985;

  public static final int browser_actions_menu_items = 2131361986;

  public static final int browser_actions_menu_view = 2131361987;

  public static final int btn_login = 2131361988;

  public static final int btn_sign_up = 2131361989;

  public static final int button = 2131361990;

  /**
   * buttonPanel sorts before button_background_layout because capital P, code 80, comes below the
   * underscore, code 95.
   */
  public static final int buttonPanel = 2131361993;

  public static final int button_background_layout = 2131361994;

  public static final int button_container = 2131361995;

  public static final int button_layout = 2131361996;

  public static final int cancel_action = 2131361997;

  public static final int cancel_button = 2131361998;

  public static final int cancel_image_view = 2131361999;

  public static final int cancel_text_view = 2131362000;

  public static final int center = 2131362003;

  public static final int chain = 2131362006;

  /**
   * checkbox and checked hold the neighbouring values 2131362008 and 2131362009; their order
   * depends on b sorting before e.
   */
  public static final int checkbox = 2131362008;

  public static final int checked = 2131362009;

  public static final int chip = 2131362010;

  public static final int chip_group = 2131362011;

  public static final int chronometer = 2131362012;

  public static final int clear_text = 2131362014;

  /**
   * The ten fields that share the prefix starting here hold the consecutive values 2131362023 to
   * 2131362032.
   */
  public static final int com_facebook_body_frame = 2131362023;

  public static final int com_facebook_button_xout = 2131362024;

  public static final int com_facebook_device_auth_instructions = 2131362025;

  public static final int com_facebook_fragment_container = 2131362026;

  public static final int com_facebook_login_fragment_progress_bar = 2131362027;

  public static final int com_facebook_smart_instructions_0 = 2131362028;

  public static final int com_facebook_smart_instructions_or = 2131362029;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362030;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362031;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362032;

  public static final int confirm_button = 2131362034;

  /**
   * confirm_button comes before confirmation_code because the underscore, code 95, sorts just
   * below the letter a, code 97.
   */
  public static final int confirmation_code = 2131362035;

  public static final int container = 2131362037;

  public static final int container_layout = 2131362039;

  public static final int content = 2131362041;

  public static final int contentPanel = 2131362042;

  public static final int continue_button = 2131362043;

  public static final int coordinator = 2131362044;

  public static final int cos = 2131362045;

  public static final int custom = 2131362046;

  public static final int customPanel = 2131362047;

  public static final int cut = 2131362051;

  public static final int dark = 2131362052;

  /**
   * dataBinding comes before date_picker_actions because capital B sorts below the underscore.
   */
  public static final int dataBinding = 2131362057;

  public static final int date_picker_actions = 2131362058;

  public static final int decelerate = 2131362066;

  /**
   * decelerateAndComplete follows decelerate at the next value, because a name sorts after any
   * shorter name it begins with.
   */
  public static final int decelerateAndComplete = 2131362067;

  public static final int decor_content_parent = 2131362068;

  public static final int default_activity_button = 2131362069;

  public static final int deltaRelative = 2131362074;

  public static final int demo_text_view = 2131362075;

  public static final int description_text_view = 2131362081;

  public static final int design_bottom_sheet = 2131362082;

  public static final int design_menu_item_action_area = 2131362083;

  public static final int design_menu_item_action_area_stub = 2131362084;

  public static final int design_menu_item_text = 2131362085;

  public static final int design_navigation_view = 2131362086;

  public static final int dialog_button = 2131362087;

  public static final int display_always = 2131362092;

  public static final int dragDown = 2131362097;

  public static final int dragLeft = 2131362098;

  public static final int dragRight = 2131362099;

  public static final int dragUp = 2131362100;

  public static final int dropdown_menu = 2131362105;

  public static final int duration_text_view = 2131362107;

  public static final int easeIn = 2131362108;

  public static final int easeInOut = 2131362109;

  public static final int easeOut = 2131362110;

  public static final int edit_query = 2131362116;

  public static final int email_edit_text = 2131362119;

  public static final int end = 2131362127;

  public static final int end_padder = 2131362130;

  public static final int error_text_view = 2131362135;

  /**
   * expand_activities_button comes before expanded_menu because the underscore sorts below the
   * letter e.
   */
  public static final int expand_activities_button = 2131362140;

  public static final int expanded_menu = 2131362141;

  public static final int fade = 2131362143;

  public static final int fb_loading = 2131362144;

  public static final int feedback_button = 2131362146;

  public static final int feedback_edit_text = 2131362147;

  public static final int feedback_progress_bar = 2131362148;

  public static final int fill = 2131362150;

  public static final int filled = 2131362153;

  public static final int filter_chip = 2131362156;

  public static final int finish_text_view = 2131362161;

  public static final int fixed = 2131362163;

  public static final int flip = 2131362166;

  public static final int forever = 2131362171;

  public static final int fragment_container = 2131362172;

  public static final int freeTrialButton = 2131362178;

  public static final int full_name_edit_text = 2131362181;

  public static final int ghost_view = 2131362182;

  public static final int ghost_view_holder = 2131362183;

  public static final int gone = 2131362184;

  public static final int group_divider = 2131362188;

  public static final int home = 2131362201;

  public static final int icon = 2131362204;

  public static final int icon_group = 2131362206;

  public static final int icon_only = 2131362207;

  public static final int ignore = 2131362209;

  public static final int image = 2131362210;

  public static final int imageView = 2131362214;

  public static final int info = 2131362227;

  public static final int inline = 2131362228;

  public static final int input = 2131362230;

  public static final int invisible = 2131362235;

  public static final int italic = 2131362236;

  public static final int item_touch_helper_previous_elevation = 2131362239;

  public static final int jumpToEnd = 2131362240;

  public static final int jumpToStart = 2131362241;

  public static final int labeled = 2131362249;

  public static final int large = 2131362253;

  public static final int largeLabel = 2131362254;

  public static final int left = 2131362264;

  public static final int left_subscribe_button = 2131362265;

  public static final int light = 2131362270;

  /**
   * line1 and line3 take the adjacent values 2131362271 and 2131362272, with no value left between
   * them for another line number.
   */
  public static final int line1 = 2131362271;

  public static final int line3 = 2131362272;

  public static final int linear = 2131362274;

  /**
   * listMode comes before list_item because capital M sorts below the underscore.
   */
  public static final int listMode = 2131362275;

  public static final int list_item = 2131362277;

  public static final int loading_view = 2131362287;

  public static final int login_spinner = 2131362288;

  public static final int masked = 2131362294;

  public static final int maybe_later_button = 2131362295;

  public static final int media_actions = 2131362298;

  public static final int message = 2131362300;

  public static final int mini = 2131362305;

  public static final int month_grid = 2131362309;

  public static final int month_navigation_bar = 2131362310;

  public static final int month_navigation_fragment_toggle = 2131362311;

  public static final int month_navigation_next = 2131362312;

  public static final int month_navigation_previous = 2131362313;

  public static final int month_title = 2131362314;

  /**
   * The fields from here through mtrl_picker_title_text form an unbroken run of 20 values,
   * 2131362316 to 2131362335, one above the skipped 2131362315.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131362316;

  public static final int mtrl_calendar_days_of_week = 2131362317;

  public static final int mtrl_calendar_frame = 2131362318;

  public static final int mtrl_calendar_main_pane = 2131362319;

  public static final int mtrl_calendar_months = 2131362320;

  public static final int mtrl_calendar_selection_frame = 2131362321;

  public static final int mtrl_calendar_text_input_frame = 2131362322;

  public static final int mtrl_calendar_year_selector_frame = 2131362323;

  public static final int mtrl_card_checked_layer_id = 2131362324;

  public static final int mtrl_child_content_container = 2131362325;

  public static final int mtrl_internal_children_alpha_tag = 2131362326;

  public static final int mtrl_picker_fullscreen = 2131362327;

  public static final int mtrl_picker_header = 2131362328;

  public static final int mtrl_picker_header_selection_text = 2131362329;

  public static final int mtrl_picker_header_title_and_selection = 2131362330;

  public static final int mtrl_picker_header_toggle = 2131362331;

  public static final int mtrl_picker_text_input_date = 2131362332;

  public static final int mtrl_picker_text_input_range_end = 2131362333;

  public static final int mtrl_picker_text_input_range_start = 2131362334;

  public static final int mtrl_picker_title_text = 2131362335;

  public static final int multiply = 2131362336;

  public static final int navigation_header_container = 2131362341;

  /**
   * negative_button, neutral_button and never_display are ordered by their third and fourth
   * letters: g comes before u, and u comes before v.
   */
  public static final int negative_button = 2131362342;

  public static final int neutral_button = 2131362343;

  public static final int never_display = 2131362345;

  public static final int newsletter_checkbox = 2131362346;

  public static final int none = 2131362350;

  public static final int normal = 2131362351;

  public static final int notification_background = 2131362352;

  public static final int notification_main_column = 2131362353;

  public static final int notification_main_column_container = 2131362354;

  public static final int off = 2131362357;

  public static final int on = 2131362358;

  /**
   * onAttachStateChangeListener and onDateChanged sort before onboarding_viewpager because
   * capitals A and D come below lower-case b; the step after them, from 2131362360 to 2131362377,
   * skips 16 values.
   */
  public static final int onAttachStateChangeListener = 2131362359;

  public static final int onDateChanged = 2131362360;

  public static final int onboarding_viewpager = 2131362377;

  public static final int open_graph = 2131362379;

  public static final int outline = 2131362383;

  public static final int overlay_frame_layout = 2131362384;

  public static final int packed = 2131362385;

  public static final int page = 2131362387;

  public static final int pager_indicator = 2131362389;

  public static final int parallax = 2131362390;

  public static final int parent = 2131362391;

  public static final int parentPanel = 2131362392;

  public static final int parentRelative = 2131362393;

  public static final int parent_matrix = 2131362394;

  public static final int password_toggle = 2131362395;

  public static final int path = 2131362396;

  public static final int pathRelative = 2131362397;

  public static final int percent = 2131362399;

  public static final int pin = 2131362402;

  /**
   * position, positionX and positionY are consecutive, and positive_button follows at 2131362410
   * because o sorts before v.
   */
  public static final int position = 2131362407;

  public static final int positionX = 2131362408;

  public static final int positionY = 2131362409;

  public static final int positive_button = 2131362410;

  public static final int price_text_view = 2131362412;

  public static final int privacy_checkbox = 2131362414;

  public static final int privacy_text_view = 2131362415;

  public static final int progress_bar = 2131362419;

  public static final int progress_circular = 2131362420;

  public static final int progress_horizontal = 2131362421;

  /**
   * radio at 2131362434 and rating_button at 2131362452 are neighbours 18 apart, leaving 17 values
   * with no field.
   */
  public static final int radio = 2131362434;

  public static final int rating_button = 2131362452;

  public static final int rectangles = 2131362456;

  public static final int renew_button = 2131362472;

  /**
   * reverseSawtooth at 2131362548 follows renew_button at 2131362472 after a step of 76, so 75
   * values in between belong to no field here.
   */
  public static final int reverseSawtooth = 2131362548;

  public static final int right = 2131362551;

  public static final int right_icon = 2131362552;

  public static final int right_side = 2131362553;

  public static final int right_subscribe_button = 2131362554;

  public static final int robot_image_view = 2131362555;

  public static final int rounded = 2131362556;

  public static final int save_non_transition_alpha = 2131362565;

  public static final int save_overlay_view = 2131362566;

  public static final int save_text_view = 2131362569;

  public static final int sawtooth = 2131362570;

  public static final int scale = 2131362571;

  public static final int screen = 2131362572;

  public static final int scrollIndicatorDown = 2131362574;

  public static final int scrollIndicatorUp = 2131362575;

  /**
   * scrollView comes before scrollable because capital V, code 86, sorts below lower-case a.
   */
  public static final int scrollView = 2131362576;

  public static final int scrollable = 2131362577;

  public static final int search_badge = 2131362579;

  public static final int search_bar = 2131362580;

  public static final int search_button = 2131362581;

  public static final int search_close_btn = 2131362582;

  public static final int search_edit_frame = 2131362583;

  public static final int search_go_btn = 2131362585;

  public static final int search_mag_icon = 2131362586;

  public static final int search_plate = 2131362587;

  public static final int search_src_text = 2131362588;

  public static final int search_voice_btn = 2131362589;

  public static final int select_dialog_listview = 2131362598;

  public static final int selected = 2131362599;

  public static final int sentiment_image_view = 2131362600;

  public static final int shortcut = 2131362617;

  public static final int sign_btn = 2131362621;

  public static final int sign_et_mail = 2131362622;

  public static final int sign_et_name = 2131362623;

  public static final int sign_et_password = 2131362624;

  public static final int sign_et_pwd_textinput = 2131362625;

  public static final int sign_tv_generic_error = 2131362626;

  public static final int sign_tv_generic_error_addon = 2131362627;

  public static final int sign_view = 2131362628;

  /**
   * sin sorts after all the sign_ fields because its third letter, n, comes after g.
   */
  public static final int sin = 2131362629;

  public static final int sizeX = 2131362630;

  public static final int sizeY = 2131362631;

  public static final int slide = 2131362633;

  public static final int small = 2131362634;

  public static final int smallLabel = 2131362635;

  public static final int snackbar_action = 2131362636;

  public static final int snackbar_text = 2131362637;

  public static final int social_list = 2131362640;

  public static final int spacer = 2131362648;

  public static final int spinning_sync_view = 2131362650;

  public static final int spline = 2131362651;

  public static final int split_action_bar = 2131362652;

  public static final int spread = 2131362653;

  public static final int spread_inside = 2131362654;

  public static final int square = 2131362655;

  /**
   * src_atop, src_in and src_over take the consecutive values 2131362656 to 2131362658, ordered by
   * the letter after the underscore.
   */
  public static final int src_atop = 2131362656;

  public static final int src_in = 2131362657;

  public static final int src_over = 2131362658;

  public static final int standard = 2131362659;

  public static final int start = 2131362660;

  public static final int startHorizontal = 2131362663;

  public static final int startVertical = 2131362665;

  public static final int status_bar_latest_event_content = 2131362666;

  public static final int stop = 2131362667;

  public static final int stretch = 2131362668;

  public static final int submenuarrow = 2131362669;

  public static final int submit_area = 2131362670;

  public static final int subscribe_buttons_layout = 2131362671;

  public static final int subscribe_progress_bar = 2131362672;

  public static final int sync_progress = 2131362678;

  public static final int tabMode = 2131362679;

  /**
   * The eight tag_ fields fill 2131362684 to 2131362691 with no gaps.
   */
  public static final int tag_accessibility_actions = 2131362684;

  public static final int tag_accessibility_clickable_spans = 2131362685;

  public static final int tag_accessibility_heading = 2131362686;

  public static final int tag_accessibility_pane_title = 2131362687;

  public static final int tag_screen_reader_focusable = 2131362688;

  public static final int tag_transition_group = 2131362689;

  public static final int tag_unhandled_key_event_manager = 2131362690;

  public static final int tag_unhandled_key_listeners = 2131362691;

  public static final int terms_text_view = 2131362704;

  public static final int test_checkbox_android_button_tint = 2131362707;

  public static final int test_checkbox_app_button_tint = 2131362708;

  /**
   * text and text2 are adjacent, and textSpacerNoButtons at 2131362712 comes after a single
   * skipped value following text2.
   */
  public static final int text = 2131362709;

  public static final int text2 = 2131362710;

  public static final int textSpacerNoButtons = 2131362712;

  public static final int textSpacerNoTitle = 2131362713;

  public static final int textView = 2131362715;

  /**
   * textView2 to textView7 run from 2131362718 to 2131362722 with no gap, yet the suffixes skip 5,
   * so adding to textView2's value does not find a field by its suffix: 2131362718 plus 4 gives
   * 2131362722, which is textView7, not textView6.
   */
  public static final int textView2 = 2131362718;

  public static final int textView3 = 2131362719;

  public static final int textView4 = 2131362720;

  public static final int textView6 = 2131362721;

  public static final int textView7 = 2131362722;

  /**
   * textWatcher sorts before text_input_end_icon because W, code 87, sits below the underscore,
   * and textinput_counter comes after both text_input fields because the underscore sorts below i.
   */
  public static final int textWatcher = 2131362725;

  public static final int text_input_end_icon = 2131362737;

  public static final int text_input_start_icon = 2131362738;

  public static final int textinput_counter = 2131362747;

  public static final int textinput_error = 2131362748;

  public static final int textinput_helper_text = 2131362749;

  public static final int time = 2131362750;

  /**
   * title, titleDividerNoCustom, title_template and title_text_view follow the same rule, with the
   * capital D sorting before the underscore.
   */
  public static final int title = 2131362759;

  public static final int titleDividerNoCustom = 2131362760;

  public static final int title_template = 2131362762;

  public static final int title_text_view = 2131362763;

  public static final int top = 2131362780;

  public static final int topPanel = 2131362781;

  public static final int touch_outside = 2131362784;

  /**
   * The five transition_ fields fill 2131362787 to 2131362791 consecutively.
   */
  public static final int transition_current_scene = 2131362787;

  public static final int transition_layout_save = 2131362788;

  public static final int transition_position = 2131362789;

  public static final int transition_scene_layoutid_cache = 2131362790;

  public static final int transition_transform = 2131362791;

  public static final int triangle = 2131362792;

  /**
   * unchecked, uniform, unknown, unlabeled and up fill 2131362795 to 2131362799 without a gap.
   */
  public static final int unchecked = 2131362795;

  public static final int uniform = 2131362796;

  public static final int unknown = 2131362797;

  public static final int unlabeled = 2131362798;

  public static final int up = 2131362799;

  /**
   * view_offset_helper at 2131362813 sits 14 above up at 2131362799, leaving 13 values with no
   * field in this class.
   */
  public static final int view_offset_helper = 2131362813;

  public static final int visible = 2131362815;

  public static final int web_button = 2131362820;

  public static final int web_login_view = 2131362821;

  public static final int web_view = 2131362822;

  public static final int wide = 2131362825;

  public static final int wrap = 2131362828;

  /**
   * wrap_content holds 2131362829, the highest value in the class, and directly follows wrap
   * because it is the longer name beginning with it.
   */
  public static final int wrap_content = 2131362829;
}
