/*
 * Binds an EditProjectViewModel to a layout holding a toolbar and a RecyclerView, and hands both
 * to ViewModelBindings on each rebind. Setting the view model, or a field-0 change reported by it,
 * sets a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and, if a relevant bit is set, reattaches the list and the toolbar. invalidateAll runs from
 * the constructor, so the first pass binds both views.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.EditProjectViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class EditProjectBindingImpl extends EditProjectBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The app bar has an id but no binding tag, so mapBindings finds it by id and stores it in
        // slot 3.
        sViewsWithIds.put(R.id.appbar, 3);
    }

    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public EditProjectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root LinearLayout, 1 the toolbar, 2 the recycler view and 3 the app
        // bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditProjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setViewModel fills with the view model.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[3]
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Once a view is held in a field, the tag mapBindings used to find it is cleared.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind, and bit 0x1 marks a new or changed view model.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((EditProjectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EditProjectViewModel ViewModel) {
        // Registering in slot 0 makes the view model's property notifications arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EditProjectViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(EditProjectViewModel ViewModel, int fieldId) {
        // Only field id 0 dirties the binding. Any other property id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps any bit set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditProjectViewModel viewModel = this.viewModel;

        // Mask 0x3 covers both bits, so either a new view model or a full invalidation rebinds the
        // list and the toolbar. A null view model is passed through to the helpers as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
}
