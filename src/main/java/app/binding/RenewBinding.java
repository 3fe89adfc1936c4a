/*
 * Holds typed references to the views of the renewal screen and the RenewViewState they display,
 * on top of the data-binding ViewDataBinding runtime. The constructor takes each view already
 * located in the inflated layout and keeps it in a final field, so callers reach views without
 * lookups. A concrete subclass implements setState, and getState returns whatever that subclass
 * last stored in the bindable state field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.subscriptions.model.RenewViewState;
import com.quadaro.meisterkit.views.RoundImageView;

public abstract class RenewBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView avatarImageView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final Button leftPurchaseButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button rightPurchaseButton;

    @Bindable
    protected RenewViewState state;

    protected RenewBinding(Object bindingComponent, View root, int localFieldCount, RoundImageView avatarImage, TextView cancelText, Button leftPurchaseButton, ScrollView scrollView, ProgressBar progressBar, Button rightPurchaseButton) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImageView = avatarImage;
        this.cancelText = cancelText;
        this.leftPurchaseButton = leftPurchaseButton;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.rightPurchaseButton = rightPurchaseButton;
    }

    /**
     * Abstract so that the concrete binding decides how a new state marks itself dirty and
     * schedules a rebind.
     */
    public abstract void setState(@Nullable RenewViewState state);

    @Nullable
    public RenewViewState getState() {
        return state;
    }
}
