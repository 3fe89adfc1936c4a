/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no calls between members, so no call order matters. The fields are declared sorted by
 * name in character-code order (uppercase names first, then '_' , then lowercase), and each value
 * is exactly one greater than the value of the field declared before it, so a field's number is
 * fixed by its position in that sorted list. Callers are meant to refer to a constant by its name.
 * Every field is a compile-time constant, so the compiler copies its number into each class that
 * reads it.
 */
package com.quadaro.meistertask;

/**
 * Declared final, so no subclass can add or shadow fields; every member is public static final, so
 * callers read ViewIdResources.name without an instance. Because each initializer is a constant
 * expression, the fields may be used as case labels in a switch, and since all values are distinct
 * no two labels in such a switch can collide. A class compiled against these fields keeps the
 * numbers it saw at compile time until it is recompiled, so changing a value here without
 * rebuilding every reader leaves the two out of step.
 */
public final class ViewIdResources {
  /**
   * First and smallest value in the table; every later field equals 2131361792 plus its zero-based
   * declaration index, for example BOTTOM_END at index 1 is 2131361793 and TOP_START at index 13
   * is 2131361805.
   */
  public static final int ALT = 2131361792;
  
  /**
   * Uppercase names come before every lowercase one because 'A' to 'Z' have lower character codes
   * than 'a' to 'z', which is why this group opens the table rather than being filed among the b
   * and t names.
   */
  public static final int BOTTOM_END = 2131361793;
  
  public static final int BOTTOM_START = 2131361794;
  
  public static final int CTRL = 2131361795;
  
  public static final int FUNCTION = 2131361796;
  
  public static final int META = 2131361797;
  
  public static final int NO_DEBUG = 2131361798;
  
  public static final int SHIFT = 2131361799;
  
  public static final int SHOW_ALL = 2131361800;
  
  public static final int SHOW_PATH = 2131361801;
  
  public static final int SHOW_PROGRESS = 2131361802;
  
  public static final int SYM = 2131361803;
  
  public static final int TOP_END = 2131361804;
  
  /**
   * Last uppercase field at 2131361805; accelerate follows at 2131361806, so the switch from
   * uppercase to lowercase names leaves no gap in the numbering.
   */
  public static final int TOP_START = 2131361805;
  
  public static final int accelerate = 2131361806;
  
  public static final int accessibility_action_clickable_span = 2131361807;
  
  /**
   * Opens a block of 32 fields, suffixes 0 through 31, occupying 2131361808 to 2131361839 with
   * nothing else in between. The suffixes are ordered as text, not as numbers, so an index cannot
   * be turned into a value by adding it to this field's value.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  
  public static final int accessibility_custom_action_1 = 2131361809;
  
  /**
   * Suffix 10 sorts directly after suffix 1 because its second character '0' is compared against
   * the end of "1"; it gets 2131361810, only two above suffix 0.
   */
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
   * Worked example of the text ordering: suffix 2 is 2131361820, which is suffix 0's value plus
   * 12, because the ten names with suffixes 10 through 19 sort between suffix 1 and suffix 2.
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
  
  /**
   * Suffix 30 sits at 2131361832, right after suffix 3 at 2131361831, and before suffix 4, again
   * because the suffixes compare as strings.
   */
  public static final int accessibility_custom_action_30 = 2131361832;
  
  public static final int accessibility_custom_action_31 = 2131361833;
  
  public static final int accessibility_custom_action_4 = 2131361834;
  
  public static final int accessibility_custom_action_5 = 2131361835;
  
  public static final int accessibility_custom_action_6 = 2131361836;
  
  public static final int accessibility_custom_action_7 = 2131361837;
  
  public static final int accessibility_custom_action_8 = 2131361838;
  
  /**
   * Last of the 32-field block at 2131361839, which is suffix 0 plus 31 even though its own suffix
   * is 9; code that needs the value for a given suffix has to name the field rather than compute
   * it.
   */
  public static final int accessibility_custom_action_9 = 2131361839;
  
  /**
   * Sorts ahead of action_activity_switcher because the digit '0' has a lower character code than
   * '_', giving 2131361840 and 2131361841 respectively.
   */
  public static final int action0 = 2131361840;
  
  public static final int action_activity_switcher = 2131361841;
  
  public static final int action_activity_switcher_all = 2131361842;
  
  public static final int action_activity_switcher_comments = 2131361843;
  
  public static final int action_add_checklist = 2131361844;
  
  /**
   * A name that is a prefix of another sorts first, so action_bar at 2131361845 precedes
   * action_bar_activity_content at 2131361846 and the other action_bar_ names that follow.
   */
  public static final int action_bar = 2131361845;
  
  public static final int action_bar_activity_content = 2131361846;
  
  public static final int action_bar_container = 2131361847;
  
  public static final int action_bar_root = 2131361848;
  
  public static final int action_bar_spinner = 2131361849;
  
  public static final int action_bar_subtitle = 2131361850;
  
  public static final int action_bar_title = 2131361851;
  
  public static final int action_bottom_my_tasks = 2131361852;
  
  public static final int action_bottom_notifications = 2131361853;
  
  public static final int action_bottom_projects = 2131361854;
  
  public static final int action_container = 2131361855;
  
  public static final int action_context_bar = 2131361856;
  
  public static final int action_delete_checklist = 2131361857;
  
  public static final int action_divider = 2131361858;
  
  public static final int action_image = 2131361859;
  
  public static final int action_menu_divider = 2131361860;
  
  public static final int action_menu_presenter = 2131361861;
  
  public static final int action_mode_bar = 2131361862;
  
  public static final int action_mode_bar_stub = 2131361863;
  
  public static final int action_mode_close_button = 2131361864;
  
  /**
   * Distinct from both sectionListFragment at 2131362590 and to_sectionListFragment at 2131362771;
   * the three are unrelated numbers, so passing one where another is expected still compiles but
   * supplies a different value.
   */
  public static final int action_recurringTaskDetailFragment_to_sectionListFragment = 2131361865;
  
  /**
   * Its value 2131361866 differs from taskDetailFragment at 2131362694; like the other action_
   * fields it is its own number, not derived from the names it contains.
   */
  public static final int action_recurringTaskDetailFragment_to_taskDetailFragment = 2131361866;
  
  public static final int action_rename_checklist = 2131361867;
  
  public static final int action_search = 2131361868;
  
  public static final int action_text = 2131361869;
  
  public static final int actions = 2131361870;
  
  public static final int activate_task = 2131361871;
  
  public static final int activity_added_member = 2131361872;
  
  public static final int activity_avatar = 2131361873;
  
  public static final int activity_chooser_view_content = 2131361874;
  
  public static final int activity_edited = 2131361875;
  
  public static final int activity_extras = 2131361876;
  
  public static final int activity_icon = 2131361877;
  
  public static final int activity_rating_content_view = 2131361878;
  
  /**
   * Starts a run of 15 fields sharing the activity_request prefix, from 2131361879 to 2131361893;
   * the run is contiguous only because sorting groups names with a common prefix.
   */
  public static final int activity_request = 2131361879;
  
  public static final int activity_request_appbar = 2131361880;
  
  public static final int activity_request_compat_toolbar_shadow = 2131361881;
  
  public static final int activity_request_conversation = 2131361882;
  
  public static final int activity_request_conversation_disabled = 2131361883;
  
  public static final int activity_request_loading = 2131361884;
  
  public static final int activity_request_message_composer = 2131361885;
  
  public static final int activity_request_progressbar = 2131361886;
  
  public static final int activity_request_recycler_view = 2131361887;
  
  public static final int activity_request_root = 2131361888;
  
  public static final int activity_request_toolbar = 2131361889;
  
  public static final int activity_request_toolbar_avatar_holder = 2131361890;
  
  public static final int activity_request_toolbar_container = 2131361891;
  
  public static final int activity_request_toolbar_custom_sub_title = 2131361892;
  
  /**
   * Closes the activity_request run at 2131361893; activity_taskname follows at 2131361894 because
   * 'r' sorts before 't' after the shared "activity_" prefix.
   */
  public static final int activity_request_toolbar_custom_title = 2131361893;
  
  public static final int activity_taskname = 2131361894;
  
  public static final int activity_timestamp = 2131361895;
  
  public static final int activity_title = 2131361896;
  
