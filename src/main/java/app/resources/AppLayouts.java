/*
 * Gives the layout resource ids of the rating, subscription, dialog and binding screens public
 * constants in this package, each holding the id of the R.layout entry with the same name, so
 * inflating with either id gives the same layout.
 */
package app.resources;

import com.quadaro.meistertask.R;

/**
 * Layout ids of the app.binding screens, rating and dialog views.
 */
public final class AppLayouts {
  /**
   * Each field name matches its layout file name, so renaming a layout file means changing its
   * field too, or the reference here no longer compiles.
   */
  public static final int activity_rating = R.layout.activity_rating;

  public static final int activity_subscribe = R.layout.activity_subscribe;

  public static final int dialog_input = R.layout.dialog_input;

  public static final int fragment_data_completion = R.layout.fragment_data_completion;

  public static final int fragment_privacy_agreement = R.layout.fragment_privacy_agreement;

  public static final int fragment_rating_feedback = R.layout.fragment_rating_feedback;

  public static final int fragment_rating_positive = R.layout.fragment_rating_positive;

  public static final int fragment_rating_question = R.layout.fragment_rating_question;

  public static final int fragment_subscribe_thank_you = R.layout.fragment_subscribe_thank_you;

  public static final int fragment_subscribe_trial = R.layout.fragment_subscribe_trial;

  public static final int view_sign = R.layout.view_sign;

  public static final int view_web_login = R.layout.view_web_login;
}
