/*
 * Binds a LabelsViewModel and a click listener to a labels screen made of a list, a floating
 * action button, and an empty-state icon, title and subtitle. Three observed slots feed the dirty
 * bits: slot 0 holds the LiveData from getHasNoLabels, slot 1 the LiveData from isAdmin, and slot
 * 2 the view model itself. The two setters add bits of their own. executeBindings reads the bits
 * once, registers the LiveData it needs and derives the visibilities, then applies only the view
 * updates whose mask bits are set.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;
import com.quadaro.meistertask.view.BindingAdaptersKt;

public class LabelsFragmentBindingImpl extends LabelsFragmentBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all seven views by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final CoordinatorLayout rootCoordinator;
    private final ConstraintLayout contentLayout;
    private long mDirtyFlags = -1L;

    public LabelsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LabelsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: slots 0 and 1 hold LiveData registered in executeBindings,
        // and slot 2 holds the view model.
        super(bindingComponent, root, 3
                , (FloatingActionButton) bindings[6]
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[5]
        );
        this.fab.setTag(null);
        this.iconView.setTag(null);
        this.recyclerView.setTag(null);
        this.listTitleTextView.setTag(null);
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.listSubtitleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, and every view-update mask in executeBindings includes
            // it, so this call refreshes all views.
            mDirtyFlags = 0x20L;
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
        // Variable id 148 routes to the click listener and 7 to the view model. Any other id is
        // reported as not set.
        if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (7 == variableId) {
            setViewModel((LabelsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // 0x8 appears only in mask 0x28, so a new listener only rewires the FAB click handler.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LabelsViewModel ViewModel) {
        // The view model takes slot 2. Replacing it moves the registration to the new object, and
        // null removes it.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in every mask except the click-listener one. A new view model therefore
            // recomputes the empty state, the list visibility and the FAB visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the LiveData from getHasNoLabels, which executeBindings registers
                // under the name viewModelDataLoading.
                return onChangeDataLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDataVisibility((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((LabelsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataLoading(LiveData<Boolean> DataLoading, int fieldId) {
        // A new value from that LiveData sets 0x1. This recomputes the empty-state views and the
        // list visibility (masks 0x25 and 0x27) but not the FAB.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataVisibility(LiveData<Boolean> DataVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 is only in mask 0x27, so an isAdmin change recomputes the list visibility
                // alone.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LabelsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 216) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 127) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Take and clear under the lock, so bits that observers set during this pass survive
            // to the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        LabelsViewModel viewModel = this.viewModel;
        boolean viewModelCanSelectLabels = false;
        LiveData<Boolean> viewModelDataLoading = null;
        LiveData<Boolean> viewModelIsAdmin = null;
        boolean viewModelDataLoadingGetValue = false;
        int viewModelDataLoadingGetValueViewGONEViewVISIBLE = 0;
        int viewModelDataLoadingGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelIsAdminGetValueNot = false;
        int recyclerViewVisibility = 0;

        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x27L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDataLoading()
                    viewModelDataLoading = viewModel.getHasNoLabels();
                }
                // With a null view model this registers null, which stops observing the old
                // LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelDataLoading);

                // safeUnbox turns a missing LiveData, or a null value in it, into false.
                viewModelDataLoadingGetValue = ViewDataBinding.safeUnbox(viewModelDataLoading != null ? viewModelDataLoading.getValue() : null);
                if ((dirtyFlags & 0x27L) != 0) {
                    // Choosing 0x40 on true is what later enables the isAdmin read and its
                    // registration.
                    if (viewModelDataLoadingGetValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelDataLoadingGetValue) {
                        dirtyFlags |= 0x200L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    // Example: a value of true shows the icon, the title and the content layout
                    // and hides the subtitle. A value of false does the reverse.
                    viewModelDataLoadingGetValueViewGONEViewVISIBLE = viewModelDataLoadingGetValue ? View.GONE : View.VISIBLE;
                    viewModelDataLoadingGetValueViewVISIBLEViewGONE = viewModelDataLoadingGetValue ? View.VISIBLE : View.GONE;
                }
            }

            // Runs for a new view model, field 127 or a full rebind. Otherwise the value stays
            // false, but the FAB update below is skipped under the same mask.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.canSelectLabels()
                    viewModelCanSelectLabels = viewModel.getCanSelectLabels();
                }
            }
        }

        // 0x40 is set only when there are no labels, so isAdmin is read and observed only in that
        // case.
        if ((dirtyFlags & 0x40L) != 0) {

            if (viewModel != null) {
                // read viewModel.getIsAdmin()
                viewModelIsAdmin = viewModel.isAdmin();
            }

            // When 0x40 is not set, this line is skipped and slot 1 keeps whatever registration it
            // had before.
            updateLiveDataRegistration(1, viewModelIsAdmin);

            viewModelIsAdminGetValueNot = !ViewDataBinding.safeUnbox(viewModelIsAdmin != null ? viewModelIsAdmin.getValue() : null);
        }

        // Same mask as the first inner block, and 0x27 lies inside 0x37, so
        // viewModelDataLoadingGetValue here is always freshly read.
        if ((dirtyFlags & 0x27L) != 0) {

            // Labels to show make the list visible regardless of isAdmin.
            if (!viewModelDataLoadingGetValue) {
                viewModelIsAdminGetValueNot = true;
            }
            if ((dirtyFlags & 0x27L) != 0) {
                if (viewModelIsAdminGetValueNot) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: no labels and isAdmin true gives GONE. No labels and isAdmin null gives
            // VISIBLE.
            recyclerViewVisibility = viewModelIsAdminGetValueNot ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x28L) != 0) {

            // A null listener clears the FAB's click handling.
            this.fab.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With a null view model the FAB visibility is set from false.
            BindingAdaptersKt.setFabVisible(this.fab, viewModelCanSelectLabels);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.iconView.setVisibility(viewModelDataLoadingGetValueViewVISIBLEViewGONE);
            this.listTitleTextView.setVisibility(viewModelDataLoadingGetValueViewVISIBLEViewGONE);
            this.contentLayout.setVisibility(viewModelDataLoadingGetValueViewVISIBLEViewGONE);
            this.listSubtitleTextView.setVisibility(viewModelDataLoadingGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // The result is VISIBLE whenever getHasNoLabels is false. When it is true, the negated
            // isAdmin value decides.
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
    }
}
