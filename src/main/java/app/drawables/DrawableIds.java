/*
 * Holds int constants naming drawables, grouped into blocks that each start with their own public
 * static final int declaration. No method reads or computes them, so every value is a literal
 * fixed here. Because each field is a static final int set to a constant, javac treats it as a
 * compile-time constant: other classes copy the number into their own bytecode, and the field can
 * serve as a switch case label, so a changed value reaches callers only once they are recompiled
 * too. Blocks are not sorted by value and related ids are often split across blocks. No two
 * constants in the class share a value.
 */
package app.drawables;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * Runs without a gap from 2131230735 to 2131230820, one step per field in the order listed, so
     * these 86 fields cover that whole range. For example, abc_btn_check_material is the fourth
     * field and equals 2131230735 + 3 = 2131230738. Inserting a field in the middle breaks this
     * one-step pattern unless every later value is shifted as well, and nothing in the class
     * checks it.
     */
    public static final int
            abc_ab_share_pack_mtrl_alpha = 2131230735,
            abc_action_bar_item_background_material = 2131230736,
            abc_btn_borderless_material = 2131230737,
            abc_btn_check_material = 2131230738,
            abc_btn_check_material_anim = 2131230739,
            abc_btn_check_to_on_mtrl_000 = 2131230740,
            abc_btn_check_to_on_mtrl_015 = 2131230741,
            abc_btn_colored_material = 2131230742,
            abc_btn_default_mtrl_shape = 2131230743,
            abc_btn_radio_material = 2131230744,
            abc_btn_radio_material_anim = 2131230745,
            abc_btn_radio_to_on_mtrl_000 = 2131230746,
            abc_btn_radio_to_on_mtrl_015 = 2131230747,
            abc_btn_switch_to_on_mtrl_00001 = 2131230748,
            abc_btn_switch_to_on_mtrl_00012 = 2131230749,
            abc_cab_background_internal_bg = 2131230750,
            abc_cab_background_top_material = 2131230751,
            abc_cab_background_top_mtrl_alpha = 2131230752,
            abc_control_background_material = 2131230753,
            abc_dialog_material_background = 2131230754,
            abc_edit_text_material = 2131230755,
            abc_ic_ab_back_material = 2131230756,
            abc_ic_arrow_drop_right_black_24dp = 2131230757,
            abc_ic_clear_material = 2131230758,
            abc_ic_commit_search_api_mtrl_alpha = 2131230759,
            abc_ic_go_search_api_material = 2131230760,
            abc_ic_menu_copy_mtrl_am_alpha = 2131230761,
            abc_ic_menu_cut_mtrl_alpha = 2131230762,
            abc_ic_menu_overflow_material = 2131230763,
            abc_ic_menu_paste_mtrl_am_alpha = 2131230764,
            abc_ic_menu_selectall_mtrl_alpha = 2131230765,
            abc_ic_menu_share_mtrl_alpha = 2131230766,
            abc_ic_search_api_material = 2131230767,
            abc_ic_star_black_16dp = 2131230768,
            abc_ic_star_black_36dp = 2131230769,
            abc_ic_star_black_48dp = 2131230770,
            abc_ic_star_half_black_16dp = 2131230771,
            abc_ic_star_half_black_36dp = 2131230772,
            abc_ic_star_half_black_48dp = 2131230773,
            abc_ic_voice_search_api_material = 2131230774,
            abc_item_background_holo_dark = 2131230775,
            abc_item_background_holo_light = 2131230776,
            abc_list_divider_material = 2131230777,
            abc_list_divider_mtrl_alpha = 2131230778,
            abc_list_focused_holo = 2131230779,
            abc_list_longpressed_holo = 2131230780,
            abc_list_pressed_holo_dark = 2131230781,
            abc_list_pressed_holo_light = 2131230782,
            abc_list_selector_background_transition_holo_dark = 2131230783,
            abc_list_selector_background_transition_holo_light = 2131230784,
            abc_list_selector_disabled_holo_dark = 2131230785,
            abc_list_selector_disabled_holo_light = 2131230786,
            abc_list_selector_holo_dark = 2131230787,
            abc_list_selector_holo_light = 2131230788,
            abc_menu_hardkey_panel_mtrl_mult = 2131230789,
            abc_popup_background_mtrl_mult = 2131230790,
            abc_ratingbar_indicator_material = 2131230791,
            abc_ratingbar_material = 2131230792,
            abc_ratingbar_small_material = 2131230793,
            abc_scrubber_control_off_mtrl_alpha = 2131230794,
            abc_scrubber_control_to_pressed_mtrl_000 = 2131230795,
            abc_scrubber_control_to_pressed_mtrl_005 = 2131230796,
            abc_scrubber_primary_mtrl_alpha = 2131230797,
            abc_scrubber_track_mtrl_alpha = 2131230798,
            abc_seekbar_thumb_material = 2131230799,
            abc_seekbar_tick_mark_material = 2131230800,
            abc_seekbar_track_material = 2131230801,
            abc_spinner_mtrl_am_alpha = 2131230802,
            abc_spinner_textfield_background_material = 2131230803,
            abc_switch_thumb_material = 2131230804,
            abc_switch_track_mtrl_alpha = 2131230805,
            abc_tab_indicator_material = 2131230806,
            abc_tab_indicator_mtrl_alpha = 2131230807,
            abc_text_cursor_material = 2131230808,
            abc_text_select_handle_left_mtrl_dark = 2131230809,
            abc_text_select_handle_left_mtrl_light = 2131230810,
            abc_text_select_handle_middle_mtrl_dark = 2131230811,
            abc_text_select_handle_middle_mtrl_light = 2131230812,
            abc_text_select_handle_right_mtrl_dark = 2131230813,
            abc_text_select_handle_right_mtrl_light = 2131230814,
            abc_textfield_activated_mtrl_alpha = 2131230815,
            abc_textfield_default_mtrl_alpha = 2131230816,
            abc_textfield_search_activated_mtrl_alpha = 2131230817,
            abc_textfield_search_default_mtrl_alpha = 2131230818,
            abc_textfield_search_material = 2131230819,
            abc_vector_test = 2131230820;

    /**
     * Picks up at 2131230822. The value 2131230821, between abc_vector_test and avd_hide_password,
     * is held by no constant in this class. The two values here differ by one, with hide before
     * show.
     */
    public static final int
            avd_hide_password = 2131230822,
            avd_show_password = 2131230823;

    /**
     * Mixes two separate runs. The first is 2131230824 and 2131230825, right after the avd pair.
     * The second is every odd number from 2131230965 to 2131230971. The even numbers between them
     * belong to the matching *_animation fields in the last block, so the states interleave as
     * checked 2131230965, checked_to_unchecked 2131230966, unchecked 2131230967,
     * unchecked_to_checked 2131230968, and radio off/on follows the same four-step pattern.
     */
    public static final int
            background_checkbox_blue = 2131230824,
            background_checkbox_white = 2131230825,
            btn_checkbox_checked_mtrl = 2131230965,
            btn_checkbox_unchecked_mtrl = 2131230967,
            btn_radio_off_mtrl = 2131230969,
            btn_radio_on_mtrl = 2131230971;

    /**
     * These two sit at 2131230987 and 2131230988. The value just before them,
     * com_facebook_auth_dialog_background = 2131230986, is declared in the last block, so the
     * three auth dialog ids form one run spread over two declarations.
     */
    public static final int
            com_facebook_auth_dialog_cancel_background = 2131230987,
            com_facebook_auth_dialog_header_background = 2131230988;

    /**
     * None of these four values is adjacent to another. The tooltip backgrounds at 2131230997 and
     * 2131231001 bracket the black nub and xout ids declared in the last block (2131230998 to
     * 2131231000). indicator_focus at 2131231364 follows indicator_due_colored (2131231363) in the
     * long general block. test_custom_background at 2131231484 stands alone.
     */
    public static final int
            com_facebook_tooltip_black_background = 2131230997,
            com_facebook_tooltip_blue_background = 2131231001,
            indicator_focus = 2131231364,
            test_custom_background = 2131231484;

    /**
     * The design_* ids from 2131231025 to 2131231030 are spread over three blocks. 2131231025,
     * 2131231027 and 2131231028 are in the design/mtrl block below, and 2131231029 is
     * design_password_eye. Only the fab and snackbar backgrounds are declared here.
     */
    public static final int
            design_fab_background = 2131231026,
            design_snackbar_background = 2131231030;

    /**
     * fb_loading stands apart at 2131231033. The frames after it follow loading_n = 2131231366 + n
     * for n from 0 to 71, so loading_10 is 2131231376 and loading_71 is 2131231437. Any arithmetic
     * over frame numbers relies on that run staying unbroken. A frame added after loading_71
     * cannot take the next number, because 2131231438 is already login_spinner.
     */
    public static final int
            fb_loading = 2131231033,
            loading_00 = 2131231366,
            loading_01 = 2131231367,
            loading_02 = 2131231368,
            loading_03 = 2131231369,
            loading_04 = 2131231370,
            loading_05 = 2131231371,
            loading_06 = 2131231372,
            loading_07 = 2131231373,
            loading_08 = 2131231374,
            loading_09 = 2131231375,
            loading_10 = 2131231376,
            loading_11 = 2131231377,
            loading_12 = 2131231378,
            loading_13 = 2131231379,
            loading_14 = 2131231380,
            loading_15 = 2131231381,
            loading_16 = 2131231382,
            loading_17 = 2131231383,
            loading_18 = 2131231384,
            loading_19 = 2131231385,
            loading_20 = 2131231386,
            loading_21 = 2131231387,
            loading_22 = 2131231388,
            loading_23 = 2131231389,
            loading_24 = 2131231390,
            loading_25 = 2131231391,
            loading_26 = 2131231392,
            loading_27 = 2131231393,
            loading_28 = 2131231394,
            loading_29 = 2131231395,
            loading_30 = 2131231396,
            loading_31 = 2131231397,
            loading_32 = 2131231398,
            loading_33 = 2131231399,
            loading_34 = 2131231400,
            loading_35 = 2131231401,
            loading_36 = 2131231402,
            loading_37 = 2131231403,
            loading_38 = 2131231404,
            loading_39 = 2131231405,
            loading_40 = 2131231406,
            loading_41 = 2131231407,
            loading_42 = 2131231408,
            loading_43 = 2131231409,
            loading_44 = 2131231410,
            loading_45 = 2131231411,
            loading_46 = 2131231412,
            loading_47 = 2131231413,
            loading_48 = 2131231414,
            loading_49 = 2131231415,
            loading_50 = 2131231416,
            loading_51 = 2131231417,
            loading_52 = 2131231418,
            loading_53 = 2131231419,
            loading_54 = 2131231420,
            loading_55 = 2131231421,
            loading_56 = 2131231422,
            loading_57 = 2131231423,
            loading_58 = 2131231424,
            loading_59 = 2131231425,
            loading_60 = 2131231426,
            loading_61 = 2131231427,
            loading_62 = 2131231428,
            loading_63 = 2131231429,
            loading_64 = 2131231430,
            loading_65 = 2131231431,
            loading_66 = 2131231432,
            loading_67 = 2131231433,
            loading_68 = 2131231434,
            loading_69 = 2131231435,
            loading_70 = 2131231436,
            loading_71 = 2131231437;

    /**
     * Takes the value right after loading_71, 2131231438. The next number, 2131231439, is used by
     * no constant in this class.
     */
    public static final int
            login_spinner = 2131231438;

    /**
     * Lies between mtrl_dialog_background (2131231440) and mtrl_ic_arrow_drop_down (2131231442),
     * both declared in the design/mtrl block below, so the mtrl_* run from 2131231440 to
     * 2131231448 is split across two declarations.
     */
    public static final int
            mtrl_dropdown_arrow = 2131231441;

    /**
     * 2131231029 fills the gap between design_ic_visibility_off (2131231028) and
     * design_snackbar_background (2131231030), which are declared in two other blocks.
     */
    public static final int
            design_password_eye = 2131231029;

    /**
     * Four consecutive values, 2131231473 to 2131231476, rising in the alphabetical order of their
     * suffixes. The numbers on either side, 2131231472 and 2131231477, are held by no constant in
     * this class.
     */
    public static final int
            robot_purchase = 2131231473,
            robot_renew = 2131231474,
            robot_thank_you = 2131231475,
            robot_trial = 2131231476;

    /**
     * The design_* entries take 2131231025, 2131231027 and 2131231028. The mtrl_* entries run from
     * 2131231440 to 2131231448, except 2131231441, which is mtrl_dropdown_arrow above.
     * navigation_empty_icon follows at 2131231449, just before notification_action_background
     * (2131231450) in the next block.
     */
    public static final int
            design_bottom_navigation_item_background = 2131231025,
            design_ic_visibility = 2131231027,
            design_ic_visibility_off = 2131231028,
            mtrl_dialog_background = 2131231440,
            mtrl_ic_arrow_drop_down = 2131231442,
            mtrl_ic_arrow_drop_up = 2131231443,
            mtrl_ic_cancel = 2131231444,
            mtrl_ic_error = 2131231445,
            mtrl_popupmenu_background = 2131231446,
            mtrl_popupmenu_background_dark = 2131231447,
            mtrl_tabs_default_indicator = 2131231448,
            navigation_empty_icon = 2131231449;

    /**
     * The largest mixed block. Names are roughly alphabetical and values rise strictly down the
     * list, but with many holes, because nearby numbers belong to other blocks. For example,
     * icon_close is 2131231186 and icon_notification is 2131231240; the document icons from
     * 2131231187 to 2131231238 fill the space between. The icon_notification_* ids here (comment,
     * group, like, mention, system_launch) interleave with those in the notification block.
     * rating_* runs 2131231463 to 2131231471, and 2131231462 is unused.
     */
    public static final int
            googleg_disabled_color_18 = 2131231044,
            googleg_standard_color_18 = 2131231045,
            ic_attachment = 2131231059,
            ic_calendar_black_24dp = 2131231075,
            ic_clear_black_24dp = 2131231080,
            ic_cloud = 2131231082,
            ic_edit_black_24dp = 2131231097,
            ic_facebook = 2131231116,
            ic_google = 2131231126,
            ic_keyboard_arrow_left_black_24dp = 2131231129,
            ic_keyboard_arrow_right_black_24dp = 2131231130,
            ic_mail = 2131231132,
            ic_mailconfirm = 2131231133,
            ic_menu_arrow_down_black_24dp = 2131231135,
            ic_menu_arrow_up_black_24dp = 2131231136,
            ic_mtrl_checked_circle = 2131231138,
            ic_mtrl_chip_checked_black = 2131231139,
            ic_mtrl_chip_checked_circle = 2131231140,
            ic_mtrl_chip_close_circle = 2131231141,
            ic_password = 2131231145,
            ic_privacy = 2131231147,
            ic_sync = 2131231163,
            ic_user = 2131231174,
            ic_verify = 2131231175,
            icon_avatar = 2131231183,
            icon_checklist_checked = 2131231184,
            icon_checklist_unchecked = 2131231185,
            icon_close = 2131231186,
            icon_notification = 2131231240,
            icon_notification_comment = 2131231251,
            icon_notification_group = 2131231253,
            icon_notification_like = 2131231254,
            icon_notification_mention = 2131231255,
            icon_notification_system_launch = 2131231258,
            icon_upgrade = 2131231358,
            indicator_attachments = 2131231359,
            indicator_checklist = 2131231360,
            indicator_comments = 2131231361,
            indicator_due = 2131231362,
            indicator_due_colored = 2131231363,
            notification_action_background = 2131231450,
            notification_bg = 2131231451,
            notification_bg_low = 2131231452,
            notification_bg_low_normal = 2131231453,
            notification_bg_low_pressed = 2131231454,
            notification_bg_normal = 2131231455,
            notification_bg_normal_pressed = 2131231456,
            notification_icon_background = 2131231457,
            notification_template_icon_bg = 2131231458,
            notification_template_icon_low_bg = 2131231459,
            notification_tile_bg = 2131231460,
            notify_panel_notification_icon_bg = 2131231461,
            rating_button_background = 2131231463,
            rating_button_negative = 2131231464,
            rating_button_neutral = 2131231465,
            rating_button_positive = 2131231466,
            rating_edit_text_background = 2131231467,
            rating_header_positive = 2131231468,
            rating_header_question = 2131231469,
            rating_icon_negative = 2131231470,
            rating_icon_neutral = 2131231471,
            subscribe_button_background_fill = 2131231478,
            subscribe_button_background_stroke = 2131231479,
            subscribe_button_save_background = 2131231480,
            tooltip_frame_dark = 2131231485,
            tooltip_frame_light = 2131231486,
            upgrade_stars = 2131231488;

    /**
     * Covers 26 file kinds, each with a 32 and a 96 variant on adjacent values. For the kind at
     * zero-based position k in this list, the 32 id is 2131231187 + 2k and the 96 id is one more.
     * pdf is at k = 15, giving icon_document_pdf32 = 2131231217 and icon_document_pdf96 =
     * 2131231218. The run ends at 2131231238. The next number, 2131231239, is unused, and
     * icon_notification takes 2131231240.
     */
    public static final int
            icon_document_code32 = 2131231187,
            icon_document_code96 = 2131231188,
            icon_document_docs32 = 2131231189,
            icon_document_docs96 = 2131231190,
            icon_document_excel32 = 2131231191,
            icon_document_excel96 = 2131231192,
            icon_document_folder32 = 2131231193,
            icon_document_folder96 = 2131231194,
            icon_document_generic32 = 2131231195,
            icon_document_generic96 = 2131231196,
            icon_document_googledrive32 = 2131231197,
            icon_document_googledrive96 = 2131231198,
            icon_document_illustrator32 = 2131231199,
            icon_document_illustrator96 = 2131231200,
            icon_document_image32 = 2131231201,
            icon_document_image96 = 2131231202,
            icon_document_indesign32 = 2131231203,
            icon_document_indesign96 = 2131231204,
            icon_document_keynote32 = 2131231205,
            icon_document_keynote96 = 2131231206,
            icon_document_link32 = 2131231207,
            icon_document_link96 = 2131231208,
            icon_document_mindmeister32 = 2131231209,
            icon_document_mindmeister96 = 2131231210,
            icon_document_music32 = 2131231211,
            icon_document_music96 = 2131231212,
            icon_document_numbers32 = 2131231213,
            icon_document_numbers96 = 2131231214,
            icon_document_pages32 = 2131231215,
            icon_document_pages96 = 2131231216,
            icon_document_pdf32 = 2131231217,
            icon_document_pdf96 = 2131231218,
            icon_document_photoshop32 = 2131231219,
            icon_document_photoshop96 = 2131231220,
            icon_document_powerpoint32 = 2131231221,
            icon_document_powerpoint96 = 2131231222,
            icon_document_sheets32 = 2131231223,
            icon_document_sheets96 = 2131231224,
            icon_document_sketch32 = 2131231225,
            icon_document_sketch96 = 2131231226,
            icon_document_slides32 = 2131231227,
            icon_document_slides96 = 2131231228,
            icon_document_text32 = 2131231229,
            icon_document_text96 = 2131231230,
            icon_document_vector32 = 2131231231,
            icon_document_vector96 = 2131231232,
            icon_document_video32 = 2131231233,
            icon_document_video96 = 2131231234,
            icon_document_word32 = 2131231235,
            icon_document_word96 = 2131231236,
            icon_document_zip32 = 2131231237,
            icon_document_zip96 = 2131231238;


    /**
     * Values fall between 2131231241 and 2131231265 but are not in source order.
     * icon_notification_due (2131231252) is listed after icon_notification_21_due (2131231244),
     * yet it is larger than icon_notification_21_like (2131231245) on the next line. The numbers
     * missing from that range, 2131231251, 2131231253 to 2131231255 and 2131231258, are the
     * comment, group, like, mention and system_launch ids in the general block, so both blocks
     * must be checked before choosing a value.
     */
    public static final int
            icon_notification_21_assign = 2131231241,
            icon_notification_21_comment = 2131231242,
            icon_notification_21_complete = 2131231243,
            icon_notification_21_due = 2131231244,
            icon_notification_due = 2131231252,
            icon_notification_21_like = 2131231245,
            icon_notification_21_mention = 2131231246,
            icon_notification_21_trash = 2131231247,
            icon_notification_attachment = 2131231248,
            icon_notification_checklist_add = 2131231249,
            icon_notification_checklist_complete = 2131231250,
            icon_notification_move = 2131231256,
            icon_notification_project_assign = 2131231257,
            icon_notification_task_archive = 2131231259,
            icon_notification_task_assign = 2131231260,
            icon_notification_task_complete = 2131231261,
            icon_notification_task_create = 2131231262,
            icon_notification_task_trash = 2131231263,
            icon_notification_timetracking_start = 2131231264,
            icon_notification_timetracking_stop = 2131231265;

    /**
     * Holds 92 section icons on consecutive values from 2131231266 to 2131231357, in alphabetical
     * order, so the field at zero-based position i equals 2131231266 + i. For example,
     * icon_section_bug, the ninth entry, is 2131231274. The run is boxed in by
     * icon_notification_timetracking_stop (2131231265) below and icon_upgrade (2131231358) above,
     * so a new section icon cannot take an adjacent value without clashing.
     */
    public static final int
            icon_section_agenda = 2131231266,
            icon_section_agreed = 2131231267,
            icon_section_android = 2131231268,
            icon_section_apps = 2131231269,
            icon_section_backlog = 2131231270,
            icon_section_bat = 2131231271,
            icon_section_bike = 2131231272,
            icon_section_book = 2131231273,
            icon_section_bug = 2131231274,
            icon_section_business = 2131231275,
            icon_section_calendar = 2131231276,
            icon_section_car = 2131231277,
            icon_section_choice = 2131231278,
            icon_section_clock = 2131231279,
            icon_section_cloud = 2131231280,
            icon_section_completed = 2131231281,
            icon_section_danger = 2131231282,
            icon_section_decision = 2131231283,
            icon_section_delayed = 2131231284,
            icon_section_design = 2131231285,
            icon_section_desktop = 2131231286,
            icon_section_development = 2131231287,
            icon_section_diagram = 2131231288,
            icon_section_discussion = 2131231289,
            icon_section_document = 2131231290,
            icon_section_education = 2131231291,
            icon_section_email = 2131231292,
            icon_section_exclamation = 2131231293,
            icon_section_experiment = 2131231294,
            icon_section_feedback = 2131231295,
            icon_section_flagged = 2131231296,
            icon_section_floppy = 2131231297,
            icon_section_folder = 2131231298,
            icon_section_food = 2131231299,
            icon_section_games = 2131231300,
            icon_section_gear = 2131231301,
            icon_section_ghost = 2131231302,
            icon_section_gift = 2131231303,
            icon_section_goal = 2131231304,
            icon_section_heart = 2131231305,
            icon_section_hike = 2131231306,
            icon_section_home = 2131231307,
            icon_section_idea = 2131231308,
            icon_section_improvement = 2131231309,
            icon_section_inbox = 2131231310,
            icon_section_inprogress = 2131231311,
            icon_section_ios  = 2131231312,
            icon_section_listen = 2131231313,
            icon_section_location = 2131231314,
            icon_section_mail = 2131231315,
            icon_section_marketing = 2131231316,
            icon_section_milestone = 2131231317,
            icon_section_mobilephone = 2131231318,
            icon_section_money = 2131231319,
            icon_section_music = 2131231320,
            icon_section_next = 2131231321,
            icon_section_notebook = 2131231322,
            icon_section_office = 2131231323,
            icon_section_onhold = 2131231324,
            icon_section_phone = 2131231325,
            icon_section_photo = 2131231326,
            icon_section_piggybank = 2131231327,
            icon_section_plane = 2131231328,
            icon_section_postponed = 2131231329,
            icon_section_pumpkin = 2131231330,
            icon_section_question = 2131231331,
            icon_section_read = 2131231332,
            icon_section_review = 2131231333,
            icon_section_run = 2131231334,
            icon_section_see = 2131231335,
            icon_section_shopping = 2131231336,
            icon_section_skull = 2131231337,
            icon_section_smileyhappy = 2131231338,
            icon_section_smileysad = 2131231339,
            icon_section_snowflake = 2131231340,
            icon_section_snowman = 2131231341,
            icon_section_speak = 2131231342,
            icon_section_spider = 2131231343,
            icon_section_star = 2131231344,
            icon_section_swim = 2131231345,
            icon_section_tablet = 2131231346,
            icon_section_ticket = 2131231347,
            icon_section_train = 2131231348,
            icon_section_tv = 2131231349,
            icon_section_urgent = 2131231350,
            icon_section_video = 2131231351,
            icon_section_waveform = 2131231352,
            icon_section_wearable = 2131231353,
            icon_section_website = 2131231354,
            icon_section_weights = 2131231355,
            icon_section_windows = 2131231356,
            icon_section_write = 2131231357;


    /**
     * Gathers ids whose neighbours are declared elsewhere. The bg_* values (2131230897 to
     * 2131230951) are far apart. The four btn_*_animation fields take the even numbers 2131230966
     * to 2131230972, between the checkbox and radio states declared earlier. The com_facebook_*
     * fields fill 2131230986 to 2131231004 except 2131230987, 2131230988, 2131230997 and
     * 2131231001, which are declared earlier. common_google_signin_btn_* runs unbroken from
     * 2131231007 to 2131231024, and the free-trial pair takes 2131231042 and 2131231043.
     */
    public static final int
            bg_blue  = 2131230897,
            bg_facebook_blue  = 2131230910,
            bg_google_red  = 2131230911,
            bg_sign_in  = 2131230936,
            bg_sign_up  = 2131230937,
            bg_transparent_rect  = 2131230951,
            btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230966,
            btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230968,
            btn_radio_off_to_on_mtrl_animation = 2131230970,
            btn_radio_on_to_off_mtrl_animation = 2131230972,
            button_onboarding_continue = 2131230976,
            com_facebook_auth_dialog_background = 2131230986,
            com_facebook_button_background = 2131230989,
            com_facebook_button_icon = 2131230990,
            com_facebook_button_like_background = 2131230991,
            com_facebook_button_like_icon_selected = 2131230992,
            com_facebook_close = 2131230993,
            com_facebook_favicon_blue = 2131230994,
            com_facebook_profile_picture_blank_portrait = 2131230995,
            com_facebook_profile_picture_blank_square = 2131230996,
            com_facebook_tooltip_black_bottomnub = 2131230998,
            com_facebook_tooltip_black_topnub = 2131230999,
            com_facebook_tooltip_black_xout = 2131231000,
            com_facebook_tooltip_blue_bottomnub = 2131231002,
            com_facebook_tooltip_blue_topnub = 2131231003,
            com_facebook_tooltip_blue_xout = 2131231004,
            common_full_open_on_phone = 2131231006,
            common_google_signin_btn_icon_dark = 2131231007,
            common_google_signin_btn_icon_dark_focused = 2131231008,
            common_google_signin_btn_icon_dark_normal = 2131231009,
            common_google_signin_btn_icon_dark_normal_background = 2131231010,
            common_google_signin_btn_icon_disabled = 2131231011,
            common_google_signin_btn_icon_light = 2131231012,
            common_google_signin_btn_icon_light_focused = 2131231013,
            common_google_signin_btn_icon_light_normal = 2131231014,
            common_google_signin_btn_icon_light_normal_background = 2131231015,
            common_google_signin_btn_text_dark = 2131231016,
            common_google_signin_btn_text_dark_focused = 2131231017,
            common_google_signin_btn_text_dark_normal = 2131231018,
            common_google_signin_btn_text_dark_normal_background = 2131231019,
            common_google_signin_btn_text_disabled = 2131231020,
            common_google_signin_btn_text_light = 2131231021,
            common_google_signin_btn_text_light_focused = 2131231022,
            common_google_signin_btn_text_light_normal = 2131231023,
            common_google_signin_btn_text_light_normal_background = 2131231024,
            free_trial_button = 2131231042,
            free_trial_button_background = 2131231043;


}
