/*
 * Binds each listed string resource name to a fixed int identifier, so other code can pass that
 * int wherever a string resource identifier is expected. There are no methods and no instance
 * state, only public static final int fields. Most fields get their value in their declaration and
 * are compile-time constants, while 44 are blank finals that receive their values in the static
 * block at the bottom, which the JVM runs once when the class is first initialized. Values rise as
 * the names do in character-code order, with uppercase-initial names first, and some numbers are
 * skipped, so each identifier has to be read through its own field.
 */
package app.drawables;

/**
 * Identifiers of the app's string resources.
 */
public final class StringResources
{	
	/**
	 * COMMENT_LIKED holds the lowest value in the class, 2131951616, and the values climb one step
	 * at a time from here until the first skipped number. A field with a literal initializer like
	 * this is a compile-time constant, so classes that read it get the number copied into their
	 * own compiled code; a new value here reaches them only once they are recompiled too.
	 */
	public static final int COMMENT_LIKED                                     = 2131951616;
	/**
	 * Focus and the lowercase focus further down (2131952050) are two separate fields because Java
	 * names are case-sensitive, so picking the wrong case still compiles and quietly yields a
	 * different identifier. Uppercase letters (65 to 90) have lower character codes than lowercase
	 * ones (97 to 122), which is why this uppercase-initial group comes before a_month.
	 */
	public static final int Focus                                             = 2131951617;
	public static final int My_Tasks                                          = 2131951618;
	/**
	 * The five NS-prefixed constants take the consecutive values 2131951619 through 2131951623.
	 * Their order follows character codes: NSPhotoLibraryAdd sorts before NSPhotoLibraryUsage
	 * because 'A' (65) is lower than 'U' (85). The whole group comes before New_Task because 'S'
	 * (83) is lower than 'e' (101).
	 */
	public static final int NSCameraUsageDescription                          = 2131951619;
	public static final int NSMicrophoneUsageDescription                      = 2131951620;
	public static final int NSPhotoLibraryAddUsageDescription                 = 2131951621;
	public static final int NSPhotoLibraryUsageDescription                    = 2131951622;
	public static final int NSSiriUsageDescription                            = 2131951623;
	/**
	 * New_Task (2131951624) and title_new_task (2131952645) are distinct identifiers, 1021 apart,
	 * even though both names contain the words new and task; swapping one for the other changes
	 * which resource is looked up.
	 */
	public static final int New_Task                                          = 2131951624;
	/**
	 * Notifications (2131951625) is a different field from notifications (2131952238) and
	 * title_notifications (2131952649). The gaps of 613 and 411 between them come only from how
	 * many names sort in between, so no fixed offset links one to another.
	 */
	public static final int Notifications                                     = 2131951625;
	/**
	 * The eight PUSH_ constants run without a break from 2131951626 to 2131951633, ordered by
	 * suffix: ASSIGNED, CANCELED, COMMENTED, COMPLETED, DUE, MENTIONED, TEST, TRASH. Because they
	 * are compile-time constants, a switch over an int identifier can use them directly as case
	 * labels.
	 */
	public static final int PUSH_ASSIGNED                                     = 2131951626;
	public static final int PUSH_CANCELED                                     = 2131951627;
	public static final int PUSH_COMMENTED                                    = 2131951628;
	public static final int PUSH_COMPLETED                                    = 2131951629;
	public static final int PUSH_DUE                                          = 2131951630;
	public static final int PUSH_MENTIONED                                    = 2131951631;
	public static final int PUSH_TEST                                         = 2131951632;
	public static final int PUSH_TRASH                                        = 2131951633;
	/**
	 * Search (2131951634) and TASK_UNBLOCKED (2131951635) close the uppercase-initial block, and
	 * the next value, 2131951636, belongs to a_month, the first lowercase name. Search is its own
	 * field, separate from search_hint (2131952425) and search_menu_title (2131952426).
	 */
	public static final int Search                                            = 2131951634;
	public static final int TASK_UNBLOCKED                                    = 2131951635;
	/**
	 * a_month comes first among the lowercase names because its second character, '_' (95), is
	 * lower than the 'b' (98) that follows 'a' in every abc_ name.
	 */
	public static final int a_month                                           = 2131951636;
	/**
	 * The abc_ constants fill the 27 consecutive values 2131951637 through 2131951663 with no gap.
	 * Inside the group the word after abc_ sets the order, so action_bar entries come first and
	 * toolbar_collapse_description comes last at 2131951663.
	 */
	public static final int abc_action_bar_home_description                   = 2131951637;
	public static final int abc_action_bar_up_description                     = 2131951638;
	public static final int abc_action_menu_overflow_description               = 2131951639;
	public static final int abc_action_mode_done                              = 2131951640;
	public static final int abc_activity_chooser_view_see_all                 = 2131951641;
	public static final int abc_activitychooserview_choose_application        = 2131951642;
	public static final int abc_capital_off                                   = 2131951643;
	public static final int abc_capital_on                                    = 2131951644;
	/**
	 * The nine abc_menu_*_shortcut_label constants run from 2131951645 (alt) to 2131951653 (sym),
	 * ordered alphabetically by key word: alt, ctrl, delete, enter, function, meta, shift, space,
	 * sym. abc_prepend_shortcut_label follows at 2131951654 because prepend sorts after menu.
	 */
	public static final int abc_menu_alt_shortcut_label                       = 2131951645;
	public static final int abc_menu_ctrl_shortcut_label                      = 2131951646;
	public static final int abc_menu_delete_shortcut_label                    = 2131951647;
	public static final int abc_menu_enter_shortcut_label                     = 2131951648;
	public static final int abc_menu_function_shortcut_label                  = 2131951649;
	public static final int abc_menu_meta_shortcut_label                      = 2131951650;
	public static final int abc_menu_shift_shortcut_label                     = 2131951651;
	public static final int abc_menu_space_shortcut_label                     = 2131951652;
	public static final int abc_menu_sym_shortcut_label                       = 2131951653;
	public static final int abc_prepend_shortcut_label                        = 2131951654;
	/**
	 * abc_search_hint (2131951655) comes just before the five abc_searchview_description_
	 * constants (2131951656 to 2131951660: clear, query, search, submit, voice) because, after the
	 * shared text "abc_search", '_' (95) sorts before 'v' (118).
	 */
	public static final int abc_search_hint                                   = 2131951655;
	public static final int abc_searchview_description_clear                  = 2131951656;
	public static final int abc_searchview_description_query                  = 2131951657;
	public static final int abc_searchview_description_search                 = 2131951658;
	public static final int abc_searchview_description_submit                 = 2131951659;
	public static final int abc_searchview_description_voice                  = 2131951660;
	public static final int abc_shareactionprovider_share_with                = 2131951661;
	public static final int abc_shareactionprovider_share_with_application    = 2131951662;
	public static final int abc_toolbar_collapse_description                  = 2131951663;
	/**
	 * The action_ constants form one unbroken run: 118 names covering every value from 2131951664
	 * to 2131951781. Line for line, the value is 2131951664 plus the number of action_ names above
	 * it, so a new name inserted in the middle would not fit this sequence without changing the
	 * values of the names after it.
	 */
	public static final int action_activate_siri_integration                  = 2131951664;
	/**
	 * action_add (2131951665) is a prefix of the fifteen names below it, from action_add_action to
	 * action_add_to_existing_task, and a name that is a prefix of another always sorts first. Each
	 * is an independent field with its own value; for example action_add_task is 2131951677 and
	 * action_add_task_to is 2131951678.
	 */
	public static final int action_add                                        = 2131951665;
	public static final int action_add_action                                 = 2131951666;
	public static final int action_add_attachment                             = 2131951667;
	public static final int action_add_automation                             = 2131951668;
	public static final int action_add_checklist                              = 2131951669;
	public static final int action_add_checklist_item                         = 2131951670;
	public static final int action_add_comment                                = 2131951671;
	public static final int action_add_dropdown_item                          = 2131951672;
	public static final int action_add_members                                = 2131951673;
	public static final int action_add_or_remove_tags                         = 2131951674;
	public static final int action_add_relation                               = 2131951675;
	public static final int action_add_tags                                   = 2131951676;
	public static final int action_add_task                                   = 2131951677;
	public static final int action_add_task_to                                = 2131951678;
	public static final int action_add_time_interval                          = 2131951679;
	public static final int action_add_to_existing_task                       = 2131951680;
	public static final int action_archive                                    = 2131951681;
	public static final int action_archive_project                            = 2131951682;
	public static final int action_assign                                     = 2131951683;
	public static final int action_assign_task                                = 2131951684;
	/**
	 * action_cancel (2131951685) is not the same identifier as
	 * com_facebook_loginview_cancel_action (2131951887) or mtrl_picker_cancel (2131952187). Which
	 * one a screen shows is decided entirely by which field the caller names; nothing in this
	 * class links them.
	 */
	public static final int action_cancel                                     = 2131951685;
	public static final int action_change_status                              = 2131951686;
	public static final int action_change_status_of_the_task                  = 2131951687;
	public static final int action_choose_a_file                              = 2131951688;
	public static final int action_choose_interval                            = 2131951689;
	public static final int action_choose_photo                               = 2131951690;
	public static final int action_clear                                      = 2131951691;
	public static final int action_clear_dates                                = 2131951692;
	public static final int action_close                                      = 2131951693;
	public static final int action_complete                                   = 2131951694;
	public static final int action_complete_task                              = 2131951695;
	public static final int action_confirm                                    = 2131951696;
	public static final int action_continue_without_pro_plan                  = 2131951697;
	public static final int action_convert                                    = 2131951698;
	public static final int action_convert_to_task                            = 2131951699;
	/**
	 * action_copied_to_clipboard (2131951700) and action_copied_to_clipboard_general (2131951701)
	 * differ only by the _general suffix. action_copy_task_link comes next at 2131951702 because,
	 * after "cop", 'i' in copied sorts before 'y' in copy.
	 */
	public static final int action_copied_to_clipboard                        = 2131951700;
	public static final int action_copied_to_clipboard_general                = 2131951701;
	public static final int action_copy_task_link                             = 2131951702;
	public static final int action_copy_to_clipboard                          = 2131951703;
	public static final int action_create                                     = 2131951704;
	public static final int action_create_new_task                            = 2131951705;
	/**
	 * action_delete (2131951706) is followed by three longer variants: action_delete_checklist at
	 * 2131951707, action_delete_interval at 2131951708 and action_delete_section at 2131951709.
	 * delete_task (2131951959) and delete_section_confirmation (2131951958) are separate fields in
	 * a different part of the range.
	 */
	public static final int action_delete                                     = 2131951706;
	public static final int action_delete_checklist                           = 2131951707;
	public static final int action_delete_interval                            = 2131951708;
	public static final int action_delete_section                             = 2131951709;
	public static final int action_discard_comment                            = 2131951710;
	public static final int action_done                                       = 2131951711;
	public static final int action_download                                   = 2131951712;
	public static final int action_drag_and_drop_text                         = 2131951713;
	public static final int action_draw_image                                 = 2131951714;
	public static final int action_due_in                                     = 2131951715;
	public static final int action_duplicate_task                             = 2131951716;
	public static final int action_edit                                       = 2131951717;
	public static final int action_enable_push_notifications                  = 2131951718;
	public static final int action_forgot_password                            = 2131951719;
	public static final int action_go_professional                            = 2131951720;
	public static final int action_go_to_settings                             = 2131951721;
	public static final int action_i_know                                     = 2131951722;
	public static final int action_in_progress                                = 2131951723;
	public static final int action_invite                                     = 2131951724;
	public static final int action_learn_more                                 = 2131951725;
	public static final int action_load_checklist                             = 2131951726;
	public static final int action_load_checklist_items                       = 2131951727;
	/**
	 * The three action_login_with_ constants (2131951728 to 2131951730) and the two
	 * action_signup_with_ constants (2131951761, 2131951762) are more than thirty values apart
	 * because login and signup sort far apart, so a matching login and signup choice always needs
	 * two separate fields.
	 */
	public static final int action_login_with_facebook                        = 2131951728;
	public static final int action_login_with_google                          = 2131951729;
	public static final int action_login_with_work_email                      = 2131951730;
	public static final int action_logout                                     = 2131951731;
	public static final int action_mark_as_read                               = 2131951732;
	public static final int action_markup                                     = 2131951733;
	public static final int action_move                                       = 2131951734;
	public static final int action_move_task                                  = 2131951735;
	public static final int action_move_to_project                            = 2131951736;
	/**
	 * action_no (2131951737) and action_ok (2131951738) are neighbours only because "no" sorts
	 * just before "ok". confirmation_no (2131951930) is a different identifier, as are action_yes
	 * (2131951780) and confirmation_yes (2131951933).
	 */
	public static final int action_no                                         = 2131951737;
	public static final int action_ok                                         = 2131951738;
	public static final int action_open                                       = 2131951739;
	public static final int action_open_settings                              = 2131951740;
	public static final int action_pick_user                                  = 2131951741;
	public static final int action_power_ups                                  = 2131951742;
	public static final int action_print_project_outline                      = 2131951743;
	public static final int action_rearrange                                  = 2131951744;
	public static final int action_remove                                     = 2131951745;
	public static final int action_remove_all_tags                            = 2131951746;
	public static final int action_remove_due_date                            = 2131951747;
	public static final int action_remove_tags                                = 2131951748;
	public static final int action_rename                                     = 2131951749;
	public static final int action_rename_checklist                           = 2131951750;
	/**
	 * action_renew_subscription (2131951751) and label_renew_subscription (2131952140) share a
	 * name ending but are separate identifiers 389 apart; each caller has to pick the field it
	 * means.
	 */
	public static final int action_renew_subscription                         = 2131951751;
	public static final int action_reply                                      = 2131951752;
	public static final int action_save                                       = 2131951753;
	public static final int action_save_changes                               = 2131951754;
	public static final int action_save_checklist                             = 2131951755;
	public static final int action_send                                       = 2131951756;
	public static final int action_send_email                                 = 2131951757;
	public static final int action_set_or_remove_due_date                     = 2131951758;
	public static final int action_share_as                                   = 2131951759;
	public static final int action_show_more                                  = 2131951760;
	public static final int action_signup_with_facebook                       = 2131951761;
	public static final int action_signup_with_google                         = 2131951762;
	public static final int action_start_free_trail                           = 2131951763;
	/**
	 * Two pairs here differ only by one underscore: action_start_time_tracking (2131951765) and
	 * action_start_timetracking (2131951766), and action_stop_time_tracking (2131951767) and
	 * action_stop_timetracking (2131951768). Each pair sits side by side because '_' (95) sorts
	 * before 't' (116), and substituting one name for its twin switches to the other identifier
	 * without any compile error.
	 */
	public static final int action_start_or_stop_time_tracking                = 2131951764;
	public static final int action_start_time_tracking                        = 2131951765;
	public static final int action_start_timetracking                         = 2131951766;
	public static final int action_stop_time_tracking                         = 2131951767;
	public static final int action_stop_timetracking                          = 2131951768;
	public static final int action_take_photo                                 = 2131951769;
	public static final int action_task_status                                = 2131951770;
	public static final int action_test_without_login                         = 2131951771;
	public static final int action_to_another_member                          = 2131951772;
	public static final int action_to_another_section                         = 2131951773;
	public static final int action_to_more_recipients                         = 2131951774;
	public static final int action_to_the_task                                = 2131951775;
	public static final int action_unassign                                   = 2131951776;
	public static final int action_upgrade_now                                = 2131951777;
	public static final int action_upload_project_icon                        = 2131951778;
	public static final int action_view                                       = 2131951779;
	/**
	 * action_yes (2131951780) and action_yes_sure (2131951781) close the action_ run.
	 * activate_task continues at 2131951782, because "activate" sorts after "action_" once 'v'
	 * (118) is compared with 'o' (111).
	 */
	public static final int action_yes                                        = 2131951780;
	public static final int action_yes_sure                                   = 2131951781;
	public static final int activate_task                                     = 2131951782;
	public static final int activate_time_tracking                            = 2131951783;
	/**
	 * activities is a blank final: it is declared without a value here and gets 2131951784 in the
	 * static block. That number lies exactly between activate_time_tracking (2131951783) and
	 * activity_filter_conversations (2131951785), so the ascending order holds even though the
	 * value is assigned later. Because it is not a compile-time constant, it cannot be a switch
	 * case label, and reading it from another class first makes the JVM initialize this class.
	 */
	public static final int activities;
	/**
	 * activity_filter_conversations (2131951785) and activity_filter_message (2131951786) follow
	 * the number held by the blank final activities, which comes first because "activities" sorts
	 * ahead of "activity_" ('i' 105 against 'y' 121).
	 */
	public static final int activity_filter_conversations                     = 2131951785;
	public static final int activity_filter_message                           = 2131951786;
	public static final int add_attachments_text                              = 2131951787;
	public static final int add_comment                                       = 2131951788;
	public static final int add_item_with_ellipsis                            = 2131951789;
	public static final int add_members_message_text                          = 2131951790;
	public static final int agreement_email                                   = 2131951791;
	public static final int agreement_privacy_and_terms                       = 2131951792;
	public static final int alert_message_badge_not_working_without_notifications = 2131951793;
	public static final int alert_stop_timetracking_first_message             = 2131951794;
	public static final int all                                               = 2131951795;
	public static final int alphabetical                                      = 2131951796;
	public static final int already_have_an_account_question                  = 2131951797;
	/**
	 * app_name (2131951798) comes before appbar_scrolling_view_behavior (2131951799) because,
	 * after the shared "app", '_' (95) sorts before 'b' (98).
	 */
	public static final int app_name                                          = 2131951798;
	public static final int appbar_scrolling_view_behavior                    = 2131951799;
	public static final int archive                                           = 2131951800;
	public static final int archive_task                                      = 2131951801;
	/**
	 * archived_the_task is a blank final assigned 2131951802 in the static block. archive_task
	 * holds 2131951801 just before it, and the next declared value, 2131951805 for
	 * ask_for_store_review_text, leaves 2131951803 and 2131951804 held by no field in this class.
	 */
	public static final int archived_the_task;
	public static final int ask_for_store_review_text                         = 2131951805;
	/**
	 * asset_statements is 2131951807, two above ask_for_store_review_text (2131951805), and no
	 * field here holds 2131951806. Neighbouring fields can therefore differ by 1, 2 or more, so no
	 * identifier should be derived by adding an offset to another.
	 */
	public static final int asset_statements                                  = 2131951807;
	public static final int assign_task_for_notification_hint                 = 2131951808;
	public static final int assigned_to                                       = 2131951809;
	public static final int assignee                                          = 2131951810;
	/**
	 * assignee_change_event_text (2131951811) and assignee_reassined_event_text (2131951812) are
	 * blank finals, while their neighbours assignee (2131951810) and assignee_removed_event_text
	 * (2131951813) are compile-time constants. The four values are still consecutive; they differ
	 * only in when they are fixed, at compile time for the constants and at class initialization
	 * for the blank finals.
	 */
	public static final int assignee_change_event_text;
	public static final int assignee_reassined_event_text;
	public static final int assignee_removed_event_text                       = 2131951813;
	public static final int assignee_unassigned                               = 2131951814;
	public static final int at_due_date                                       = 2131951815;
	public static final int attachments                                       = 2131951816;
	/**
	 * The seventeen automation_ constants fill 2131951817 to 2131951833 without a gap, and the
	 * three automations_ constants continue at 2131951834 to 2131951836. The plural group comes
	 * after because, following "automation", '_' (95) sorts before 's' (115).
	 */
	public static final int automation_add_tags                               = 2131951817;
	public static final int automation_assign_task                            = 2131951818;
	public static final int automation_assign_to                              = 2131951819;
	public static final int automation_description_move_task_to_section       = 2131951820;
	public static final int automation_description_task_status                = 2131951821;
	/**
	 * automation_due_one_days (2131951822), automation_due_today (2131951823) and
	 * automation_due_x_days (2131951824) are ordered by the letter after "due_" (o, t, x), not by
	 * the number of days the names mention.
	 */
	public static final int automation_due_one_days                           = 2131951822;
	public static final int automation_due_today                              = 2131951823;
	public static final int automation_due_x_days                             = 2131951824;
	public static final int automation_email_to                               = 2131951825;
	public static final int automation_move_to_section                        = 2131951826;
	public static final int automation_office_365                             = 2131951827;
	public static final int automation_post_to_slack                          = 2131951828;
	public static final int automation_remove_all_tags                        = 2131951829;
	public static final int automation_remove_due_date                        = 2131951830;
	public static final int automation_remove_tags                            = 2131951831;
	public static final int automation_send_email_to                          = 2131951832;
	public static final int automation_set_task_status                        = 2131951833;
	public static final int automations_due_date_title                        = 2131951834;
	public static final int automations_slack_title                           = 2131951835;
	public static final int automations_tags_title                            = 2131951836;
	/**
	 * back_button_title holds 2131951837 and the next field, blocked_by, holds 2131951855, so the
	 * seventeen values 2131951838 through 2131951854 belong to no field here. A table or loop that
	 * assumes one step per declaration goes wrong at exactly this point.
	 */
	public static final int back_button_title                                 = 2131951837;
	public static final int blocked_by                                        = 2131951855;
	public static final int blocks                                            = 2131951856;
	public static final int bottom_sheet_behavior                             = 2131951857;
	public static final int button_continue                                   = 2131951858;
	public static final int button_privacy_policy                             = 2131951859;
	public static final int button_send                                       = 2131951860;
	public static final int button_terms_and_conditions                       = 2131951861;
	public static final int by_username                                       = 2131951862;
	public static final int calendar_week_abbreviation                        = 2131951863;
	/**
	 * cancelled_the_task is a blank final set to 2131951864 in the static block.
	 * calendar_week_abbreviation (2131951863) sits just before it, and
	 * character_counter_content_description starts at 2131951866, so no field holds 2131951865.
	 */
	public static final int cancelled_the_task;
	public static final int character_counter_content_description             = 2131951866;
	public static final int character_counter_overflowed_content_description  = 2131951867;
	public static final int character_counter_pattern                          = 2131951868;
	public static final int check_email_for_instructions                      = 2131951869;
	public static final int checklist                                         = 2131951870;
	/**
	 * The three checklist_item_ names on this and the next two lines are blank finals assigned
	 * 2131951871, 2131951872 and 2131951873, placed between checklist (2131951870) and
	 * checklist_items (2131951874). checklist_items comes after them because, following
	 * "checklist_item", '_' (95) sorts before 's' (115).
	 */
	public static final int checklist_item_added_text;
	public static final int checklist_item_completion_event_text;
	public static final int checklist_item_uncompleted_event_text;
	public static final int checklist_items                                   = 2131951874;
	public static final int chip_text                                         = 2131951875;
	public static final int choose_twitter_account                            = 2131951876;
	public static final int clear_text_end_icon_content_description           = 2131951877;
	/**
	 * collaboration_and_task_management holds 2131951878 and the com_facebook_ run starts at
	 * 2131951880, so 2131951879 is held by no field here.
	 */
	public static final int collaboration_and_task_management                 = 2131951878;
	/**
	 * The 23 com_facebook_ constants run without a gap from 2131951880 to 2131951902. Each holds
	 * an identifier of a string resource, not the text itself, so code that shows one still has to
	 * resolve the int through the platform's resource lookup.
	 */
	public static final int com_facebook_device_auth_instructions             = 2131951880;
	public static final int com_facebook_image_download_unknown_error         = 2131951881;
	public static final int com_facebook_internet_permission_error_message    = 2131951882;
	public static final int com_facebook_internet_permission_error_title      = 2131951883;
	public static final int com_facebook_like_button_liked                    = 2131951884;
	public static final int com_facebook_like_button_not_liked                = 2131951885;
	public static final int com_facebook_loading                              = 2131951886;
	public static final int com_facebook_loginview_cancel_action              = 2131951887;
	/**
	 * com_facebook_loginview_log_in_button (2131951888) precedes its _continue (2131951889) and
	 * _long (2131951890) variants, because a name that is a prefix of another sorts first and 'c'
	 * sorts before 'l'.
	 */
	public static final int com_facebook_loginview_log_in_button              = 2131951888;
	public static final int com_facebook_loginview_log_in_button_continue     = 2131951889;
	public static final int com_facebook_loginview_log_in_button_long         = 2131951890;
	public static final int com_facebook_loginview_log_out_action             = 2131951891;
	public static final int com_facebook_loginview_log_out_button             = 2131951892;
	public static final int com_facebook_loginview_logged_in_as               = 2131951893;
	public static final int com_facebook_loginview_logged_in_using_facebook   = 2131951894;
	public static final int com_facebook_send_button_text                     = 2131951895;
	public static final int com_facebook_share_button_text                    = 2131951896;
	public static final int com_facebook_smart_device_instructions            = 2131951897;
	public static final int com_facebook_smart_device_instructions_or         = 2131951898;
	public static final int com_facebook_smart_login_confirmation_cancel      = 2131951899;
	public static final int com_facebook_smart_login_confirmation_continue_as = 2131951900;
	public static final int com_facebook_smart_login_confirmation_title       = 2131951901;
	public static final int com_facebook_tooltip_default                      = 2131951902;
	/**
	 * comment_user_said_prefix (2131951903) sorts before common_error (2131951904) because, after
	 * the shared "comm", 'e' (101) is lower than 'o' (111).
	 */
	public static final int comment_user_said_prefix                          = 2131951903;
	public static final int common_error                                      = 2131951904;
	/**
	 * The fifteen common_google_play_services_ constants take 2131951905 to 2131951919 in a single
	 * run. common_open_on_phone (2131951920) and the two common_signin_button_ constants
	 * (2131951921, 2131951922) continue it because "open" and "signin" sort after "google".
	 */
	public static final int common_google_play_services_enable_button         = 2131951905;
	public static final int common_google_play_services_enable_text           = 2131951906;
	public static final int common_google_play_services_enable_title          = 2131951907;
	public static final int common_google_play_services_install_button        = 2131951908;
	public static final int common_google_play_services_install_text          = 2131951909;
	public static final int common_google_play_services_install_title         = 2131951910;
	public static final int common_google_play_services_notification_channel_name = 2131951911;
	public static final int common_google_play_services_notification_ticker   = 2131951912;
	public static final int common_google_play_services_unknown_issue         = 2131951913;
	public static final int common_google_play_services_unsupported_text      = 2131951914;
	public static final int common_google_play_services_update_button         = 2131951915;
	public static final int common_google_play_services_update_text           = 2131951916;
	public static final int common_google_play_services_update_title          = 2131951917;
	public static final int common_google_play_services_updating_text         = 2131951918;
	public static final int common_google_play_services_wear_update_text      = 2131951919;
	public static final int common_open_on_phone                              = 2131951920;
	public static final int common_signin_button_text                         = 2131951921;
	public static final int common_signin_button_text_long                    = 2131951922;
	/**
	 * completed_the_task is a blank final set to 2131951923 in the static block, between
	 * common_signin_button_text_long (2131951922) and confirm (2131951924). Like the other
	 * *_the_task names, it cannot serve as a case label, unlike most fields around it.
	 */
	public static final int completed_the_task;
	/**
	 * confirm (2131951924) and confirm_project_archive_positive (2131951925) come before the eight
	 * confirmation_ constants (2131951926 to 2131951933) because, after "confirm", '_' (95) is
	 * lower than 'a' (97).
	 */
	public static final int confirm                                           = 2131951924;
	public static final int confirm_project_archive_positive                  = 2131951925;
	public static final int confirmation_archive_project                      = 2131951926;
	public static final int confirmation_are_you_sure_title                   = 2131951927;
	public static final int confirmation_delete_attachment                    = 2131951928;
	public static final int confirmation_delete_custom_field_message          = 2131951929;
	public static final int confirmation_no                                   = 2131951930;
	public static final int confirmation_positive_delete_section              = 2131951931;
	public static final int confirmation_remove_self_from_project             = 2131951932;
	public static final int confirmation_yes                                  = 2131951933;
	public static final int connect_with_services                             = 2131951934;
	/**
	 * create_project holds 2131951937 while connect_with_services holds 2131951934, so 2131951935
	 * and 2131951936 are held by no field here.
	 */
	public static final int create_project                                    = 2131951937;
	public static final int create_section_subTitle                           = 2131951938;
	public static final int create_section_title                              = 2131951939;
	public static final int created                                           = 2131951940;
	public static final int current_plan                                      = 2131951941;
	public static final int current_user_me                                   = 2131951942;
	public static final int dashboard                                         = 2131951943;
	/**
	 * date_today is a blank final set to 2131951944 in the static block. The six date_ names hold
	 * 2131951944 to 2131951949 in a row, yet only date_tomorrow through date_yesterday are
	 * compile-time constants, so a switch over these six can use every one except date_today as a
	 * case label.
	 */
	public static final int date_today;
	public static final int date_tomorrow                                     = 2131951945;
	public static final int date_within_a_month                               = 2131951946;
	public static final int date_within_a_week                                = 2131951947;
	public static final int date_within_two_weeks                             = 2131951948;
	public static final int date_yesterday                                    = 2131951949;
	/**
	 * days_ago (2131951950) and one_day_ago (2131952251) are compile-time constants, while
	 * hours_ago, minutes_ago and one_hour_ago are blank finals; code that treats the whole "ago"
	 * family alike has to allow for that mix.
	 */
	public static final int days_ago                                          = 2131951950;
	public static final int default_section_name_done                         = 2131951951;
	public static final int default_section_name_in_progress                  = 2131951952;
	public static final int default_section_name_open                         = 2131951953;
	/**
	 * delete_background_image_message holds 2131951955 while default_section_name_open holds
	 * 2131951953, so no field holds 2131951954. The three default_section_name_ constants
	 * (2131951951 to 2131951953) sort by suffix: done, in_progress, open.
	 */
	public static final int delete_background_image_message                   = 2131951955;
	public static final int delete_project_button_title                       = 2131951956;
	public static final int delete_project_member_confirmation                = 2131951957;
	public static final int delete_section_confirmation                       = 2131951958;
	public static final int delete_task                                       = 2131951959;
	public static final int delete_time_interval_confirmation_message         = 2131951960;
	public static final int description_section_action_add_checklist          = 2131951961;
	public static final int description_subscription_terms                    = 2131951962;
	public static final int details                                           = 2131951963;
	public static final int dialog_mention_all_info                           = 2131951964;
	public static final int dialog_title_information                          = 2131951965;
	public static final int dialog_unsaved_task_message                       = 2131951966;
	public static final int dialog_unsaved_task_positive                      = 2131951967;
	public static final int dialog_unsaved_task_title                         = 2131951968;
	public static final int discard                                           = 2131951969;
	public static final int discard_comment_text                              = 2131951970;
	public static final int due                                               = 2131951971;
	public static final int due_at                                            = 2131951972;
	public static final int due_date                                          = 2131951973;
	public static final int due_date_reminders                                = 2131951974;
	public static final int due_now                                           = 2131951975;
	public static final int due_tasks                                         = 2131951976;
	public static final int due_today                                         = 2131951977;
	/**
	 * duplicates (2131951978) and is_duplicate_of (2131952119) are separate identifiers; neither
	 * follows from the other by any fixed offset.
	 */
	public static final int duplicates                                        = 2131951978;
	public static final int edit_section                                      = 2131951979;
	public static final int email                                             = 2131951980;
	public static final int email_address                                     = 2131951981;
	public static final int email_verification_inbox_info                     = 2131951982;
	public static final int email_verification_resend_button                  = 2131951983;
	public static final int email_verification_resend_success                 = 2131951984;
	public static final int email_verification_sent_info                      = 2131951985;
	public static final int email_verification_subtitle                       = 2131951986;
	public static final int email_verification_title                          = 2131951987;
	/**
	 * empty is a blank final set to 2131951988 in the static block, just before the 33 empty_
	 * constants that run from 2131951989 to 2131952021 without a gap. It sorts first because it is
	 * a prefix of every empty_ name.
	 */
	public static final int empty;
	public static final int empty_archived_tasks_title                        = 2131951989;
	public static final int empty_attachments_subtitle                        = 2131951990;
	public static final int empty_attachments_title                           = 2131951991;
	public static final int empty_automations_subtitle                        = 2131951992;
	public static final int empty_automations_title                           = 2131951993;
	public static final int empty_checklist_items_title                       = 2131951994;
	public static final int empty_checklist_message                           = 2131951995;
	public static final int empty_checklist_title                             = 2131951996;
	public static final int empty_custom_fields_subtitle                      = 2131951997;
	public static final int empty_custom_fields_title                         = 2131951998;
	public static final int empty_description                                 = 2131951999;
	public static final int empty_focus_tasks_subtitle                        = 2131952000;
	public static final int empty_focus_tasks_title                           = 2131952001;
	public static final int empty_notes_title                                 = 2131952002;
	public static final int empty_notifications_subtitle                      = 2131952003;
	public static final int empty_notifications_title                         = 2131952004;
	public static final int empty_presonal_checklist_message                  = 2131952005;
	public static final int empty_projects_message                            = 2131952006;
	public static final int empty_projects_title                              = 2131952007;
	public static final int empty_search_results_subtitle                     = 2131952008;
	public static final int empty_search_results_title                        = 2131952009;
	public static final int empty_tags_message                                = 2131952010;
	public static final int empty_tags_title                                  = 2131952011;
	public static final int empty_task_no_match_from_search                   = 2131952012;
	public static final int empty_task_relations_message                      = 2131952013;
	public static final int empty_task_relations_title                        = 2131952014;
	public static final int empty_time_tracking_for_task_message              = 2131952015;
	public static final int empty_time_tracking_message                       = 2131952016;
	public static final int empty_time_tracking_title                         = 2131952017;
	public static final int empty_trending_tasks_message                      = 2131952018;
	public static final int empty_trending_tasks_title                        = 2131952019;
	public static final int empty_watchers_message                            = 2131952020;
	public static final int empty_watchers_title                              = 2131952021;
	/**
	 * enable_notifications_hint (2131952022) comes directly before the error_ names (from
	 * 2131952023), because "en" sorts before "er".
	 */
	public static final int enable_notifications_hint                         = 2131952022;
	public static final int error_automation_move_accessdenied                = 2131952023;
	public static final int error_custom_field_not_unique_name                = 2131952024;
	public static final int error_dropdown_item_not_unique_name               = 2131952025;
	/**
	 * error_file_not_found is a blank final set to 2131952026 in the static block, between
	 * error_dropdown_item_not_unique_name (2131952025) and error_icon_content_description
	 * (2131952027), so the error_ run stays consecutive across it.
	 */
	public static final int error_file_not_found;
	public static final int error_icon_content_description                    = 2131952027;
	/**
	 * The ten error_message_ constants fill 2131952028 to 2131952037. error_message_user_not_found
	 * (2131952036) precedes error_message_username_or_password_incorrect (2131952037) because,
	 * after "user", '_' (95) sorts before 'n' (110).
	 */
	public static final int error_message_email_taken                         = 2131952028;
	public static final int error_message_generic                             = 2131952029;
	public static final int error_message_login_full_name                     = 2131952030;
	public static final int error_message_login_invalid_email                 = 2131952031;
	public static final int error_message_login_unsuccessful                  = 2131952032;
	public static final int error_message_password_too_short                  = 2131952033;
	public static final int error_message_two_factor_code_invalid             = 2131952034;
	public static final int error_message_user_not_activated                  = 2131952035;
	public static final int error_message_user_not_found                      = 2131952036;
	public static final int error_message_username_or_password_incorrect      = 2131952037;
	/**
	 * exposed_dropdown_menu_content_description holds 2131952042 while the error_message_ run ends
	 * at 2131952037, so the four values 2131952038 through 2131952041 belong to no field in this
	 * class.
	 */
	public static final int exposed_dropdown_menu_content_description         = 2131952042;
	public static final int fab_transformation_scrim_behavior                 = 2131952043;
	public static final int fab_transformation_sheet_behavior                 = 2131952044;
	/**
	 * facebook_app_id is, like every field here, an int identifier; the string it points to is
	 * held in the resources, so code that needs the text must resolve this value first rather than
	 * use the number itself.
	 */
	public static final int facebook_app_id                                   = 2131952045;
	public static final int fcm_fallback_notification_channel_label           = 2131952046;
	public static final int file_import_question                              = 2131952047;
	/**
	 * first_and_last_name holds 2131952049 while file_import_question holds 2131952047, leaving
	 * 2131952048 unheld. In the same way, focus (2131952050) and get_started (2131952052) leave
	 * 2131952051 unheld.
	 */
	public static final int first_and_last_name                               = 2131952049;
	public static final int focus                                             = 2131952050;
	public static final int get_started                                       = 2131952052;
	/**
	 * good_afternoon (2131952053), good_evening (2131952054) and good_morning (2131952055) are
	 * ordered alphabetically, not by time of day, so code that picks a greeting by hour must map
	 * each hour range to a named field.
	 */
	public static final int good_afternoon                                    = 2131952053;
	public static final int good_evening                                      = 2131952054;
	public static final int good_morning                                      = 2131952055;
	/**
	 * help_and_info holds 2131952060 after good_morning at 2131952055, so 2131952056 to 2131952059
	 * are unheld. here (2131952065) then skips 2131952061 to 2131952064.
	 */
	public static final int help_and_info                                     = 2131952060;
	public static final int here                                              = 2131952065;
	public static final int hey                                               = 2131952066;
	public static final int hide_bottom_view_on_scroll_behavior               = 2131952067;
	/**
	 * hint_action_not_allowed (2131952069) and hint_action_not_synced (2131952070) are blank
	 * finals set in the static block. hide_bottom_view_on_scroll_behavior holds 2131952067, so
	 * 2131952068 is unheld, and hint_custom_field_title resumes at 2131952071.
	 */
	public static final int hint_action_not_allowed;
	public static final int hint_action_not_synced;
	public static final int hint_custom_field_title                           = 2131952071;
	public static final int hint_empty_name                                   = 2131952072;
	public static final int hint_project_will_move_to_bottom_of_project_list  = 2131952073;
	/**
	 * hours (2131952074) is a compile-time constant, while hours_ago just below (2131952075) is a
	 * blank final; x_hours (2131952742) and one_hour (2131952253) are further separate
	 * identifiers.
	 */
	public static final int hours                                             = 2131952074;
	public static final int hours_ago;
	public static final int how_do_you_like_to_continue                       = 2131952076;
	public static final int how_do_you_want_to_log_in                         = 2131952077;
	public static final int humorous_waiting_text                             = 2131952078;
	/**
	 * The 27 iap_ constants hold 2131952079 to 2131952105 without a gap. The group is ordered by
	 * the text after iap_, so the offer and savings names mix with the period and price names
	 * instead of staying in groups.
	 */
	public static final int iap_50_offer_message                              = 2131952079;
	/**
	 * iap_action_pay_annualy (2131952080) and iap_action_pay_monthly (2131952081) are a different
	 * pair from iap_period_monthly (2131952094) and iap_period_yearly (2131952095); each of the
	 * four is its own identifier.
	 */
	public static final int iap_action_pay_annualy                            = 2131952080;
	public static final int iap_action_pay_monthly                            = 2131952081;
	public static final int iap_action_trial_duration                         = 2131952082;
	public static final int iap_cancel_anytime                                = 2131952083;
	public static final int iap_error_message_generic                         = 2131952084;
	public static final int iap_free_mode_title                               = 2131952085;
	public static final int iap_free_trial_continue_basic                     = 2131952086;
	public static final int iap_free_trial_lost_forever                       = 2131952087;
	public static final int iap_free_trial_other_option                       = 2131952088;
	public static final int iap_key_features_business                         = 2131952089;
	public static final int iap_key_features_free_mode                        = 2131952090;
	public static final int iap_key_features_pro                              = 2131952091;
	public static final int iap_offer_for_the_first_year                      = 2131952092;
	public static final int iap_or_try_for_free                               = 2131952093;
	public static final int iap_period_monthly                                = 2131952094;
	public static final int iap_period_yearly                                 = 2131952095;
	/**
	 * iap_price_after_trial (2131952096) precedes iap_price_after_trial_with_period (2131952097)
	 * because a name that is a prefix of another sorts first.
	 */
	public static final int iap_price_after_trial                             = 2131952096;
	public static final int iap_price_after_trial_with_period                 = 2131952097;
	public static final int iap_savings                                       = 2131952098;
	public static final int iap_special_offer_50_savings                      = 2131952099;
	public static final int iap_special_offer_apple_exclusive                 = 2131952100;
	public static final int iap_subscription_ended_notice                     = 2131952101;
	public static final int iap_title_upgrade_feature_list                    = 2131952102;
	public static final int iap_trial_duration_and_price                      = 2131952103;
	public static final int iap_trial_duration_and_price_flexible_duration    = 2131952104;
	public static final int iap_try_for_free                                  = 2131952105;
	public static final int icon_content_description                          = 2131952106;
	public static final int image_source_camera                               = 2131952107;
	/**
	 * in_n_days (2131952108) and in_one_day (2131952109) are distinct from x_days (2131952740) and
	 * one_day (2131952250); choosing between a single-day and a multi-day wording means choosing
	 * between two fields.
	 */
	public static final int in_n_days                                         = 2131952108;
	public static final int in_one_day                                        = 2131952109;
	public static final int input_suggestion_buy_milk                         = 2131952110;
	public static final int invite_email_placeholder                          = 2131952111;
	public static final int invite_free_pro_message                           = 2131952112;
	public static final int invite_successfully_sent                          = 2131952113;
	public static final int invite_text                                       = 2131952114;
	public static final int invite_users_description                          = 2131952115;
	public static final int invite_users_title                                = 2131952116;
	public static final int invited_people_motivation_text                    = 2131952117;
	public static final int is_blocked_by                                     = 2131952118;
	public static final int is_duplicate_of                                   = 2131952119;
	public static final int just_a_second                                     = 2131952120;
	/**
	 * just_now is a blank final set to 2131952121 in the static block. The next declared field,
	 * label_add_recent_members, holds 2131952133, so the eleven values 2131952122 through
	 * 2131952132 belong to no field here.
	 */
	public static final int just_now;
	public static final int label_add_recent_members                          = 2131952133;
	public static final int label_create                                      = 2131952134;
	public static final int label_creation_date                               = 2131952135;
	public static final int label_custom_field_dropdown                       = 2131952136;
	public static final int label_custom_field_number                         = 2131952137;
	public static final int label_custom_field_text                           = 2131952138;
	public static final int label_features_more                               = 2131952139;
	public static final int label_renew_subscription                          = 2131952140;
	public static final int label_tasks                                       = 2131952141;
	/**
	 * last_sync (2131952142) and last_updated (2131952143) are followed by loading_text_subtitle
	 * at 2131952147, so 2131952144 to 2131952146 are unheld. Within the loading_text_ pair,
	 * subtitle comes before title because 's' sorts before 't'.
	 */
	public static final int last_sync                                         = 2131952142;
	public static final int last_updated                                      = 2131952143;
	public static final int loading_text_subtitle                             = 2131952147;
	public static final int loading_text_title                                = 2131952148;
	public static final int login_email                                       = 2131952149;
	public static final int login_on_iphone_first                             = 2131952150;
	public static final int login_options_other_services_title                = 2131952151;
	public static final int login_state_not_logged_in                         = 2131952152;
	public static final int login_subtitle                                    = 2131952153;
	public static final int login_terms_and_conditions                        = 2131952154;
	public static final int login_using_meistertask_app                       = 2131952155;
	public static final int login_with_existing_account                       = 2131952156;
	public static final int logout_confirmation                               = 2131952157;
	public static final int logout_confirmation_title                         = 2131952158;
	public static final int logout_local_change_info                          = 2131952159;
	public static final int meisterkit_alternative_payment_url                = 2131952160;
	public static final int meisterkit_onboarding_privacy_url                 = 2131952161;
	public static final int meisterkit_onboarding_terms_url                   = 2131952162;
	public static final int members_section_title                             = 2131952163;
	public static final int mention_all_project_members                       = 2131952164;
	public static final int mention_all_task_watchers                         = 2131952165;
	public static final int mentions                                          = 2131952166;
	public static final int message_confirm_mention_all                       = 2131952167;
	public static final int message_enable_push_notifications                 = 2131952168;
	public static final int message_project_no_longer_exists                  = 2131952169;
	public static final int message_task_created                              = 2131952170;
	public static final int message_upgrade_thank_you_subtitle                = 2131952171;
	public static final int message_upgrade_thank_you_title                   = 2131952172;
	/**
	 * min (2131952173) is a prefix of minutes (2131952174), which is a prefix of minutes_ago
	 * (2131952175), so they sort in that order. minutes_ago and misc (2131952176) are blank finals
	 * set in the static block; min and minutes are compile-time constants.
	 */
	public static final int min                                               = 2131952173;
	public static final int minutes                                           = 2131952174;
	public static final int minutes_ago;
	public static final int misc;
	public static final int months                                            = 2131952177;
	public static final int more                                              = 2131952178;
	public static final int more_with_ellipsis                                = 2131952179;
	public static final int move_tasks                                        = 2131952180;
	/**
	 * The 34 mtrl_ constants run from 2131952181 to 2131952214 without a gap. Of these, the 31
	 * mtrl_picker_ names take 2131952184 onward, after the three badge, chip and exceed names that
	 * sort earlier.
	 */
	public static final int mtrl_badge_numberless_content_description         = 2131952181;
	public static final int mtrl_chip_close_icon_content_description          = 2131952182;
	public static final int mtrl_exceed_max_badge_number_suffix               = 2131952183;
	public static final int mtrl_picker_a11y_next_month                       = 2131952184;
	public static final int mtrl_picker_a11y_prev_month                       = 2131952185;
	public static final int mtrl_picker_announce_current_selection            = 2131952186;
	public static final int mtrl_picker_cancel                                = 2131952187;
	public static final int mtrl_picker_confirm                               = 2131952188;
	public static final int mtrl_picker_date_header_selected                  = 2131952189;
	public static final int mtrl_picker_date_header_title                     = 2131952190;
	public static final int mtrl_picker_date_header_unselected                = 2131952191;
	public static final int mtrl_picker_day_of_week_column_header             = 2131952192;
	public static final int mtrl_picker_invalid_format                        = 2131952193;
	public static final int mtrl_picker_invalid_format_example                = 2131952194;
	public static final int mtrl_picker_invalid_format_use                    = 2131952195;
	public static final int mtrl_picker_invalid_range                         = 2131952196;
	public static final int mtrl_picker_navigate_to_year_description          = 2131952197;
	public static final int mtrl_picker_out_of_range                          = 2131952198;
	public static final int mtrl_picker_range_header_only_end_selected        = 2131952199;
	public static final int mtrl_picker_range_header_only_start_selected      = 2131952200;
	public static final int mtrl_picker_range_header_selected                 = 2131952201;
	public static final int mtrl_picker_range_header_title                    = 2131952202;
	public static final int mtrl_picker_range_header_unselected               = 2131952203;
	public static final int mtrl_picker_save                                  = 2131952204;
	public static final int mtrl_picker_text_input_date_hint                  = 2131952205;
	public static final int mtrl_picker_text_input_date_range_end_hint        = 2131952206;
	public static final int mtrl_picker_text_input_date_range_start_hint      = 2131952207;
	public static final int mtrl_picker_text_input_day_abbr                   = 2131952208;
	public static final int mtrl_picker_text_input_month_abbr                 = 2131952209;
	public static final int mtrl_picker_text_input_year_abbr                  = 2131952210;
	public static final int mtrl_picker_toggle_to_calendar_input_mode         = 2131952211;
	public static final int mtrl_picker_toggle_to_day_selection               = 2131952212;
	public static final int mtrl_picker_toggle_to_text_input_mode             = 2131952213;
	public static final int mtrl_picker_toggle_to_year_selection              = 2131952214;
	public static final int my_home                                           = 2131952215;
	/**
	 * n_members (2131952216) and one_member (2131952256) are separate identifiers, so a count of
	 * one and a larger count call for different fields.
	 */
	public static final int n_members                                         = 2131952216;
	/**
	 * negative_feedback_reason_prefix holds 2131952219 after n_members at 2131952216, so
	 * 2131952217 and 2131952218 are unheld; new_comment (2131952221) then skips 2131952220.
	 * positive_feedback_reason_prefix is a separate field at 2131952309.
	 */
	public static final int negative_feedback_reason_prefix                   = 2131952219;
	public static final int new_comment                                       = 2131952221;
	public static final int no_due_date_reminder                              = 2131952222;
	public static final int no_internet_hint_message                          = 2131952223;
	public static final int no_internet_hint_title                            = 2131952224;
	/**
	 * no_project_message holds 2131952226 after no_internet_hint_title (2131952224), leaving
	 * 2131952225 unheld; likewise notification_screen_title (2131952233) skips 2131952232 after
	 * no_tasks (2131952231).
	 */
	public static final int no_project_message                                = 2131952226;
	public static final int no_project_message_text                           = 2131952227;
	public static final int no_section                                        = 2131952228;
	public static final int no_section_hint                                   = 2131952229;
	public static final int no_task_assigned_to_user                          = 2131952230;
	public static final int no_tasks                                          = 2131952231;
	public static final int notification_screen_title                         = 2131952233;
	public static final int notification_settings_comments                    = 2131952234;
	public static final int notification_settings_digest                      = 2131952235;
	public static final int notification_settings_likes                       = 2131952236;
	public static final int notification_settings_notifications               = 2131952237;
	public static final int notifications                                     = 2131952238;
	public static final int object_state_edited                               = 2131952239;
	/**
	 * The onboarding_page_ constants sort by the spelled-out page word: four (2131952240 to
	 * 2131952241), one (2131952242 to 2131952244), three (2131952245 to 2131952246), two
	 * (2131952247 to 2131952248). Their values therefore do not follow page order, and code that
	 * steps through pages must list the fields explicitly.
	 */
	public static final int onboarding_page_four_subtitle                     = 2131952240;
	public static final int onboarding_page_four_title                        = 2131952241;
	public static final int onboarding_page_one_message                       = 2131952242;
	public static final int onboarding_page_one_subtitle                      = 2131952243;
	public static final int onboarding_page_one_title                         = 2131952244;
	public static final int onboarding_page_three_subtitle                    = 2131952245;
	public static final int onboarding_page_three_title                       = 2131952246;
	public static final int onboarding_page_two_subtitle                      = 2131952247;
	public static final int onboarding_page_two_title                         = 2131952248;
	public static final int onboarding_you                                    = 2131952249;
	/**
	 * The one_ names from one_day (2131952250) to one_week_before (2131952258) form one unbroken
	 * run, but one_hour_ago (2131952254) is a blank final while the eight around it are
	 * compile-time constants.
	 */
	public static final int one_day                                           = 2131952250;
	public static final int one_day_ago                                       = 2131952251;
	public static final int one_day_before                                    = 2131952252;
	public static final int one_hour                                          = 2131952253;
	public static final int one_hour_ago;
	public static final int one_hour_before                                   = 2131952255;
	public static final int one_member                                        = 2131952256;
	public static final int one_minute                                        = 2131952257;
	public static final int one_week_before                                   = 2131952258;
	public static final int oooops                                            = 2131952259;
	public static final int open_task_failed_message                          = 2131952260;
	public static final int open_task_failed_title                            = 2131952261;
	/**
	 * opened_the_task is a blank final set to 2131952262 in the static block. oooops and the two
	 * open_task_failed_ constants hold 2131952259 to 2131952261 before it, and overdue holds
	 * 2131952264, so 2131952263 is unheld.
	 */
	public static final int opened_the_task;
	public static final int overdue                                           = 2131952264;
	public static final int password                                          = 2131952265;
	public static final int password_toggle_content_description               = 2131952266;
	/**
	 * The four path_password_ constants hold 2131952267 to 2131952270. Like the rest, they are int
	 * identifiers of string resources, whatever their names suggest the strings contain.
	 */
	public static final int path_password_eye                                 = 2131952267;
	public static final int path_password_eye_mask_strike_through             = 2131952268;
	public static final int path_password_eye_mask_visible                    = 2131952269;
	public static final int path_password_strike_through                      = 2131952270;
	public static final int pending_changes                                   = 2131952271;
	public static final int personal_message                                  = 2131952272;
	public static final int photo_library                                     = 2131952273;
	public static final int pick_a_user                                       = 2131952274;
	public static final int pick_file_from                                    = 2131952275;
	public static final int pick_section_title                                = 2131952276;
	public static final int pick_widget_task_destination                      = 2131952277;
	/**
	 * placehold_text_add (2131952278) sorts before the placeholder_ names (2131952279 to
	 * 2131952299) because, after "placehold", '_' (95) is lower than 'e' (101).
	 */
	public static final int placehold_text_add                                = 2131952278;
	public static final int placeholder_add_checklist_item                    = 2131952279;
	public static final int placeholder_checklist_name                        = 2131952280;
	public static final int placeholder_choose                                = 2131952281;
	public static final int placeholder_choose_password                       = 2131952282;
	public static final int placeholder_description                            = 2131952283;
	public static final int placeholder_email                                 = 2131952284;
	public static final int placeholder_empty_notes                           = 2131952285;
	public static final int placeholder_name                                  = 2131952286;
	public static final int placeholder_notes                                 = 2131952287;
	public static final int placeholder_notes_not_editable                    = 2131952288;
	public static final int placeholder_optional_description                  = 2131952289;
	public static final int placeholder_optional_message                      = 2131952290;
	public static final int placeholder_optional_text                         = 2131952291;
	public static final int placeholder_password                              = 2131952292;
	public static final int placeholder_project_group                         = 2131952293;
	public static final int placeholder_project_name                          = 2131952294;
	public static final int placeholder_section_name                          = 2131952295;
	public static final int placeholder_task_title                            = 2131952296;
	public static final int placeholder_text                                  = 2131952297;
	public static final int placeholder_two_factor_code                       = 2131952298;
	public static final int placeholder_username_or_email_address             = 2131952299;
	/**
	 * The nine plan_ constants fill 2131952300 to 2131952308. Each plan name precedes its
	 * _description and _trial variants because a name that is a prefix of another sorts first.
	 */
	public static final int plan_basic                                        = 2131952300;
	public static final int plan_basic_description                            = 2131952301;
	public static final int plan_business                                     = 2131952302;
	public static final int plan_business_description                         = 2131952303;
	public static final int plan_business_trial                               = 2131952304;
	public static final int plan_pro                                          = 2131952305;
	public static final int plan_pro_description                              = 2131952306;
	public static final int plan_pro_trial                                    = 2131952307;
	public static final int plan_title                                        = 2131952308;
	public static final int positive_feedback_reason_prefix                   = 2131952309;
	/**
	 * privacy_policy_title holds 2131952312 after positive_feedback_reason_prefix at 2131952309,
	 * so 2131952310 and 2131952311 belong to no field here.
	 */
	public static final int privacy_policy_title                              = 2131952312;
	public static final int privacy_screen_message                            = 2131952313;
	public static final int privacy_screen_message_with_embedded_links        = 2131952314;
	public static final int privacy_screen_title                              = 2131952315;
	/**
	 * The sixteen pro_upgrade_feature_ constants hold 2131952316 to 2131952331. Character-code
	 * order puts the eight to_get_ names (2131952322 to 2131952329) between statistics_and_reports
	 * (2131952321) and unlimited_integrations (2131952330), because 't' lies between 's' and 'u';
	 * each plain feature name and its to_get_ twin are therefore not adjacent.
	 */
	public static final int pro_upgrade_feature_custom_backgrounds            = 2131952316;
	public static final int pro_upgrade_feature_large_file_attachments        = 2131952317;
	public static final int pro_upgrade_feature_multiple_checklists           = 2131952318;
	public static final int pro_upgrade_feature_priority_support              = 2131952319;
	public static final int pro_upgrade_feature_project_groups                = 2131952320;
	public static final int pro_upgrade_feature_statistics_and_reports        = 2131952321;
	public static final int pro_upgrade_feature_to_get_custom_backgrounds     = 2131952322;
	public static final int pro_upgrade_feature_to_get_large_file_attachments = 2131952323;
	public static final int pro_upgrade_feature_to_get_multiple_checklists    = 2131952324;
	public static final int pro_upgrade_feature_to_get_priority_support       = 2131952325;
	public static final int pro_upgrade_feature_to_get_project_groups         = 2131952326;
	public static final int pro_upgrade_feature_to_get_statistics_and_reports = 2131952327;
	public static final int pro_upgrade_feature_to_get_unlimited_integrations  = 2131952328;
	public static final int pro_upgrade_feature_to_get_workflow_automations    = 2131952329;
	public static final int pro_upgrade_feature_unlimited_integrations         = 2131952330;
	public static final int pro_upgrade_feature_workflow_automations          = 2131952331;
	/**
	 * productivity (2131952332) and project_added_member_event_text (2131952334) are blank finals
	 * set in the static block, with the compile-time constant project (2131952333) between them.
	 */
	public static final int productivity;
	public static final int project                                           = 2131952333;
	public static final int project_added_member_event_text;
	public static final int project_deletion_confirmation                     = 2131952335;
	public static final int project_deletion_confirmation_title               = 2131952336;
	public static final int project_group                                     = 2131952337;
	/**
	 * project_invitation_event_text holds 2131952339 after project_group at 2131952337, so
	 * 2131952338 is unheld. The four project_right_limitation_ constants then follow at 2131952340
	 * to 2131952343.
	 */
	public static final int project_invitation_event_text                     = 2131952339;
	public static final int project_right_limitation_functionality_limited    = 2131952340;
	public static final int project_right_limitation_only_members_can_edit    = 2131952341;
	public static final int project_right_limitation_user_can_comment         = 2131952342;
	public static final int project_right_limitation_user_can_view            = 2131952343;
	public static final int project_updated_event_text                        = 2131952344;
	public static final int projects                                          = 2131952345;
	public static final int prompt_enter_two_factor_code                      = 2131952346;
	public static final int question_want_to_go_pro                           = 2131952347;
	public static final int quick_add_settings                                = 2131952348;
	/**
	 * The thirteen rating_ constants fill 2131952349 to 2131952361, ordered by the text after
	 * rating_, so the button, feedback, positive and question names are grouped by word rather
	 * than by the order in which a dialog might show them.
	 */
	public static final int rating_dont_show_again_button                     = 2131952349;
	public static final int rating_feedback_button                            = 2131952350;
	public static final int rating_feedback_hint_dont_like                    = 2131952351;
	public static final int rating_feedback_hint_like                         = 2131952352;
	public static final int rating_feedback_subtitle                          = 2131952353;
	public static final int rating_feedback_title_not_entirelly_happy         = 2131952354;
	public static final int rating_feedback_title_not_happy                   = 2131952355;
	public static final int rating_later_button                               = 2131952356;
	public static final int rating_positive_subtitle                          = 2131952357;
	public static final int rating_positive_title                             = 2131952358;
	public static final int rating_positive_yes_button                        = 2131952359;
	public static final int rating_question_subtitle                          = 2131952360;
	public static final int rating_question_title                             = 2131952361;
	/**
	 * The seventeen recurring_event_ constants hold 2131952362 to 2131952378 without a gap: five
	 * label_ names, four picker_ names, then eight summary names.
	 */
	public static final int recurring_event_label_at                          = 2131952362;
	public static final int recurring_event_label_due_same                    = 2131952363;
	public static final int recurring_event_label_repeat                      = 2131952364;
	public static final int recurring_event_label_section                     = 2131952365;
	public static final int recurring_event_label_starting                    = 2131952366;
	public static final int recurring_event_picker_last_day                   = 2131952367;
	public static final int recurring_event_picker_month                      = 2131952368;
	public static final int recurring_event_picker_week                       = 2131952369;
	public static final int recurring_event_picker_year                       = 2131952370;
	public static final int recurring_event_summary                           = 2131952371;
	/**
	 * recurring_event_summary_day (2131952372) is a blank final. Of the eight summary names,
	 * recurring_event_summary (2131952371) and recurring_event_summary_every (2131952373) are
	 * compile-time constants and the other six are set in the static block, so only those two can
	 * be case labels in a switch over this group.
	 */
	public static final int recurring_event_summary_day;
	public static final int recurring_event_summary_every                     = 2131952373;
	public static final int recurring_event_summary_last_day;
	public static final int recurring_event_summary_many;
	public static final int recurring_event_summary_month;
	public static final int recurring_event_summary_week;
	public static final int recurring_event_summary_year;
	public static final int related_to                                        = 2131952379;
	public static final int relation_target_current_task                      = 2131952380;
	public static final int remove_user_reassign_task                         = 2131952381;
	public static final int remove_user_warning                               = 2131952382;
	/**
	 * retail_demo_feature_not_available holds 2131952415 while remove_user_warning holds
	 * 2131952382, so the 32 values 2131952383 through 2131952414 belong to no field in this class.
	 * review_screen_title (2131952417) then skips 2131952416.
	 */
	public static final int retail_demo_feature_not_available                 = 2131952415;
	public static final int review_screen_title                               = 2131952417;
	/**
	 * The five role_ names hold 2131952418 to 2131952422. role_last_admin (2131952420) is the only
	 * compile-time constant among them; role_administrator, role_commenter, role_member and
	 * role_read_only are blank finals set in the static block.
	 */
	public static final int role_administrator;
	public static final int role_commenter;
	public static final int role_last_admin                                   = 2131952420;
	public static final int role_member;
	public static final int role_read_only;
	/**
	 * The two roles_and_premissions_ constants (2131952423, 2131952424) come after every role_
	 * name because, after "role", '_' (95) sorts before 's' (115).
	 */
	public static final int roles_and_premissions_description                 = 2131952423;
	public static final int roles_and_premissions_title                       = 2131952424;
	public static final int search_hint                                       = 2131952425;
	public static final int search_menu_title                                 = 2131952426;
	public static final int seconds                                           = 2131952427;
	public static final int section                                           = 2131952428;
	/**
	 * send_email_fail_message holds 2131952430 after section at 2131952428, so 2131952429 is
	 * unheld.
	 */
	public static final int send_email_fail_message                           = 2131952430;
	public static final int send_logs_error                                   = 2131952431;
	public static final int send_logs_question                                = 2131952432;
	public static final int send_logs_success                                 = 2131952433;
	public static final int send_mail_failed_title                            = 2131952434;
	public static final int server_returned_status                            = 2131952435;
	/**
	 * setting_ (four constants, 2131952436 to 2131952439) and settings_ (27 constants, 2131952440
	 * to 2131952466) are separate prefixes; the singular group comes first because '_' (95) sorts
	 * before 's' (115), and a lookup that mixes them up still compiles.
	 */
	public static final int setting_always_expand_task_details                = 2131952436;
	public static final int setting_fade_old_tasks                            = 2131952437;
	public static final int setting_show_inline_task_thumbnails               = 2131952438;
	public static final int setting_show_task_indicators                      = 2131952439;
	public static final int settings_always_expand_task_details_description   = 2131952440;
	public static final int settings_always_expand_task_details_title         = 2131952441;
	public static final int settings_appearance_inline_task_description       = 2131952442;
	public static final int settings_appearance_inline_thumbnails             = 2131952443;
	public static final int settings_appearance_show_tags                     = 2131952444;
	public static final int settings_appearance_show_task_indicators          = 2131952445;
	public static final int settings_fade_tasks_description                   = 2131952446;
	public static final int settings_fade_tasks_title                         = 2131952447;
	public static final int settings_inline_task_descriptions_first_lines     = 2131952448;
	public static final int settings_inline_task_descriptions_full            = 2131952449;
	public static final int settings_inline_task_descriptions_hide            = 2131952450;
	public static final int settings_multidirectional_scrolling_description   = 2131952451;
	public static final int settings_multidirectional_scrolling_title         = 2131952452;
	public static final int settings_notification_badge_description           = 2131952453;
	public static final int settings_notification_badge_title                 = 2131952454;
	public static final int settings_notification_settings_title              = 2131952455;
	public static final int settings_show_indicators_description              = 2131952456;
	public static final int settings_show_indicators_title                    = 2131952457;
	public static final int settings_show_tags_description                    = 2131952458;
	public static final int settings_show_tags_title                          = 2131952459;
	public static final int settings_subscription_settings                    = 2131952460;
	public static final int settings_task_notes_full                          = 2131952461;
	public static final int settings_task_notes_none                          = 2131952462;
	public static final int settings_task_notes_preview                       = 2131952463;
	public static final int settings_task_notes_preview_title                 = 2131952464;
	public static final int settings_thumbnails_description                   = 2131952465;
	public static final int settings_thumbnails_title                         = 2131952466;
	public static final int share_extension_upload_success                    = 2131952467;
	public static final int share_project                                     = 2131952468;
	public static final int share_text_email                                  = 2131952469;
	/**
	 * sign_in_error_check_username_password (2131952470) sorts before the six signup_ constants
	 * (2131952471 to 2131952476) because, after "sign", '_' is lower than 'u'.
	 */
	public static final int sign_in_error_check_username_password             = 2131952470;
	public static final int signup_email                                      = 2131952471;
	public static final int signup_email_short                                = 2131952472;
	public static final int signup_error_text                                 = 2131952473;
	public static final int signup_terms_and_conditions                       = 2131952474;
	public static final int signup_terms_and_conditions_agreement             = 2131952475;
	public static final int signup_with_email_subtitle                        = 2131952476;
	public static final int siri_description_line_one                          = 2131952477;
	public static final int siri_description_line_two                          = 2131952478;
	public static final int siri_hint_blog_post                               = 2131952479;
	public static final int siri_hint_checklist_item                          = 2131952480;
	public static final int siri_hint_make_call                               = 2131952481;
	public static final int siri_hint_title                                   = 2131952482;
	public static final int siri_intent_add_task                              = 2131952483;
	public static final int siri_intent_list_tasks                            = 2131952484;
	public static final int siri_show_project                                 = 2131952485;
	public static final int someone                                           = 2131952486;
	public static final int something_went_wrong                              = 2131952487;
	public static final int sort_by                                           = 2131952488;
	public static final int space                                             = 2131952489;
	public static final int spread_the_love                                   = 2131952490;
	public static final int statistics                                        = 2131952491;
	public static final int statistics_and_help                               = 2131952492;
	public static final int status_bar_notification_info_overflow             = 2131952493;
	/**
	 * The five subscription_ constants hold 2131952494 to 2131952498; the survey_ names that
	 * follow start at 2131952509, so the ten values 2131952499 through 2131952508 are unheld.
	 */
	public static final int subscription_alternative_description              = 2131952494;
	public static final int subscription_alternative_goto_url                 = 2131952495;
	public static final int subscription_info_notrial                         = 2131952496;
	public static final int subscription_info_trial                           = 2131952497;
	public static final int subscription_renew_info                           = 2131952498;
	/**
	 * The eleven survey_ constants hold 2131952509 to 2131952519, each audience having a _subtitle
	 * and a _title next to each other, with survey_question in between at 2131952515.
	 */
	public static final int survey_education_subtitle                         = 2131952509;
	public static final int survey_education_title                            = 2131952510;
	public static final int survey_large_company_subtitle                     = 2131952511;
	public static final int survey_large_company_title                        = 2131952512;
	public static final int survey_personal_subtitle                          = 2131952513;
	public static final int survey_personal_title                             = 2131952514;
	public static final int survey_question                                   = 2131952515;
	public static final int survey_small_business_subtitle                    = 2131952516;
	public static final int survey_small_business_title                       = 2131952517;
	public static final int survey_startup_subtitle                           = 2131952518;
	public static final int survey_startup_title                              = 2131952519;
	public static final int tag_line                                          = 2131952520;
	public static final int task_assignment_event_text                        = 2131952521;
	public static final int task_canceled_event                               = 2131952522;
	/**
	 * task_change_due_date_event_text is a blank final set to 2131952523 in the static block,
	 * between task_canceled_event (2131952522) and task_comment_event_text (2131952524).
	 */
	public static final int task_change_due_date_event_text;
	public static final int task_comment_event_text                           = 2131952524;
	public static final int task_comment_liked_event_text                     = 2131952525;
	public static final int task_comment_mention_event_text                   = 2131952526;
	public static final int task_completed_blocking_event_text                = 2131952527;
	public static final int task_completion_event_text                        = 2131952528;
	/**
	 * task_created_event_text (2131952529) and task_due_date_change_event_text (2131952530) are
	 * blank finals, while the neighbouring task_due_date_removed_event_text (2131952531) is a
	 * compile-time constant. task_due_date_change_event_text and task_change_due_date_event_text
	 * (2131952523) use the same words in a different order and are two distinct identifiers.
	 */
	public static final int task_created_event_text;
	public static final int task_due_date_change_event_text;
	public static final int task_due_date_removed_event_text                  = 2131952531;
	public static final int task_duplication_failed_message                   = 2131952532;
	public static final int task_label_duplicate_removed_text                 = 2131952533;
	/**
	 * task_moved_event_text (2131952534) and task_position_change_event_text (2131952535) are
	 * blank finals set in the static block; task_relations_description resumes the compile-time
	 * constants at 2131952536.
	 */
	public static final int task_moved_event_text;
	public static final int task_position_change_event_text;
	public static final int task_relations_description                        = 2131952536;
	/**
	 * task_remove_due_date_event_text (2131952537) and task_due_date_removed_event_text
	 * (2131952531) are separate identifiers 6 apart; each caller has to name the one it means.
	 */
	public static final int task_remove_due_date_event_text                   = 2131952537;
	/**
	 * The nine task_state_ constants fill 2131952538 to 2131952546, alphabetically by state name.
	 * task_state_completed (2131952542) precedes task_state_completed_and_archived (2131952543)
	 * because a name that is a prefix of another sorts first.
	 */
	public static final int task_state_active                                 = 2131952538;
	public static final int task_state_active_short                           = 2131952539;
	public static final int task_state_archived                               = 2131952540;
	public static final int task_state_cancelled                              = 2131952541;
	public static final int task_state_completed                              = 2131952542;
	public static final int task_state_completed_and_archived                 = 2131952543;
	public static final int task_state_open                                   = 2131952544;
	public static final int task_state_project_archived                       = 2131952545;
	public static final int task_state_trashed                                = 2131952546;
	/**
	 * task_status_updated_event_text is a blank final set to 2131952547, directly after the
	 * task_state_ run; "status" sorts after "state_" because 'u' (117) is higher than 'e' (101).
	 */
	public static final int task_status_updated_event_text;
	public static final int task_successfully_duplicated                      = 2131952548;
	public static final int task_trashed_event_text                           = 2131952549;
	public static final int task_updated_event_text                           = 2131952550;
	public static final int teaser_text_upgrade_to_pro                        = 2131952551;
	/**
	 * technology is a blank final set to 2131952552 in the static block, between
	 * teaser_text_upgrade_to_pro (2131952551) and terms_of_service (2131952553).
	 */
	public static final int technology;
	public static final int terms_of_service                                  = 2131952553;
	public static final int terms_of_service_title                            = 2131952554;
	public static final int text_demo_disclaimer                              = 2131952555;
	public static final int text_renew_mm                                     = 2131952556;
	public static final int text_sharing_android                              = 2131952557;
	public static final int time_now                                          = 2131952558;
	public static final int time_range_end                                    = 2131952559;
	public static final int time_range_start                                  = 2131952560;
	public static final int time_slips                                        = 2131952561;
	public static final int time_tracking_description                         = 2131952562;
	public static final int timetracking_total_time_spent                     = 2131952563;
	/**
	 * The 146 title_ constants form the largest unbroken run, every value from 2131952564 to
	 * 2131952709, ordered by the text after title_.
	 */
	public static final int title_about_subscription                          = 2131952564;
	public static final int title_actions                                     = 2131952565;
	public static final int title_activity                                    = 2131952566;
	public static final int title_add_custom_field                            = 2131952567;
	public static final int title_add_section                                 = 2131952568;
	public static final int title_add_tasks_via_email_address                 = 2131952569;
	public static final int title_add_template                                = 2131952570;
	public static final int title_all_photos                                  = 2131952571;
	public static final int title_appearance                                  = 2131952572;
	public static final int title_archived_tasks                              = 2131952573;
	public static final int title_assignment_and_details                      = 2131952574;
	public static final int title_attachment                                  = 2131952575;
	public static final int title_automation_assign_header                    = 2131952576;
	public static final int title_automation_edit_tags_header                 = 2131952577;
	public static final int title_automation_email_header                     = 2131952578;
	public static final int title_automation_move_header                      = 2131952579;
	public static final int title_automation_time_tracking_header             = 2131952580;
	public static final int title_automations                                 = 2131952581;
	public static final int title_background                                  = 2131952582;
	public static final int title_checklists                                  = 2131952583;
	public static final int title_choose_background                           = 2131952584;
	public static final int title_choose_icon                                 = 2131952585;
	public static final int title_choose_status_when_task_dropped             = 2131952586;
	public static final int title_comment                                     = 2131952587;
	public static final int title_confirm_mention                             = 2131952588;
	public static final int title_convert_to_task_actionSheet                 = 2131952589;
	public static final int title_custom_field                                = 2131952590;
	public static final int title_custom_fields                               = 2131952591;
	public static final int title_custom_images                               = 2131952592;
	public static final int title_dashboard_background_image                  = 2131952593;
	public static final int title_define_what_happens_if_task_moved_or_created_here = 2131952594;
	public static final int title_delete_project_group                        = 2131952595;
	public static final int title_demo_disclaimer                             = 2131952596;
	public static final int title_documents                                   = 2131952597;
	public static final int title_draw                                        = 2131952598;
	/**
	 * title_due_in_number_days (2131952599), title_due_in_one_day (2131952600) and
	 * title_due_in_x_days (2131952601) are three separate identifiers, ordered by the letters n, o
	 * and x.
	 */
	public static final int title_due_in_number_days                          = 2131952599;
	public static final int title_due_in_one_day                              = 2131952600;
	public static final int title_due_in_x_days                               = 2131952601;
	public static final int title_edit_comment                                = 2131952602;
	public static final int title_edit_custom_field                           = 2131952603;
	public static final int title_edit_time_interval                          = 2131952604;
	public static final int title_email_and_digest                            = 2131952605;
	public static final int title_end_date                                    = 2131952606;
	public static final int title_enter_email                                 = 2131952607;
	public static final int title_entire_team                                 = 2131952608;
	public static final int title_error                                       = 2131952609;
	public static final int title_features                                    = 2131952610;
	public static final int title_filter                                      = 2131952611;
	public static final int title_filter_by_prefix                            = 2131952612;
	public static final int title_going_plan_includes                         = 2131952613;
	public static final int title_going_pro_includes                          = 2131952614;
	public static final int title_gradients                                   = 2131952615;
	public static final int title_great                                       = 2131952616;
	public static final int title_help                                        = 2131952617;
	public static final int title_hey                                         = 2131952618;
	public static final int title_how_do_you_like_mt                          = 2131952619;
	public static final int title_icon                                        = 2131952620;
	public static final int title_icon_and_color                              = 2131952621;
	public static final int title_in_app_purchase_special_offer               = 2131952622;
	public static final int title_invite_users                                = 2131952623;
	public static final int title_it_free                                     = 2131952624;
	public static final int title_its_free                                    = 2131952625;
	public static final int title_let_us_know_what_to_improve                 = 2131952626;
	public static final int title_loading                                     = 2131952627;
	public static final int title_login                                       = 2131952628;
	public static final int title_login_other_services                        = 2131952629;
	public static final int title_maybe_later                                 = 2131952630;
	public static final int title_meistertask_images                          = 2131952631;
	public static final int title_meistertask_photos                          = 2131952632;
	public static final int title_month                                       = 2131952633;
	public static final int title_my_account                                  = 2131952634;
	public static final int title_my_checklist                                = 2131952635;
	public static final int title_my_photos                                   = 2131952636;
	public static final int title_my_tasks                                    = 2131952637;
	public static final int title_new_checklist                               = 2131952638;
	public static final int title_new_custom_field                            = 2131952639;
	public static final int title_new_custom_field_dropdown                   = 2131952640;
	public static final int title_new_custom_field_number                     = 2131952641;
	public static final int title_new_custom_field_text                       = 2131952642;
	public static final int title_new_project                                 = 2131952643;
	public static final int title_new_project_group                           = 2131952644;
	public static final int title_new_task                                    = 2131952645;
	public static final int title_no_tasks                                    = 2131952646;
	public static final int title_not_entirely_happy                          = 2131952647;
	public static final int title_not_happy                                   = 2131952648;
	public static final int title_notifications                               = 2131952649;
	public static final int title_number_of_automations                       = 2131952650;
	public static final int title_number_of_days                              = 2131952651;
	public static final int title_number_of_section_actions                   = 2131952652;
	public static final int title_oh                                          = 2131952653;
	public static final int title_one_automation                              = 2131952654;
	public static final int title_one_section_action                          = 2131952655;
	public static final int title_other_users                                 = 2131952656;
	public static final int title_permission                                  = 2131952657;
	public static final int title_pick_date                                   = 2131952658;
	public static final int title_privacy_policy                              = 2131952659;
	public static final int title_project_info                                = 2131952660;
	public static final int title_project_no_longer_exists                    = 2131952661;
	/**
	 * title_rate_app_android (2131952662) and title_rate_app_ios (2131952663) are distinct fields,
	 * as are title_try_app_android (2131952699) and title_try_app_ios (2131952700); nothing here
	 * chooses between them, so the caller has to name the one it wants.
	 */
	public static final int title_rate_app_android                            = 2131952662;
	public static final int title_rate_app_ios                                = 2131952663;
	public static final int title_rate_we_appreciate_your_feedback            = 2131952664;
	public static final int title_recent_photos                               = 2131952665;
	public static final int title_recent_tasks                                = 2131952666;
	public static final int title_recurring_task                              = 2131952667;
	public static final int title_relations                                   = 2131952668;
	public static final int title_results                                     = 2131952669;
	public static final int title_schedule                                    = 2131952670;
	public static final int title_search                                      = 2131952671;
	public static final int title_section_action_add_checklist                = 2131952672;
	public static final int title_send_email_to                               = 2131952673;
	public static final int title_send_feedback                               = 2131952674;
	public static final int title_set_status                                  = 2131952675;
	public static final int title_setting_notification_count                  = 2131952676;
	public static final int title_settings                                    = 2131952677;
	public static final int title_share_with_friends                          = 2131952678;
	public static final int title_signup                                      = 2131952679;
	public static final int title_signup_other_services                       = 2131952680;
	/**
	 * The nine title_sort_ constants hold 2131952681 to 2131952689. title_sort_duedate
	 * (2131952682) comes before its four suffixed variants because a name that is a prefix of
	 * another sorts first.
	 */
	public static final int title_sort_az                                     = 2131952681;
	public static final int title_sort_duedate                                = 2131952682;
	public static final int title_sort_duedate_later                          = 2131952683;
	public static final int title_sort_duedate_thisweek                       = 2131952684;
	public static final int title_sort_duedate_today                          = 2131952685;
	public static final int title_sort_duedate_unscheduled                    = 2131952686;
	public static final int title_sort_name                                   = 2131952687;
	public static final int title_sort_project                                = 2131952688;
	public static final int title_sort_tasks                                  = 2131952689;
	public static final int title_start_date                                  = 2131952690;
	public static final int title_subscription_terms                          = 2131952691;
	public static final int title_tags                                        = 2131952692;
	public static final int title_task_owner                                  = 2131952693;
	public static final int title_task_relations                              = 2131952694;
	public static final int title_terms_and_conditions                        = 2131952695;
	public static final int title_terms_and_privacy                           = 2131952696;
	public static final int title_time_tracking                               = 2131952697;
	public static final int title_trending_tasks                              = 2131952698;
	public static final int title_try_app_android                             = 2131952699;
	public static final int title_try_app_ios                                 = 2131952700;
	public static final int title_two_factor_code                             = 2131952701;
	public static final int title_unknown_section                             = 2131952702;
	public static final int title_update_due_date_header                      = 2131952703;
	public static final int title_watching                                    = 2131952704;
	public static final int title_welcome                                     = 2131952705;
	public static final int title_welcome_back                                = 2131952706;
	public static final int title_what_we_could_have_done_better              = 2131952707;
	public static final int title_whole_team                                  = 2131952708;
	public static final int title_year                                        = 2131952709;
	/**
	 * trashed_the_task is a blank final set to 2131952710 in the static block, directly after
	 * title_year (2131952709), the last title_ value.
	 */
	public static final int trashed_the_task;
	public static final int trial_iap_plan_ideal_for                          = 2131952711;
	public static final int tutorial_tap_and_hold_to_move_task                = 2131952712;
	public static final int tutorial_tap_to_add_sections                      = 2131952713;
	public static final int tutorial_tap_to_add_task                          = 2131952714;
	public static final int tutorial_tap_to_create_project                    = 2131952715;
	/**
	 * unknown_user is a blank final set to 2131952716 in the static block, between the four
	 * tutorial_ constants (2131952712 to 2131952715) and updated (2131952717).
	 */
	public static final int unknown_user;
	public static final int updated                                           = 2131952717;
	public static final int updated_the_status_of_task                        = 2131952718;
	public static final int upgrade_now_teaser                                = 2131952719;
	public static final int user_added_to_project                             = 2131952720;
	/**
	 * warning_max_file_size_for_non_pro_exceeded holds 2131952728 after user_added_to_project at
	 * 2131952720, so the seven values 2131952721 through 2131952727 belong to no field here.
	 */
	public static final int warning_max_file_size_for_non_pro_exceeded        = 2131952728;
	public static final int warning_max_file_size_for_pro_exceeded            = 2131952729;
	public static final int warning_project_needed_to_add_task                = 2131952730;
	public static final int welcome_to_meistertask                            = 2131952731;
	public static final int widget_no_permission                              = 2131952732;
	public static final int widget_not_permitted                              = 2131952733;
	/**
	 * work_interval_started_event_text (2131952734) and work_interval_stopped_event_text
	 * (2131952735) are blank finals and come before workinterval_end (2131952736) and
	 * workinterval_start (2131952737), because after "work", '_' (95) sorts before 'i' (105).
	 */
	public static final int work_interval_started_event_text;
	public static final int work_interval_stopped_event_text;
	public static final int workinterval_end                                  = 2131952736;
	public static final int workinterval_start                                = 2131952737;
	/**
	 * x_active_tasks_in_this_section_will_be_deleted (2131952738) precedes x_attached_a_file, a
	 * blank final set to 2131952739, because "ac" sorts before "at".
	 */
	public static final int x_active_tasks_in_this_section_will_be_deleted    = 2131952738;
	public static final int x_attached_a_file;
	/**
	 * The six x_ time names hold 2131952740 to 2131952745 in the order days, hours, minutes, each
	 * plain name followed by its _before variant; they are separate from the one_ names such as
	 * one_day_before (2131952252).
	 */
	public static final int x_days                                            = 2131952740;
	public static final int x_days_before                                     = 2131952741;
	public static final int x_hours                                           = 2131952742;
	public static final int x_hours_before                                    = 2131952743;
	public static final int x_minutes                                         = 2131952744;
	public static final int x_minutes_before                                  = 2131952745;
	/**
	 * x_successful_invites holds the highest value in the class, 2131952746, which is 1130 above
	 * COMMENT_LIKED (2131951616). That span has more numbers than this class has fields, because
	 * of the skipped values noted above.
	 */
	public static final int x_successful_invites                              = 2131952746;

