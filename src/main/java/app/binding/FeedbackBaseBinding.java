/*
 * Base class for a feedback screen binding. It exposes the title, description, sentiment image,
 * text field, progress bar, send and maybe-later buttons and the scroll view as public fields. It
 * binds no data itself, so callers read the edit text and toggle the views directly.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBaseBinding extends ViewDataBinding {

    public final TextView descriptionText;

    public final TextView feedbackButton;

    public final EditText feedbackEdit;

    public final ProgressBar progressBar;

    public final TextView maybeLaterButton;

    public final ScrollView scrollView;

    public final ImageView sentimentImage;

    public final TextView titleText;

    /**
     * Fields are assigned by position, so the subclass must pass views in exactly this order.
     */
    protected FeedbackBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView descriptionText
            , TextView feedbackButton
            , EditText feedbackEdit
            , ProgressBar progressBar
            , TextView maybeLaterButton
            , ScrollView scrollView
            , ImageView sentimentImage
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.feedbackButton = feedbackButton;
        this.feedbackEdit = feedbackEdit;
        this.progressBar = progressBar;
        this.maybeLaterButton = maybeLaterButton;
        this.scrollView = scrollView;
        this.sentimentImage = sentimentImage;
        this.titleText = titleText;
    }

}
