package com.quadaro.meistertask;

/**
 * Ids of the binding variables and bindable properties. The generated bindings compare these
 * numbers as literals (for example {@code 7 == variableId}), so each constant equals the literal
 * its bindings use. The last group is observed by no binding by number and takes free ids.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 7;

  public static final int settingsModel = 11;

  public static final int dueInText = 16;

  public static final int selected = 21;

  public static final int badgeCount = 23;

  public static final int isEnabled = 41;

  public static final int project = 60;

  public static final int label = 85;

  public static final int userName = 98;

  public static final int showEmpty = 100;

  public static final int secondaryClickListener = 102;

  public static final int context = 120;

  public static final int action = 143;

  public static final int actionVisible = 144;

  public static final int clickListener = 148;

  public static final int emptyState = 149;

  public static final int text = 153;

  public static final int clickHandler = 178;

  public static final int item = 179;

  /**
   * The list adapters bind their rows (adapter_member_recent) through this name; that binding
   * takes its item at 179.
   */
  public static final int data = 179;

  public static final int colorPickerListener = 180;

  public static final int loading = 188;

  public static final int showCheckMarkImage = 194;

  public static final int person = 207;

  public static final int longClickHandler = 214;

  public static final int activeTimeInterval = 215;

  public static final int loadingState = 220;

  public static final int recurringTask = 236;

  public static final int model = 240;

  public static final int viewState = 241;

  public static final int state = 242;

  public static final int trialState = 243;

  public static final int title = 244;

  public static final int signUp = 245;

  public static final int passwordHint = 246;

  public static final int googleLabel = 247;

  public static final int facebookLabel = 248;

  public static final int endReached = 62;

  public static final int filterEnabled = 250;

  public static final int toolbarTitle = 251;

  public static final int currentOverViewColumn = 252;
}
