/*
 * Binds the task schedule bottom sheet to a TaskScheduleBottomSheetViewModel and to a
 * View.OnClickListener supplied from outside. The setters and model property callbacks set bits in
 * dirtyFlags, and executeBindings reads and clears them to fill the schedule and reminder labels,
 * enable the reminder button and attach the listener. The bits are 0x1 for a model replaced or
 * wholly changed, 0x2 for the click listener, 0x4, 0x8 and 0x10 for property ids 32, 126 and 33,
 * and 0x20 for a full refresh. The same listener instance goes to all four clickable views.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModel;

public class TaskScheduleSheetBinding extends TaskScheduleBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // An id-only view at index 7, passed to the super constructor as a plain View.
        sViewsWithIds.put(R.id.divider_in, 7);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public TaskScheduleSheetBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Eight slots give indexes 0 to 7, covering every cast in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TaskScheduleSheetBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One observable slot, used for the view model; the click listener is a plain field and is
        // not observed.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[5]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[3]
                , (MaterialButton) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.scheduleButton.setTag(null);
        this.scheduleLabel.setTag(null);
        this.scheduleContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reminderButton.setTag(null);
        this.reminderLabel.setTag(null);
        this.reminderContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x3d, 0x29, 0x25, 0x31 and 0x22), so
            // it rewrites every view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 148 is the id setClickListener reports and 7 the id setViewModel reports; any other id
        // returns false.
        if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (7 == variableId) {
            setViewModel((TaskScheduleBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Only bit 0x2 is set, with no registration, so replacing the listener never triggers
        // model getters.
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TaskScheduleBottomSheetViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TaskScheduleBottomSheetViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: id 126 sets 0x8, which only mask 0x29 contains, so getStartDateText is re-read into
     * scheduleLabel. Id 32 sets 0x4, which reaches mask 0x25 and the reminder label. Id 33 sets
     * 0x10, which reaches mask 0x31 and the reminder button's enabled state.
     */
    private boolean onChangeModel(TaskScheduleBottomSheetViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes made during the pass
        // schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String modelReminderLabelString = null;
        View.OnClickListener clickListener = this.clickListener;
        String modelScheduleLabelString = null;
        TaskScheduleBottomSheetViewModel model = this.viewModel;
        boolean modelReminderButtonEnabled = false;

        // 0x3d is every bit except 0x2, so a listener-only change skips all model getters.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    modelScheduleLabelString = model.getStartDateText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    modelReminderLabelString = model.getEndDateText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    modelReminderButtonEnabled = model.hasDateText();
                }
            }
        }
        // Only a listener change or a full refresh reattaches the listener; model changes leave it
        // as it is.
        if ((dirtyFlags & 0x22L) != 0) {
            this.reminderButton.setOnClickListener(clickListener);
            this.reminderContainer.setOnClickListener(clickListener);
            this.scheduleButton.setOnClickListener(clickListener);
            this.scheduleContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.scheduleLabel, modelScheduleLabelString);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // With no model the value stays false, so the reminder button is disabled.
            this.reminderButton.setEnabled(modelReminderButtonEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.reminderLabel, modelReminderLabelString);
        }
    }
}