  public static final int activity_vote_button = 2131361897;
  
  public static final int activity_vote_count = 2131361898;
  
  public static final int ad_task_tv_header = 2131361899;
  
  public static final int adapter_project_container = 2131361900;
  
  /**
   * add is 2131361901, addProject 2131361902 and add_custom_field_type_title 2131361903: the
   * uppercase 'P' sorts before '_', so the camel-case name sits between the bare name and the
   * underscore names.
   */
  public static final int add = 2131361901;
  
  public static final int addProject = 2131361902;
  
  public static final int add_custom_field_type_title = 2131361903;
  
  public static final int add_image_view = 2131361904;
  
  public static final int add_member_image_button = 2131361905;
  
  public static final int adjust_height = 2131361906;
  
  public static final int adjust_width = 2131361907;
  
  public static final int alertTitle = 2131361908;
  
  public static final int aligned = 2131361909;
  
  public static final int all = 2131361910;
  
  public static final int always = 2131361911;
  
  public static final int animateToEnd = 2131361912;
  
  public static final int animateToStart = 2131361913;
  
  public static final int anticipate = 2131361914;
  
  public static final int app_bar_layout = 2131361915;
  
  public static final int archive_task = 2131361916;
  
  public static final int archived_empty_icon = 2131361917;
  
  public static final int archived_empty_title = 2131361918;
  
  public static final int article_attachment_row_filename_text = 2131361919;
  
  public static final int article_attachment_row_filesize_text = 2131361920;
  
  public static final int article_title = 2131361921;
  
  public static final int article_voting_container = 2131361922;
  
  public static final int asConfigured = 2131361923;
  
  public static final int assigneeFragment = 2131361924;
  
  public static final int async = 2131361925;
  
  public static final int att_ov = 2131361926;
  
  public static final int att_ov_download = 2131361927;
  
  public static final int attachment = 2131361928;
  
  public static final int attachmentNameTextView = 2131361929;
  
  public static final int attachmentOverviewFragment = 2131361930;
  
  public static final int attachmentProgress = 2131361931;
  
  public static final int attachmentProgressBig = 2131361932;
  
  public static final int attachmentSizeTextView = 2131361933;
  
  public static final int attachmentThumbnailImageView = 2131361934;
  
  public static final int attachmentView = 2131361935;
  
  public static final int attachments_indicator_bottom_border = 2131361936;
  
  public static final int attachments_indicator_counter = 2131361937;
  
  public static final int attachments_indicator_icon = 2131361938;
  
  public static final int auto = 2131361939;
  
  public static final int autoComplete = 2131361940;
  
  public static final int autoCompleteToEnd = 2131361941;
  
  public static final int autoCompleteToStart = 2131361942;
  
  public static final int automatic = 2131361943;
  
  public static final int automation_actionText = 2131361944;
  
  public static final int automation_desc = 2131361945;
  
  public static final int automation_icon = 2131361946;
  
  public static final int automation_icon_content = 2131361947;
  
  public static final int automations_empty_icon = 2131361948;
  
  public static final int automations_empty_text = 2131361949;
  
  public static final int automations_empty_title = 2131361950;
  
  public static final int automations_text = 2131361951;
  
  /**
   * avatarView at 2131361952 and avatarView2 at 2131361953 are adjacent, and avatar_image_view at
   * 2131361954 follows them because 'V' sorts before '_'.
   */
  public static final int avatarView = 2131361952;
  
  public static final int avatarView2 = 2131361953;
  
  public static final int avatar_image_view = 2131361954;
  
  public static final int avatar_initials_background = 2131361955;
  
  public static final int avatar_initials_text_view = 2131361956;
  
  public static final int barrier = 2131361957;
  
  public static final int base_layout = 2131361958;
  
  public static final int baseline = 2131361959;
  
  public static final int basicPlan = 2131361960;
  
  public static final int beginning = 2131361961;
  
  public static final int belvedere_dialog_listview = 2131361962;
  
  public static final int belvedere_dialog_row_image = 2131361963;
  
  public static final int belvedere_dialog_row_text = 2131361964;
  
  public static final int belvedere_fam_item_documents = 2131361965;
  
  public static final int belvedere_fam_item_google_photos = 2131361966;
  
  public static final int belvedere_selectable_view_checkbox = 2131361967;
  
  public static final int bg_due_in_days = 2131361968;
  
  public static final int bg_due_in_today = 2131361969;
  
  public static final int blocking = 2131361970;
  
  public static final int board_view = 2131361971;
  
  public static final int boarderView = 2131361972;
  
  public static final int bottom = 2131361973;
  
  public static final int bottomBarFabLayout = 2131361974;
  
  public static final int bottomBarTabletView = 2131361975;
  
  public static final int bottomBarrier = 2131361976;
  
  public static final int bottomNavigationBar = 2131361977;
  
  /**
   * bottomSheet at 2131361978 and bottom_sheet at 2131361979 differ only in spelling yet hold
   * separate values, and design_bottom_sheet at 2131362082 is a third distinct number; the names
   * are not interchangeable.
   */
  public static final int bottomSheet = 2131361978;
  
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
  
  /**
   * button is 2131361990, button2 2131361991, buttonDone 2131361992 and buttonPanel 2131361993:
   * the digit '2' sorts before every letter, and 'D' before 'P'.
   */
  public static final int button = 2131361990;
  
  public static final int button2 = 2131361991;
  
  public static final int buttonDone = 2131361992;
  
  public static final int buttonPanel = 2131361993;
  
  public static final int button_background_layout = 2131361994;
  
  public static final int button_container = 2131361995;
  
  public static final int button_layout = 2131361996;
  
  public static final int cancel_action = 2131361997;
  
  public static final int cancel_button = 2131361998;
  
  public static final int cancel_image_view = 2131361999;
  
  public static final int cancel_text_view = 2131362000;
  
  public static final int card_view = 2131362001;
  
  public static final int category_title = 2131362002;
  
  public static final int center = 2131362003;
  
  public static final int center_horizontal = 2131362004;
  
  public static final int center_vertical = 2131362005;
  
  public static final int chain = 2131362006;
  
  public static final int chains = 2131362007;
  
  public static final int checkbox = 2131362008;
  
  public static final int checked = 2131362009;
  
  public static final int chip = 2131362010;
  
  public static final int chip_group = 2131362011;
  
  public static final int chronometer = 2131362012;
  
  public static final int clearDates = 2131362013;
  
  public static final int clear_text = 2131362014;
  
  public static final int clip_horizontal = 2131362015;
  
  public static final int clip_vertical = 2131362016;
  
  public static final int collapseActionView = 2131362017;
  
  public static final int collapsibleBackgroundSizeHelper = 2131362018;
  
  public static final int colonTextView = 2131362019;
  
  public static final int color = 2131362020;
  
  public static final int column = 2131362021;
  
  /**
   * column_reverse at 2131362022 comes just before the com_-prefixed block, since "col" sorts
   * before "com".
   */
  public static final int column_reverse = 2131362022;
  
