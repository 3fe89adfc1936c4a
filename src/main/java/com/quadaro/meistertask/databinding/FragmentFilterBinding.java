/*
 * Binds the filter screen layout to a FilterViewModel and observes four of its ObservableFields:
 * fade-out alpha, title text, fade-in alpha and selected position. Each field, and the view model
 * itself, has its own observable slot and dirty bit (0x1, 0x2, 0x4, 0x8 and 0x10), and bit 0x20
 * marks a full invalidation. executeBindings reads the values for the bits that are set,
 * re-registers the fields it read, and then touches only the views that depend on those bits.
 * Button clicks go through two cached listener classes that forward the clicked view to the view
 * model. Static FilterViewModel helpers set up the pager, the list container and the button
 * styling.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.filter.ui.FilterViewModel;

public class FragmentFilterBinding extends FilterBinding {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 10 to 13 hold views with ids but no binding expressions; the public constructor
        // asks mapBindings for 14 slots in all.
        sViewsWithIds.put(R.id.dropShadowContainer, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.listScrollView, 12);
        sViewsWithIds.put(R.id.flatContainer, 13);
    }
    // views
    private final TextView mboundView1;
    private final HorizontalScrollView mboundView5;
    private final LinearLayout mboundView6;
    private final ConstraintLayout mboundView0;
    // listeners
    private FragmentFilterBinding.FilterListener mViewModelOnFilterButtonClickAndroi;
    private FragmentFilterBinding.ApplyListener mViewModelOnApplyClickAndroidCompon;

    public FragmentFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: 0 to 9 from views with binding tags, 10 to 13 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 gives observable slots 0 to 3 for the four ObservableFields and slot 4
        // for the view model.
        super(bindingComponent, root, 5
            , (View) bindings[3]
            , (View) bindings[13]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[2]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ViewPager) bindings[4]
            );
        this.divider.setTag(null);
        this.titleTextView.setTag(null);
        // These three buttons get the string tags "0", "1" and "2" instead of null. All three
        // share one listener that passes the clicked view to onFilterButtonClick.
        this.closeButton.setTag("0");
        this.resetButton.setTag("1");
        this.applyButton.setTag("2");
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (HorizontalScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        // Sets the invalidation bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone satisfies every mask tested in executeBindings (0x31, 0x32, 0x34,
                // 0x38, 0x30 and 0x3f all include it), so a full invalidation reapplies
                // everything.
                mDirtyFlags = 0x20L;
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
        // binding variable id of the view model
        if (7 == variableId) {
            // 7 is the view model's variable id, and any other id is rejected.
            setViewModel((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FilterViewModel ViewModel) {
        // Registers the view model in slot 4, which matches case 4 in onFieldChange.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 belongs to the view model. It is part of every field's mask, so a new view
            // model re-reads all four fields.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id 7 as setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot's handler sets only its own bit, so a title change (slot 1, bit 0x2) rebinds
        // the title text alone.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFadeOutAlpha((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelFadeInAlpha((ObservableField<Float>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedPosition((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModel((FilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFadeOutAlpha(ObservableField<Float> ViewModelFadeOutAlpha, int fieldId) {
        // Only the all-properties change id 0 matters. For an ObservableField that is the change
        // of its single value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFadeInAlpha(ObservableField<Float> ViewModelFadeInAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPosition(ObservableField<Integer> ViewModelSelectedPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FilterViewModel ViewModel, int fieldId) {
        // Field id 0 on the view model sets bit 0x10, which makes executeBindings fetch all four
        // ObservableFields again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilterViewModel viewModel = mViewModel;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha = 0.0f;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition = 0;
        // Each of these locals is assigned on every path below, from the view model or from a
        // default in an else branch, before any view reads it.
        float androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha;
        String viewModelTitleString;
        FragmentFilterBinding.ApplyListener viewModelOnApplyClickAndroidCompon;
        FragmentFilterBinding.FilterListener viewModelOnFilterButtonClickAndroi;
        int viewModelFadeInAlphaViewGONEViewVISIBLE;

        // 0x3f is any of the six tracked bits. When none is set, the final else gives the defaults
        // and no view block below runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<Float> viewModelFadeOutAlpha = viewModel != null ? viewModel.getFadeOutAlpha() : null;
                // Swaps the observer in slot 0 over to whatever field the current view model
                // returns. A null view model leaves nothing observed there.
                updateRegistration(0, viewModelFadeOutAlpha);
                // safeUnbox turns a missing Float into 0.0f, so a null view model or an empty
                // field gives alpha 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha = safeUnbox(viewModelFadeOutAlpha != null ? viewModelFadeOutAlpha.get() : null);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha = 0.0f;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelTitle = viewModel != null ? viewModel.getTitleText() : null;
                updateRegistration(1, viewModelTitle);
                String title = viewModelTitle != null ? viewModelTitle.get() : null;
                // The title value is inserted into the string resource
                // cmp_fragment_filter_title_of as its format argument.
                viewModelTitleString = titleTextView.getResources().getString(R.string.cmp_fragment_filter_title_of, title);
            } else {
                viewModelTitleString = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Float> viewModelFadeInAlpha = viewModel != null ? viewModel.getFadeInAlpha() : null;
                updateRegistration(2, viewModelFadeInAlpha);
                androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha = safeUnbox(viewModelFadeInAlpha != null ? viewModelFadeInAlpha.get() : null);
                // Only an alpha of exactly 0.0 counts. Example: 0.0 makes the scroll view GONE,
                // while 0.3 keeps it VISIBLE at alpha 0.3.
                boolean fadedIn = androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha == 0.0f;
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= fadedIn ? 0x80L : 0x40L;
                }
                viewModelFadeInAlphaViewGONEViewVISIBLE = fadedIn ? View.GONE : View.VISIBLE;
            } else {
                viewModelFadeInAlphaViewGONEViewVISIBLE = 0;
            }
            // Listeners exist only when the view model is non-null. Otherwise both stay null, and
            // the listener block below clears the click handlers.
            if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                if (mViewModelOnApplyClickAndroidCompon == null) {
                    mViewModelOnApplyClickAndroidCompon = new FragmentFilterBinding.ApplyListener();
                }
                // setValue points the cached listener at the current view model and returns it.
                viewModelOnApplyClickAndroidCompon = mViewModelOnApplyClickAndroidCompon.setValue(viewModel);
                if (mViewModelOnFilterButtonClickAndroi == null) {
                    mViewModelOnFilterButtonClickAndroi = new FragmentFilterBinding.FilterListener();
                }
                viewModelOnFilterButtonClickAndroi = mViewModelOnFilterButtonClickAndroi.setValue(viewModel);
            } else {
                viewModelOnApplyClickAndroidCompon = null;
                viewModelOnFilterButtonClickAndroi = null;
            }
            // This branch has no else because the position local is already initialized to 0. Its
            // only readers sit behind the same 0x38 mask.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Integer> viewModelSelectedPosition = viewModel != null ? viewModel.getSelectedPosition() : null;
                updateRegistration(3, viewModelSelectedPosition);
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition = safeUnbox(viewModelSelectedPosition != null ? viewModelSelectedPosition.get() : null);
            }
        } else {
            androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha = 0.0f;
            androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha = 0.0f;
            viewModelTitleString = null;
            viewModelOnApplyClickAndroidCompon = null;
            viewModelOnFilterButtonClickAndroi = null;
            viewModelFadeInAlphaViewGONEViewVISIBLE = 0;
        }
        // setAlpha exists from API 11, so on older builds the alpha values are computed but not
        // applied.
        if ((dirtyFlags & 0x31L) != 0 && getBuildSdkInt() >= 11) {
            // One fade-out alpha value drives the divider, the title and the pager together.
            this.divider.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha);
            this.titleTextView.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha);
            this.pager.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelFadeOutAlpha);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The title text view and mboundView1 both forward to onApplyClick, and the close,
            // reset and apply buttons all forward to onFilterButtonClick.
            this.titleTextView.setOnClickListener(viewModelOnApplyClickAndroidCompon);
            this.closeButton.setOnClickListener(viewModelOnFilterButtonClickAndroi);
            this.resetButton.setOnClickListener(viewModelOnFilterButtonClickAndroi);
            this.applyButton.setOnClickListener(viewModelOnFilterButtonClickAndroi);
            this.mboundView1.setOnClickListener(viewModelOnApplyClickAndroidCompon);
            // Both helpers are called even when the view model is null.
            FilterViewModel.attachListContainer(this.mboundView6, viewModel);
            FilterViewModel.setupPager(this.pager, viewModel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTitleString);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // All three buttons and the pager receive the same selected position. With a null view
            // model or field the position is 0.
            FilterViewModel.styleButton(this.closeButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition);
            FilterViewModel.styleButton(this.resetButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition);
            FilterViewModel.styleButton(this.applyButton, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition);
            FilterViewModel.setPagerPosition(this.pager, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedPosition);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (getBuildSdkInt() >= 11) {
                // One fade-in alpha value drives mboundView1 and the scroll view, but only the
                // scroll view also gets the GONE/VISIBLE visibility.
                this.mboundView1.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha);
                this.mboundView5.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelFadeInAlpha);
            }
            this.mboundView5.setVisibility(viewModelFadeInAlphaViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class FilterListener implements View.OnClickListener{
        /**
         * Like ApplyListener below, this listener calls through its stored view model without a
         * null check. The binding installs it only after setValue got a non-null one.
         */
        private FilterViewModel value;
        public FilterListener setValue(FilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFilterButtonClick(arg0);
        }
    }
    public static class ApplyListener implements View.OnClickListener{
        private FilterViewModel value;
        public ApplyListener setValue(FilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onApplyClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
