/*
 * Holds int identifiers for string resources as public static final fields, with no methods and no
 * mutable state. Of the 273 fields, 212 carry their value in the declaration and are compile-time
 * constants, so the value is fixed into any class that reads them when that class is compiled. The
 * other 61 are blank finals that the static block fills during class initialization, so reading
 * one loads this class and yields the value current at run time. Values rise strictly in
 * declaration order, with gaps, so no two fields share one.
 */
package app.resources;

/**
 * Identifiers of the string resources used by the onboarding, login and in-app purchase screens.
 */
public final class StringResources {

    /**
     * This field and the abc_ fields after it are constant variables. A caller using one gets the
     * number fixed into its own compiled class, so changing a value here leaves already compiled
     * callers with the old one until they are rebuilt. Constant variables can also serve as switch
     * case labels and annotation values.
     */
    public static final int abc_action_bar_home_description = 2131951637;
    public static final int abc_action_bar_up_description = 2131951638;
    public static final int abc_action_menu_overflow_description = 2131951639;
    public static final int abc_action_mode_done = 2131951640;
    public static final int abc_activity_chooser_view_see_all = 2131951641;
    public static final int abc_activitychooserview_choose_application = 2131951642;
    public static final int abc_capital_off = 2131951643;
    public static final int abc_capital_on = 2131951644;
    public static final int abc_menu_alt_shortcut_label = 2131951645;
    public static final int abc_menu_ctrl_shortcut_label = 2131951646;
    public static final int abc_menu_delete_shortcut_label = 2131951647;
    public static final int abc_menu_enter_shortcut_label = 2131951648;
    public static final int abc_menu_function_shortcut_label = 2131951649;
    public static final int abc_menu_meta_shortcut_label = 2131951650;
    public static final int abc_menu_shift_shortcut_label = 2131951651;
    public static final int abc_menu_space_shortcut_label = 2131951652;
    public static final int abc_menu_sym_shortcut_label = 2131951653;
    public static final int abc_prepend_shortcut_label = 2131951654;
    /**
     * For example, a class that reads abc_search_hint gets 2131951655 at compile time and does not
     * load this class for it. A class that reads action_cancel instead loads this class, runs the
     * static block and then gets 2131951685.
     */
    public static final int abc_search_hint = 2131951655;
    public static final int abc_searchview_description_clear = 2131951656;
    public static final int abc_searchview_description_query = 2131951657;
    public static final int abc_searchview_description_search = 2131951658;
    public static final int abc_searchview_description_submit = 2131951659;
    public static final int abc_searchview_description_voice = 2131951660;
    public static final int abc_shareactionprovider_share_with = 2131951661;
    public static final int abc_shareactionprovider_share_with_application = 2131951662;
    public static final int abc_toolbar_collapse_description = 2131951663;
    /**
     * Blank final: the static block gives this field its single assignment. Because it is not a
     * constant expression, it cannot label a switch case or fill an annotation element. Code that
     * picks among identifiers like this one has to compare with if/else or look them up in a map.
     */
    public static final int action_cancel;
    /**
     * Action fields with inline values and blank ones are interleaved by name. Whether a given
     * field is a compile-time constant depends only on whether its declaration has an initializer,
     * not on its group.
     */
    public static final int action_close = 2131951693;
    public static final int action_continue_without_pro_plan = 2131951697;
    public static final int action_forgot_password = 2131951719;
    public static final int action_go_professional = 2131951720;
    public static final int action_i_know = 2131951722;
    /**
     * Both the Facebook and Google login identifiers are blank finals, while
     * action_login_with_work_email just below is a constant. A switch over the three login actions
     * can therefore name only the work-email one as a case.
     */
    public static final int action_login_with_facebook;
    public static final int action_login_with_google;
    public static final int action_login_with_work_email = 2131951730;
    public static final int action_no;
    public static final int action_ok;
    public static final int action_renew_subscription;
    public static final int action_send = 2131951756;
    public static final int action_show_more = 2131951760;
    /**
     * The two signup counterparts are blank finals as well, assigned in the static block. That
     * keeps them in step with the two login fields above.
     */
    public static final int action_signup_with_facebook;
    public static final int action_signup_with_google;
    public static final int action_start_free_trail = 2131951763;
    public static final int action_test_without_login = 2131951771;
    public static final int action_upgrade_now;
    public static final int action_yes;
    public static final int agreement_email = 2131951791;
    public static final int agreement_privacy_and_terms = 2131951792;
    public static final int app_name = 2131951798;
    public static final int appbar_scrolling_view_behavior = 2131951799;
    public static final int bottom_sheet_behavior = 2131951857;
    public static final int button_continue = 2131951858;
    /**
     * Blank finals filled by the static block; button_continue just above is an inline constant.
     */
    public static final int button_privacy_policy;
    public static final int button_terms_and_conditions;
    public static final int character_counter_content_description = 2131951866;
    public static final int character_counter_overflowed_content_description = 2131951867;
    public static final int character_counter_pattern = 2131951868;
    public static final int check_email_for_instructions = 2131951869;
    public static final int chip_text = 2131951875;
    public static final int clear_text_end_icon_content_description = 2131951877;
    /**
     * The 23 com_facebook_ fields are all inline constants whose values run without a gap, one per
     * field, from 2131951880 to 2131951902.
     */
    public static final int com_facebook_device_auth_instructions = 2131951880;
    public static final int com_facebook_image_download_unknown_error = 2131951881;
    public static final int com_facebook_internet_permission_error_message = 2131951882;
    public static final int com_facebook_internet_permission_error_title = 2131951883;
    public static final int com_facebook_like_button_liked = 2131951884;
    public static final int com_facebook_like_button_not_liked = 2131951885;
    public static final int com_facebook_loading = 2131951886;
    public static final int com_facebook_loginview_cancel_action = 2131951887;
    public static final int com_facebook_loginview_log_in_button = 2131951888;
    public static final int com_facebook_loginview_log_in_button_continue = 2131951889;
    public static final int com_facebook_loginview_log_in_button_long = 2131951890;
    public static final int com_facebook_loginview_log_out_action = 2131951891;
    public static final int com_facebook_loginview_log_out_button = 2131951892;
    public static final int com_facebook_loginview_logged_in_as = 2131951893;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131951894;
    public static final int com_facebook_send_button_text = 2131951895;
    public static final int com_facebook_share_button_text = 2131951896;
    public static final int com_facebook_smart_device_instructions = 2131951897;
    public static final int com_facebook_smart_device_instructions_or = 2131951898;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131951899;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131951900;
    public static final int com_facebook_smart_login_confirmation_title = 2131951901;
    public static final int com_facebook_tooltip_default = 2131951902;
    /**
     * From here through common_signin_button_text_long, 18 inline constants take consecutive
     * values from 2131951905 to 2131951922, in declaration order.
     */
    public static final int common_google_play_services_enable_button = 2131951905;
    public static final int common_google_play_services_enable_text = 2131951906;
    public static final int common_google_play_services_enable_title = 2131951907;
    public static final int common_google_play_services_install_button = 2131951908;
    public static final int common_google_play_services_install_text = 2131951909;
    public static final int common_google_play_services_install_title = 2131951910;
    public static final int common_google_play_services_notification_channel_name = 2131951911;
    public static final int common_google_play_services_notification_ticker = 2131951912;
    public static final int common_google_play_services_unknown_issue = 2131951913;
    public static final int common_google_play_services_unsupported_text = 2131951914;
    public static final int common_google_play_services_update_button = 2131951915;
    public static final int common_google_play_services_update_text = 2131951916;
    public static final int common_google_play_services_update_title = 2131951917;
    public static final int common_google_play_services_updating_text = 2131951918;
    public static final int common_google_play_services_wear_update_text = 2131951919;
    public static final int common_open_on_phone = 2131951920;
    public static final int common_signin_button_text = 2131951921;
    public static final int common_signin_button_text_long = 2131951922;
    public static final int confirmation_are_you_sure_title = 2131951927;
    public static final int description_subscription_terms = 2131951962;
    /**
     * Within the email_verification_ group, the resend-success and sent-info fields are blank
     * finals, while the other four are constants. Only those four can appear as switch cases.
     */
    public static final int email_verification_inbox_info = 2131951982;
    public static final int email_verification_resend_button = 2131951983;
    public static final int email_verification_resend_success;
    public static final int email_verification_sent_info;
    public static final int email_verification_subtitle = 2131951986;
    public static final int email_verification_title = 2131951987;
    public static final int error_icon_content_description = 2131952027;
    /**
     * All ten error_message_ fields are blank finals, assigned in the static block with
     * consecutive values from 2131952028 to 2131952037. Mapping an error to one of them cannot use
     * a switch on these fields; it has to compare at run time.
     */
    public static final int error_message_email_taken;
    public static final int error_message_generic;
    public static final int error_message_login_full_name;
    public static final int error_message_login_invalid_email;
    public static final int error_message_login_unsuccessful;
    public static final int error_message_password_too_short;
    public static final int error_message_two_factor_code_invalid;
    public static final int error_message_user_not_activated;
    public static final int error_message_user_not_found;
    public static final int error_message_username_or_password_incorrect;
    public static final int exposed_dropdown_menu_content_description = 2131952042;
    public static final int fab_transformation_scrim_behavior = 2131952043;
    public static final int fab_transformation_sheet_behavior = 2131952044;
    public static final int get_started = 2131952052;
    public static final int hide_bottom_view_on_scroll_behavior = 2131952067;
    public static final int how_do_you_like_to_continue = 2131952076;
    public static final int how_do_you_want_to_log_in = 2131952077;
    /**
     * The first four iap_ fields, up to iap_error_message_generic, are blank finals. From
     * iap_free_mode_title on, the group mixes in inline constants again. The static block assigns
     * 2131952084 to the generic error and skips 2131952083, a number that no field in this class
     * uses.
     */
    public static final int iap_action_pay_annualy;
    public static final int iap_action_pay_monthly;
    public static final int iap_action_trial_duration;
    public static final int iap_error_message_generic;
    public static final int iap_free_mode_title = 2131952085;
    public static final int iap_free_trial_continue_basic = 2131952086;
    public static final int iap_free_trial_lost_forever = 2131952087;
    public static final int iap_free_trial_other_option = 2131952088;
    public static final int iap_offer_for_the_first_year = 2131952092;
    public static final int iap_or_try_for_free = 2131952093;
    public static final int iap_period_monthly = 2131952094;
    public static final int iap_period_yearly = 2131952095;
    /**
     * Only the plain variant is a blank final; iap_price_after_trial_with_period on the next line
     * is an inline constant. The two therefore behave differently with respect to compile-time
     * inlining.
     */
    public static final int iap_price_after_trial;
    public static final int iap_price_after_trial_with_period = 2131952097;
    public static final int iap_savings;
    public static final int iap_special_offer_50_savings = 2131952099;
    public static final int iap_special_offer_apple_exclusive = 2131952100;
    /**
     * Both fields are blank finals with consecutive values 2131952101 and 2131952102, between the
     * inline constants 2131952099 and 2131952103.
     */
    public static final int iap_subscription_ended_notice;
    public static final int iap_title_upgrade_feature_list;
    public static final int iap_trial_duration_and_price = 2131952103;
    public static final int iap_trial_duration_and_price_flexible_duration = 2131952104;
    public static final int iap_try_for_free = 2131952105;
    public static final int icon_content_description = 2131952106;
    public static final int loading_text_subtitle = 2131952147;
    public static final int loading_text_title = 2131952148;
    public static final int login_email = 2131952149;
    public static final int login_options_other_services_title = 2131952151;
    public static final int login_subtitle = 2131952153;
    public static final int login_terms_and_conditions = 2131952154;
    public static final int login_with_existing_account = 2131952156;
    /**
     * All three meisterkit_ fields are blank finals, so they are never fixed into callers and
     * always reflect the values assigned below.
     */
    public static final int meisterkit_alternative_payment_url;
    public static final int meisterkit_onboarding_privacy_url;
    public static final int meisterkit_onboarding_terms_url;
    public static final int message_upgrade_thank_you_subtitle = 2131952171;
    public static final int message_upgrade_thank_you_title = 2131952172;
    /**
     * The mtrl_ group is 34 inline constants with consecutive values from 2131952181 to
     * 2131952214.
     */
    public static final int mtrl_badge_numberless_content_description = 2131952181;
    public static final int mtrl_chip_close_icon_content_description = 2131952182;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131952183;
    public static final int mtrl_picker_a11y_next_month = 2131952184;
    public static final int mtrl_picker_a11y_prev_month = 2131952185;
    public static final int mtrl_picker_announce_current_selection = 2131952186;
    public static final int mtrl_picker_cancel = 2131952187;
    public static final int mtrl_picker_confirm = 2131952188;
    public static final int mtrl_picker_date_header_selected = 2131952189;
    public static final int mtrl_picker_date_header_title = 2131952190;
    public static final int mtrl_picker_date_header_unselected = 2131952191;
    public static final int mtrl_picker_day_of_week_column_header = 2131952192;
    public static final int mtrl_picker_invalid_format = 2131952193;
    public static final int mtrl_picker_invalid_format_example = 2131952194;
    public static final int mtrl_picker_invalid_format_use = 2131952195;
    public static final int mtrl_picker_invalid_range = 2131952196;
    public static final int mtrl_picker_navigate_to_year_description = 2131952197;
    public static final int mtrl_picker_out_of_range = 2131952198;
    public static final int mtrl_picker_range_header_only_end_selected = 2131952199;
    public static final int mtrl_picker_range_header_only_start_selected = 2131952200;
    public static final int mtrl_picker_range_header_selected = 2131952201;
    public static final int mtrl_picker_range_header_title = 2131952202;
    public static final int mtrl_picker_range_header_unselected = 2131952203;
    public static final int mtrl_picker_save = 2131952204;
    public static final int mtrl_picker_text_input_date_hint = 2131952205;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131952206;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131952207;
    public static final int mtrl_picker_text_input_day_abbr = 2131952208;
    public static final int mtrl_picker_text_input_month_abbr = 2131952209;
    public static final int mtrl_picker_text_input_year_abbr = 2131952210;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952211;
    public static final int mtrl_picker_toggle_to_day_selection = 2131952212;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131952213;
    public static final int mtrl_picker_toggle_to_year_selection = 2131952214;
    public static final int password_toggle_content_description = 2131952266;
    public static final int path_password_eye = 2131952267;
    public static final int path_password_eye_mask_strike_through = 2131952268;
    public static final int path_password_eye_mask_visible = 2131952269;
    public static final int path_password_strike_through = 2131952270;
    /**
     * The placeholder_ group alternates between the two kinds. The choose-password, password and
     * two-factor-code fields are blank finals, while the email and name fields are constants.
     */
    public static final int placeholder_choose_password;
    public static final int placeholder_email = 2131952284;
    public static final int placeholder_name = 2131952286;
    public static final int placeholder_password;
    public static final int placeholder_two_factor_code;
    /**
     * The title and plain message are blank finals. The variant with embedded links and
     * privacy_screen_title are inline constants.
     */
    public static final int privacy_policy_title;
    public static final int privacy_screen_message;
    public static final int privacy_screen_message_with_embedded_links = 2131952314;
    public static final int privacy_screen_title = 2131952315;
    /**
     * Blank final, assigned 2131952346, which sits just below question_want_to_go_pro's inline
     * 2131952347.
     */
    public static final int prompt_enter_two_factor_code;
    public static final int question_want_to_go_pro = 2131952347;
    /**
     * The rating_ group is mixed. The dont-show-again, later and all feedback fields except the
     * feedback button are blank finals. The feedback button and the positive and question fields
     * are constants, so only those can be used as switch cases.
     */
    public static final int rating_dont_show_again_button;
    public static final int rating_feedback_button = 2131952350;
    public static final int rating_feedback_hint_dont_like;
    public static final int rating_feedback_hint_like;
    public static final int rating_feedback_subtitle;
    public static final int rating_feedback_title_not_entirelly_happy;
    public static final int rating_feedback_title_not_happy;
    public static final int rating_later_button;
    public static final int rating_positive_subtitle = 2131952357;
    public static final int rating_positive_title = 2131952358;
    public static final int rating_positive_yes_button = 2131952359;
    public static final int rating_question_subtitle = 2131952360;
    public static final int rating_question_title = 2131952361;
    public static final int review_screen_title = 2131952417;
    public static final int search_menu_title = 2131952426;
    public static final int signup_email = 2131952471;
    public static final int signup_email_short = 2131952472;
    public static final int signup_terms_and_conditions = 2131952474;
    public static final int signup_terms_and_conditions_agreement = 2131952475;
    public static final int signup_with_email_subtitle = 2131952476;
    public static final int status_bar_notification_info_overflow = 2131952493;
    public static final int subscription_alternative_description = 2131952494;
    /**
     * The single blank final in the subscription_ group; its four neighbours all have inline
     * values.
     */
    public static final int subscription_alternative_goto_url;
    public static final int subscription_info_notrial = 2131952496;
    public static final int subscription_info_trial = 2131952497;
    public static final int subscription_renew_info = 2131952498;
    /**
     * The eleven survey_ fields are inline constants with consecutive values from 2131952509 to
     * 2131952519.
     */
    public static final int survey_education_subtitle = 2131952509;
    public static final int survey_education_title = 2131952510;
    public static final int survey_large_company_subtitle = 2131952511;
    public static final int survey_large_company_title = 2131952512;
    public static final int survey_personal_subtitle = 2131952513;
    public static final int survey_personal_title = 2131952514;
    public static final int survey_question = 2131952515;
    public static final int survey_small_business_subtitle = 2131952516;
    public static final int survey_small_business_title = 2131952517;
    public static final int survey_startup_subtitle = 2131952518;
    public static final int survey_startup_title = 2131952519;
    public static final int teaser_text_upgrade_to_pro = 2131952551;
    /**
     * Both fields are blank finals, filled in the static block with 2131952554 and 2131952556.
     */
    public static final int terms_of_service_title;
    public static final int text_renew_mm;
    /**
     * The title_ group is mostly blank finals. title_about_subscription, title_going_pro_includes,
     * title_in_app_purchase_special_offer, title_its_free, title_login_other_services,
     * title_subscription_terms, title_welcome, title_welcome_back and title_year are the inline
     * constants.
     */
    public static final int title_about_subscription = 2131952564;
    public static final int title_error;
    public static final int title_going_plan_includes;
    public static final int title_going_pro_includes = 2131952614;
    public static final int title_hey;
    public static final int title_in_app_purchase_special_offer = 2131952622;
    public static final int title_its_free = 2131952625;
    public static final int title_login;
    public static final int title_login_other_services = 2131952629;
    public static final int title_month;
    public static final int title_oh;
    public static final int title_signup;
    public static final int title_signup_other_services;
    public static final int title_subscription_terms = 2131952691;
    public static final int title_terms_and_privacy;
    public static final int title_two_factor_code;
    public static final int title_welcome = 2131952705;
    public static final int title_welcome_back = 2131952706;
    public static final int title_year = 2131952709;
    /**
     * The last declared field holds the largest value in the class, 2131952711, keeping the
     * strictly rising order intact.
     */
    public static final int trial_iap_plan_ideal_for = 2131952711;