  /**
   * Opens a block of ten com_-prefixed fields, 2131362023 to 2131362032; they sit ahead of
   * commentFragment at 2131362033 because '_' sorts before 'm'.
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
  
  public static final int commentFragment = 2131362033;
  
  public static final int confirm_button = 2131362034;
  
  public static final int confirmation_code = 2131362035;
  
  public static final int contact_us_button = 2131362036;
  
  public static final int container = 2131362037;
  
  public static final int container_add_labels = 2131362038;
  
  public static final int container_layout = 2131362039;
  
  public static final int container_remove_labels = 2131362040;
  
  public static final int content = 2131362041;
  
  public static final int contentPanel = 2131362042;
  
  public static final int continue_button = 2131362043;
  
  public static final int coordinator = 2131362044;
  
  public static final int cos = 2131362045;
  
  public static final int custom = 2131362046;
  
  public static final int customPanel = 2131362047;
  
  public static final int customfield_empty_pic = 2131362048;
  
  public static final int customfield_empty_text = 2131362049;
  
  public static final int customfield_empty_title = 2131362050;
  
  public static final int cut = 2131362051;
  
  public static final int dark = 2131362052;
  
  public static final int dashboard_header = 2131362053;
  
  public static final int dashboard_header_overlap = 2131362054;
  
  public static final int dashboard_iv_background = 2131362055;
  
  public static final int dashboard_iv_background_blur = 2131362056;
  
  public static final int dataBinding = 2131362057;
  
  public static final int date_picker_actions = 2131362058;
  
  public static final int day = 2131362059;
  
  public static final int debug_filter = 2131362060;
  
  public static final int debug_force_rating = 2131362061;
  
  public static final int debug_list = 2131362062;
  
  public static final int debug_logs_button = 2131362063;
  
  public static final int debug_refresh_button = 2131362064;
  
  public static final int debug_reset_logs = 2131362065;
  
  public static final int decelerate = 2131362066;
  
  public static final int decelerateAndComplete = 2131362067;
  
  public static final int decor_content_parent = 2131362068;
  
  public static final int default_activity_button = 2131362069;
  
  public static final int delete = 2131362070;
  
  public static final int deleteAutomation = 2131362071;
  
  public static final int deleteImageView = 2131362072;
  
  public static final int delete_task = 2131362073;
  
  public static final int deltaRelative = 2131362074;
  
  public static final int demo_text_view = 2131362075;
  
  /**
   * descFirstLine, descLastLine and descSecondLine hold 2131362076, 2131362077 and 2131362078 in
   * alphabetical order, so the value for "Last" falls between "First" and "Second"; their values
   * say nothing about the order of the lines they name.
   */
  public static final int descFirstLine = 2131362076;
  
  public static final int descLastLine = 2131362077;
  
  public static final int descSecondLine = 2131362078;
  
  public static final int descriptionLayout = 2131362079;
  
  public static final int descriptionWithAttachment = 2131362080;
  
  public static final int description_text_view = 2131362081;
  
  public static final int design_bottom_sheet = 2131362082;
  
  public static final int design_menu_item_action_area = 2131362083;
  
  public static final int design_menu_item_action_area_stub = 2131362084;
  
  public static final int design_menu_item_text = 2131362085;
  
  public static final int design_navigation_view = 2131362086;
  
  public static final int dialog_button = 2131362087;
  
  public static final int dimensions = 2131362088;
  
  public static final int direct = 2131362089;
  
  public static final int disableHome = 2131362090;
  
  public static final int dismiss_area = 2131362091;
  
  public static final int display_always = 2131362092;
  
  /**
   * divider at 2131362093 and divider2 at 2131362094 are adjacent only because no other name sorts
   * between them; the suffix carries no meaning in the numbering.
   */
  public static final int divider = 2131362093;
  
  public static final int divider2 = 2131362094;
  
  public static final int downvote_button = 2131362095;
  
  public static final int downvote_button_frame = 2131362096;
  
  public static final int dragDown = 2131362097;
  
  public static final int dragLeft = 2131362098;
  
  public static final int dragRight = 2131362099;
  
  public static final int dragUp = 2131362100;
  
  public static final int drag_item_recycler_view = 2131362101;
  
  public static final int dragitem = 2131362102;
  
  public static final int dropdownMenuContainer = 2131362103;
  
  public static final int dropdownName = 2131362104;
  
  public static final int dropdown_menu = 2131362105;
  
  public static final int duplicate_task = 2131362106;
  
  public static final int duration_text_view = 2131362107;
  
  public static final int easeIn = 2131362108;
  
  public static final int easeInOut = 2131362109;
  
  public static final int easeOut = 2131362110;
  
  public static final int ed_custom_field_description = 2131362111;
  
  public static final int ed_custom_field_title = 2131362112;
  
  public static final int edit = 2131362113;
  
  public static final int edit_automations = 2131362114;
  
  public static final int edit_label = 2131362115;
  
  public static final int edit_query = 2131362116;
  
  public static final int edit_task = 2131362117;
  
  public static final int email_container = 2131362118;
  
  public static final int email_edit_text = 2131362119;
  
  public static final int email_text = 2131362120;
  
  /**
   * emptyLayout at 2131362121 sorts before empty_view_image_view at 2131362124, with emptySubtitle
   * and emptyTitle in between, because uppercase letters precede '_'.
   */
  public static final int emptyLayout = 2131362121;
  
  public static final int emptySubtitle = 2131362122;
  
  public static final int emptyTitle = 2131362123;
  
  public static final int empty_view_image_view = 2131362124;
  
  public static final int empty_view_message_text_view = 2131362125;
  
  public static final int empty_view_title_text_view = 2131362126;
  
  public static final int end = 2131362127;
  
  public static final int endDate = 2131362128;
  
  public static final int endDateLayout = 2131362129;
  
  public static final int end_padder = 2131362130;
  
  public static final int enterAlways = 2131362131;
  
  public static final int enterAlwaysCollapsed = 2131362132;
  
  public static final int entryListener = 2131362133;
  
  public static final int error = 2131362134;
  
  public static final int error_text_view = 2131362135;
  
  public static final int et_checklist = 2131362136;
  
  public static final int et_customfield = 2131362137;
  
  public static final int et_task_addchecklist = 2131362138;
  
  public static final int exitUntilCollapsed = 2131362139;
  
  public static final int expand_activities_button = 2131362140;
  
  public static final int expanded_menu = 2131362141;
  
  public static final int fab = 2131362142;
  
  public static final int fade = 2131362143;
  
  public static final int fb_loading = 2131362144;
  
  public static final int features = 2131362145;
  
  public static final int feedback_button = 2131362146;
  
  public static final int feedback_edit_text = 2131362147;
  
  public static final int feedback_progress_bar = 2131362148;
  
  public static final int file_picker_btn = 2131362149;
  
  public static final int fill = 2131362150;
  
  public static final int fill_horizontal = 2131362151;
  
  public static final int fill_vertical = 2131362152;
  
  public static final int filled = 2131362153;
  
  public static final int filled_exposed_dropdown = 2131362154;
  
  public static final int filter_assignees = 2131362155;
  
  public static final int filter_chip = 2131362156;
  
  public static final int filter_container = 2131362157;
  
  public static final int filter_date = 2131362158;
  
  public static final int filter_tags = 2131362159;
  
  public static final int filter_title = 2131362160;
  
  public static final int finish_text_view = 2131362161;
  
  public static final int fitToContents = 2131362162;
  
  public static final int fixed = 2131362163;
  
  public static final int flex_end = 2131362164;
  
  public static final int flex_start = 2131362165;
  
  public static final int flip = 2131362166;
  
  public static final int floating_action_menu = 2131362167;
  
  public static final int floating_action_menu_fab = 2131362168;
  
  public static final int focus = 2131362169;
  
  public static final int focusIcon = 2131362170;
  
  public static final int forever = 2131362171;
  
  /**
   * fragment_container is 2131362172, a different number from nav_host_fragment_container at
   * 2131362340 and fragment_container_view_tag at 2131362173, even though all three names contain
   * the same words.
   */
  public static final int fragment_container = 2131362172;
  
  public static final int fragment_container_view_tag = 2131362173;
  
  public static final int fragment_help_menu_contact = 2131362174;
  
  public static final int fragment_help_menu_search = 2131362175;
  
  public static final int frameLayout = 2131362176;
  
  public static final int frameLayout2 = 2131362177;
  
  public static final int freeTrialButton = 2131362178;
  
  public static final int from = 2131362179;
  
  public static final int fromDateTextView = 2131362180;
  
  public static final int full_name_edit_text = 2131362181;
  
  public static final int ghost_view = 2131362182;
  
  public static final int ghost_view_holder = 2131362183;
  
  public static final int gone = 2131362184;
  
  public static final int graph = 2131362185;
  
  public static final int graph_wrap = 2131362186;
  
  public static final int greetings = 2131362187;
  
  public static final int group_divider = 2131362188;
  
  public static final int groups = 2131362189;
  
  /**
   * guideline at 2131362190 is followed by guideline_v_20 and guideline_v_70 at 2131362191 and
   * 2131362192; the numbers inside those names do not appear in their values.
   */
  public static final int guideline = 2131362190;
  
  public static final int guideline_v_20 = 2131362191;
  
  public static final int guideline_v_70 = 2131362192;
  
  public static final int header_my_tasks = 2131362193;
  
  public static final int header_projects = 2131362194;
  
  public static final int header_whats_new = 2131362195;
  
  public static final int help = 2131362196;
  
