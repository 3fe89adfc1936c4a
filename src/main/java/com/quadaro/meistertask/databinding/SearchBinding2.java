/*
 * Binds a search screen to a SearchViewModel. The model itself (bit 0x1) and its properties 34
 * (0x2) and 149 (0x4) are tracked, and 0x8 is the full-refresh bit. executeBindings writes the
 * title into the title text, shows the progress bar while isFiltering is true, and re-attaches the
 * recycler view and toolbar when the model object changes. The title text and progress bar are
 * held in private fields here, while the app bar, recycler and toolbar come from the superclass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class SearchBinding2 extends SearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps one id-only view to slot 5, which the constructor casts to the AppBarLayout.
        viewsWithIds.put(2131361915, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @Nullable
    private final TextView titleText;
    private final ProgressBar progressBar;
    // state
    private long dirtyFlags = -1;

    public SearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: 0 is the root, 1 to 4 are the tagged views and 5 is the id-only app
        // bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the view model in slot 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask (0xb, 0xd, 0x9), so every view is rebound.
                dirtyFlags = 0x8L;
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
        // Only variable id 7 is handled; other ids return false.
        if (7 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Moves the slot 0 property listener from the old model to the new one, so its
        // notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(((SearchViewModel) object), fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 for a whole-model change. Property 34 sets 0x2, which re-reads getTitle
     * through mask 0xb, and property 149 sets 0x4, which re-reads isFiltering through mask 0xd;
     * unknown ids return false.
     */
    private boolean onChangeViewModel(SearchViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 34) {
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
        // The snapshot and the reset happen under one lock, so notifications during the bind
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTitleText = null;
        boolean viewModelIsFiltering = false;
        int viewModelIsFilteringViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelIsFilteringViewModelIsFilteringUnionsViewModelIsFilteringBooleanFalse0Int8Int = 0;
        SearchViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // A null model leaves the title null, and that null is passed to the title
                    // view.
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    // A null model leaves isFiltering false, which hides the progress bar.
                    if (viewModel != null) {
                        // read viewModel.isFiltering
                        viewModelIsFiltering = viewModel.isFiltering();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsFiltering) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isFiltering ? View.VISIBLE : View.GONE
                    viewModelIsFilteringViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelIsFilteringViewModelIsFilteringUnionsViewModelIsFilteringBooleanFalse0Int8Int = ((viewModelIsFiltering)? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Example: if only property 34 fires, the snapshot is 0x2. 0x2 & 0xb sets the title, while
        // 0x2 & 0xd and 0x2 & 0x9 are zero, so the progress bar, recycler and toolbar are left
        // alone.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setVisibility(viewModelIsFilteringViewAndroidXDatabindingViewDataBindingSafeUnboxBooleanUnboxIntViewModelIsFilteringViewModelIsFilteringUnionsViewModelIsFilteringBooleanFalse0Int8Int);
        }
        // Mask 0x9 excludes the property bits, so the recycler and toolbar are re-attached only on
        // a model swap or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {

            ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
            ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }
}