    // Assigned at class initialisation, so these are not compile-time constants.
    static {
        // Java requires each blank static final to be definitely assigned exactly once here.
        // Dropping a line stops compilation, and so does assigning a field twice. The block
        // assigns all 61 blank fields in their declaration order. Each value falls between its
        // declared neighbours, so the whole class stays in strictly rising order.
        action_cancel = 2131951685;
        action_login_with_facebook = 2131951728;
        action_login_with_google = 2131951729;
        action_no = 2131951737;
        action_ok = 2131951738;
        action_renew_subscription = 2131951751;
        action_signup_with_facebook = 2131951761;
        action_signup_with_google = 2131951762;
        action_upgrade_now = 2131951777;
        action_yes = 2131951780;
        button_privacy_policy = 2131951859;
        button_terms_and_conditions = 2131951861;
        email_verification_resend_success = 2131951984;
        email_verification_sent_info = 2131951985;
        error_message_email_taken = 2131952028;
        error_message_generic = 2131952029;
        error_message_login_full_name = 2131952030;
        error_message_login_invalid_email = 2131952031;
        error_message_login_unsuccessful = 2131952032;
        error_message_password_too_short = 2131952033;
        error_message_two_factor_code_invalid = 2131952034;
        error_message_user_not_activated = 2131952035;
        error_message_user_not_found = 2131952036;
        error_message_username_or_password_incorrect = 2131952037;
        // The iap_ assignments fill the gaps between the inline iap_ constants. For instance,
        // 2131952096 for iap_price_after_trial sits directly below
        // iap_price_after_trial_with_period's 2131952097.
        iap_action_pay_annualy = 2131952080;
        iap_action_pay_monthly = 2131952081;
        iap_action_trial_duration = 2131952082;
        iap_error_message_generic = 2131952084;
        iap_price_after_trial = 2131952096;
        iap_savings = 2131952098;
        iap_subscription_ended_notice = 2131952101;
        iap_title_upgrade_feature_list = 2131952102;
        // Consecutive values for the three meisterkit_ fields, placed between
        // login_with_existing_account's 2131952156 and message_upgrade_thank_you_subtitle's
        // 2131952171.
        meisterkit_alternative_payment_url = 2131952160;
        meisterkit_onboarding_privacy_url = 2131952161;
        meisterkit_onboarding_terms_url = 2131952162;
        placeholder_choose_password = 2131952282;
        placeholder_password = 2131952292;
        placeholder_two_factor_code = 2131952298;
        privacy_policy_title = 2131952312;
        privacy_screen_message = 2131952313;
        prompt_enter_two_factor_code = 2131952346;
        // The rating_ assignments run from 2131952349 to 2131952356, skipping 2131952350, which
        // rating_feedback_button already holds inline.
        rating_dont_show_again_button = 2131952349;
        rating_feedback_hint_dont_like = 2131952351;
        rating_feedback_hint_like = 2131952352;
        rating_feedback_subtitle = 2131952353;
        rating_feedback_title_not_entirelly_happy = 2131952354;
        rating_feedback_title_not_happy = 2131952355;
        rating_later_button = 2131952356;
        subscription_alternative_goto_url = 2131952495;
        terms_of_service_title = 2131952554;
        text_renew_mm = 2131952556;
        title_error = 2131952609;
        title_going_plan_includes = 2131952613;
        title_hey = 2131952618;
        title_login = 2131952628;
        title_month = 2131952633;
        title_oh = 2131952653;
        title_signup = 2131952679;
        title_signup_other_services = 2131952680;
        title_terms_and_privacy = 2131952696;
        // Last assignment of the block. The JVM holds other threads back until class
        // initialization completes, so another class reading any of these fields sees the assigned
        // value rather than the default 0.
        title_two_factor_code = 2131952701;
    }

}
