package app.ui.kit;

/**
 * Binding ids of this package; the app's BR holds the numbers.
 */
public class BR {
  public static final int _all = com.quadaro.meistertask.BR._all;

  public static final int viewState = com.quadaro.meistertask.BR.viewState;
}
