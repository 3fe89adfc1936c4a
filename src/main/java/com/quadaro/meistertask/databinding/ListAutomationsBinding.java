/*
 * Binds the automations screen to a ListAutomationsViewModel: a RecyclerView, a floating action
 * button, an empty-state block and two views whose visibility is switched. The view model sits in
 * observable slot 0. Replacing it or a field-0 change raises bit 0x1, field 62 raises 0x2, and
 * invalidateAll raises 0x4. executeBindings re-reads isAdapterEmpty() on any of the three bits to
 * swap visibilities, but redoes the button listener and the RecyclerView attachment only for bits
 * 0x1 and 0x4. One cached ListClickListener is re-pointed at the current view model on each such
 * pass.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.R;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ListAutomationsBinding extends AbstractListAutomationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views have no binding expressions and are found by id; each value is the
        // slot that view fills in the array from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyImageView, 5);
        sViewsWithIds.put(R.id.emptyTextView2, 6);
        sViewsWithIds.put(R.id.emptyTextView3, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final FloatingActionButton mFab;
    // ListClickListener
    private ListClickListener mListClickListener;
    private long mDirtyFlags = -1L;

    public ListAutomationsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 to 4 are the views whose tags are cleared below, and 5 to 7 are the ids
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListAutomationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
        );
        this.emptyTextView.setTag(null);
        this.contentLayout.setTag(null);
        // The root and the button are held here rather than in the parent; executeBindings gives
        // the button its click listener.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFab = (FloatingActionButton) bindings[4];
        this.mFab.setTag(null);
        this.automationsList.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is raised by no view-model event, so a full rebind is told apart from field
            // changes; it falls inside both masks tested in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeModel((com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel Model, int fieldId) {
        // Field 0 means the whole view model changed. Field 62 raises 0x2, which re-runs only the
        // visibility block and leaves the listener and the RecyclerView attachment in place.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits raised while binding runs stay in
            // mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelHasAutomations = false;
        com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel Model = viewModel;
        int modelHasAutomationsEmptyTextViewAndroidViewVisibilityAutomationsListAndroidViewViewVISIBLEEMPTY = 0;
        int contentLayoutViewVISIBLEContentLayoutGONEViewGONEInt0 = 0;
        ListClickListener modelAddAutomationMMlogo3OnClickAndroidViewOnClickListener = null;

        if (((dirtyFlags & 0x7L) != 0)) {
                    // With a null view model, the flag stays false and the list is shown.
                    if (Model != null) {
                        // read model.isAdapterEmpty(): the empty state shows, the list hides
                        modelHasAutomations = Model.isAdapterEmpty();
                    }


                if((dirtyFlags & 0x7L) != 0) {
                    if(modelHasAutomations) {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }
                    // read model.hasAutomations() ? VISIBLE : GONE
                    contentLayoutViewVISIBLEContentLayoutGONEViewGONEInt0 = (modelHasAutomations)  ?  View.VISIBLE : View.GONE;
                    // read !model.hasAutomations() ? VISIBLE : GONE
                    modelHasAutomationsEmptyTextViewAndroidViewVisibilityAutomationsListAndroidViewViewVISIBLEEMPTY = ((modelHasAutomations) ? (false) : (true))  ?  View.VISIBLE : View.GONE;

            // 0x5 excludes the field-62 bit, so the listener is rebuilt only when the view model
            // is replaced or everything is invalidated; with a null view model the listener stays
            // null.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (Model != null) {
                        // read model::onAddClick
                        if (mListClickListener == null) {
                            mListClickListener = new ListClickListener();
                        }
                        // withModel re-points the cached listener, so a listener already set on
                        // the button calls the new view model too.
                        modelAddAutomationMMlogo3OnClickAndroidViewOnClickListener = mListClickListener.withModel(Model);
                    }
            }
        }
        // Example: when isAdapterEmpty() is true, contentLayout (the empty state) is VISIBLE and
        // emptyTextView and the list are GONE.
        if ((0x7L & dirtyFlags) != 0) {
            // emptyTextView and the list always share one visibility value, and contentLayout
            // always gets the opposite.
            this.emptyTextView.setVisibility(modelHasAutomationsEmptyTextViewAndroidViewVisibilityAutomationsListAndroidViewViewVISIBLEEMPTY);
            this.contentLayout.setVisibility(contentLayoutViewVISIBLEContentLayoutGONEViewGONEInt0);
            this.automationsList.setVisibility(modelHasAutomationsEmptyTextViewAndroidViewVisibilityAutomationsListAndroidViewViewVISIBLEEMPTY);
        }
        if ((0x5L & dirtyFlags) != 0) {
            // A null listener clears the button's click handling; the view model, null or not, is
            // passed on to attachRecyclerViewTo.
            this.mFab.setOnClickListener(modelAddAutomationMMlogo3OnClickAndroidViewOnClickListener);
            ViewModelBindings.attachRecyclerViewTo(this.automationsList, Model);
        }
    }
/**
 * Forwards clicks to the view model's onAddClick. withModel returns null for a null view model,
 * which leaves the button with no listener.
 */
public static class ListClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel mModel;

        public ListClickListener withModel(com.quadaro.meistertask.features.project.automations.viewmodel.ListAutomationsViewModel Model) {
            this.mModel = Model;
            return Model == null ? null : this;
        }
        @Override
        public void onClick( android.view.View view) {
            this.mModel.onAddClick(view);
        }
    }
}
