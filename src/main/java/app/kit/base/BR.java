package app.kit.base;

/**
 * Binding ids of this package; the app's BR holds the numbers.
 */
public class BR {
  public static final int _all = com.quadaro.meistertask.BR._all;

  public static final int loading = com.quadaro.meistertask.BR.loading;
}
