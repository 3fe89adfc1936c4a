/*
 * Gives five resource names fixed integer IDs as public static fields.
 */
package app.drawables;

/**
 * Plural and string resource IDs.
 */
public final class ResourceIds {
    public static final int days_plurals = 0x7f110000;
    /**
     * Set in the static block, as are weeks and years, so these are not compile-time constants and
     * cannot label switch cases.
     */
    public static final int months_plurals;
    public static final int mtrl_badge_content_description = 0x7f110002;
    public static final int weeks_plurals;
    public static final int years_plurals;

    static {
        months_plurals = 0x7f110001;
        weeks_plurals = 0x7f110003;
        years_plurals = 0x7f110004;
    }
}