	// Assigned at class initialization, so these are not compile-time constants.
	static
	{
		// Each of the 44 blank finals declared above gets exactly one assignment in this block;
		// the compiler rejects a static final field that is never assigned or assigned twice. The
		// JVM runs the block once, during class initialization, and makes the values visible to
		// every thread once it finishes. None of the assignments reads another field, so their
		// order changes no result; they are listed by ascending value to match the declarations.
		activities                                = 2131951784;
		archived_the_task                         = 2131951802;
		assignee_change_event_text                = 2131951811;
		assignee_reassined_event_text             = 2131951812;
		cancelled_the_task                        = 2131951864;
		checklist_item_added_text                 = 2131951871;
		checklist_item_completion_event_text      = 2131951872;
		checklist_item_uncompleted_event_text     = 2131951873;
		completed_the_task                        = 2131951923;
		date_today                                = 2131951944;
		// empty is assigned 2131951988 here, one below empty_archived_tasks_title (2131951989),
		// which keeps it in front of the empty_ run it prefixes.
		empty                                     = 2131951988;
		error_file_not_found                      = 2131952026;
		hint_action_not_allowed                   = 2131952069;
		hint_action_not_synced                    = 2131952070;
		hours_ago                                 = 2131952075;
		just_now                                  = 2131952121;
		minutes_ago                               = 2131952175;
		misc                                      = 2131952176;
		one_hour_ago                              = 2131952254;
		opened_the_task                           = 2131952262;
		productivity                              = 2131952332;
		project_added_member_event_text           = 2131952334;
		recurring_event_summary_day               = 2131952372;
		recurring_event_summary_last_day          = 2131952374;
		recurring_event_summary_many              = 2131952375;
		recurring_event_summary_month             = 2131952376;
		recurring_event_summary_week              = 2131952377;
		recurring_event_summary_year              = 2131952378;
		// The four role_ assignments here (2131952418, 2131952419, 2131952421, 2131952422)
		// surround 2131952420, which role_last_admin already holds as a compile-time constant in
		// its declaration.
		role_administrator                        = 2131952418;
		role_commenter                            = 2131952419;
		role_member                               = 2131952421;
		role_read_only                            = 2131952422;
		task_change_due_date_event_text           = 2131952523;
		task_created_event_text                   = 2131952529;
		task_due_date_change_event_text           = 2131952530;
		task_moved_event_text                     = 2131952534;
		task_position_change_event_text           = 2131952535;
		task_status_updated_event_text            = 2131952547;
		technology                                = 2131952552;
		trashed_the_task                          = 2131952710;
		unknown_user                              = 2131952716;
		work_interval_started_event_text          = 2131952734;
		work_interval_stopped_event_text          = 2131952735;
		// x_attached_a_file is the last assignment and the highest value set in this block,
		// 2131952739; after it, every blank final has its value and any later read of these fields
		// sees the numbers assigned here.
		x_attached_a_file                         = 2131952739;
	}

}
