/*
 * Binds a CustomFieldTypeViewModel to a row made of a root LinearLayout, a label and a divider.
 * The label shows getName(), the divider is VISIBLE or GONE depending on shouldShowDivider(), and
 * a click on the root calls onItemClick. Each dependency has its own dirty bit: 0x1 for a new
 * model, 0x2 for the name, 0x4 for the divider and 0x8 for a full invalidate. Each view update
 * tests a mask that combines its own bit with 0x1 and 0x8, so a single property change refreshes
 * only the view that depends on it.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.adapter.CustomFieldTypeViewModel;

public class CustomFieldTypeBindingImpl extends CustomFieldTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TextView label;
    @NonNull
    private final View divider;
    /**
     * Created on the first bind that has a model, then reused with its model swapped.
     */
    private ClickListenerImpl mModelOnItemClickListener;
    private long mDirtyFlags = -1L;
    public CustomFieldTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are looked up: the root at index 0, the label at 1 and the divider at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CustomFieldTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the model is observed, under local field 0.
        super(bindingComponent, root, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so this refreshes the click
                // handler, the label and the divider.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false without changing anything.
        if (7 == variableId) {
            setModel((CustomFieldTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CustomFieldTypeViewModel Model) {
        // Moves observation from the old model to the new one under local field 0.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((CustomFieldTypeViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the model to its dirty flag bit
    private boolean onChangeModel(CustomFieldTypeViewModel Model, int fieldId) {
        // Id 0 sets the model bit, which is part of every mask, so all three views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock, so changes that arrive during this pass schedule another one
            // instead of being lost.
            mDirtyFlags = 0;
        }
        int modelShowDividerViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener modelOnItemClickAndroidViewViewOnClickListener = null;
        boolean modelShowDivider = false;
        java.lang.String modelName = null;
        // 0xf is the union of all four bits; when none is set, nothing is read or applied.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null model, modelShowDivider stays false and the divider resolves to
                // GONE.
                if (model != null) {
                    // read model.shouldShowDivider()
                    modelShowDivider = model.shouldShowDivider();
                }
                if(modelShowDivider) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read model.shouldShowDivider() ? View.VISIBLE : View.GONE
                modelShowDividerViewVISIBLEViewGONE = ((modelShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Mask 0xb is 0x8 | 0x2 | 0x1. For example, a change flagged only as 0x2 gives 0x2 &
            // 0xb = 0x2, so the name is re-read, while 0x2 & 0xd = 0 leaves the divider alone.
            if (((dirtyFlags & 0xbL) != 0) && (model != null)) {
                // read model.name
                modelName = model.getName();
            }
            // The listener depends only on which model is bound, so it is rebuilt for 0x1 or 0x8
            // but not for property bits.
            if (((dirtyFlags & 0x9L) != 0) && (model != null)) {
                // read model::onItemClick
                if (mModelOnItemClickListener == null) {
                    mModelOnItemClickListener = new ClickListenerImpl();
                }
                // Returns null when the model is null, which clears the root's click handler.
                modelOnItemClickAndroidViewViewOnClickListener = mModelOnItemClickListener.setModel( model );
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.root.setOnClickListener(modelOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model, modelName stays null and the label receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // GONE takes the divider out of the layout, not merely hides it, so the row height
            // changes with shouldShowDivider.
            this.divider.setVisibility(modelShowDividerViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations

    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        private CustomFieldTypeViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onItemClick.
            this.model.onItemClick(arg0); 
        }

        public ClickListenerImpl setModel(CustomFieldTypeViewModel model) {
            this.model = model;
            // A null model yields a null listener, which the binding uses to clear the handler.
            return model == null ? null : this;
        }
    }
}
