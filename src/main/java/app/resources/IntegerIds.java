/*
 * Holds named int constants with no repeated value, whose values rise in the same order as their
 * names sort by character code; callers read them as compile-time constants.
 */
package app.resources;

/**
 * Each field is a static final int with a literal initializer, so javac copies its value into
 * every class that reads it; after changing a number here, those classes must be recompiled.
 */
public final class IntegerIds {
  public static final int abc_config_activityDefaultDur = 2131427328;

  public static final int abc_config_activityShortDur = 2131427329;

  public static final int app_bar_elevation_anim_duration = 2131427330;

  /**
   * The step from 2131427330 to 2131427335 leaves four values that no field in this class holds.
   */
  public static final int bottom_sheet_slide_duration = 2131427335;

  public static final int cancel_button_image_alpha = 2131427336;

  public static final int config_tooltipAnimTime = 2131427338;

  public static final int default_circle_indicator_orientation = 2131427339;

  public static final int design_snackbar_text_max_lines = 2131427340;

  public static final int design_tab_indicator_anim_duration_ms = 2131427341;

  public static final int google_play_services_version = 2131427342;

  public static final int hide_password_duration = 2131427343;

  public static final int mtrl_badge_max_character_count = 2131427345;

  public static final int mtrl_btn_anim_delay_ms = 2131427346;

  public static final int mtrl_btn_anim_duration_ms = 2131427347;

  public static final int mtrl_calendar_header_orientation = 2131427348;

  public static final int mtrl_calendar_selection_text_lines = 2131427349;

  public static final int mtrl_calendar_year_selector_span = 2131427350;

  public static final int mtrl_card_anim_delay_ms = 2131427351;

  public static final int mtrl_card_anim_duration_ms = 2131427352;

  public static final int mtrl_chip_anim_duration = 2131427353;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427354;

  public static final int show_password_duration = 2131427357;

  public static final int status_bar_notification_info_maxnum = 2131427358;
}
