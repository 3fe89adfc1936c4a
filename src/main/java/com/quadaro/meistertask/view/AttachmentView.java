/*
 * Shows one attachment either as a small rounded thumbnail or as a zoomable full-size preview.
 * bindAttachment stores the attachment and mode and shows a file icon and name as a fallback. It
 * picks a progress bar through updateLoadingState and starts a Picasso load; success hides the
 * icon and name and tells the loaded listener. setLayoutParams calls bindAttachment again with the
 * stored values, and setupWithAttachment binds in thumbnail mode.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.Attachment_ExtensionKt;
import com.quadaro.meistertask.util.image.RoundedTransform;
import com.quadaro.shared.model.Attachment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.core.util.ErrorReporter;
import app.util.FileIcons;
import app.util.UiHelper;

public class AttachmentView extends RelativeLayout {

    private ImageView fileIcon;
    private TextView nameView;
    private TextView sizeView;
    private PhotoView previewView;
    private View divider;
    private ContentLoadingProgressBar thumbProgressBar;
    private ContentLoadingProgressBar fullProgressBar;
    /**
     * Told after each successful preview load; when null, no one is notified.
     */
    private OnLoadedListener loadedCallback;

    /** Told when the preview image has loaded. */
    public interface OnLoadedListener {
        void onLoaded();
    }

    private Attachment attachment;

    /**
     * Chooses the progress bar, the URL and the request sizing. It is set on each bind before
     * updateLoadingState reads it.
     */
    private boolean fullSize = false;

    /**
     * Corner radius in pixels for thumbnails, read in inflateViews; the cast truncates the float
     * dimension.
     */
    int thumbPadding;

    public AttachmentView(Context context) {
        super(context);
        inflateViews(context);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public AttachmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
    }

    /**
     * A null attachment hides the content and forgets the stored attachment.
     */
    public void bindAttachment(final Attachment attachment, final boolean fullSize) {
        if (attachment == null) {
            fileIcon.setVisibility(GONE);
            nameView.setVisibility(GONE);
            previewView.setVisibility(GONE);
            sizeView.setVisibility(GONE);
            this.attachment = null;
            return;
        }

        // Compared by reference, so rebinding the same instance with a different fullSize changes
        // nothing.
        if (this.attachment == attachment) {
            return;
        }

        this.fullSize = fullSize;
        this.attachment = attachment;
        String url;

        divider.setVisibility(fullSize ? View.GONE : View.VISIBLE);

        updateLoadingState(attachment);

        fileIcon.setVisibility(VISIBLE);
        nameView.setVisibility(VISIBLE);
        previewView.setVisibility(VISIBLE);
        // Cancels any pending load into the preview and clears its image, so a slower result for a
        // previous attachment cannot appear here.
        Picasso.get().cancelRequest(previewView);
        previewView.setImageDrawable(null);
        // If the icon lookup throws, the error is reported and binding goes on with the icon's
        // previous image.
        try {
            fileIcon.setImageResource(FileIcons.iconFor(attachment.getFileExtension(), fullSize));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(e);
        }
        nameView.setText(attachment.name);

        // Size text appears only in full-size mode and only for a known size above zero.
        sizeView.setVisibility(GONE);
        if (fullSize) {
            nameView.setTextSize(18);
            if (attachment.size != null && attachment.size > 0) {
                sizeView.setText(attachment.getHumanReadableSize());
                sizeView.setVisibility(VISIBLE);
            }
        } else {
            nameView.setTextSize(10);
        }

        // Build the URL.
        url = attachment.urlString != null ? attachment.urlString : attachment.largeURL;

        // Full-size mode uses urlString, or largeURL when urlString is null; thumbnail mode always
        // uses mediumURL. A null URL starts no load, so the icon and name stay visible.
        if (!fullSize) {
            url = attachment.mediumURL;
        }

        if (fullSize) {
            previewView.setZoomable(true);
        } else {
            previewView.setZoomable(false);
        }

        if (url != null) {
            RequestCreator picasso = Picasso.get().load(url);

            // Thumbnails fill the view, crop from the center and get rounded corners with radius
            // thumbPadding and no margin.
            if (!fullSize) {
                picasso.fit();
                picasso.centerCrop();

                RoundedTransform transform = new RoundedTransform(thumbPadding, 0);
                picasso.transform(transform);

            } else {
                // Full-size images fit inside the screen, and onlyScaleDown keeps a smaller image
                // at its own size. For example, 4000x3000 on a 1080x1920 screen scales by 0.27 to
                // 1080x810.
                Point screenSize = UiHelper.getScreenSize(getContext());
                picasso.resize(screenSize.x, screenSize.y);
                picasso.centerInside();
                picasso.onlyScaleDown();
            }

            if (fullSize) {
                timber.log.Timber.d("loaded Attachment size = %s", attachment.getHumanReadableSize());
            } else {
                timber.log.Timber.d("loaded Attachment thumb");
            }

            picasso.into(previewView, new Callback() {
                @Override
                public void onSuccess() {
                    timber.log.Timber.d("Attachment loaded");
                    // Once an image is showing, the padding is cleared and the fallback icon and
                    // name are hidden; the size text is left as it was.
                    setPadding(0, 0, 0, 0);
                    fileIcon.setVisibility(GONE);
                    nameView.setVisibility(GONE);
                    if (loadedCallback != null) {
                        loadedCallback.onLoaded();
                    }
                }

                // A failed load only logs, so the icon and name remain as the fallback.
                @Override
                public void onError(Exception e) {
                    timber.log.Timber.d("Attachment not loaded: %s", e.getMessage());
                }

            });
        }
    }

    private void inflateViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout imViewLayout = (RelativeLayout) inflater.inflate(R.layout.view_attachment, this, true);

        fileIcon = (ImageView) imViewLayout.findViewById(R.id.fileIcon);
        nameView = (TextView) imViewLayout.findViewById(R.id.name);
        sizeView = (TextView) imViewLayout.findViewById(R.id.size);
        previewView = (PhotoView) imViewLayout.findViewById(R.id.preview);
        thumbProgressBar = imViewLayout.findViewById(R.id.thumb_loading_progress);
        fullProgressBar = imViewLayout.findViewById(R.id.full_loading_progress);
        divider = imViewLayout.findViewById(R.id.view_divider);

        thumbPadding = (int) getResources().getDimension(R.dimen.default_padding_quarter);
    }

    private ContentLoadingProgressBar getLoadingProgressBar() {
        return fullSize ? fullProgressBar : thumbProgressBar;
    }

    /**
     * Shows the current mode's bar while the attachment downloads or uploads and hides it in any
     * other state. The other mode's bar is left untouched.
     */
    public void updateLoadingState(Attachment attachment) {
        Attachment.State state = Attachment_ExtensionKt.getState(attachment);
        ContentLoadingProgressBar currentProgressBarView = getLoadingProgressBar();

        if (state == Attachment.State.Download || state == Attachment.State.Upload) {
            currentProgressBarView.setVisibility(VISIBLE);
            currentProgressBarView.show();
        } else {
            currentProgressBarView.hide();
            currentProgressBarView.setVisibility(GONE);
        }
    }

    /**
     * With a stored attachment, bindAttachment returns at its same-instance check, so this only
     * re-hides the content when nothing is bound.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        forceLayout();
        bindAttachment(attachment, fullSize);
    }

    public void setupWithAttachment(final Attachment attachment) {
        bindAttachment(attachment, false);
    }

}
