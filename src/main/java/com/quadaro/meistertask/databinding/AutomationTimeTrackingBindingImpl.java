/*
 * Binds an automation time-tracking row to its view model. Two observable booleans from the model
 * pick the images on arrowView and iconView. A model flag shows or hides actionText. Three cached
 * click listeners send taps on firstDivider, secondDivider and actionText to the model's stop,
 * start and action handlers. Every input change only sets bits in mDirtyFlags under the object
 * lock and requests a rebind; executeBindings later takes those bits and recomputes just the
 * values whose masks they hit. With no model set, both images show their false-state drawable,
 * actionText is gone and the three views have no click listener.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel;

public class AutomationTimeTrackingBindingImpl extends AutomationTimeTrackingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views carry no binding tag, so mapBindings places them in slots 6 to 8
        // through this table. They are only handed to the base class and no binding expression
        // here reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.descriptionTextView, 6);
        sViewsWithIds.put(R.id.trackingText, 7);
        sViewsWithIds.put(R.id.elapsedTimeTextView, 8);
    }

    // variables
    @Nullable
    @SuppressWarnings("unused")
    private RunningStateClickListener mRunningStateClickListener;
    @Nullable
    @SuppressWarnings("unused")
    private ActionClickListener mActionClickListener;
    @Nullable
    @SuppressWarnings("unused")
    private ElapsedStateClickListener mElapsedStateClickListener;
    /**
     * Bits are 0x1 for a start-tracking observable change, 0x2 for a stop-tracking observable
     * change, 0x4 for a replaced or fully changed model, 0x8 for model property 144 and 0x10 for
     * full invalidation. The all-ones start value is replaced by 0x10 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final View firstDivider;
    @NonNull
    private final View secondDivider;
    @NonNull
    private final TextView actionText;

    public AutomationTimeTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks root and fills a 9-slot array, putting tagged views at their tag index
        // and the views in sViewsWithIds at the slot listed there.
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                9, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for local id 0. fieldId 0 means the boolean's value changed,
     * and only the arrowView image reads it, so only bit 0x1 is set. Returning true makes the base
     * class schedule a rebind.
     */
    private boolean onChangeRunningState(ObservableBoolean RunningState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are being written sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutomationTimeTrackingViewModel model = this.model;
        Drawable modelRunningStateDrawable = null;
        int modelShowActionsViewVISIBLEViewGONE = 0;
        RunningStateClickListener modelRunningStateClickListener = null;
        ActionClickListener modelActionClickListener = null;
        ElapsedStateClickListener modelElapsedStateClickListener = null;
        Drawable modelElapsedStateDrawable = null;

        // 0x1f is the union of all five input bits. Each block below tests only the subset of
        // inputs its value reads.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The start-tracking image depends on the observable (0x1), the model (0x4) and
            // invalidation (0x10). For example, if only the observable flips, dirtyFlags is 0x1
            // and no other computing block runs.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean runningState = null;
                    if (model != null) {
                        runningState = model.getStartTracking();
                    }
                    // Registers again under local id 0 on every model-related pass, so
                    // onChangeRunningState follows the current model's observable. A null argument
                    // drops the earlier registration.
                    updateRegistration(0, runningState);

                // A missing model or observable counts as false.
                boolean runningStateGet = false;
                    if (runningState != null) {
                        runningStateGet = runningState.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(runningStateGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // True picks the first of two drawable resources and false the second.
                    // iconView below uses the same pair, driven by the stop-tracking flag.
                    modelRunningStateDrawable = ((runningStateGet) ? (getDrawableFromResource(arrowView, 2131231078)) : (getDrawableFromResource(arrowView, 2131231079)));
            }
            // 0x1c includes 0x8, so a change to model property 144 recomputes only this
            // visibility.
            if ((dirtyFlags & 0x1cL) != 0) {
                boolean modelShowActions = false;
                    if (model != null) {
                        modelShowActions = model.isActionVisible();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(modelShowActions) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // GONE, not INVISIBLE, so a hidden actionText takes no space in the row.
                    modelShowActionsViewVISIBLEViewGONE = ((modelShowActions) ? (View.VISIBLE) : (View.GONE));
            }
            // The listeners depend only on which model is set (0x4) or on invalidation (0x10).
            // Changes to the observables never rebuild them.
            if ((dirtyFlags & 0x14L) != 0) {
                    // With no model, all three listener locals stay null, and the
                    // setOnClickListener calls below remove any earlier listener from the views.
                    if (model != null) {
                        // the listener instances are cached and rebound to the current model
                            if (mRunningStateClickListener == null) {
                                mRunningStateClickListener = new RunningStateClickListener();
                            }
                        // bind stores the model in the shared instance and returns that instance.
                        // A view still holding it from an earlier pass therefore already calls
                        // into the new model.
                        modelRunningStateClickListener = mRunningStateClickListener.bind(model);
                            if (mActionClickListener == null) {
                                mActionClickListener = new ActionClickListener();
                            }
                        modelActionClickListener = mActionClickListener.bind(model);
                            if (mElapsedStateClickListener == null) {
                                mElapsedStateClickListener = new ElapsedStateClickListener();
                            }
                        modelElapsedStateClickListener = mElapsedStateClickListener.bind(model);
                    }
            }
            // The stop-tracking image depends on its observable (0x2), the model (0x4) and
            // invalidation (0x10).
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean elapsedState = null;
                    if (model != null) {
                        elapsedState = model.getStopTracking();
                    }
                    // Local id 1 routes this observable's changes to onChangeElapsedState.
                    updateRegistration(1, elapsedState);

                boolean elapsedStateGet = false;
                    if (elapsedState != null) {
                        elapsedStateGet = elapsedState.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(elapsedStateGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    modelElapsedStateDrawable = ((elapsedStateGet) ? (getDrawableFromResource(iconView, 2131231078)) : (getDrawableFromResource(iconView, 2131231079)));
            }
        }
        // Views are written only after all values are computed. Each write uses the same mask as
        // the block that produced its value, so a view is touched only when an input it reads has
        // changed.
        if ((dirtyFlags & 0x14L) != 0) {
            // Taps on firstDivider reach the stop handler and taps on secondDivider reach the
            // start handler, through the listener classes below.
            this.firstDivider.setOnClickListener(modelElapsedStateClickListener);
            this.secondDivider.setOnClickListener(modelRunningStateClickListener);
            this.actionText.setOnClickListener(modelActionClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.actionText.setVisibility(modelShowActionsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, modelElapsedStateDrawable);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.arrowView, modelRunningStateDrawable);
        }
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 7 returns false and leaves the binding unchanged.
        boolean variableSet = true;
        // 7 is the data binding id of the model variable
        if (7 == variableId) {
            setModel((AutomationTimeTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @SuppressWarnings("UnusedAssignment")
    private AutomationTimeTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used here: 0 for start tracking, 1 for stop tracking
        // and 2 for the model. The cast slots become the base class's view fields, including
        // iconView and arrowView.
        super(bindingComponent, root, 3
            ,(TextView) bindings[6]
            ,(ImageView) bindings[2]
            ,(ImageView) bindings[4]
            ,(TextView) bindings[7]
            ,(TextView) bindings[8]
                );
        this.container = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been captured in a field.
        this.container.setTag(null);
        this.firstDivider = (View) bindings[1];
        this.firstDivider.setTag(null);
        this.secondDivider = (View) bindings[3];
        this.secondDivider.setTag(null);
        this.actionText = (TextView) bindings[5];
        this.actionText.setTag(null);
        this.iconView.setTag(null);
        this.arrowView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which runs with a null model until setModel is called.
        invalidateAll();
    }

    /**
     * Registers the model under local id 2 before storing it, so property notifications from the
     * new model reach onChangeModel. Bit 0x4 then runs every model-dependent block, which also
     * registers both observables again from the new model.
     */
    public void setModel(@Nullable AutomationTimeTrackingViewModel model) {
        updateRegistration(2, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRunningState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeElapsedState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModel((AutomationTimeTrackingViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 1. Bit 0x2 is read only by the iconView block, so a stop-tracking flip redraws that
     * image alone.
     */
    private boolean onChangeElapsedState(ObservableBoolean ElapsedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // 0 means all properties of the model changed
    private boolean onChangeModel(AutomationTimeTrackingViewModel MODEL, int fieldId) {
        // For example, property 144 sets only 0x8, which falls only in the 0x1c mask. The next
        // pass then just re-reads isActionVisible and sets actionText's visibility. Any other
        // non-zero id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class ElapsedStateClickListener implements View.OnClickListener{
        private AutomationTimeTrackingViewModel viewModel;
        /**
         * Returns null for a null model, so a view never gets a listener whose onClick would
         * dereference a null model.
         */
        public ElapsedStateClickListener bind(AutomationTimeTrackingViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onStopClicked(arg0);
        }
    }
    /**
     * Follows the same pattern as the listener above. It forwards taps on actionText to
     * onActionClick.
     */
    public static class ActionClickListener implements View.OnClickListener{
        private AutomationTimeTrackingViewModel viewModel;
        public ActionClickListener bind(AutomationTimeTrackingViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }
    /**
     * Forwards taps on secondDivider to onStartClicked.
     */
    public static class RunningStateClickListener implements View.OnClickListener{
        private AutomationTimeTrackingViewModel viewModel;
        public RunningStateClickListener bind(AutomationTimeTrackingViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.viewModel.onStartClicked(arg0);
        }
    }
}
