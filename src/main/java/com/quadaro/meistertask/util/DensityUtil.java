/*
 * Converts dp and sp to pixels, caching the density factors from the first context seen in static
 * fields; zero marks a factor not yet read.
 */
package com.quadaro.meistertask.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {
    private static float density = 0;
    private static float scaledDensity = 0;

    /*
     * Calculate dp to px
     */
    public static float dpToPx(float decimalDensity, Context context) {
        if (density == 0) {
            // densityDpi is divided by the 160 dpi baseline, so a 480 dpi screen gives 3 and 8 dp
            // becomes 24 px.
            density = (float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        }
        return decimalDensity * density;
    }

    /**
     * @return px
     */
    public static float spToPx(float sp, Context context) {
        if (scaledDensity == 0) {
            scaledDensity = getDisplayMetrics2(context).scaledDensity;
        }
        return sp * scaledDensity;
    }

    private static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

}
