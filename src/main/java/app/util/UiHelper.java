/*
 * Small Android view helpers: looking up a drawable by name, tinting a menu icon and reading the
 * default display's size in pixels.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.core.graphics.drawable.DrawableCompat;

public class UiHelper {
    /**
     * Searches this app's package for a drawable with that name and returns 0 when none exists.
     */
    public static int getDrawableId(Context context, String drawableName) {
        String resource = context.getPackageName();
        return context.getResources().getIdentifier(drawableName, "drawable", resource);
    }

    public static void tintMenuIcon(MenuItem item, int color) {
        // Wrapping lets DrawableCompat apply the tint on older platform versions; the wrapped
        // drawable is set back on the item so the tint shows.
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(drawable, color);
        item.setIcon(drawable);
    }

    public static Point getScreenSize(Context context) {
        // determine device dimensions
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPx = outMetrics.widthPixels;
        float heightPx = outMetrics.heightPixels;
        return new Point((int) widthPx, (int) heightPx);
    }
}
