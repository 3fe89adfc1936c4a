package app;

import com.quadaro.meistertask.R;

/**
 * Boolean resource ids the kit screens read.
 */
public final class BoolResources {
    /**
     * True on screens at least 600dp wide in their shorter side (res/values-sw600dp/bools.xml).
     */
    public static final int is_tablet = R.bool.is_tablet;

    private BoolResources() {}
}
