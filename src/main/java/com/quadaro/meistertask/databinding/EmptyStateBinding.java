/*
 * Binds an empty-state block to an EmptyStateData. Its title, subtitle, text colour and icon fill
 * the views, and its visible flag shows or hides the root layout. The ObservableBoolean behind
 * that flag is registered in slot 0 on each bind, so flipping it sets bit 0x1 and rebinds only the
 * visibility. A new EmptyStateData sets 0x2 and rebinds everything. invalidateAll in the
 * constructor sets 0x4 for the first full pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.subscriptions.SubscriptionBindingAdapters;
import com.quadaro.meistertask.model.EmptyStateData;

public class EmptyStateBinding extends EmptyStateBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id-only slot, so mapBindings maps only the four bound views.
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;

    public EmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the visible flag.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 on its own passes both the 0x6 and the 0x7 checks, so every view is written.
            mDirtyFlags = 0x4L;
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
            // Only id 171 is accepted; other ids return false.
            if (171 == variableId) {
                setEmptyState((EmptyStateData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEmptyState(EmptyStateData EmptyState) {
        // The data object itself is not registered for changes; only its visible flag is observed.
        // Changes to its other values show only after the next setEmptyState or invalidateAll.
        this.mEmptyState = EmptyState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyStateVisible(ObservableBoolean EmptyStateVisible, int fieldId) {
        // Only field id 0 is acted on, and it sets bit 0x1.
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
        ObservableBoolean visible = null;
        int emptyStateSubtitleInt = 0;
        int emptyStateTextColor = 0;
        boolean visibleValue = false;
        Integer emptyStateSubtitle = null;
        int emptyStateTitle = 0;
        EmptyStateData emptyState = mEmptyState;
        int rootVisibility = 0;
        int emptyStateIcon = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (emptyState != null) {
                // read emptyState.visible
                visible = emptyState.isVisible();
            }
            // Registering on each pass follows the flag if the data now returns a different
            // ObservableBoolean. A null emptyState or a null flag clears slot 0.
            updateRegistration(0, visible);


            // A missing flag counts as false.
            if (visible != null) {
                // read emptyState.visible.get()
                visibleValue = visible.get();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(visibleValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // For example, visible.get() returning true gives View.VISIBLE. False or a missing
            // flag gives View.GONE, which also removes the block from the layout.
            rootVisibility = visibleValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (emptyState != null) {
                    emptyStateSubtitle = emptyState.getSubtitle();
                    emptyStateIcon = emptyState.getIcon();
                    emptyStateTitle = emptyState.getTitle();
                    emptyStateTextColor = emptyState.getTextColor();
                }


                // safeUnbox turns a null subtitle into 0.
                emptyStateSubtitleInt = ViewDataBinding.safeUnbox(emptyStateSubtitle);
        }
        // A change to the visible flag alone leaves dirtyFlags at 0x1, which fails the 0x6 check,
        // so the texts, colour and icon stay as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            // Title and subtitle are ints passed to TextView.setText(int), which takes a string
            // resource id. Both texts share the one colour.
            this.subtitleText.setTextColor(emptyStateTextColor);
            this.subtitleText.setText(emptyStateSubtitleInt);
            this.titleText.setText(emptyStateTitle);
            this.titleText.setTextColor(emptyStateTextColor);
            // The icon int from getIcon is applied through
            // SubscriptionBindingAdapters.setImageResource.
            SubscriptionBindingAdapters.setImageResource(this.iconImage, emptyStateIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rootLayout.setVisibility(rootVisibility);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyState.visible
        flag 1 (0x2L): emptyState
        flag 2 (0x4L): null
        flag 3 (0x8L): emptyState.visible.get() is false
        flag 4 (0x10L): emptyState.visible.get() is true
    flag mapping end*/
}
