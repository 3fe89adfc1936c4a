/*
 * Base class for a subscription screen binding. It exposes the avatar, texts, two subscribe
 * buttons, restore button, progress bar and layouts as public fields, plus a nullable view-state
 * object that subclasses bind. A caller sets the state through setViewState and reads it back with
 * getViewState.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState;
import com.quadaro.meisterkit.subscriptions.view.SubscribeButton;
import com.quadaro.meisterkit.views.RoundImageView;

public abstract class SubscribeBaseBinding extends ViewDataBinding {

    public final RoundImageView avatarImageView;

    public final TextView nameText;

    public final SubscribeButton primarySubscribeButton;

    public final TextView priceText;

    public final SubscribeButton secondarySubscribeButton;

    public final ScrollView scrollView;

    public final LinearLayout buttonsLayout;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView footerText;

    public final Button restoreButton;

    @Nullable
    protected SubscribeViewState viewState;

    /**
     * Fields are assigned by position, so the subclass must pass views in exactly this order; the
     * avatarImage argument is stored as avatarImageView.
     */
    protected SubscribeBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RoundImageView avatarImage
            , TextView nameText
            , SubscribeButton primarySubscribeButton
            , TextView priceText
            , SubscribeButton secondarySubscribeButton
            , ScrollView scrollView
            , LinearLayout buttonsLayout
            , ProgressBar progressBar
            , TextView titleText
            , TextView descriptionText
            , TextView footerText
            , Button restoreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImageView = avatarImage;
        this.nameText = nameText;
        this.primarySubscribeButton = primarySubscribeButton;
        this.priceText = priceText;
        this.secondarySubscribeButton = secondarySubscribeButton;
        this.scrollView = scrollView;
        this.buttonsLayout = buttonsLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.restoreButton = restoreButton;
    }

    /**
     * Subclasses decide how a new state is stored and when the views are refreshed.
     */
    public abstract void setViewState(@Nullable SubscribeViewState viewState);

    /**
     * Returns the last stored state, or null if none has been set.
     */
    @Nullable
    public SubscribeViewState getViewState() {
        return viewState;
    }

}
