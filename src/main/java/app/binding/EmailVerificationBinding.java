/*
 * Holds an EmailVerificationViewModel for a data-bound layout. Subclasses implement setViewState
 * to store it and schedule a rebind, and getViewState returns the stored value.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.emailverification.view.EmailVerificationViewModel;

public abstract class EmailVerificationBinding extends ViewDataBinding {
    protected EmailVerificationViewModel viewState;

    protected EmailVerificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewState(EmailVerificationViewModel viewState);

    public EmailVerificationViewModel getViewState() {
        return viewState;
    }
}
