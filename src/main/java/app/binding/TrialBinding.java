/*
 * Exposes the views of a trial subscription screen as public final fields, together with a
 * TrialViewState that drives them. The subclass passes each view into the constructor and
 * implements setTrialState to store the state and schedule a rebind; getTrialState returns the
 * stored value.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.subscriptions.model.TrialViewState;

public abstract class TrialBinding extends ViewDataBinding {
    protected TrialViewState trialState;
    public final ImageButton closeButton;
    public final Button subscribeButton;
    public final TextView privacyText;
    public final NestedScrollView scrollView;
    public final ProgressBar loadingIndicator;
    public final TextView termsText;
    public final TextView subtitleText;
    public final Button restoreButton;
    /**
     * The eight view arguments are stored unchanged. Several share a type, so a swapped argument
     * would still compile, and a subclass must keep exactly this parameter order.
     */
    protected TrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton closeButton, Button subscribeButton, TextView privacyText, NestedScrollView scrollView,
            ProgressBar loadingIndicator, TextView termsText, TextView subtitleText, Button restoreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.subscribeButton = subscribeButton;
        this.privacyText = privacyText;
        this.scrollView = scrollView;
        this.loadingIndicator = loadingIndicator;
        this.termsText = termsText;
        this.subtitleText = subtitleText;
        this.restoreButton = restoreButton;
    }

    public abstract void setTrialState(TrialViewState trialState);

    public TrialViewState getTrialState() {
        return trialState;
    }
}
