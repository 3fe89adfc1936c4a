/*
 * Binds an archived-tasks screen to an ArchivedTasksViewModel. The constructor maps the inflated
 * tree into a slot array, passes the typed views to the superclass and marks everything dirty.
 * setViewModel and the model's property notifications OR bits into dirtyFlags: 0x1 is the model
 * object, 0x2 and 0x4 are properties 62 and 149, and 0x8 is the full-refresh bit. executeBindings
 * takes a snapshot of those bits, clears them and updates only the views whose masks they hit. The
 * empty-state flag drives the progress bar, getEndReached drives icon and title, and a model swap
 * re-attaches the recycler view and toolbar.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ArchivedTasksBinding2 extends ArchivedTasksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps one view that has an id but no binding expression to slot 6, which the constructor
        // casts to the AppBarLayout.
        viewsWithIds.put(2131361915, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // state
    private long dirtyFlags = -1;

    public ArchivedTasksBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: slot 0 is the root layout, slots 1 to 5 are the tagged views and
        // slot 6 is the id-only app bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ArchivedTasksBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only slot 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[1]
            );
        // The inflation tags were only needed for mapBindings to find these views, so they are
        // cleared once the views are stored.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views take their state from the model (or from the
        // null defaults) even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings (0xf,
                // 0xd, 0xb, 0x9) contains 0x8, so every view gets rebound.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until an executeBindings pass takes its snapshot, and
            // turns true again after any setter or notification.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is handled; any other id returns false so the caller knows the value
        // was not applied.
        if (7 == variableId) {
            setViewModel((ArchivedTasksViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArchivedTasksViewModel viewModel) {
        // Moves the property-change registration in slot 0 from the previous model to this one, so
        // later notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its variable 7 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((ArchivedTasksViewModel) object), fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x1. Property 62 sets 0x2, which feeds the
     * getEndReached branch through mask 0xb, and property 149 sets 0x4, which feeds getEmptyState
     * through mask 0xd. A true return asks for a rebind; unknown ids return false and change
     * nothing.
     */
    private boolean onChangeViewModel(ArchivedTasksViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a notification that arrives during
        // the bind sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelEmptyState = false;
        ArchivedTasksViewModel viewModel = this.viewModel;
        boolean viewModelHasHeader = false;
        int viewModelEmptyStateViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelEmptyStateViewModelEmptyStateUnionsViewModelEmptyStateBooleanFalse0Int8Int = 0;
        // 0xf covers all four bits, so the model is read only when at least one of them is set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null model emptyState stays false, which hides the progress bar
                    // (GONE).
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelEmptyState) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.emptyState ? View.VISIBLE : View.GONE
                    viewModelEmptyStateViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelEmptyStateViewModelEmptyStateUnionsViewModelEmptyStateBooleanFalse0Int8Int = ((viewModelEmptyState)? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null model the flag stays false, which hides both the icon and the
                    // title.
                    if (viewModel != null) {
                        // read viewModel.hasHeader
                        viewModelHasHeader = viewModel.getEndReached();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelHasHeader) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Example: if only property 62 fires, the snapshot is 0x2. 0x2 & 0xb is nonzero, so icon
        // and title are updated, while 0x2 & 0xd and 0x2 & 0x9 are zero, so the progress bar,
        // recycler and toolbar are left alone.
        if ((dirtyFlags & 0xbL) != 0) {

            this.icon.setVisibility(viewModelHasHeader? android.view.View.VISIBLE : android.view.View.GONE);
            this.title.setVisibility(viewModelHasHeader? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelEmptyStateViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelEmptyStateViewModelEmptyStateUnionsViewModelEmptyStateBooleanFalse0Int8Int);
        }
        // Mask 0x9 excludes the property bits, so the recycler view and toolbar are re-attached
        // only when the model object is replaced or all bindings are invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
}