  public static final int help_center_article_list = 2131362197;
  
  public static final int help_section_action_button = 2131362198;
  
  public static final int help_section_loading_progress = 2131362199;
  
  public static final int hideable = 2131362200;
  
  public static final int home = 2131362201;
  
  public static final int homeAsUp = 2131362202;
  
  public static final int hoursTextView = 2131362203;
  
  public static final int icon = 2131362204;
  
  public static final int icon_frame = 2131362205;
  
  public static final int icon_group = 2131362206;
  
  public static final int icon_only = 2131362207;
  
  public static final int ifRoom = 2131362208;
  
  public static final int ignore = 2131362209;
  
  public static final int image = 2131362210;
  
  /**
   * imageButton, imageButton2 and imageButton3 take 2131362211 to 2131362213 in suffix order,
   * because the unsuffixed name sorts first and single digits sort in numeric order.
   */
  public static final int imageButton = 2131362211;
  
  public static final int imageButton2 = 2131362212;
  
  public static final int imageButton3 = 2131362213;
  
  /**
   * imageView is 2131362214, and imageView1 to imageView7 follow at 2131362215 to 2131362221, so
   * here imageView plus n does give imageViewn; that only holds because every suffix is a single
   * digit, unlike the textView group.
   */
  public static final int imageView = 2131362214;
  
  public static final int imageView1 = 2131362215;
  
  public static final int imageView2 = 2131362216;
  
  public static final int imageView3 = 2131362217;
  
  public static final int imageView4 = 2131362218;
  
  public static final int imageView5 = 2131362219;
  
  public static final int imageView6 = 2131362220;
  
  public static final int imageView7 = 2131362221;
  
  public static final int image_list = 2131362222;
  
  public static final int image_stream_compat_shadow = 2131362223;
  
  public static final int image_stream_toolbar = 2131362224;
  
  public static final int image_stream_toolbar_container = 2131362225;
  
  public static final int indicators = 2131362226;
  
  public static final int info = 2131362227;
  
  public static final int inline = 2131362228;
  
  public static final int inner_circle = 2131362229;
  
  public static final int input = 2131362230;
  
  public static final int input_box_attachments_indicator = 2131362231;
  
  public static final int input_box_input_text = 2131362232;
  
  public static final int input_box_send_btn = 2131362233;
  
  public static final int intervalDescription = 2131362234;
  
  public static final int invisible = 2131362235;
  
  public static final int italic = 2131362236;
  
  public static final int item_count = 2131362237;
  
  public static final int item_layout = 2131362238;
  
  public static final int item_touch_helper_previous_elevation = 2131362239;
  
  public static final int jumpToEnd = 2131362240;
  
  public static final int jumpToStart = 2131362241;
  
  public static final int labelEditText = 2131362242;
  
  public static final int labelFragment = 2131362243;
  
  /**
   * labelIcon at 2131362244 and label_icon at 2131362248 are separate fields that differ only in
   * spelling; label_checkbox, label_color_picker and label_guide sort between them because 'I'
   * precedes '_'.
   */
  public static final int labelIcon = 2131362244;
  
  public static final int label_checkbox = 2131362245;
  
  public static final int label_color_picker = 2131362246;
  
  public static final int label_guide = 2131362247;
  
  public static final int label_icon = 2131362248;
  
  public static final int labeled = 2131362249;
  
  public static final int labels_empty_icon = 2131362250;
  
  public static final int labels_empty_text = 2131362251;
  
  public static final int labels_empty_title = 2131362252;
  
  public static final int large = 2131362253;
  
  public static final int largeLabel = 2131362254;
  
  public static final int lastDay = 2131362255;
  
  public static final int last_section_view_add_member_button = 2131362256;
  
  public static final int last_section_view_add_section_bar = 2131362257;
  
  public static final int last_section_view_add_section_bar_helper = 2131362258;
  
  public static final int last_section_view_add_section_button = 2131362259;
  
  public static final int last_section_view_add_section_text = 2131362260;
  
  public static final int last_section_view_free_badge = 2131362261;
  
  public static final int last_section_view_message_text_view = 2131362262;
  
  public static final int last_section_view_title_text_view = 2131362263;
  
  public static final int left = 2131362264;
  
  public static final int left_subscribe_button = 2131362265;
  
  public static final int license = 2131362266;
  
  public static final int license_activity_scrollview = 2131362267;
  
  public static final int license_activity_textview = 2131362268;
  
  public static final int license_list = 2131362269;
  
  public static final int light = 2131362270;
  
  /**
   * line1 at 2131362271 and line3 at 2131362272 are consecutive values: there is no line2 field,
   * and a missing name never leaves a gap in the numbering.
   */
  public static final int line1 = 2131362271;
  
  public static final int line3 = 2131362272;
  
  public static final int lineChart = 2131362273;
  
  public static final int linear = 2131362274;
  
  public static final int listMode = 2131362275;
  
  public static final int list_container = 2131362276;
  
  public static final int list_item = 2131362277;
  
  public static final int list_item_file_container = 2131362278;
  
  public static final int list_item_file_holder = 2131362279;
  
  public static final int list_item_file_icon = 2131362280;
  
  public static final int list_item_file_label = 2131362281;
  
  public static final int list_item_file_title = 2131362282;
  
  public static final int list_item_image = 2131362283;
  
  public static final int list_item_selectable = 2131362284;
  
  public static final int list_item_static_click_area = 2131362285;
  
  public static final int list_item_static_image = 2131362286;
  
  public static final int loading_view = 2131362287;
  
  public static final int login_spinner = 2131362288;
  
  public static final int logout = 2131362289;
  
  public static final int ltr = 2131362290;
  
  public static final int main_content = 2131362291;
  
  public static final int markwon_drawables_scheduler = 2131362292;
  
  public static final int markwon_drawables_scheduler_last_text_hashcode = 2131362293;
  
  public static final int masked = 2131362294;
  
  public static final int maybe_later_button = 2131362295;
  
  public static final int me = 2131362296;
  
  public static final int meImage = 2131362297;
  
  public static final int media_actions = 2131362298;
  
  public static final int member_search = 2131362299;
  
  public static final int message = 2131362300;
  
  public static final int message_composer_attachments_indicator = 2131362301;
  
  public static final int message_composer_input_text = 2131362302;
  
  public static final int message_composer_send_btn = 2131362303;
  
  public static final int middle = 2131362304;
  
  public static final int mini = 2131362305;
  
  public static final int minus = 2131362306;
  
  public static final int minutesTextView = 2131362307;
  
  public static final int monthName = 2131362308;
  
  public static final int month_grid = 2131362309;
  
  public static final int month_navigation_bar = 2131362310;
  
  public static final int month_navigation_fragment_toggle = 2131362311;
  
  public static final int month_navigation_next = 2131362312;
  
  public static final int month_navigation_previous = 2131362313;
  
  public static final int month_title = 2131362314;
  
  public static final int motionLayout = 2131362315;
  
  /**
   * Opens a block of 20 mtrl_-prefixed fields, 2131362316 to 2131362335, placed between
   * motionLayout at 2131362315 and multiply at 2131362336 by the alphabetical order of "mo", "mt"
   * and "mu".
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
  
  public static final int name = 2131362337;
  
  public static final int nav_auto_recurring_tasks = 2131362338;
  
  public static final int nav_controller_view_tag = 2131362339;
  
  public static final int nav_host_fragment_container = 2131362340;
  
  public static final int navigation_header_container = 2131362341;
  
  public static final int negative_button = 2131362342;
  
  public static final int neutral_button = 2131362343;
  
  public static final int never = 2131362344;
  
  public static final int never_display = 2131362345;
  
  public static final int newsletter_checkbox = 2131362346;
  
  public static final int next = 2131362347;
  
  public static final int noScroll = 2131362348;
  
  public static final int no_licenses_text = 2131362349;
  
  public static final int none = 2131362350;
  
  public static final int normal = 2131362351;
  
  public static final int notification_background = 2131362352;
  
  public static final int notification_main_column = 2131362353;
  
  public static final int notification_main_column_container = 2131362354;
  
  public static final int nowrap = 2131362355;
  
  public static final int numberOfDueInDays = 2131362356;
  
  public static final int off = 2131362357;
  
  public static final int on = 2131362358;
  
  public static final int onAttachStateChangeListener = 2131362359;
  
  public static final int onDateChanged = 2131362360;
  
  /**
   * The four onboarding pages each have four fields, sorted image, logo, subtitle, title, so page
   * n's image is 2131362361 plus 4 times (n minus 1); for page 3 that is 2131362361 + 8 =
   * 2131362369.
   */
  public static final int onboarding_page_1_image = 2131362361;
  
