/*
 * Binds a FilterDueDateViewModel to a row with a clickable container, a label and a check box.
 * Setters and view-model notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock, reads from the view model just the
 * values whose bits are set, and applies them to the matching views. Clicks on the container go to
 * the view model's onItemClick through one reusable ModelClickListener.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.filter.ui.FilterDueDateViewModel;

public class FilterDueDateBindingImpl extends FilterDueDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final CheckBox mboundView3;
    /**
     * Created on the first bind with a non-null view model, then retargeted on later binds instead
     * of allocating a new listener each time.
     */
    @Nullable
    private ModelClickListener mViewModelOnItemClickAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 means the view model was replaced or all its properties changed, 0x2 means
     * property 84, 0x4 means property 90, and 0x8 means invalidateAll. The constructor's
     * invalidateAll replaces the starting -1 with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FilterDueDateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FilterDueDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CheckBox) bindings[3];
        this.mboundView3.setTag(null);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (7 == variableId) {
            setViewModel((FilterDueDateViewModel) variable);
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
                return onChangeViewModel((FilterDueDateViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FilterDueDateViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same bit as replacing the view
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FilterDueDateViewModel ViewModel) {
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
        int viewModelName = 0;
        ModelClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        FilterDueDateViewModel viewModel = mViewModel;
        boolean viewModelDueDate = false;
        int mboundView3Visibile = 0;

        // Masks select which views to refresh: 0xd (view model, property 90, full) drives the
        // check box visibility, 0x9 (view model, full) the click listener, and 0xb (view model,
        // property 84, full) the label. Example: a property 84 change sets only 0x2, so only the
        // label text is reread and set.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.shouldShowDivider()
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelDueDate = viewModel.shouldShowDivider();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelDueDate) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // read viewModel::onItemClick
                if (viewModel != null) {
                    if (mViewModelOnItemClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnItemClickAndroidViewViewOnClickListener = new ModelClickListener();
                    }
                    // setValue returns this for a non-null view model. When the view model is null
                    // this line is skipped and the local listener stays null, so the container's
                    // click listener is cleared.
                    viewModelOnItemClickAndroidViewViewOnClickListener = mViewModelOnItemClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.getName()
                if (viewModel != null) {
                    // The name is an int and is passed to setText(int), so the view model supplies
                    // a string resource id rather than text.
                    viewModelName = viewModel.getName();
                }
            }

            // The checkbox is shown only when shouldShowDivider returns true. A null view model hides it.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.shouldShowDivider() ? View.VISIBLE : View.GONE
                mboundView3Visibile = viewModelDueDate ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView2.setText(viewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView3.setVisibility(mboundView3Visibile);
        }
    }

    /**
     * Forwards a click to the view model last given to setValue. The binding attaches it only
     * after setValue returns non-null, that is, after a non-null view model was stored.
     */
    public static class ModelClickListener implements android.view.View.OnClickListener{
        private FilterDueDateViewModel value;
        public ModelClickListener setValue(FilterDueDateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClick(arg0); 
        }
    }
}
