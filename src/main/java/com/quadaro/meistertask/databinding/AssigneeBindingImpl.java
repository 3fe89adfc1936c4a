/*
 * Binds an AssigneeViewModel to a row of five views: a root layout, a clickable inner layout, an
 * avatar, a title text and a checkbox. setViewModel and change notifications from the observed
 * view model set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose mask matches. Bit 1 (view model replaced or fully
 * changed) and bit 16 (invalidateAll) are in every mask. Bits 2, 4 and 8 each refresh only the
 * avatar, the title or the checkbox. The listener is created once and rebound on each pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeViewModel;
import com.quadaro.shared.model.Person;

public class AssigneeBindingImpl extends AssigneeBinding2 {

    /**
     * Both tables are null, so mapBindings finds no included layouts and no views that have only
     * an id; every bound view comes from the tagged layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout mboundView1;
    private final AvatarView mboundView2;
    private final TextView mboundView3;
    private final CheckBox mboundView4;
    /**
     * Created on the first bind that has a non-null view model, then kept and re-pointed at each
     * new view model, so rebinding allocates no new listener.
     */
    private AssigneeBindingImpl.AssigneeClickListener mClickListener;
    // Bit flags marking which bindings still need to be refreshed.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AssigneeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the five tagged views from the inflated layout into an array, indexed 0 to 4 in
        // the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AssigneeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives a single observable slot, index 0, which setViewModel
        // uses for the view model.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings fills all views even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the bits set by the initial -1 value before
            // invalidateAll runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 16 is part of masks 17, 19, 21, 25 and 31, so it alone
            // forces every view to refresh, and it absorbs any partial bits already set.
            this.mDirtyFlags = 16L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (7 == variableId) {
            setViewModel((AssigneeViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(AssigneeViewModel ViewModel) {
        // Moves the property-change observer in slot 0 to the new view model, so its later
        // notifications reach onFieldChange with localFieldId 0; a null argument leaves the slot
        // with nothing to observe.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in every mask, so replacing the view model refreshes all four targets on
            // the next pass.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot id is ignored and reported as
        // unhandled.
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((AssigneeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(AssigneeViewModel ViewModel, int fieldId) {
        // Field id 0 is the data-binding id for "all properties changed", so it sets bit 1 and
        // triggers a full refresh. Each named field id sets one narrower bit instead. For example,
        // 207 sets bit 2, and only mask 19 (16|2|1) includes bit 2, so only the avatar is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        } else if (fieldId == 207) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;

                return true;
            }
        } else if (fieldId == 98) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;

                return true;
            }
        } else if (fieldId == 47) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;

                return true;
            }
        } else {
            // Unlisted field ids return false, so changes to properties this layout does not use
            // cause no rebind.
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears under the lock, so a change that arrives while views are being
            // updated sets new bits for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AssigneeViewModel ViewModel = this.viewModel;
        int checkboxVisibleGetValue = 0;
        String ViewModelTitle = null;
        AssigneeBindingImpl.AssigneeClickListener viewModelAndroidViewViewOnClickListener = null;
        Person ViewModelModel = null;
        // 31 is the union of bits 1, 2, 4, 8 and 16; when none is set, no getter is called and no
        // view is touched.
        if ((31L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 19L) != 0L) {
                if (ViewModel != null) {
                    ViewModelModel = ViewModel.getPerson();
                }
            }

            if ((dirtyFlags & 25L) != 0L) {
                boolean checkboxVisibleGetVal0 = false;
                if (ViewModel != null) {
                    // A null view model counts as not selected, so the checkbox becomes GONE.
                    checkboxVisibleGetVal0 = ViewModel.isSelected();
                }

                if ((dirtyFlags & 25L) != 0L) {
                    if (checkboxVisibleGetVal0) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                int checkboxVisibleGetVal = 0;
                // 0 and 8 are View.VISIBLE and View.GONE. For example, isSelected() true gives 0
                // and the checkbox shows; false gives 8 and it is removed from layout.
                if (checkboxVisibleGetVal0) {
                    checkboxVisibleGetVal = 0;
                } else {
                    checkboxVisibleGetVal = 8;
                }

                checkboxVisibleGetValue = checkboxVisibleGetVal;
            }

            if ((dirtyFlags & 17L) != 0L) {
                if (ViewModel != null) {
                    // Takes the cached listener, creating and storing it only the first time, then
                    // binds it to the current view model.
                    AssigneeBindingImpl.AssigneeClickListener viewModelAndroidViewViewOnClickListe = this.mClickListener;
                    if (viewModelAndroidViewViewOnClickListe == null) {
                        viewModelAndroidViewViewOnClickListe = new AssigneeBindingImpl.AssigneeClickListener();
                        this.mClickListener = viewModelAndroidViewViewOnClickListe;
                    }

                    // This runs only with a non-null view model, so bind returns the listener
                    // itself. When the view model is null, the value stays null and the click
                    // listener is cleared below.
                    viewModelAndroidViewViewOnClickListener = viewModelAndroidViewViewOnClickListe.bind(ViewModel);
                }
            }

            if ((dirtyFlags & 21L) != 0L) {
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getTitle();
                }
            }

        }

        if ((dirtyFlags & 17L) != 0L) {
            this.mboundView1.setOnClickListener(viewModelAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 19L) != 0L) {
            // The person can be null here when there is no view model; TaskTileView.bindAssignee
            // receives it as is.
            TaskTileView.bindAssignee(this.mboundView2, ViewModelModel);
        }

        if ((dirtyFlags & 21L) != 0L) {
            // Sets a null title when the view model is null.
            TextViewBindingAdapter.setText(this.mboundView3, ViewModelTitle);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.mboundView4.setVisibility(checkboxVisibleGetValue);
        }

    }

    /**
     * Holds one view model and forwards clicks to its onClick with the clicked view.
     */
    public static class AssigneeClickListener implements View.OnClickListener {
        private AssigneeViewModel viewModel;

        public AssigneeClickListener bind(final AssigneeViewModel ViewModel) {
            this.viewModel = ViewModel;
            // Returns null for a null view model, so callers install no listener at all rather
            // than one with nothing to forward to.
            return (this.viewModel == null) ? null : (this);
        }

        @Override
        public void onClick(final View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

}