  public static final int onboarding_page_1_logo = 2131362362;
  
  public static final int onboarding_page_1_subtitle = 2131362363;
  
  public static final int onboarding_page_1_title = 2131362364;
  
  public static final int onboarding_page_2_image = 2131362365;
  
  public static final int onboarding_page_2_logo = 2131362366;
  
  public static final int onboarding_page_2_subtitle = 2131362367;
  
  public static final int onboarding_page_2_title = 2131362368;
  
  public static final int onboarding_page_3_image = 2131362369;
  
  public static final int onboarding_page_3_logo = 2131362370;
  
  public static final int onboarding_page_3_subtitle = 2131362371;
  
  public static final int onboarding_page_3_title = 2131362372;
  
  public static final int onboarding_page_4_image = 2131362373;
  
  public static final int onboarding_page_4_logo = 2131362374;
  
  public static final int onboarding_page_4_subtitle = 2131362375;
  
  /**
   * Last onboarding page field at 2131362376; onboarding_viewpager follows at 2131362377 because
   * 'v' sorts after 'p'.
   */
  public static final int onboarding_page_4_title = 2131362376;
  
  public static final int onboarding_viewpager = 2131362377;
  
  public static final int openSource = 2131362378;
  
  public static final int open_graph = 2131362379;
  
  public static final int open_section_expose_button = 2131362380;
  
  public static final int other = 2131362381;
  
  public static final int otherImage = 2131362382;
  
  public static final int outline = 2131362383;
  
  public static final int overlay_frame_layout = 2131362384;
  
  public static final int packed = 2131362385;
  
  public static final int padding = 2131362386;
  
  public static final int page = 2131362387;
  
  public static final int page_change_listener = 2131362388;
  
  public static final int pager_indicator = 2131362389;
  
  public static final int parallax = 2131362390;
  
  public static final int parent = 2131362391;
  
  public static final int parentPanel = 2131362392;
  
  public static final int parentRelative = 2131362393;
  
  public static final int parent_matrix = 2131362394;
  
  public static final int password_toggle = 2131362395;
  
  public static final int path = 2131362396;
  
  public static final int pathRelative = 2131362397;
  
  public static final int peekHeight = 2131362398;
  
  public static final int percent = 2131362399;
  
  public static final int person_avatar_view = 2131362400;
  
  public static final int person_name = 2131362401;
  
  public static final int pin = 2131362402;
  
  public static final int placeholderImageView = 2131362403;
  
  public static final int plans = 2131362404;
  
  public static final int plansDivider = 2131362405;
  
  public static final int plus = 2131362406;
  
  public static final int position = 2131362407;
  
  public static final int positionX = 2131362408;
  
  public static final int positionY = 2131362409;
  
  public static final int positive_button = 2131362410;
  
  public static final int previous = 2131362411;
  
  public static final int price_text_view = 2131362412;
  
  public static final int privacyPolicy = 2131362413;
  
  public static final int privacy_checkbox = 2131362414;
  
  public static final int privacy_text_view = 2131362415;
  
  public static final int proOrBusinessPlan = 2131362416;
  
  public static final int profileInfo = 2131362417;
  
  /**
   * progressBar at 2131362418 and progress_bar at 2131362419 are different values;
   * progress_circular and progress_horizontal follow at 2131362420 and 2131362421.
   */
  public static final int progressBar = 2131362418;
  
  public static final int progress_bar = 2131362419;
  
  public static final int progress_circular = 2131362420;
  
  public static final int progress_horizontal = 2131362421;
  
  public static final int projectListFragment = 2131362422;
  
  public static final int projectName = 2131362423;
  
  public static final int projectNotes = 2131362424;
  
  public static final int project_add_section = 2131362425;
  
  public static final int project_detail = 2131362426;
  
  public static final int project_filter = 2131362427;
  
  public static final int project_members = 2131362428;
  
  public static final int project_search = 2131362429;
  
  public static final int project_share = 2131362430;
  
  public static final int project_spinner = 2131362431;
  
  public static final int project_text_view = 2131362432;
  
  public static final int projects = 2131362433;
  
  public static final int radio = 2131362434;
  
  /**
   * Starts 16 radio_ fields, 2131362435 to 2131362450. radio_complete_archive precedes
   * radio_completed because '_' sorts before 'd'.
   */
  public static final int radio_add = 2131362435;
  
  public static final int radio_assign = 2131362436;
  
  public static final int radio_complete_archive = 2131362437;
  
  public static final int radio_completed = 2131362438;
  
  public static final int radio_due_in_days = 2131362439;
  
  public static final int radio_due_remove = 2131362440;
  
  public static final int radio_due_today = 2131362441;
  
  public static final int radio_email = 2131362442;
  
  public static final int radio_open = 2131362443;
  
  public static final int radio_owner = 2131362444;
  
  public static final int radio_remove = 2131362445;
  
  public static final int radio_remove_all = 2131362446;
  
  public static final int radio_start = 2131362447;
  
  public static final int radio_stop = 2131362448;
  
  public static final int radio_team = 2131362449;
  
  /**
   * radio_unassign is 2131362450 and text_unassign is 2131362746, a difference of 296, whereas
   * radio_add and text_add differ by 291; the text_ group has extra names such as text_counter and
   * text_editor, so no fixed offset maps a radio_ field to its text_ namesake.
   */
  public static final int radio_unassign = 2131362450;
  
  public static final int rateMeisterTask = 2131362451;
  
  public static final int rating_button = 2131362452;
  
  public static final int ratio = 2131362453;
  
  public static final int recent_container = 2131362454;
  
  public static final int recent_members_container = 2131362455;
  
  public static final int rectangles = 2131362456;
  
  public static final int recurringTaskDetailFragment = 2131362457;
  
  public static final int recurringTasksHost = 2131362458;
  
  public static final int recurring_add_template = 2131362459;
  
  public static final int recurring_line_interval = 2131362460;
  
  public static final int recurring_line_section = 2131362461;
  
  public static final int recurring_line_start_date = 2131362462;
  
  public static final int recurring_line_time = 2131362463;
  
  /**
   * recycler, recyclerView, recycler_view and recycler_view_2 are four distinct values, 2131362464
   * to 2131362467, ordered bare name, camel case, then underscore forms.
   */
  public static final int recycler = 2131362464;
  
  public static final int recyclerView = 2131362465;
  
  public static final int recycler_view = 2131362466;
  
  public static final int recycler_view_2 = 2131362467;
  
  public static final int relativeLayout = 2131362468;
  
  public static final int remove = 2131362469;
  
  public static final int removeLabel = 2131362470;
  
  public static final int rename = 2131362471;
  
  public static final int renew_button = 2131362472;
  
  public static final int repeatInterval = 2131362473;
  
  public static final int repeatLabel = 2131362474;
  
  public static final int repetitionLayout = 2131362475;
  
  public static final int repetitionType = 2131362476;
  
  public static final int request_actionview_attachment_count = 2131362477;
  
  public static final int request_actionview_badge_container = 2131362478;
  
  public static final int request_actionview_compat_shadow = 2131362479;
  
  public static final int request_agent_attachment_card = 2131362480;
  
  public static final int request_agent_attachment_generic_agent_name = 2131362481;
  
  public static final int request_agent_attachment_generic_container = 2131362482;
  
  public static final int request_agent_attachment_generic_icon = 2131362483;
  
  public static final int request_agent_attachment_generic_name = 2131362484;
  
  public static final int request_agent_attachment_generic_type = 2131362485;
  
  public static final int request_agent_attachment_name = 2131362486;
  
  public static final int request_agent_message_attachment_image = 2131362487;
  
  public static final int request_agent_message_bubble = 2131362488;
  
  public static final int request_agent_message_container = 2131362489;
  
  public static final int request_agent_message_text = 2131362490;
  
  public static final int request_agent_name = 2131362491;
  
