/*
 * Shows or hides the full-name and email input layouts according to two observable booleans on the
 * view model. Setting the view model, or a change in either boolean, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags and re-reads only the
 * affected booleans. It re-registers listeners on them and sets just the layouts whose bits were
 * dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.google.android.material.textfield.TextInputLayout;

import com.quadaro.meisterkit.onboarding.dataCompletion.DataCompletionViewModel;

public class NameEmailBinding extends CredentialsFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the two edit texts and the continue button are found by id. The root and the two
        // input layouts in slots 0–2 are found by their binding tags, for 6 slots in all.
        sViewsWithIds.put(ViewIds.full_name_edit_text, 3);
        sViewsWithIds.put(ViewIds.email_edit_text, 4);
        sViewsWithIds.put(ViewIds.continue_button, 5);
    }

    /**
     * Bits: 0x1 means the email observable changed, 0x2 the full-name observable changed, 0x4 the
     * view model was replaced, 0x8 a full invalidate. The initial -1 keeps everything pending
     * until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView scrollView;

    @NonNull
    private final TextInputLayout nameLayout;
    @NonNull
    private final TextInputLayout emailLayout;

    public NameEmailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NameEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 tracks the email boolean and slot 1 the
        // full-name boolean, matching onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[5]
                , (EditText) bindings[4]
                , (EditText) bindings[3]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[2];
        this.emailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both the email mask 0xd and the full-name mask 0xe, so the next pass
            // redoes both layouts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows it was
        // not applied here.
        if (BindingVariables.viewModel == variableId) {
            setActionModel((DataCompletionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActionModel(@Nullable DataCompletionViewModel ActionModel) {
        this.actionModel = ActionModel;
        synchronized (this) {
            // Bit 0x4 lies in both masks, so a new model re-reads both booleans and moves the
            // listener registrations onto the new model's observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls in executeBindings: 0 for
        // emailEnabled and 1 for fullNameEnabled.
        switch (localFieldId) {
            case 0:
                return onChangeEmailValid((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFullNameValid((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmailValid(ObservableBoolean EmailValid, int fieldId) {
        // Only a whole-value change marks the email bit. Returning true asks the base class to
        // schedule a rebind; returning false ignores the notification.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFullNameValid(ObservableBoolean FullNameValid, int fieldId) {
        // Same as the email case, but marks bit 0x2, which only the full-name mask 0xe includes.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes that arrive during the pass set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataCompletionViewModel ActionModel = this.actionModel;
        // 0 equals View.VISIBLE, so the name layout stays visible unless fullNameEnabled is read
        // as false below.
        int nameVisibility = 0;
        int emailVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableBoolean actionModelFullNameEnabled = null;
            // Example: only the email observable fired, so dirtyFlags is 0x1. Then 0x1 & 0xd is
            // non-zero but 0x1 & 0xe is zero, so only emailLayout is touched.
            long emailDirtyFlags = dirtyFlags & 0xdL;
            if (emailDirtyFlags != 0) {
                ObservableBoolean actionModelEmailEnabled;
                if (ActionModel != null) {
                    // read ActionModel.emailEnabled
                    actionModelEmailEnabled = ActionModel.getEmailEnabled();
                } else {
                    actionModelEmailEnabled = null;
                }
                // Registering on every pass moves the listener to whatever observable the current
                // model returns, or clears the slot when that is null.
                updateRegistration(0, actionModelEmailEnabled);
                boolean emailEnabled;
                if (actionModelEmailEnabled != null) {
                    emailEnabled = actionModelEmailEnabled.get();
                } else {
                    // A null model or null observable hides the layout, because the boolean
                    // defaults to false.
                    emailEnabled = false;
                }
                if (emailDirtyFlags != 0) {
                    dirtyFlags |= emailEnabled ? 0x80L : 0x40L;
                }
                // ActionModel.emailEnabled ? View.VISIBLE : View.GONE
                if (!emailEnabled) {
                    emailVisibility = View.GONE;
                } else {
                    emailVisibility = View.VISIBLE;
                }
            } else {
                emailVisibility = 0;
            }
            // 0xe combines the full-name, model and invalidate bits; without one of them the
            // previous name visibility is left as it is.
            long fullNameDirtyFlags = dirtyFlags & 0xeL;
            if (fullNameDirtyFlags != 0) {
                if (ActionModel != null) {
                    // read ActionModel.fullNameEnabled
                    actionModelFullNameEnabled = ActionModel.getFullNameEnabled();
                }
                updateRegistration(1, actionModelFullNameEnabled);
                boolean fullNameEnabled;
                if (actionModelFullNameEnabled != null) {
                    fullNameEnabled = actionModelFullNameEnabled.get();
                } else {
                    fullNameEnabled = false;
                }
                if (fullNameDirtyFlags != 0) {
                    dirtyFlags |= fullNameEnabled ? 0x20L : 0x10L;
                }
                // ActionModel.fullNameEnabled ? View.VISIBLE : View.GONE
                if (!fullNameEnabled) {
                    nameVisibility = View.GONE;
                }
            }
        } else {
            emailVisibility = 0;
        }
        // The same masks guard the setters, so a layout is only set when its value was computed in
        // this pass.
        if ((dirtyFlags & 0xeL) != 0) {
            this.nameLayout.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.emailLayout.setVisibility(emailVisibility);
        }
    }
}
