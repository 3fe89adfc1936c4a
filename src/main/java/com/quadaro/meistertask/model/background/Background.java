/*
 * Builds the lists of backgrounds a user can pick for the dashboard or for one project, and reads
 * and writes the chosen background as JSON. The dashboard choice lives in a Preference row and a
 * project's choice in a ProjectSetting row. Both are parsed back through one dispatcher on the
 * JSON "type" field into a GradientBackground, LocalImageBackground, CustomImageBackground or
 * SectionColorBackground. Subclasses override the drawable, image id and JSON methods and report
 * loaded images through FetchBackgroundCallback.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.BitmapUtils;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardBackground_Table;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Preference_Table;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectBackground_Table;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;

import app.util.UiHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class Background {
    /**
     * Text-colour flag shared by all subclasses; it defaults to true and is set by the
     * GradientBackground constructor and by parseBackgroundFromJSON after a subclass is built.
     */
    boolean mUseDarkFont = true;

    /**
     * The base implementation does nothing and never calls the callback, so each subclass that can
     * be shown must override it.
     */
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
    }

    /**
     * Zero here means no resource; LocalImageBackground overrides this to resolve a drawable
     * resource id.
     */
    public int getImageId(Context context, DrawableSize size) {
        return 0;
    }

    /**
     * A null result makes setDashboardBackground return without saving anything, so only
     * subclasses that override this can be stored.
     */
    public String toJsonString() {
        return null;
    }

    /**
     * Returns the stored flag as it is, with no inversion.
     */
    public boolean useLightFont() {
        return mUseDarkFont;
    }

    /**
     * Only CustomImageBackground and LocalImageBackground return true.
     */
    public boolean isPro() {
        return false;
    }

    /**
     * @return String: Category, List: Available Options
     */
    public static Map<String, List<Background>> getAvailableBackgrounds(Context context) {
        // A LinkedHashMap keeps the categories in insertion order: gradients, then custom images,
        // then built-in images.
        Map<String, List<Background>> backgrounds = new LinkedHashMap<>();
        List<Background> gradientBackgrounds = new ArrayList<>();
        // The default dashboard gradient comes first, followed by eight fixed gradients, nine
        // entries in all.
        gradientBackgrounds.add(Background.getDefaultDashboardBackground());
        gradientBackgrounds.add(new GradientBackground("#7A8F99", "#3D474D", true));
        gradientBackgrounds.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradientBackgrounds.add(new GradientBackground("#FFAA00", "#FF4019", true));
        gradientBackgrounds.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        gradientBackgrounds.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradientBackgrounds.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradientBackgrounds.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradientBackgrounds.add(new GradientBackground("#55F289", "#00BFE6", true));
        backgrounds.put(context.getString(R.string.user_settings_background_gradients), gradientBackgrounds);
        List<Background> customBackgrounds = new ArrayList<>();
        // Every stored dashboard image is listed, oldest first, because the second orderBy
        // argument requests ascending createdAt.
        List<DashboardBackground> customDashboardBackgrounds = SQLite.select()
                .from(DashboardBackground.class)
                .orderBy(DashboardBackground_Table.createdAt, true)
                .queryList();
        for (DashboardBackground currentBackground : customDashboardBackgrounds) {
            customBackgrounds.add(new CustomImageBackground(currentBackground));
        }
        backgrounds.put(context.getString(R.string.user_settings_background_custom), customBackgrounds);

        List<Background> buildInBackgrounds = new ArrayList<>();
        // The random option heads the built-in list, ahead of the 20 fixed local images.
        Background randomBackground = new RandomBackground();
        buildInBackgrounds.add(randomBackground);
        buildInBackgrounds.addAll(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(context.getString(R.string.toolbar_background_builtin), buildInBackgrounds);
        return backgrounds;
    }

    /**
     * @return String: Category, List: Available Options
     */
    public static Map<String, List<Background>> getAvailableBackgroundsForProjectID(Context context, long projectID) {
        // Same three categories as the dashboard list, except that custom images are limited to
        // this project and the built-in list has no random option.
        Map<String, List<Background>> backgrounds = new LinkedHashMap<>();
        List<Background> gradientBackgrounds = new ArrayList<>();
        // The project default gradient comes first, so it is the first option shown in this list.
        gradientBackgrounds.add(Background.getDefaultProjectBackground());
        gradientBackgrounds.add(new GradientBackground("#A3BECC", "#7A8F99", true));
        gradientBackgrounds.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradientBackgrounds.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        gradientBackgrounds.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradientBackgrounds.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradientBackgrounds.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradientBackgrounds.add(new GradientBackground("#55F289", "#00BFE6", true));
        // The sections option is the last entry among the gradients, making nine entries with the
        // default.
        gradientBackgrounds.add(new SectionColorBackground());
        backgrounds.put(context.getString(R.string.user_settings_background_gradients), gradientBackgrounds);
        List<Background> customBackgrounds = new ArrayList<>();
        // Only images whose project remote id equals projectID are listed, oldest first.
        List<ProjectBackground> customProjectBackgrounds = SQLite.select()
                .from(ProjectBackground.class)
                .where(ProjectBackground_Table.projectID_remoteId.eq(projectID))
                .orderBy(ProjectBackground_Table.createdAt, true).queryList();
        for (ProjectBackground currentBackground : customProjectBackgrounds) {
            customBackgrounds.add(new CustomImageBackground(currentBackground));
        }
        backgrounds.put(context.getString(R.string.user_settings_background_custom), customBackgrounds);

        List<Background> buildInBackgrounds = new ArrayList<>();
        buildInBackgrounds.addAll(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(context.getString(R.string.toolbar_background_builtin), buildInBackgrounds);
        return backgrounds;
    }

    public static Background getDefaultDashboardBackground() {
        // GradientBackground equality compares only the two colour strings, so this equals the
        // second gradient in the project list.
        return new GradientBackground("#A3BECC", "#7A8F99", true);
    }

    public static Background getDefaultProjectBackground() {
        // The false argument stores the font flag as false for this light project default.
        return new GradientBackground("#F5F7F8", "#EDF1F2", false);
    }

    @Nullable
    public static Background getDashboardBackground() {
        // Looks up the single preference row named dashboard_background; no row means nothing has
        // been chosen yet.
        Preference preference = SQLite.select().from(Preference.class)
                .where(Preference_Table.name.eq("dashboard_background")).querySingle();

        if (preference != null) {
            try {
                // stored values may contain escaped quotes
                JSONObject json = new JSONObject(preference.value.replace("\\\"", "\""));
                return parseBackgroundFromJSON(DashboardBackground.class, json);
            } catch (Exception e) {
                // Any failure, including malformed JSON or a missing type, is logged and turns
                // into null, so callers treat an unreadable value like an unset one.
                Timber.e("DashboardParsing: Error parsing %s! Reason: %s", preference.value, e);
                return null;
            }

        } else {
            return null;
        }
    }

    @Nullable
    public static Background getBackgroundForProjectWithID(long projectID) {
        // The row must match both the project remote id and the name background.
        ProjectSetting projectBackground = SQLite.select().from(ProjectSetting.class)
                .where(ProjectSetting_Table.projectID_remoteId.eq(projectID))
                .and(ProjectSetting_Table.name.eq("background"))
                .querySingle();

        if (projectBackground != null) {
            try {
                // Escaped quotes are turned into plain quotes first, so a value stored as
                // {\"type\":...} parses as {"type":...}.
                JSONObject json = new JSONObject(projectBackground.value.replace("\\\"", "\""));
                return parseBackgroundFromJSON(ProjectBackground.class, json);
            } catch (Exception e) {
                // Unlike the dashboard path, parse failures here are dropped without logging.
                return null;
            }

        }
        return null;
    }

    @Nullable
    private static Background parseBackgroundFromJSON(Class<? extends com.quadaro.shared.model.Background> clazz, JSONObject json) throws JSONException {
        // A missing type key makes getString throw JSONException, which propagates to the calling
        // method and is caught there.
        String type = json.getString("type");
        if (type == null) {
            return null;
        }

        // The flag stays true when dark is absent; when it is present, only the exact string true
        // gives true, so "false" or "yes" both give false.
        boolean useDarkFont = true;
        try {
            String darkValue = json.getString("dark");
            useDarkFont = darkValue != null && darkValue.equals("true");
        } catch (Exception ignored) {
        }

        // Dispatches on type; each branch copies the parsed font flag onto the new instance, which
        // overrides whatever its constructor set.
        if (type.equals("gradient")) {
            GradientBackground bg = GradientBackground.fromJson(json.getString("value"));
            bg.mUseDarkFont = useDarkFont;
            return bg;
        } else if (type.equals("mt_image")) {
            LocalImageBackground background = new LocalImageBackground(json);
            background.mUseDarkFont = useDarkFont;
            return background;
        } else if (type.equals("custom_background")) {
            // clazz picks which stored table the numeric id in value is looked up in, dashboard or
            // project images.
            CustomImageBackground background = new CustomImageBackground(clazz, json);
            background.mUseDarkFont = useDarkFont;
            return background;
        } else if (type.equals("sections-backgrounds")) {
            SectionColorBackground background = new SectionColorBackground();
            background.mUseDarkFont = useDarkFont;
            return background;
        }

        // Unknown type strings yield null, so the caller sees the same result as when nothing is
        // stored.
        return null;
    }

    /**
     * Stores the chosen background in the dashboard_background preference and records in
     * dashboard_random_image whether the random option was picked.
     */
    public static void setDashboardBackground(Background background) {
        Preference preference = SQLite.select().from(Preference.class)
                .where(Preference_Table.name.eq("dashboard_background")).querySingle();
        // Creates the row on first use and ties it to the current user; it is only persisted by
        // the save call further down.
        if (preference == null) {
            preference = BaseMeisterModel.createEntity(Preference.class);
            preference.name = "dashboard_background";
            preference.personId = Person.getCurrentUserId();
        }

        Preference randomPreference = SQLite.select().from(Preference.class)
                .where(Preference_Table.name.eq("dashboard_random_image")).querySingle();
        if (randomPreference == null) {
            randomPreference = BaseMeisterModel.createEntity(Preference.class);
            randomPreference.name = "dashboard_random_image";
            randomPreference.personId = Person.getCurrentUserId();
        }

        // this should not be possible,
        if (preference == null || randomPreference == null) {
            return;
        }

        // For RandomBackground this picks a random local image, so the stored value names a
        // concrete image while the second preference remembers the random choice.
        String backgroundString = background.toJsonString();
        if (backgroundString == null) {
            return;
        }

        // The background value is saved before the random flag, and neither is saved when
        // serialization returned null.
        preference.value = backgroundString;
        preference.save();

        if (background instanceof RandomBackground) {
            randomPreference.value = "true";
        } else {
            randomPreference.value = "false";
        }
        randomPreference.save();
    }

    @NonNull
    public static Drawable getFallbackDrawable(Context context) {
        // Decodes a built-in image at a reduced size, used when a background cannot be loaded.
        Point screenSize = UiHelper.getScreenSize(context);
        int screenWidth = screenSize.x;
        int screenHeight = screenSize.y;
        Resources res = context.getResources();
        // The requested sizes are 40 percent of the screen height and width, passed in that order;
        // a 1080 by 1920 screen gives 768 and 432.
        Bitmap bitmap = BitmapUtils.decodeSampledResource(res, R.drawable.prev_01,
                (int) (screenHeight * 0.4), (int) (screenWidth * 0.4));
        return new BitmapDrawable(res, bitmap);
    }

    /**
     * Subclasses report the outcome of getDrawable through one of these two methods; some call
     * back synchronously and others after an asynchronous load.
     */
    public interface FetchBackgroundCallback {
        void onBackgroundImageLoaded(Drawable drawable);

        void onBackgroundImageLoadFail();
    }

    /**
     * Chooses between the full-screen image and the small preview used in pickers.
     */
    public enum DrawableSize {
        full, thumb
    }
}
