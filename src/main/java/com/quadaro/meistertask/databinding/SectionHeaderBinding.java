/*
 * Binds a HeaderItemViewModel to a section header made of a title TextView and a menu ImageButton.
 * The model is observed: setViewModel and a property-0 change set bit 0x1, property 68 sets 0x2,
 * property 111 sets 0x4, and invalidateAll sets 0x8. executeBindings takes those bits and updates
 * each view only when one of its inputs changed: the title on 0x1, 0x2 or 0x8, the button's
 * visibility on 0x1 or 0x8, and the popup menu on 0x1, 0x4 or 0x8.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.view.BindingAdaptersKt;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public class SectionHeaderBinding extends AdapterViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final ImageButton mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the root at index 0, the title at 1 and the menu button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the observed view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copied and cleared under the lock so a change arriving meanwhile is kept for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final HeaderItemViewModel viewModel = mViewModel;
        // A null model counts as having no menu click listener, so the button ends up GONE in that
        // case.
        int menuButtonVisibility = View.VISIBLE;
        Integer menuItemId = null;
        String title;

        // 0xf means some input changed; with no bits set, every view update below is skipped.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                // The menu button is only shown when a menu click listener is set
                boolean hasMenuClickListener = (viewModel != null ? viewModel.getMenuClickListener() : null) != null;
                dirtyFlags |= hasMenuClickListener ? 0x20L : 0x10L;
                if (!hasMenuClickListener) {
                    menuButtonVisibility = View.GONE;
                }
            }

            // Example: a property-68 change alone gives 0x2, which passes 0xb but neither 0x9 nor
            // 0xd, so only the title text is rewritten; a null model or header item yields a null
            // title.
            if ((dirtyFlags & 0xbL) != 0) {
                HeaderItem headerItem = viewModel != null ? viewModel.getHeaderItem() : null;
                title = headerItem != null ? headerItem.getTitle() : null;
            } else {
                title = null;
            }

            // menuItemId stays null when the model is null, and that null is passed on to
            // showPopupMenu.
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                menuItemId = viewModel.getMenuItemId();
            }
        } else {
            title = null;
        }

        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(menuButtonVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the whole model, a fixed menu resource id and the possibly null item id; a
            // null model is passed through as null.
            BindingAdaptersKt.showPopupMenu(this.mboundView2, viewModel, Integer.valueOf(2131623948), menuItemId);
        }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((HeaderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HeaderItemViewModel ViewModel) {
        // Registering first links the new model's notifications to onFieldChange under slot 0
        // before the field is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HeaderItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 counts as a replaced model, 68 refreshes the title and 111 the popup menu; other
     * ids return false and set no bit.
     */
    private boolean onChangeViewModel(HeaderItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 68: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
            }
            case 111: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
            }
        }
        return false;
    }

}