  public static final int request_attachment_carousel = 2131362492;
  
  public static final int request_attachment_carousel_file_app_name = 2131362493;
  
  public static final int request_attachment_carousel_file_icon = 2131362494;
  
  public static final int request_attachment_carousel_file_title = 2131362495;
  
  public static final int request_attachment_carousel_image = 2131362496;
  
  public static final int request_attachment_carousel_remove = 2131362497;
  
  public static final int request_attachment_file_carousel_container = 2131362498;
  
  public static final int request_attachment_image_carousel_container = 2131362499;
  
  public static final int request_conversations_disabled_menu_ic_add_attachments = 2131362500;
  
  public static final int request_conversations_disabled_menu_ic_send = 2131362501;
  
  public static final int request_conversations_disabled_scrollview = 2131362502;
  
  public static final int request_date_message_text = 2131362503;
  
  public static final int request_dialog_retry_delete = 2131362504;
  
  public static final int request_dialog_retry_retry = 2131362505;
  
  public static final int request_email_field = 2131362506;
  
  public static final int request_email_layout = 2131362507;
  
  public static final int request_input_container = 2131362508;
  
  public static final int request_list_compat_shadow = 2131362509;
  
  public static final int request_list_coordinator_layout = 2131362510;
  
  public static final int request_list_create_new_ticket_fab = 2131362511;
  
  public static final int request_list_description_empty = 2131362512;
  
  public static final int request_list_empty_start_conversation = 2131362513;
  
  public static final int request_list_item_avatar = 2131362514;
  
  public static final int request_list_item_body = 2131362515;
  
  public static final int request_list_item_status = 2131362516;
  
  public static final int request_list_item_subject = 2131362517;
  
  public static final int request_list_item_time = 2131362518;
  
  public static final int request_list_item_user = 2131362519;
  
  public static final int request_list_progressBar = 2131362520;
  
  public static final int request_list_recycler = 2131362521;
  
  public static final int request_list_scene_root = 2131362522;
  
  public static final int request_list_scrollview = 2131362523;
  
  public static final int request_list_swipe_refresh_layout = 2131362524;
  
  public static final int request_list_swipe_refresh_layout_empty = 2131362525;
  
  public static final int request_list_toolbar = 2131362526;
  
  public static final int request_list_view = 2131362527;
  
  public static final int request_list_zendesk_logo = 2131362528;
  
  public static final int request_list_zendesk_logo_empty = 2131362529;
  
  public static final int request_message_field = 2131362530;
  
  public static final int request_message_layout = 2131362531;
  
  public static final int request_name_field = 2131362532;
  
  public static final int request_name_layout = 2131362533;
  
  public static final int request_system_message_text = 2131362534;
  
  public static final int request_user_attachment_generic_container = 2131362535;
  
  public static final int request_user_attachment_generic_icon = 2131362536;
  
  public static final int request_user_attachment_generic_name = 2131362537;
  
  public static final int request_user_attachment_generic_status = 2131362538;
  
  public static final int request_user_attachment_generic_type = 2131362539;
  
  public static final int request_user_attachment_image_status = 2131362540;
  
  public static final int request_user_message_attachment_container = 2131362541;
  
  public static final int request_user_message_attachment_image = 2131362542;
  
  public static final int request_user_message_bubble = 2131362543;
  
  public static final int request_user_message_container = 2131362544;
  
  public static final int request_user_message_status = 2131362545;
  
  public static final int request_user_message_text = 2131362546;
  
  public static final int request_zendesk_logo = 2131362547;
  
  public static final int reverseSawtooth = 2131362548;
  
  public static final int richEditorView = 2131362549;
  
  public static final int rich_editor = 2131362550;
  
  public static final int right = 2131362551;
  
  public static final int right_icon = 2131362552;
  
  public static final int right_side = 2131362553;
  
  public static final int right_subscribe_button = 2131362554;
  
  public static final int robot_image_view = 2131362555;
  
  public static final int rounded = 2131362556;
  
  public static final int row = 2131362557;
  
  public static final int row_reverse = 2131362558;
  
  public static final int rtl = 2131362559;
  
  public static final int save = 2131362560;
  
  public static final int save_automation = 2131362561;
  
  public static final int save_comment = 2131362562;
  
  public static final int save_labels = 2131362563;
  
  public static final int save_new_customfieldtype = 2131362564;
  
  public static final int save_non_transition_alpha = 2131362565;
  
  public static final int save_overlay_view = 2131362566;
  
  public static final int save_section = 2131362567;
  
  public static final int save_task = 2131362568;
  
  public static final int save_text_view = 2131362569;
  
  public static final int sawtooth = 2131362570;
  
  public static final int scale = 2131362571;
  
  public static final int screen = 2131362572;
  
  public static final int scroll = 2131362573;
  
  public static final int scrollIndicatorDown = 2131362574;
  
  public static final int scrollIndicatorUp = 2131362575;
  
  public static final int scrollView = 2131362576;
  
  public static final int scrollable = 2131362577;
  
  /**
   * Begins 12 search-prefixed fields, 2131362578 to 2131362589, with search_badge first after the
   * bare name because '_' follows the end of "search".
   */
  public static final int search = 2131362578;
  
  public static final int search_badge = 2131362579;
  
  public static final int search_bar = 2131362580;
  
  public static final int search_button = 2131362581;
  
  public static final int search_close_btn = 2131362582;
  
  public static final int search_edit_frame = 2131362583;
  
  public static final int search_edit_text = 2131362584;
  
  public static final int search_go_btn = 2131362585;
  
  public static final int search_mag_icon = 2131362586;
  
  public static final int search_plate = 2131362587;
  
  public static final int search_src_text = 2131362588;
  
  public static final int search_voice_btn = 2131362589;
  
  /**
   * sectionListFragment is 2131362590, while to_sectionListFragment is 2131362771 and the action_
   * variant 2131361865; the shared words do not tie the values together.
   */
  public static final int sectionListFragment = 2131362590;
  
  public static final int sectionOverview = 2131362591;
  
  public static final int section_group = 2131362592;
  
  public static final int section_overview_container = 2131362593;
  
  public static final int section_spinner = 2131362594;
  
  public static final int section_title = 2131362595;
  
  public static final int seekbar = 2131362596;
  
  public static final int seekbar_value = 2131362597;
  
  public static final int select_dialog_listview = 2131362598;
  
  public static final int selected = 2131362599;
  
  public static final int sentiment_image_view = 2131362600;
  
  public static final int separator = 2131362601;
  
  public static final int separator2 = 2131362602;
  
  public static final int separatorUnderInterval = 2131362603;
  
  public static final int separatorUnderViewpager = 2131362604;
  
  public static final int separator_add = 2131362605;
  
  public static final int separator_remove = 2131362606;
  
  public static final int settingsContainer = 2131362607;
  
  public static final int settingsFrameLayout = 2131362608;
  
  public static final int settingsPlan = 2131362609;
  
  public static final int settings_item_appearance = 2131362610;
  
  public static final int settings_item_info = 2131362611;
  
  public static final int settings_item_notifications = 2131362612;
  
  public static final int settings_item_plan = 2131362613;
  
  public static final int settings_item_statistics = 2131362614;
  
  public static final int shareMeisterTask = 2131362615;
  
  public static final int share_link = 2131362616;
  
  public static final int shortcut = 2131362617;
  
  public static final int showCustom = 2131362618;
  
  public static final int showHome = 2131362619;
  
  public static final int showTitle = 2131362620;
  
  public static final int sign_btn = 2131362621;
  
  public static final int sign_et_mail = 2131362622;
  
  public static final int sign_et_name = 2131362623;
  
  public static final int sign_et_password = 2131362624;
  
  public static final int sign_et_pwd_textinput = 2131362625;
  
  public static final int sign_tv_generic_error = 2131362626;
  
  public static final int sign_tv_generic_error_addon = 2131362627;
  
  public static final int sign_view = 2131362628;
  
  public static final int sin = 2131362629;
  
  public static final int sizeX = 2131362630;
  
  public static final int sizeY = 2131362631;
  
  public static final int skipCollapsed = 2131362632;
  
  public static final int slide = 2131362633;
  
  public static final int small = 2131362634;
  
  public static final int smallLabel = 2131362635;
  
