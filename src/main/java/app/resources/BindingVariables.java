package app.resources;

import com.quadaro.meistertask.BR;

/**
 * Binding variable and property ids of the app.binding classes. They are the app's BR numbers, so
 * a view model that notifies through BR reaches these bindings.
 */
public final class BindingVariables {
  public static final int all = BR._all;

  public static final int viewModel = BR.viewModel;

  public static final int loading = BR.loading;

  public static final int model = BR.model;

  public static final int viewState = BR.viewState;

  public static final int state = BR.state;

  public static final int trialState = BR.trialState;

  public static final int title = BR.title;

  public static final int signUp = BR.signUp;

  public static final int passwordHint = BR.passwordHint;

  public static final int googleLabel = BR.googleLabel;

  public static final int facebookLabel = BR.facebookLabel;
}
