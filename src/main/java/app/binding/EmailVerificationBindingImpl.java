/*
 * Binds a five-view email verification layout to an EmailVerificationViewModel. The model's email
 * goes into the text view through bindSentInfo, and three buttons forward clicks to the model.
 * Changes are recorded as bits in mDirtyFlags, and executeBindings applies them later after
 * clearing the flags under the lock. Each click listener carries a numeric id, which
 * onPositionClick maps to a model callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.ui.listener.PositionClickListener;

import com.quadaro.meisterkit.emailverification.view.EmailVerificationViewModel;

public class EmailVerificationBindingImpl extends EmailVerificationBinding implements PositionClickListener.PositionClickHandler {

    /**
     * Both lookup tables are null: the layout includes no other layouts, and every view is located
     * by its binding tag rather than by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final TextView emailText;
    private final ScrollView scrollView;
    private final ImageButton closeButton;
    private final Button resendButton;
    private final Button changeEmailButton;
    // listeners
    private final View.OnClickListener cancelCallback;
    private final View.OnClickListener resendCallback;
    private final View.OnClickListener verifyCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots, indices 0 to 4, which the private constructor casts in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.emailText = (TextView) bindings[2];
        this.emailText.setTag(null);
        this.resendButton = (Button) bindings[3];
        this.resendButton.setTag(null);
        this.changeEmailButton = (Button) bindings[4];
        this.changeEmailButton.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 choose the branch in onPositionClick. As executeBindings attaches these
        // listeners, id 1 ends up on the close button, 2 on the resend button and 3 on the
        // change-email button.
        this.cancelCallback = new PositionClickListener(this, 3);
        this.resendCallback = new PositionClickListener(this, 1);
        this.verifyCallback = new PositionClickListener(this, 2);
        // Replaces the initial all-ones flags with the full-invalidation bit 0x2, so the first
        // executeBindings both reads the email and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is dropped; 0x2 still passes every
                // check in executeBindings, so nothing is skipped.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewState == variableId) {
            setViewState((EmailVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewState(EmailVerificationViewModel viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // Bit 0x1 alone means the next pass refreshes the email text but leaves the click
            // listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setter running during the pass sets its
            // bit again and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewStateEmail = null;
        final EmailVerificationViewModel viewState = this.viewState;

        // Example: right after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the email
        // is read. With a null view state the email stays null, and bindSentInfo receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewState != null) {
                // read viewState.email
                viewStateEmail = viewState.getEmail();
            }
        }
        // Reached only on full invalidation: after setViewState alone the flags are 1, and 1 & 2
        // is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(this.resendCallback);
            this.resendButton.setOnClickListener(this.verifyCallback);
            this.changeEmailButton.setOnClickListener(this.cancelCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            EmailVerificationViewModel.bindSentInfo(this.emailText, viewStateEmail);
        }
    }
    @Override
    public final void onPositionClick(int position, View view) {
            switch(position) {
            case 1: {
                EmailVerificationViewModel viewState = this.viewState;
                boolean viewStateJavaLangObjectNull = false;


                // With no view state set, a click does nothing instead of throwing.
                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    viewState.onCloseClicked();
                }
                }
                break;
            case 2: {
                EmailVerificationViewModel viewState = this.viewState;
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    viewState.onResendClicked();
                }
                }
                break;
            case 3: {
                EmailVerificationViewModel viewState = this.viewState;
                boolean viewStateJavaLangObjectNull = false;


                viewStateJavaLangObjectNull = (viewState) != (null);
                if (viewStateJavaLangObjectNull) {
                    viewState.onChangeEmailClicked();
                }
                }
                break;
            }
    }
}