  public static final int snackbar_action = 2131362636;
  
  public static final int snackbar_text = 2131362637;
  
  public static final int snap = 2131362638;
  
  public static final int snapMargins = 2131362639;
  
  public static final int social_list = 2131362640;
  
  public static final int sourceCamera = 2131362641;
  
  public static final int sourceDocuments = 2131362642;
  
  public static final int sourceLibrary = 2131362643;
  
  public static final int sourceTitleTextView = 2131362644;
  
  public static final int space_around = 2131362645;
  
  public static final int space_between = 2131362646;
  
  public static final int space_evenly = 2131362647;
  
  public static final int spacer = 2131362648;
  
  public static final int spinner = 2131362649;
  
  public static final int spinning_sync_view = 2131362650;
  
  public static final int spline = 2131362651;
  
  public static final int split_action_bar = 2131362652;
  
  public static final int spread = 2131362653;
  
  public static final int spread_inside = 2131362654;
  
  public static final int square = 2131362655;
  
  public static final int src_atop = 2131362656;
  
  public static final int src_in = 2131362657;
  
  public static final int src_over = 2131362658;
  
  public static final int standard = 2131362659;
  
  /**
   * start is 2131362660, and radio_start at 2131362447 and text_start at 2131362743 are unrelated
   * numbers; likewise end at 2131362127 bears no arithmetic relation to start.
   */
  public static final int start = 2131362660;
  
  public static final int startDate = 2131362661;
  
  public static final int startDateLayout = 2131362662;
  
  public static final int startHorizontal = 2131362663;
  
  public static final int startRecordingLayout = 2131362664;
  
  public static final int startVertical = 2131362665;
  
  public static final int status_bar_latest_event_content = 2131362666;
  
  public static final int stop = 2131362667;
  
  public static final int stretch = 2131362668;
  
  public static final int submenuarrow = 2131362669;
  
  public static final int submit_area = 2131362670;
  
  public static final int subscribe_buttons_layout = 2131362671;
  
  public static final int subscribe_progress_bar = 2131362672;
  
  public static final int subtitle = 2131362673;
  
  public static final int suggestions_list = 2131362674;
  
  public static final int support_compat_shadow = 2131362675;
  
  public static final int support_toolbar = 2131362676;
  
  public static final int switchWidget = 2131362677;
  
  public static final int sync_progress = 2131362678;
  
  /**
   * tabMode, tabMonth, tabWeek and tabYear take 2131362679 to 2131362682; tabMode precedes
   * tabMonth because 'd' sorts before 'n'.
   */
  public static final int tabMode = 2131362679;
  
  public static final int tabMonth = 2131362680;
  
  public static final int tabWeek = 2131362681;
  
  public static final int tabYear = 2131362682;
  
  public static final int tabs = 2131362683;
  
  /**
   * Opens eight tag_ fields, 2131362684 to 2131362691; tags at 2131362692 comes after them because
   * '_' sorts before 's'.
   */
  public static final int tag_accessibility_actions = 2131362684;
  
  public static final int tag_accessibility_clickable_spans = 2131362685;
  
  public static final int tag_accessibility_heading = 2131362686;
  
  public static final int tag_accessibility_pane_title = 2131362687;
  
  public static final int tag_screen_reader_focusable = 2131362688;
  
  public static final int tag_transition_group = 2131362689;
  
  public static final int tag_unhandled_key_event_manager = 2131362690;
  
  public static final int tag_unhandled_key_listeners = 2131362691;
  
  public static final int tags = 2131362692;
  
  public static final int taskDetailContainer = 2131362693;
  
  public static final int taskDetailFragment = 2131362694;
  
  public static final int taskTitle = 2131362695;
  
  public static final int task_attribute_iv = 2131362696;
  
  public static final int task_attribute_tv = 2131362697;
  
  public static final int task_detail_et_title = 2131362698;
  
  public static final int task_detail_graph = 2131362699;
  
  public static final int task_detail_host = 2131362700;
  
  public static final int task_edit_text = 2131362701;
  
  public static final int task_text_view = 2131362702;
  
  public static final int termsOfUse = 2131362703;
  
  public static final int terms_text_view = 2131362704;
  
  public static final int testPushNotification = 2131362705;
  
  public static final int testPushNotificationLayout = 2131362706;
  
  public static final int test_checkbox_android_button_tint = 2131362707;
  
  public static final int test_checkbox_app_button_tint = 2131362708;
  
  public static final int text = 2131362709;
  
  public static final int text2 = 2131362710;
  
  public static final int textEnd = 2131362711;
  
  public static final int textSpacerNoButtons = 2131362712;
  
  public static final int textSpacerNoTitle = 2131362713;
  
  public static final int textStart = 2131362714;
  
  /**
   * textView is 2131362715, then textView10 and textView11, then textView2 at 2131362718; so
   * textView2 is textView plus 3, not plus 2, because two-digit suffixes sort as text between 1
   * and 2.
   */
  public static final int textView = 2131362715;
  
  public static final int textView10 = 2131362716;
  
  public static final int textView11 = 2131362717;
  
  public static final int textView2 = 2131362718;
  
  public static final int textView3 = 2131362719;
  
  public static final int textView4 = 2131362720;
  
  /**
   * textView6 at 2131362721 directly follows textView4 at 2131362720; no textView5 field exists,
   * and textView9 ends the group at 2131362724.
   */
  public static final int textView6 = 2131362721;
  
  public static final int textView7 = 2131362722;
  
  public static final int textView8 = 2131362723;
  
  public static final int textView9 = 2131362724;
  
  /**
   * textWatcher at 2131362725 precedes text_add at 2131362726 because 'W' sorts before '_'.
   */
  public static final int textWatcher = 2131362725;
  
  public static final int text_add = 2131362726;
  
  public static final int text_assign = 2131362727;
  
  public static final int text_complete_archive = 2131362728;
  
  public static final int text_completed = 2131362729;
  
  public static final int text_counter = 2131362730;
  
  public static final int text_due_in_days = 2131362731;
  
  public static final int text_due_in_days_subtitle = 2131362732;
  
  public static final int text_due_remove = 2131362733;
  
  public static final int text_due_today = 2131362734;
  
  public static final int text_editor = 2131362735;
  
  public static final int text_email = 2131362736;
  
  public static final int text_input_end_icon = 2131362737;
  
  public static final int text_input_start_icon = 2131362738;
  
  public static final int text_open = 2131362739;
  
  public static final int text_owner = 2131362740;
  
  public static final int text_remove = 2131362741;
  
  public static final int text_remove_all = 2131362742;
  
  public static final int text_start = 2131362743;
  
  public static final int text_stop = 2131362744;
  
  public static final int text_team = 2131362745;
  
  public static final int text_unassign = 2131362746;
  
  public static final int textinput_counter = 2131362747;
  
  public static final int textinput_error = 2131362748;
  
  public static final int textinput_helper_text = 2131362749;
  
  public static final int time = 2131362750;
  
  public static final int timeTrackingButton = 2131362751;
  
  /**
   * timeTrackingButton and the three timeTracking fragment names hold 2131362751 to 2131362754,
   * while the to_timeTracking names further on hold 2131362772 to 2131362774; the to_ fields are
   * not a fixed offset from their namesakes.
   */
  public static final int timeTrackingEditFragment = 2131362752;
  
  public static final int timeTrackingOverviewFragment = 2131362753;
  
  public static final int timeTrackingPersonFragment = 2131362754;
  
  public static final int time_tracking = 2131362755;
  
  public static final int time_tracking_empty_icon = 2131362756;
  
  public static final int time_tracking_empty_text = 2131362757;
  
  public static final int time_tracking_empty_title = 2131362758;
  
  public static final int title = 2131362759;
  
  public static final int titleDividerNoCustom = 2131362760;
  
  public static final int titleLayout = 2131362761;
  
  public static final int title_template = 2131362762;
  
  public static final int title_text_view = 2131362763;
  
  public static final int to = 2131362764;
  
  public static final int toDateTextView = 2131362765;
  
  public static final int to_assigneeFragment = 2131362766;
  
  public static final int to_attachmentFragment = 2131362767;
  
  public static final int to_commentFragment = 2131362768;
  
  public static final int to_labelFragment = 2131362769;
  
  public static final int to_projectListFragment = 2131362770;
  
