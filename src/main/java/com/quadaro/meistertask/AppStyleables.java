package com.quadaro.meistertask;

/**
 * Styleable attribute arrays of the app's custom views (res/values/attrs.xml). The indices the
 * views read follow the declaration order there.
 */
public final class AppStyleables {

    public static final int[] AnimateableTitleView = R.styleable.AnimateableTitleView;

    public static final int[] BetterViewPager = R.styleable.BetterViewPager;

    public static final int[] AnimateableMotionLayout = R.styleable.AnimateableMotionLayout;

    private AppStyleables() {
    }
}
