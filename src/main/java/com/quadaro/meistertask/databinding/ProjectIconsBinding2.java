/*
 * Binds the project icons screen to a ProjectIconsViewModel by handing the view model to the icon
 * list and the toolbar through ViewModelBindings. The view model is observed in slot 0. Setting
 * it, or a whole-object change notice (field id 0), sets bit 0x1, and executeBindings then reruns
 * both calls. invalidateAll sets 0x2 so the first pass runs them too.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconsViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ProjectIconsBinding2 extends ProjectIconsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The app bar has an id but no binding expression, so it gets the fixed slot 3.
        sViewsWithIds.put(R.id.appbar, 3);
    }
    private final LinearLayout rootLayout;

    public ProjectIconsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProjectIconsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconList.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 7 is accepted; any other id returns false.
            if (7 == variableId) {
                setViewModel((ProjectIconsViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(ProjectIconsViewModel ViewModel) {
        // Registration makes property changes on the view model arrive through onFieldChange in
        // slot 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((ProjectIconsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectIconsViewModel ViewModel, int fieldId) {
        // Field ids other than 0 return false, so a notice for a single property does not rebind;
        // only a whole-object notice does.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectIconsViewModel viewModel = mViewModel;
        // 0x3 covers both the view model bit and the invalidate bit. For example, after
        // invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so both calls run even if the
        // view model is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                ViewModelBindings.attachRecyclerViewTo(this.iconList, viewModel);
                ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
    /**
     * Replaced by 0x2 in the constructor before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
