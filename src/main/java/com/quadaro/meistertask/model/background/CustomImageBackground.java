/*
 * Shows a user-uploaded background image, taken from a stored shared model row or rebuilt from
 * saved JSON by its remote id. getDrawable decides from the full image path whether the picture is
 * a file inside the app's files directory or a path on the server. It then builds the URL and asks
 * Picasso to load either the thumbnail or a screen-scaled, center-cropped full image into a
 * Target. Pending targets are held in a list until Picasso reports success or failure, then passed
 * on to the callback.
 */
package com.quadaro.meistertask.model.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.quadaro.shared.model.BaseMeisterModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import app.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomImageBackground extends Background {

    /**
     * Remote id of the stored image; it is the only field written by toJsonString.
     */
    private long backgroundID;
    /**
     * Path used both for full-size loading and for equality; also decides whether loading goes
     * through a local file or the server.
     */
    private String fullImageURL;
    private String thumbImageURL;

    // Keeps strong references to pending Picasso targets
    private List<Target> mTargets = new ArrayList<>();

    /**
     * Accepts either stored image table through their shared model superclass.
     */
    public CustomImageBackground(com.quadaro.shared.model.Background dashboardBackground) {
        backgroundID = dashboardBackground.remoteId;
        fullImageURL = dashboardBackground.urlString;
        thumbImageURL = dashboardBackground.thumbnailURLString;
    }

    public CustomImageBackground(Class<? extends com.quadaro.shared.model.Background> classOfT, JSONObject value) throws JSONException {
        // The value key holds the numeric remote id, which is looked up in the table given by
        // classOfT.
        this(BaseMeisterModel.findModelWithId(classOfT, value.getLong("value")));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CustomImageBackground) {
            CustomImageBackground otherBackground = (CustomImageBackground) other;
            // Two custom backgrounds are equal when their full image paths match; the id and
            // thumbnail are not compared.
            return otherBackground.fullImageURL.equals(this.fullImageURL);
        } else {
            return false;
        }
    }

    @Override
    public void getDrawable(Context context, DrawableSize size, final FetchBackgroundCallback callback) {
        final Resources resources = context.getResources();
        String imagePath = context.getFilesDir().getPath();

        // A path starting with the app's files directory means the image was saved locally; the
        // check uses fullImageURL even when the thumbnail is requested.
        boolean isLocalCustomBackground = fullImageURL.startsWith(imagePath);

        String imageURLString;
        String baseURL;
        if (isLocalCustomBackground) {
            baseURL = "file:/";
        } else {
            baseURL = "https://www.taskboard.example/";
        }

        if (size == DrawableSize.thumb) {
            // replaceFirst removes the first slash so the base does not end up doubled; for
            // example /data/files/a.jpg becomes file:/data/files/a.jpg.
            imageURLString = baseURL + thumbImageURL.replaceFirst("/", "");
        } else {
            imageURLString = baseURL + fullImageURL.replaceFirst("/", "");
        }

        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable background = new BitmapDrawable(resources, bitmap);
                callback.onBackgroundImageLoaded(background);
                // Releases only this target, so other pending loads on this instance stay held.
                mTargets.remove(this);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Timber.d("CustomImageBackground not loaded: %s", e.getMessage());
                callback.onBackgroundImageLoadFail();
                mTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Added before into(), because a memory-cache hit can call back synchronously and remove
        // it from the list.
        mTargets.add(target);

        if (size == DrawableSize.thumb) {
            RequestCreator requestCreator = Picasso.get().load(imageURLString);
            requestCreator.priority(Picasso.Priority.HIGH);
            requestCreator.into(target);
        } else {
            Point screenSize = UiHelper.getScreenSize(context);
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;

            float scaleFactor;
            // Devices below Android N load the full image at 30 percent of the screen size, newer
            // ones at 60 percent; 1080 by 1920 on N or later gives 648 by 1152.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                scaleFactor = 0.3f;
            } else {
                scaleFactor = 0.6f;
            }

            RequestCreator requestCreator = Picasso.get().load(imageURLString);
            requestCreator.resize((int) (screenWidth * scaleFactor), (int) (screenHeight * scaleFactor));
            // centerCrop fills the resized box and trims the overflow, keeping the aspect ratio.
            requestCreator.centerCrop();
            requestCreator.priority(Picasso.Priority.HIGH);
            requestCreator.into(target);
        }
    }

    @Override
    public String toJsonString() {
        // Only the id is written, with no dark key, so reading this back leaves the font flag at
        // its default of true.
        return "{\"type\":\"custom_background\",\"value\":" + backgroundID + "}";
    }

    @Override
    public boolean isPro() {
        return true;
    }

    public long getBackgroundID() {
        return backgroundID;
    }
}
