/*
 * Per-item state and actions for one background cell, built anew on each bind with the adapter as
 * listener. The state getters combine the background's type and id, the user's pro status and
 * UploadManager's pending uploads. A click selects the background and a long press requests its
 * deletion. Static helpers set the selection border and load the thumbnail into an ImageView.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackgroundSelectionListener;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.CustomImageBackground;
import com.quadaro.meistertask.model.background.LocalImageBackground;
import com.quadaro.meistertask.util.ImageUtils;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.util.LoginManager;
import app.util.UploadManager;

/**
 * ViewModel for a single item of BackdropAdapter
 */
public class BackdropAdapterViewModel extends BaseViewModel {

    private Background background;
    private BackgroundSelectionListener listener;
    private boolean selected;

    BackdropAdapterViewModel(Bundle savedInstanceState, Background background, boolean isSelected, BackgroundSelectionListener listener) {
        super(savedInstanceState);
        this.background = background;
        this.listener = listener;
        this.selected = isSelected;
    }

    public Background getBackground() {
        return background;
    }

    /** custom background without a server id that is not pending upload */
    public boolean isNotUploaded() {
        // True for an exact CustomImageBackground whose id is below 0 and that has no pending
        // upload. For example, id -3 with nothing queued counts as not uploaded.
        return background.getClass().equals(CustomImageBackground.class) && ((CustomImageBackground)background).getBackgroundID() < 0 && !isInUse();
    }

    /** helpers */

    public boolean isSelected() {
        return selected;
    }

    public boolean isProLocked() {
        // Locked when the background needs pro and the user lacks it.
        return background.isPro() && !LoginManager.isPro();
    }

    public boolean isInUse() {
        if (background.getClass().equals(CustomImageBackground.class)) {
            CustomImageBackground customBackground = (CustomImageBackground) background;
            // A custom background is in use while UploadManager holds a pending upload for a
            // shared Background model with its id; other types never are.
            return UploadManager.Companion.hasPendingUpload(com.quadaro.shared.model.Background.class, customBackground.getBackgroundID());
        }

        return false;
    }

    /** UI ACTIONS */

    public boolean onBackgroundLongClick(View view) {
        if (listener != null) {
            listener.onBackgroundDeleteRequested(background);
        }
        // Returns true even without a listener, so the long press is always consumed.
        return true;
    }

    public void onClick(View v) {
        // Taps are ignored while the background is still uploading.
        if (isInUse()) {
            return;
        }

        if (listener != null) {
            listener.onBackgroundSelected(background);
        }
    }

    /** UI Helpers */

    public static void setSelectedState(View view, boolean selected) {
        if (selected) {
            view.setBackgroundResource(R.drawable.backdrop_item_border);
        } else {
            view.setBackground(null);
        }
    }

    /** UI HANDLING */

    public static void loadThumbnail(final ImageView imageView, Background background) {
        if (background == null) {
            return;
        }

        // Clears the previous image and background first, since the view may be reused from
        // another item and the non-local path fills it later.
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        imageView.setBackground(null);

        if (background instanceof LocalImageBackground) {
            // Local backgrounds are drawable resources set at once; every other type loads through
            // a callback.
            imageView.setImageResource(((LocalImageBackground) background).getImageId(imageView.getContext(), Background.DrawableSize.thumb));
        } else {
            background.getDrawable(imageView.getContext(), Background.DrawableSize.thumb, new Background.FetchBackgroundCallback() {
                @Override
                public void onBackgroundImageLoaded(Drawable drawable) {
                    // A BitmapDrawable becomes the image, and any other drawable is set as the
                    // view background. On failure the view stays cleared.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ImageUtils.toBitmap(drawable);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setBackground(drawable);
                    }
                }

                @Override
                public void onBackgroundImageLoadFail() {
                }
            });
        }
    }

}
