/*
 * Concrete binding that copies an icon resource, a title and a label from a
 * GlobalSuggestionViewModel into a row of one image and two texts. Changes are recorded as bits in
 * mDirtyFlags: setViewModel and onChangeModel OR bits in, invalidateAll sets bit 16, and each then
 * asks for a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the views whose bits are set.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel;

public class GlobalSuggestionBindingImpl extends GlobalSuggestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final ImageView icon;
    private final TextView primaryText;
    private final TextView secondaryText;
    /**
     * Begins with every bit set. The constructor's call to invalidateAll overwrites it with 16,
     * the bit that every view's mask includes.
     */
    private long mDirtyFlags = -1;

    public GlobalSuggestionBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 4 views from the layout, which the private constructor reads by
        // index 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int iconResource = 0;
        String primaryTextFlag;
        String secondaryTextFlag = null;
        // Copies and clears the flags under the same lock the setters use, so a bit set while the
        // views are being updated stays pending for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GlobalSuggestionViewModel model = this.viewModel;
        // 31 is the union of all five bits. Each view's mask joins bit 1 (new model), bit 16
        // (invalidateAll) and one field bit: 19 adds 2 for the icon, 21 adds 4 for the title and
        // 25 adds 8 for the label. For example, after only field 98 is reported the flags are 4,
        // so 4 & 21 selects the title, while 4 & 19 and 4 & 25 are 0 and leave the icon and label
        // alone.
        if ((dirtyFlags & 31) != 0) {
            if ((19 & dirtyFlags) != 0 && model != null) {
                iconResource = model.getCount();
            }
            // With a null model the values stay 0 or null, and they are still applied to any view
            // whose bit is set.
            if ((21 & dirtyFlags) == 0 || model == null) {
                primaryTextFlag = null;
            } else {
                primaryTextFlag = model.getTitle();
            }
            if ((dirtyFlags & 25) != 0 && model != null) {
                secondaryTextFlag = model.getLabel();
            }
        } else {
            primaryTextFlag = null;
        }
        if ((19 & dirtyFlags) != 0) {
            SubscriptionBindingAdapters.setImageResource(this.icon, iconResource);
        }
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextFlag);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextFlag);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than ORing it in; since 16 is in every view's mask, the next pass
            // rebinds all three views.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted. Any other id returns false so the caller knows this
        // binding has no such variable.
        if (7 != variableId) {
            return false;
        }
        setViewModel((GlobalSuggestionViewModel) variable);
        return true;
    }

    private GlobalSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves a single observed slot, which setViewModel uses as slot 0 for
        // the view model.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.primaryText = (TextView) bindings[2];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[3];
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.GlobalSuggestionBinding
    public void setViewModel(GlobalSuggestionViewModel viewModel) {
        // Moves the slot-0 listener to the new model, so its property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((GlobalSuggestionViewModel) object, fieldId);
    }

    private boolean onChangeModel(GlobalSuggestionViewModel globalSuggestionViewModel, int fieldId) {
        // Maps each reported field id to one dirty bit: 0 to 1, 42 to 2, 98 to 4 and 96 to 8.
        // Returning true marks the change as relevant; any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 96) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }
}
