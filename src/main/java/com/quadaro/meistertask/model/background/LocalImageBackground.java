/*
 * Handles the built-in picture backgrounds, each identified by a name that maps to bundled
 * drawable resources. getImageId turns the name into a resource name, with a thumb variant, and
 * getDrawable loads that resource through Picasso into a Target held in a list until it finishes.
 * The static helpers supply the fixed list of 20 pickable images and a random pick from it, which
 * RandomBackground uses when serializing.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import app.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalImageBackground extends Background {

    /**
     * Name from which both resource names are derived; it is also the value written to JSON and
     * compared in equals.
     */
    private String imageName;

    // Keeps strong references to pending Picasso targets
    private List<Target> mTargets = new ArrayList<>();

    public LocalImageBackground(String imageName) {
        this.imageName = imageName;
    }

    public LocalImageBackground(JSONObject value) throws JSONException {
        // Reads the name from the value key of a stored mt_image entry; a missing key throws
        // JSONException.
        this.imageName = value.getString("value");
    }

    public static LocalImageBackground getRandomImage() {
        List<LocalImageBackground> backgrounds = getUserPickableLocalImageBackgrounds();
        // The list always has 20 entries, so nextInt never gets zero and the index falls between 0
        // and 19.
        int randomIndex = (int) new Random().nextInt(backgrounds.size());
        return backgrounds.get(randomIndex);
    }

    public static List<LocalImageBackground> getUserPickableLocalImageBackgrounds() {
        // Builds new instances on every call, so callers may change them without affecting later
        // lists.
        List<LocalImageBackground> backgrounds = new ArrayList<>();
        backgrounds.add(new LocalImageBackground("55623844"));
        backgrounds.add(new LocalImageBackground("76515247"));
        backgrounds.add(new LocalImageBackground("85251745"));
        backgrounds.add(new LocalImageBackground("87489082"));
        backgrounds.add(new LocalImageBackground("95858824"));
        backgrounds.add(new LocalImageBackground("98284103"));
        backgrounds.add(new LocalImageBackground("102800126"));
        backgrounds.add(new LocalImageBackground("106504736"));
        backgrounds.add(new LocalImageBackground("107881022"));
        backgrounds.add(new LocalImageBackground("129868538"));
        backgrounds.add(new LocalImageBackground("132533219"));
        backgrounds.add(new LocalImageBackground("150731447"));
        backgrounds.add(new LocalImageBackground("169037579"));
        backgrounds.add(new LocalImageBackground("169297610"));
        backgrounds.add(new LocalImageBackground("192460559"));
        backgrounds.add(new LocalImageBackground("207635413"));
        backgrounds.add(new LocalImageBackground("220021975"));
        backgrounds.add(new LocalImageBackground("225329644"));
        backgrounds.add(new LocalImageBackground("246981643"));
        backgrounds.add(new LocalImageBackground("ihcjcqBn"));
        return backgrounds;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LocalImageBackground) {
            LocalImageBackground otherBackground = (LocalImageBackground) other;
            return otherBackground.imageName.equals(this.imageName);
        } else {
            return false;
        }
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, final FetchBackgroundCallback callback) {
        int imageResource = getImageId(context, size);
        // A non-positive id, such as the -1 returned for a null name, reports failure at once
        // without starting a load.
        if (imageResource > 0) {
            Point screenSize = UiHelper.getScreenSize(context);
            final int screenWidth = screenSize.x;
            final int screenHeight = screenSize.y;
            final Resources resources = context.getResources();

            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                    callback.onBackgroundImageLoaded(drawable);
                    // Releases only this target; other pending loads on this instance keep theirs.
                    mTargets.remove(this);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    Timber.d("LocalImageBackground not loaded: %s", e.getMessage());
                    callback.onBackgroundImageLoadFail();
                    mTargets.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            // Added before into(), because a memory-cache hit can call back synchronously and
            // remove it from the list.
            mTargets.add(target);

            RequestCreator requestCreator = Picasso.get().load(imageResource);
            // The resize arguments are 40 percent of the screen height and then of the width; a
            // 1080 by 1920 screen gives 768 and 432.
            requestCreator.resize((int) (screenHeight * 0.4), (int) (screenWidth * 0.4));
            requestCreator.priority(Picasso.Priority.HIGH);
            requestCreator.into(target);

        } else {
            callback.onBackgroundImageLoadFail();
        }
    }

    @Override
    public int getImageId(Context context, DrawableSize size) {
        if (imageName == null) {
            return -1;
        }

        // The name is lowercased and prefixed, and thumbnails get a suffix; for example ihcjcqBn
        // with thumb becomes bg_ihcjcqbn_thumb.
        String resourceName = "bg_" + imageName.toLowerCase();
        if (size == DrawableSize.thumb) {
            resourceName += "_thumb";
        }
        return UiHelper.getDrawableId(context, resourceName);
    }

    @Override
    public String toJsonString() {
        // No dark key is written, so reading this back leaves the font flag at its default of
        // true.
        return "{\"type\": \"mt_image\", \"value\": \"" + this.imageName + "\"}";
    }

    @Override
    public boolean isPro() {
        return true;
    }
}
