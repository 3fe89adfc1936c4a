/*
 * Gives names to fixed int numbers so other code can refer to a number by name. The class has only
 * public static final int constants and no methods, so there is no changing state and no call
 * order to keep. Constants appear in alphabetical order of name, and their values rise strictly in
 * that same order. That makes every value distinct. Values come in contiguous runs separated by
 * gaps, so arithmetic on values is sound only inside a run, such as the loading_ frames.
 */
package app.resources;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it.
 * Changing a number here takes effect in those classes only after they are recompiled. Because no
 * two constants share a value, any of them can appear together as case labels of one switch
 * without a duplicate-label error.
 */
public final class DrawableIds {
    /**
     * The abc_ names form one unbroken run from 2131230735 to 2131230820, 86 names for 85 steps.
     * Inside it a value is 2131230735 plus its position counted from zero; abc_vector_test, at
     * position 85, gives 2131230735 + 85 = 2131230820.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230735;
    public static final int abc_action_bar_item_background_material = 2131230736;
    public static final int abc_btn_borderless_material = 2131230737;
    public static final int abc_btn_check_material = 2131230738;
    public static final int abc_btn_check_material_anim = 2131230739;
    /**
     * Digit suffixes belong to the name and are not offsets. _000 and _015 differ by 15 in the
     * name but by 1 in value (2131230740 and 2131230741), so a value cannot be computed from the
     * suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230741;
    public static final int abc_btn_colored_material = 2131230742;
    public static final int abc_btn_default_mtrl_shape = 2131230743;
    public static final int abc_btn_radio_material = 2131230744;
    public static final int abc_btn_radio_material_anim = 2131230745;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230746;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230747;
    /**
     * These follow the same rule as the _000/_015 pair: suffixes 00001 and 00012 sit at the
     * adjacent values 2131230748 and 2131230749.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230748;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230749;
    public static final int abc_cab_background_internal_bg = 2131230750;
    public static final int abc_cab_background_top_material = 2131230751;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230752;
    public static final int abc_control_background_material = 2131230753;
    public static final int abc_dialog_material_background = 2131230754;
    public static final int abc_edit_text_material = 2131230755;
    public static final int abc_ic_ab_back_material = 2131230756;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230757;
    public static final int abc_ic_clear_material = 2131230758;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230759;
    public static final int abc_ic_go_search_api_material = 2131230760;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230761;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230762;
    public static final int abc_ic_menu_overflow_material = 2131230763;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230764;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230766;
    public static final int abc_ic_search_api_material = 2131230767;
    public static final int abc_ic_star_black_16dp = 2131230768;
    public static final int abc_ic_star_black_36dp = 2131230769;
    public static final int abc_ic_star_black_48dp = 2131230770;
    public static final int abc_ic_star_half_black_16dp = 2131230771;
    public static final int abc_ic_star_half_black_36dp = 2131230772;
    public static final int abc_ic_star_half_black_48dp = 2131230773;
    public static final int abc_ic_voice_search_api_material = 2131230774;
    public static final int abc_item_background_holo_dark = 2131230775;
    public static final int abc_item_background_holo_light = 2131230776;
    public static final int abc_list_divider_material = 2131230777;
    public static final int abc_list_divider_mtrl_alpha = 2131230778;
    public static final int abc_list_focused_holo = 2131230779;
    public static final int abc_list_longpressed_holo = 2131230780;
    public static final int abc_list_pressed_holo_dark = 2131230781;
    public static final int abc_list_pressed_holo_light = 2131230782;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230783;
    public static final int abc_list_selector_background_transition_holo_light = 2131230784;
    public static final int abc_list_selector_disabled_holo_dark = 2131230785;
    public static final int abc_list_selector_disabled_holo_light = 2131230786;
    public static final int abc_list_selector_holo_dark = 2131230787;
    public static final int abc_list_selector_holo_light = 2131230788;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230789;
    public static final int abc_popup_background_mtrl_mult = 2131230790;
    public static final int abc_ratingbar_indicator_material = 2131230791;
    public static final int abc_ratingbar_material = 2131230792;
    public static final int abc_ratingbar_small_material = 2131230793;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230794;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230795;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230796;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230797;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230798;
    public static final int abc_seekbar_thumb_material = 2131230799;
    public static final int abc_seekbar_tick_mark_material = 2131230800;
    public static final int abc_seekbar_track_material = 2131230801;
    public static final int abc_spinner_mtrl_am_alpha = 2131230802;
    public static final int abc_spinner_textfield_background_material = 2131230803;
    public static final int abc_switch_thumb_material = 2131230804;
    public static final int abc_switch_track_mtrl_alpha = 2131230805;
    public static final int abc_tab_indicator_material = 2131230806;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230807;
    public static final int abc_text_cursor_material = 2131230808;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230809;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230810;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230814;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230815;
    public static final int abc_textfield_default_mtrl_alpha = 2131230816;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_material = 2131230819;
    public static final int abc_vector_test = 2131230820;
    /**
     * The run breaks here: abc_vector_test is 2131230820 and avd_hide_password is 2131230822.
     * Adding 1 to the last abc_ value therefore does not reach the next name, and code has to use
     * the named constant across such a gap.
     */
    public static final int avd_hide_password = 2131230822;
    public static final int avd_show_password = 2131230823;
    /**
     * The avd_ and background_ names continue by single steps, 2131230822 through 2131230825,
     * forming a short run of four.
     */
    public static final int background_checkbox_blue = 2131230824;
    public static final int background_checkbox_white = 2131230825;
    /**
     * A step of 72 follows, from background_checkbox_white at 2131230825 to bg_blue at 2131230897.
     * The six bg_ values are themselves spread out (2131230897, 2131230910, 2131230911,
     * 2131230936, 2131230937, 2131230951), so no offset links them.
     */
    public static final int bg_blue = 2131230897;
    public static final int bg_facebook_blue = 2131230910;
    public static final int bg_google_red = 2131230911;
    public static final int bg_sign_in = 2131230936;
    public static final int bg_sign_up = 2131230937;
    public static final int bg_transparent_rect = 2131230951;
    /**
     * The eight btn_ values run without a hole from 2131230965 to 2131230972, seven steps.
     * button_onboarding_continue then jumps to 2131230976.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230965;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230966;
    public static final int btn_checkbox_unchecked_mtrl = 2131230967;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230968;
    public static final int btn_radio_off_mtrl = 2131230969;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230970;
    public static final int btn_radio_on_mtrl = 2131230971;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230972;
    public static final int button_onboarding_continue = 2131230976;
    /**
     * The com_facebook_ names fill 2131230986 through 2131231004 with no hole, 19 names for 18
     * steps. The run starts ten above button_onboarding_continue.
     */
    public static final int com_facebook_auth_dialog_background = 2131230986;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230987;
    public static final int com_facebook_auth_dialog_header_background = 2131230988;
    /**
     * Alphabetical order decides placement even inside a group: com_facebook_button_background at
     * 2131230989 comes before com_facebook_button_icon at 2131230990 because "background" sorts
     * before "icon".
     */
    public static final int com_facebook_button_background = 2131230989;
    public static final int com_facebook_button_icon = 2131230990;
    public static final int com_facebook_button_like_background = 2131230991;
    public static final int com_facebook_button_like_icon_selected = 2131230992;
    public static final int com_facebook_close = 2131230993;
    public static final int com_facebook_favicon_blue = 2131230994;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230995;
    public static final int com_facebook_profile_picture_blank_square = 2131230996;
    public static final int com_facebook_tooltip_black_background = 2131230997;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230998;
    public static final int com_facebook_tooltip_black_topnub = 2131230999;
    public static final int com_facebook_tooltip_black_xout = 2131231000;
    public static final int com_facebook_tooltip_blue_background = 2131231001;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131231002;
    public static final int com_facebook_tooltip_blue_topnub = 2131231003;
    public static final int com_facebook_tooltip_blue_xout = 2131231004;
    /**
     * A single value is skipped between com_facebook_tooltip_blue_xout at 2131231004 and this name
     * at 2131231006. From here through design_snackbar_background at 2131231030 the values step by
     * one, 25 names in all.
     */
    public static final int common_full_open_on_phone = 2131231006;
    public static final int common_google_signin_btn_icon_dark = 2131231007;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231008;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231009;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231010;
    public static final int common_google_signin_btn_icon_disabled = 2131231011;
    public static final int common_google_signin_btn_icon_light = 2131231012;
    public static final int common_google_signin_btn_icon_light_focused = 2131231013;
    public static final int common_google_signin_btn_icon_light_normal = 2131231014;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231015;
    public static final int common_google_signin_btn_text_dark = 2131231016;
    public static final int common_google_signin_btn_text_dark_focused = 2131231017;
    public static final int common_google_signin_btn_text_dark_normal = 2131231018;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231019;
    public static final int common_google_signin_btn_text_disabled = 2131231020;
    public static final int common_google_signin_btn_text_light = 2131231021;
    public static final int common_google_signin_btn_text_light_focused = 2131231022;
    public static final int common_google_signin_btn_text_light_normal = 2131231023;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231024;
    public static final int design_bottom_navigation_item_background = 2131231025;
    public static final int design_fab_background = 2131231026;
    public static final int design_ic_visibility = 2131231027;
    public static final int design_ic_visibility_off = 2131231028;
    public static final int design_password_eye = 2131231029;
    public static final int design_snackbar_background = 2131231030;
    /**
     * After the design_ run the values step by 3 to 2131231033 and then by 9 to 2131231042.
     * fb_loading and free_trial_button are therefore not neighbours in value.
     */
    public static final int fb_loading = 2131231033;
    public static final int free_trial_button = 2131231042;
    public static final int free_trial_button_background = 2131231043;
    /**
     * free_trial_button, free_trial_button_background and the two googleg_ names form a short run,
     * 2131231042 to 2131231045. ic_calendar_black_24dp then sits 30 higher.
     */
    public static final int googleg_disabled_color_18 = 2131231044;
    public static final int googleg_standard_color_18 = 2131231045;
    /**
     * The ic_ names are sparse. Steps between neighbours range from 1, as between the two
     * ic_keyboard_arrow_ names, up to 19, from ic_edit_black_24dp at 2131231097 to ic_facebook at
     * 2131231116. No formula links one ic_ value to another.
     */
    public static final int ic_calendar_black_24dp = 2131231075;
    public static final int ic_clear_black_24dp = 2131231080;
    public static final int ic_cloud = 2131231082;
    public static final int ic_edit_black_24dp = 2131231097;
    public static final int ic_facebook = 2131231116;
    public static final int ic_google = 2131231126;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231129;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231130;
    public static final int ic_mail = 2131231132;
    public static final int ic_mailconfirm = 2131231133;
    public static final int ic_menu_arrow_down_black_24dp = 2131231135;
    public static final int ic_menu_arrow_up_black_24dp = 2131231136;
    /**
     * The four ic_mtrl_ values, 2131231138 to 2131231141, step by one and are one of the few dense
     * spots inside the ic_ group.
     */
    public static final int ic_mtrl_checked_circle = 2131231138;
    public static final int ic_mtrl_chip_checked_black = 2131231139;
    public static final int ic_mtrl_chip_checked_circle = 2131231140;
    public static final int ic_mtrl_chip_close_circle = 2131231141;
    public static final int ic_password = 2131231145;
    public static final int ic_privacy = 2131231147;
    public static final int ic_sync = 2131231163;
    public static final int ic_user = 2131231174;
    public static final int ic_verify = 2131231175;
    /**
     * icon_avatar through icon_close step by one from 2131231183 to 2131231186. icon_upgrade then
     * jumps to 2131231358, 172 above icon_close, which is the widest step in the class.
     */
    public static final int icon_avatar = 2131231183;
    public static final int icon_checklist_checked = 2131231184;
    public static final int icon_checklist_unchecked = 2131231185;
    public static final int icon_close = 2131231186;
    public static final int icon_upgrade = 2131231358;
    /**
     * The loading_ frames run without a hole: 72 names, loading_00 to loading_71, at 2131231366
     * through 2131231437. So loading_n equals 2131231366 + n for n from 0 to 71; for example
     * loading_35 is 2131231366 + 35 = 2131231401. The zero-padded two-digit suffix keeps
     * alphabetical and numeric order in agreement, matching the rising values.
     */
    public static final int loading_00 = 2131231366;
    public static final int loading_01 = 2131231367;
    public static final int loading_02 = 2131231368;
    public static final int loading_03 = 2131231369;
    public static final int loading_04 = 2131231370;
    public static final int loading_05 = 2131231371;
    public static final int loading_06 = 2131231372;
    public static final int loading_07 = 2131231373;
    public static final int loading_08 = 2131231374;
    public static final int loading_09 = 2131231375;
    public static final int loading_10 = 2131231376;
    public static final int loading_11 = 2131231377;
    public static final int loading_12 = 2131231378;
    public static final int loading_13 = 2131231379;
    public static final int loading_14 = 2131231380;
    public static final int loading_15 = 2131231381;
    public static final int loading_16 = 2131231382;
    public static final int loading_17 = 2131231383;
    public static final int loading_18 = 2131231384;
    public static final int loading_19 = 2131231385;
    public static final int loading_20 = 2131231386;
    public static final int loading_21 = 2131231387;
    public static final int loading_22 = 2131231388;
    public static final int loading_23 = 2131231389;
    public static final int loading_24 = 2131231390;
    public static final int loading_25 = 2131231391;
    public static final int loading_26 = 2131231392;
    public static final int loading_27 = 2131231393;
    public static final int loading_28 = 2131231394;
    public static final int loading_29 = 2131231395;
    public static final int loading_30 = 2131231396;
    public static final int loading_31 = 2131231397;
    public static final int loading_32 = 2131231398;
    public static final int loading_33 = 2131231399;
    public static final int loading_34 = 2131231400;
    public static final int loading_35 = 2131231401;
    public static final int loading_36 = 2131231402;
    public static final int loading_37 = 2131231403;
    public static final int loading_38 = 2131231404;
    public static final int loading_39 = 2131231405;
    public static final int loading_40 = 2131231406;
    public static final int loading_41 = 2131231407;
    public static final int loading_42 = 2131231408;
    public static final int loading_43 = 2131231409;
    public static final int loading_44 = 2131231410;
    public static final int loading_45 = 2131231411;
    public static final int loading_46 = 2131231412;
    public static final int loading_47 = 2131231413;
    public static final int loading_48 = 2131231414;
    public static final int loading_49 = 2131231415;
    public static final int loading_50 = 2131231416;
    public static final int loading_51 = 2131231417;
    public static final int loading_52 = 2131231418;
    public static final int loading_53 = 2131231419;
    public static final int loading_54 = 2131231420;
    public static final int loading_55 = 2131231421;
    public static final int loading_56 = 2131231422;
    public static final int loading_57 = 2131231423;
    public static final int loading_58 = 2131231424;
    public static final int loading_59 = 2131231425;
    public static final int loading_60 = 2131231426;
    public static final int loading_61 = 2131231427;
    public static final int loading_62 = 2131231428;
    public static final int loading_63 = 2131231429;
    public static final int loading_64 = 2131231430;
    public static final int loading_65 = 2131231431;
    public static final int loading_66 = 2131231432;
    public static final int loading_67 = 2131231433;
    public static final int loading_68 = 2131231434;
    public static final int loading_69 = 2131231435;
    public static final int loading_70 = 2131231436;
    /**
     * This is the last frame: 2131231366 + 71 = 2131231437. An index of 72 gives 2131231438, which
     * is login_spinner, and an index of -1 gives 2131231365, which no constant here holds, so a
     * computed frame index must stay within 0 to 71.
     */
    public static final int loading_71 = 2131231437;
    public static final int login_spinner = 2131231438;
    /**
     * One value is skipped between login_spinner at 2131231438 and this name at 2131231440. From
     * here the mtrl_, navigation_, notification_ and notify_ names step by one up to 2131231461,
     * 22 names.
     */
    public static final int mtrl_dialog_background = 2131231440;
    public static final int mtrl_dropdown_arrow = 2131231441;
    public static final int mtrl_ic_arrow_drop_down = 2131231442;
    public static final int mtrl_ic_arrow_drop_up = 2131231443;
    public static final int mtrl_ic_cancel = 2131231444;
    /**
     * mtrl_ic_error at 2131231445 and mtrl_popupmenu_background at 2131231446 are adjacent because
     * "ic" sorts before "popupmenu", not because the two names are grouped by meaning.
     */
    public static final int mtrl_ic_error = 2131231445;
    public static final int mtrl_popupmenu_background = 2131231446;
    public static final int mtrl_popupmenu_background_dark = 2131231447;
    public static final int mtrl_tabs_default_indicator = 2131231448;
    public static final int navigation_empty_icon = 2131231449;
    public static final int notification_action_background = 2131231450;
    public static final int notification_bg = 2131231451;
    public static final int notification_bg_low = 2131231452;
    public static final int notification_bg_low_normal = 2131231453;
    public static final int notification_bg_low_pressed = 2131231454;
    public static final int notification_bg_normal = 2131231455;
    public static final int notification_bg_normal_pressed = 2131231456;
    public static final int notification_icon_background = 2131231457;
    public static final int notification_template_icon_bg = 2131231458;
    public static final int notification_template_icon_low_bg = 2131231459;
    public static final int notification_tile_bg = 2131231460;
    public static final int notify_panel_notification_icon_bg = 2131231461;
    /**
     * The rating_ names occupy 2131231463 to 2131231471 by single steps, nine names, starting
     * after one skipped value.
     */
    public static final int rating_button_background = 2131231463;
    public static final int rating_button_negative = 2131231464;
    public static final int rating_button_neutral = 2131231465;
    public static final int rating_button_positive = 2131231466;
    public static final int rating_edit_text_background = 2131231467;
    public static final int rating_header_positive = 2131231468;
    public static final int rating_header_question = 2131231469;
    public static final int rating_icon_negative = 2131231470;
    public static final int rating_icon_neutral = 2131231471;
    /**
     * The four robot_ names step by one from 2131231473 to 2131231476, after one skipped value
     * above rating_icon_neutral.
     */
    public static final int robot_purchase = 2131231473;
    public static final int robot_renew = 2131231474;
    public static final int robot_thank_you = 2131231475;
    public static final int robot_trial = 2131231476;
    /**
     * The three subscribe_ names step by one from 2131231478 to 2131231480.
     */
    public static final int subscribe_button_background_fill = 2131231478;
    public static final int subscribe_button_background_stroke = 2131231479;
    public static final int subscribe_button_save_background = 2131231480;
    /**
     * test_custom_background, at 2131231484, sits four above the subscribe_ run and directly
     * precedes the two tooltip_ values, 2131231485 and 2131231486.
     */
    public static final int test_custom_background = 2131231484;
    public static final int tooltip_frame_dark = 2131231485;
    public static final int tooltip_frame_light = 2131231486;
    /**
     * upgrade_stars holds the largest value, 2131231488. A constant added after it in name order
     * would need a larger value to keep the rising order the rest of the class follows.
     */
    public static final int upgrade_stars = 2131231488;
}
