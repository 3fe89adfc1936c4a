/*
 * Binds a RecyclerView inside a linear layout to a SectionListViewModel. setViewModel registers
 * the model under local field 0, sets bit 0x1 and requests a rebind; a whole-object change
 * notification from the model sets the same bit. executeBindings then passes the recycler view and
 * the current model, which may be null, to ViewModelBindings.attachRecyclerViewTo. dirtyFlags is
 * shared between these methods and guarded by synchronizing on the binding.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.task.sectionlist.viewmodel.SectionListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class SectionListBinding2 extends SectionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null map: slot 0 (the root) and slot 1 (the list) are filled by mapBindings without id
     * entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    public SectionListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SectionListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the model itself.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, so attachRecyclerViewTo runs on the first pass even
                // with no model.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((SectionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.features.task.sectionlist.viewmodel.SectionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SectionListViewModel ViewModel, int fieldId) {
        // Only a whole-object change (fieldId 0) counts; property-specific notifications return
        // false and do not trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change during the pass schedules
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionListViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for both model changes and full rebinds; a null model is passed through
            // unchanged.
            ViewModelBindings.attachRecyclerViewTo(this.sectionList, viewModel);
        }
    }
    public void setViewModel(com.quadaro.meistertask.features.task.sectionlist.viewmodel.SectionListViewModel ViewModel) {
        // Replacing the registration stops change callbacks from any previous model.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