  public static final int to_sectionListFragment = 2131362771;
  
  public static final int to_timeTrackingEditFragment = 2131362772;
  
  public static final int to_timeTrackingOverview = 2131362773;
  
  public static final int to_timeTrackingPerson = 2131362774;
  
  public static final int to_watchingFragment = 2131362775;
  
  public static final int toggle = 2131362776;
  
  /**
   * toolbar is 2131362777, a separate value from support_toolbar at 2131362676 and zui_toolbar at
   * 2131362889.
   */
  public static final int toolbar = 2131362777;
  
  public static final int toolbarHelper = 2131362778;
  
  public static final int toolbarMenu = 2131362779;
  
  public static final int top = 2131362780;
  
  public static final int topPanel = 2131362781;
  
  public static final int topSeparator = 2131362782;
  
  public static final int top_line = 2131362783;
  
  public static final int touch_outside = 2131362784;
  
  public static final int transitionToEnd = 2131362785;
  
  public static final int transitionToStart = 2131362786;
  
  public static final int transition_current_scene = 2131362787;
  
  public static final int transition_layout_save = 2131362788;
  
  public static final int transition_position = 2131362789;
  
  public static final int transition_scene_layoutid_cache = 2131362790;
  
  public static final int transition_transform = 2131362791;
  
  public static final int triangle = 2131362792;
  
  public static final int tv_detail = 2131362793;
  
  public static final int tv_title = 2131362794;
  
  public static final int unchecked = 2131362795;
  
  public static final int uniform = 2131362796;
  
  public static final int unknown = 2131362797;
  
  public static final int unlabeled = 2131362798;
  
  public static final int up = 2131362799;
  
  public static final int upgradeText = 2131362800;
  
  public static final int upvote_button = 2131362801;
  
  public static final int upvote_button_frame = 2131362802;
  
  public static final int useLogo = 2131362803;
  
  public static final int user_notification_root = 2131362804;
  
  public static final int versionNumber = 2131362805;
  
  /**
   * viewPager at 2131362806 and viewpager at 2131362814 are eight apart: the view_article_ fields
   * and view_offset_helper sort between them because 'P' precedes '_' and '_' precedes 'p'.
   */
  public static final int viewPager = 2131362806;
  
  public static final int view_article_attachment_coordinator = 2131362807;
  
  public static final int view_article_attachment_list = 2131362808;
  
  public static final int view_article_compat_shadow = 2131362809;
  
  public static final int view_article_content_webview = 2131362810;
  
  public static final int view_article_progress = 2131362811;
  
  public static final int view_article_toolbar = 2131362812;
  
  public static final int view_offset_helper = 2131362813;
  
  public static final int viewpager = 2131362814;
  
  public static final int visible = 2131362815;
  
  public static final int visible_removing_fragment_view_tag = 2131362816;
  
  public static final int vote_was_this_helpful = 2131362817;
  
  public static final int watching = 2131362818;
  
  public static final int watchingFragment = 2131362819;
  
  public static final int web_button = 2131362820;
  
  public static final int web_login_view = 2131362821;
  
  /**
   * web_view is 2131362822, distinct from view_article_content_webview at 2131362810,
   * zui_container_web_view at 2131362861 and zui_webview at 2131362891.
   */
  public static final int web_view = 2131362822;
  
  public static final int weekDay = 2131362823;
  
  public static final int weekDayLayout = 2131362824;
  
  public static final int wide = 2131362825;
  
  public static final int widget_container = 2131362826;
  
  public static final int withText = 2131362827;
  
  public static final int wrap = 2131362828;
  
  public static final int wrap_content = 2131362829;
  
  public static final int wrap_reverse = 2131362830;
  
  public static final int zs_avatar_view_image_view = 2131362831;
  
  public static final int zs_avatar_view_text_view = 2131362832;
  
  /**
   * The five zs_request_toolbar_avatar fields map cleanly: suffix n has value 2131362832 plus n,
   * so suffix 1 is 2131362833 and suffix 5 is 2131362837.
   */
  public static final int zs_request_toolbar_avatar_1 = 2131362833;
  
  public static final int zs_request_toolbar_avatar_2 = 2131362834;
  
  public static final int zs_request_toolbar_avatar_3 = 2131362835;
  
  public static final int zs_request_toolbar_avatar_4 = 2131362836;
  
  public static final int zs_request_toolbar_avatar_5 = 2131362837;
  
  public static final int zui_answer_bot_contact_options_container = 2131362838;
  
  public static final int zui_answer_bot_contact_options_header = 2131362839;
  
  public static final int zui_article_icon = 2131362840;
  
  public static final int zui_article_snippet = 2131362841;
  
  public static final int zui_article_title = 2131362842;
  
  public static final int zui_avatar_container = 2131362843;
  
  public static final int zui_avatar_image = 2131362844;
  
  public static final int zui_avatar_letter = 2131362845;
  
  public static final int zui_cell_agent_file_view = 2131362846;
  
  public static final int zui_cell_agent_image_view = 2131362847;
  
  public static final int zui_cell_end_user_file_view = 2131362848;
  
  public static final int zui_cell_end_user_image = 2131362849;
  
  public static final int zui_cell_end_user_message = 2131362850;
  
  public static final int zui_cell_file_app_icon = 2131362851;
  
  public static final int zui_cell_file_container = 2131362852;
  
  public static final int zui_cell_file_description = 2131362853;
  
  public static final int zui_cell_label_message = 2131362854;
  
  public static final int zui_cell_label_supplementary_label = 2131362855;
  
  public static final int zui_cell_label_text_field = 2131362856;
  
  public static final int zui_cell_status_view = 2131362857;
  
  public static final int zui_cell_text_field = 2131362858;
  
  public static final int zui_cell_typing_indicator_image = 2131362859;
  
  public static final int zui_contact_option_name = 2131362860;
  
  public static final int zui_container_web_view = 2131362861;
  
  public static final int zui_conversation_view = 2131362862;
  
  public static final int zui_conversation_view_root = 2131362863;
  
  public static final int zui_failed_message_delete = 2131362864;
  
  public static final int zui_failed_message_retry = 2131362865;
  
  /**
   * The zui_ avatar names sort alphabetically by their ordinal words, so fifth is 2131362866,
   * first 2131362869, fourth 2131362870, second 2131362885 and third 2131362888; they are neither
   * in ordinal order nor contiguous.
   */
  public static final int zui_fifth_avatar = 2131362866;
  
  public static final int zui_file_cell_name = 2131362867;
  
  public static final int zui_first_article_suggestion = 2131362868;
  
  public static final int zui_first_avatar = 2131362869;
  
  public static final int zui_fourth_avatar = 2131362870;
  
  public static final int zui_header_article_suggestions = 2131362871;
  
  public static final int zui_image_cell_image = 2131362872;
  
  public static final int zui_input_box = 2131362873;
  
  public static final int zui_lost_connection_button = 2131362874;
  
  public static final int zui_lost_connection_label = 2131362875;
  
  public static final int zui_lost_connection_view = 2131362876;
  
  public static final int zui_message_copy = 2131362877;
  
  public static final int zui_navbar = 2131362878;
  
  /**
   * zui_progressBar at 2131362879 and zui_progressbar at 2131362880 differ only in the case of one
   * letter; 'B' sorts before 'b', and each holds its own value.
   */
  public static final int zui_progressBar = 2131362879;
  
  public static final int zui_progressbar = 2131362880;
  
  public static final int zui_recycler_cell = 2131362881;
  
  public static final int zui_response_option_text = 2131362882;
  
  public static final int zui_response_options_recycler = 2131362883;
  
  public static final int zui_second_article_suggestion = 2131362884;
  
  public static final int zui_second_avatar = 2131362885;
  
  public static final int zui_system_message_text = 2131362886;
  
  public static final int zui_third_article_suggestion = 2131362887;
  
  public static final int zui_third_avatar = 2131362888;
  
  public static final int zui_toolbar = 2131362889;
  
  public static final int zui_view_input_box = 2131362890;
  
  /**
   * Last and largest value in the table, 2131362891, which is 1099 above ALT; Integer.MAX_VALUE is
   * 2147483647, so 16120756 further values would still fit in a positive int.
   */
  public static final int zui_webview = 2131362891;
}
