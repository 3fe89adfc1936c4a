/*
 * Binds a TimeTrackingEditViewModel and a separate View.OnClickListener to an edit screen with
 * three tappable rows, two buttons, four text labels, a TimerView and a timer container. The model
 * is observed as local field 0 and each of its property ids maps to one dirty bit; the listener is
 * a plain variable with its own bit and no observation. executeBindings reads only the getters
 * whose masks overlap pending bits. It then sets label texts, the timer container's visibility and
 * the timer's callback, start and end through TimerViewKt, and wires the listener to all five
 * clickable views.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerView;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.TimerViewKt;

public class TimeTrackingEditBinding extends TimeTrackingEditBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 13 to 16 are found by view id rather than tag, so those four views get no
        // setTag(null) below.
        sViewsWithIds.put(R.id.timeTrackingTimesContainer, 13);
        sViewsWithIds.put(R.id.editDescriptionText, 14);
        sViewsWithIds.put(R.id.stopTimeLabel, 15);
        sViewsWithIds.put(R.id.stopTimeText, 16);
    }

    private final ScrollView scrollView;
    private final LinearLayout container;
    private final LinearLayout timerContainer;
    private final TimerView timerView;

    private long dirtyFlags = -1L;

    public TimeTrackingEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, 0 to 16; they are handed to the base class in the order its constructor
        // takes them, not in numeric order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TimeTrackingEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: only the view model is registered, and the click listener is not
        // observed.
        super(bindingComponent, root, 1
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (ImageButton) bindings[2]
                , (TextView) bindings[4]
                , (ImageButton) bindings[6]
                , (ConstraintLayout) bindings[13]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
        );

        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.timerContainer = (LinearLayout) bindings[11];
        this.timerContainer.setTag(null);
        this.timerView = (TimerView) bindings[5];
        this.timerView.setTag(null);
        this.firstButton.setTag(null);
        this.middleLabel.setTag(null);
        this.secondButton.setTag(null);
        this.thirdRow.setTag(null);
        this.lastLabel.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask, so a full invalidate rebinds all views and rewires the
            // click listener.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 148 takes the click listener and id 7 the view model; any other id returns false.
        if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (7 == variableId) {
            setTimeTrackingEditViewModel((TimeTrackingEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setTimeTrackingEditViewModel(TimeTrackingEditViewModel TimeTrackingEditViewModel) {
        // Replaces the previous model's registration at slot 0; bit 0x1 is in every model mask, so
        // even a null model refreshes all model-driven views.
        updateRegistration(0, TimeTrackingEditViewModel);
        super.timeTrackingEditViewModel = TimeTrackingEditViewModel;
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
                return onChangeViewModel((TimeTrackingEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TimeTrackingEditViewModel TimeTrackingEditViewModel, int fieldId) {
        // Bits: 0x1 whole object, 0x4 field 112, 0x8 field 201, 0x10 field 193, 0x20 field 53,
        // 0x40 field 204, 0x80 field 115, 0x100 field 222; bit 0x2 is left for the click listener.
        // Unlisted ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 112) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 115) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 222) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock so changes arriving mid-pass set new bits for
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is read unconditionally; only the 0x202 check below decides whether it is
        // applied.
        View.OnClickListener clickListener = this.clickListener;
        TimeTrackingEditViewModel timeTrackingEditViewModel = this.timeTrackingEditViewModel;
        String timeTrackingEditViewModelEditedEntryDateString = null;
        double timeTrackingEditViewModelElapsedS = 0;
        String timeTrackingEditViewModelDateLabelText = null;
        String timeTrackingEditViewModelDurationLabelText = null;
        boolean timeTrackingEditViewModelHideTimerCont = false;
        int timeTrackingEditViewModelHideTimerContVisi = 0;
        String timeTrackingEditViewModelStartLabelText = null;
        double timeTrackingEditViewModelEndLabelText = 0;

        // 0x3fd is every bit except 0x2, since a listener-only change needs no model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {

            // 0x241 (field 204): getFromText feeds firstLabel.
            if ((dirtyFlags & 0x241L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getEditedEntryDateString()
                    timeTrackingEditViewModelEditedEntryDateString = timeTrackingEditViewModel.getFromText();
                }
            }
            // 0x211 (field 193): getFromTime feeds the timer's start through setFrom and stays 0.0
            // with no model.
            if ((dirtyFlags & 0x211L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getFrom()
                    timeTrackingEditViewModelElapsedS = timeTrackingEditViewModel.getFromTime();
                }
            }
            // 0x301 (field 222): the container is hidden when getEditable is false. With a null
            // model getEditable is not read, the flag stays false and the container is VISIBLE.
            if ((dirtyFlags & 0x301L) != 0) {

                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.isTimerContainerHidden()
                    timeTrackingEditViewModelHideTimerCont = !timeTrackingEditViewModel.getEditable();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (timeTrackingEditViewModelHideTimerCont) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // read : ? View.GONE : View.VISIBLE
                timeTrackingEditViewModelHideTimerContVisi = timeTrackingEditViewModelHideTimerCont ? View.GONE : View.VISIBLE;
            }
            // 0x205 (field 112): getToText feeds secondLabel.
            if ((dirtyFlags & 0x205L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getDateLabelText()
                    timeTrackingEditViewModelDateLabelText = timeTrackingEditViewModel.getToText();
                }
            }
            // 0x281 (field 115): getMinutesText feeds lastLabel.
            if ((dirtyFlags & 0x281L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getStartLabelText()
                    timeTrackingEditViewModelStartLabelText = timeTrackingEditViewModel.getMinutesText();
                }
            }
            // 0x209 (field 201): getHoursText feeds middleLabel. Example: a change to field 201
            // alone leaves dirtyFlags 0x8, which among all masks matches only 0x209, so the pass
            // just resets middleLabel's text.
            if ((dirtyFlags & 0x209L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getDurationLabelText()
                    timeTrackingEditViewModelDurationLabelText = timeTrackingEditViewModel.getHoursText();
                }
            }
            // 0x221 (field 53): getToTime feeds the timer's end through setTo.
            if ((dirtyFlags & 0x221L) != 0) {
                if (timeTrackingEditViewModel != null) {
                    // read timeTrackingEditViewModel.getTo()
                    timeTrackingEditViewModelEndLabelText = timeTrackingEditViewModel.getToTime();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x202L) != 0) {

            // The same listener, possibly null, goes to both buttons and all three rows, so it has
            // to tell clicks apart by the view it receives.
            this.firstButton.setOnClickListener(clickListener);
            this.firstRow.setOnClickListener(clickListener);
            this.secondButton.setOnClickListener(clickListener);
            this.secondRow.setOnClickListener(clickListener);
            this.thirdRow.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // When no model is bound the text is null and the label shows nothing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, timeTrackingEditViewModelEditedEntryDateString);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, timeTrackingEditViewModelDateLabelText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.timerContainer.setVisibility(timeTrackingEditViewModelHideTimerContVisi);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The model itself, possibly null, becomes the timer's callback; this runs only for
            // bit 0x1 or a full invalidate, not for property changes.
            TimerViewKt.setCallback(timerView, timeTrackingEditViewModel);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TimerViewKt.setFrom(timerView, timeTrackingEditViewModelElapsedS);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TimerViewKt.setTo(timerView, timeTrackingEditViewModelEndLabelText);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleLabel, timeTrackingEditViewModelDurationLabelText);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastLabel, timeTrackingEditViewModelStartLabelText);
        }
    }
}
