/*
 * Binds an AddMemberViewModel to the add-member layout: the name field gets the view model's text
 * watcher, and the member autocomplete input, the list and the toolbar are wired through static
 * helpers. Setters and change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock and updates only the views
 * whose bits are set.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.info.addmember.viewmodel.AddMemberViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class AddMemberBindingImpl extends AddMemberBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Adds one view by id, so mapBindings places it at slot 6 of the seven-slot array; the
        // constructor hands that slot to the base class as the app bar.
        sViewsWithIds.put(2131361915, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final AutoCompleteTextView mboundView4;
    @NonNull
    private final RecyclerView mboundView5;

    /**
     * Bit 0x1 means the view model was replaced or reported that all its properties changed, 0x2
     * means property 234 changed, and 0x4 means invalidateAll. The constructor's invalidateAll
     * replaces the starting -1 with 0x4, so the first pass refreshes every view.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private TextWatcher mOldNameTextWatcher;

    public AddMemberBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AddMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (Toolbar) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AutoCompleteTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (7 == variableId) {
            setViewModel((AddMemberViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddMemberViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AddMemberViewModel ViewModel, int fieldId) {
        // Field id 0 is the data binding library's signal that all properties changed, so it sets
        // the same bit as replacing the view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 234) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddMemberViewModel ViewModel) {
        // Registering slot 0 before storing the field moves observation to the new view model, so
        // notifications from the previous one stop reaching onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher nameTextWatcher = null;
        AddMemberViewModel viewModel = mViewModel;

        // Example: a change of property 234 sets only 0x2. That passes the 0x7 mask, so the name
        // watcher is swapped, but fails the 0x5 mask, so the input, list and toolbar are not
        // rebound.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.getNameTextWatcher()
            if (viewModel != null) {
                nameTextWatcher = viewModel.getNameTextWatcher();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Removing the previous watcher before adding the new one keeps the edit text from
            // collecting one watcher per rebind; a null view model leaves no watcher attached.
            if (mOldNameTextWatcher != null) {
                this.mboundView3.removeTextChangedListener(mOldNameTextWatcher);
            }
            if (nameTextWatcher != null) {
                this.mboundView3.addTextChangedListener(nameTextWatcher);
            }
            mOldNameTextWatcher = nameTextWatcher;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AddMemberViewModel.bindMemberInput(this.mboundView4, viewModel);
            ViewModelBindings.attachRecyclerViewTo(this.mboundView5, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
}
