/*
 * Binds a screen layout to a custom-field-types view model. Setting the view model, the view model
 * reporting itself fully changed, or invalidation all lead the next pass to hand the view model to
 * ViewModelBindings. ViewModelBindings fills the FrameLayout container and sets up the toolbar.
 * Setters and change callbacks only set dirty bits under the lock and request a rebind;
 * executeBindings takes those bits.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class CustomFieldTypesBindingImpl extends CustomFieldTypesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // appBarLayout has no binding tag, so this table supplies its slot 3. It is only passed to
        // the base class.
        sViewsWithIds.put(R.id.appBarLayout, 3);
    }

    /**
     * Bits are 0x1 for a view model that was set or fully changed and 0x2 for full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootContainer;

    public CustomFieldTypesBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomFieldTypesViewModel model = this.viewModel;

        // Both calls read only the view model, so either bit triggers both. A null view model is
        // passed straight through.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewModelBindings.showFragmentIn(this.container, model);
            // The cast selects the BaseViewModel parameter of setToolbar.
            ViewModelBindings.setToolbar(this.toolbar, (BaseViewModel) model);
        }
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
                // Assigns the invalidation bit, which the single mask in executeBindings includes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 232 returns false and changes nothing.
        boolean variableSet = true;
        // 232 is the data binding id of the view model variable
        if (232 == variableId) {
            setViewModel((CustomFieldTypesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @SuppressWarnings("UnusedAssignment")
    private CustomFieldTypesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, with local id 0 for the view model. Slots 3, 2 and
        // 1 of the mapped array become the app bar, container and toolbar fields.
        super(bindingComponent, root, 1
            ,(AppBarLayout) bindings[3]
            ,(FrameLayout) bindings[2]
            ,(Toolbar) bindings[1]
                );
        this.container.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable CustomFieldTypesViewModel viewModel) {
        // Registering under id 0 sends the new view model's notifications to onChangeModel and
        // drops those of the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CustomFieldTypesViewModel) object, fieldId);
        }
        return false;
    }
    // 0 means all properties of the view model changed
    private boolean onChangeModel(CustomFieldTypesViewModel MODEL, int fieldId) {
        // Only a whole-object change (fieldId 0) triggers a rebind. Single-property notifications
        // return false, since executeBindings reads no individual property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
