/*
 * Binds a ProjectEditDetailViewModel to a row made of a root layout, a clickable inner layout and
 * a title text. setViewModel and property changes from the view model in observed slot 0 set bits
 * in mDirtyFlags and request a rebind. executeBindings takes and clears the bits and refreshes
 * only the matching targets. Bit 1 (view model replaced) and bit 8 (invalidateAll) reach all three
 * targets. Bit 2 reaches only the title text and bit 4 only the text colour. A single click
 * listener is created on first use and re-pointed at each view model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel;

public class ProjectEditDetailBindingImpl2 extends ProjectEditDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final LinearLayout mboundView1;
    private final TextView titleView;
    /**
     * Created lazily on the first pass that has a non-null view model, then reused and rebound on
     * later passes.
     */
    private ProjectEditDetailBindingImpl2.ProjectEditDetailClickListener mClickListener;
    // Bit flags marking which bindings still need to be refreshed.
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ProjectEditDetailBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // Collects three tagged views, read by index 0 to 2 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProjectEditDetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field gives observable slot 0, which holds the view model.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns bit 8, which is in masks 9, 11, 13 and 15, so the next pass rebinds the
            // listener, title and colour.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is handled; others return false.
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ProjectEditDetailViewModel ViewModel) {
        // Moves the change observer in slot 0 to the new view model so its notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 appears in every mask, so a new view model refreshes the listener, title and
            // colour together.
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((ProjectEditDetailViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ProjectEditDetailViewModel ViewModel, int fieldId) {
        // Field id 0, the data-binding "all properties changed" id, sets bit 1 for a full refresh.
        // Field 98 sets bit 2, matched only by mask 11, so only the title text is rewritten. Field
        // 78 sets bit 4, matched only by mask 13, so only the colour is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;

                return true;
            }
        } else if (fieldId == 98) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;

                return true;
            }
        } else if (fieldId == 78) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;

                return true;
            }
        } else {
            // Any other field id is ignored and causes no rebind.
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears under the lock, so changes arriving mid-pass are kept for the next
            // rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ProjectEditDetailViewModel ViewModel = this.viewModel;
        // Stays 0 when the view model is null, and 0 as an ARGB colour is fully transparent.
        int textColor = 0;
        String viewModelTitle = null;
        ProjectEditDetailBindingImpl2.ProjectEditDetailClickListener viewModelAndroidViewViewOnClickListener = null;
        // 15 is the union of bits 1, 2, 4 and 8; when none is set, the view model is not queried.
        if ((15L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                if (ViewModel != null) {
                    textColor = ViewModel.getTextColor();
                }
            }

            if ((dirtyFlags & 9L) != 0L) {
                if (ViewModel != null) {
                    // Fetches or creates the cached listener and binds it; with a null view model
                    // the click value stays null and the listener is cleared below.
                    ProjectEditDetailBindingImpl2.ProjectEditDetailClickListener viewModelAndroidViewViewOnClickListe = this.mClickListener;
                    if (viewModelAndroidViewViewOnClickListe == null) {
                        viewModelAndroidViewViewOnClickListe = new ProjectEditDetailBindingImpl2.ProjectEditDetailClickListener();
                        this.mClickListener = viewModelAndroidViewViewOnClickListe;
                    }

                    viewModelAndroidViewViewOnClickListener = viewModelAndroidViewViewOnClickListe.bind(ViewModel);
                }
            }

            if ((dirtyFlags & 11L) != 0L) {
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.getTitle();
                }
            }

        }

        if ((dirtyFlags & 9L) != 0L) {
            this.mboundView1.setOnClickListener(viewModelAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // Runs for bits 1, 4 or 8 through mask 13, so a title-only change (bit 2) keeps the
            // current colour.
            this.titleView.setTextColor(textColor);
        }

    }

    /**
     * Holds one view model and forwards each click to its onItemClick with the clicked view.
     */
    public static class ProjectEditDetailClickListener implements View.OnClickListener {
        private ProjectEditDetailViewModel viewModel;

        public ProjectEditDetailClickListener bind(final ProjectEditDetailViewModel ViewModel) {
            this.viewModel = ViewModel;
            // Returns null when given null, so no listener is installed for a missing view model.
            return (this.viewModel == null) ? null : (this);
        }

        @Override
        public void onClick(final View arg0) {
            this.viewModel.onItemClick(arg0);
        }
    }

}
