/*
 * Binds a time-tracking member view model to a row with an avatar, a name, a subtitle and a
 * divider. The model is observed in slot 0. A whole-object change sets bit 1, and four property
 * ids each set their own bit. executeBindings therefore re-reads only the parts whose masks
 * include a set bit. A tap on the root row goes through a reusable listener holder that is pointed
 * at the current model and forwards the click to it.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.tasktile.TaskTileView;
import com.quadaro.shared.model.Person;

public class TimeTrackingMemberBinding2 extends TimeTrackingMemberBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on first use and then reused. Each pass that rebinds the row click points it at the
     * current model.
     */
    private TimeTrackingMemberClickListener onClickModel;

    /**
     * Bit 1 tracks the whole model, bits 2 to 16 track four properties, and 32 marks a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AvatarView avatarView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final View divider;

    public TimeTrackingMemberBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimeTrackingMemberBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used by the model registration in setViewModel.
        super(bindingComponent, root, 1);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        avatarView = (AvatarView) bindings[1];
        avatarView.setTag(null);
        nameView = (TextView) bindings[2];
        nameView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        divider = (View) bindings[4];
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is part of every mask in executeBindings, so this value forces a full pass.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TimeTrackingMemberViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(TimeTrackingMemberViewModel viewModel, int fieldId) {
        // Field ids map to bits as follows: 207 to 2, 101 to 4, 27 to 8 and 123 to 16. An
        // unrecognised id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 16L;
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
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        // model
        TimeTrackingMemberViewModel model = this.viewModel;
        int textViewNameViewTextColor = 0;
        boolean modelHighlighted = false;
        boolean modelDividerVisible = false;
        int modelDividerVisibility = 0;
        java.lang.String modelSubtitle = null;
        // model.onClick
        TimeTrackingMemberBinding2.TimeTrackingMemberClickListener modelOnClickModelCallback = null;
        // model.assignee
        Person modelAssignee = null;
        // model.name
        java.lang.String modelName = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x29 is the model bit, bit 8 and a full rebind, so the name color is chosen again
            // when the highlight property or the whole model changes.
            if ((dirtyFlags & 0x29L) != 0) {


                if (model != null) {
                    // read model.highlighted
                    modelHighlighted = model.isHighlighted();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (modelHighlighted) {
                        dirtyFlags |= 0x200L;

                    } else {
                        dirtyFlags |= 0x100L;

                    }
                }


                // An unhighlighted row or a null model uses the second color resource.
                textViewNameViewTextColor = modelHighlighted ? getColorFromResource(nameView, 2131099677) : getColorFromResource(nameView, 2131099658);
            }
            // 0x31 is bit 16 together with the model and full-rebind bits. The divider's
            // visibility comes from isActive and is GONE when that is false or the model is null.
            if ((dirtyFlags & 0x31L) != 0) {


                if (model != null) {
                    // read model.dividerVisible
                    modelDividerVisible = model.isActive();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (modelDividerVisible) {
                        dirtyFlags |= 0x80L;

                    } else {
                        dirtyFlags |= 0x40L;

                    }
                }


                // read modelDividerVisible ? View.VISIBLE : View.GONE
                modelDividerVisibility = modelDividerVisible ? View.VISIBLE : View.GONE;
            }
            // 0x21 is a whole-model change or a full rebind. Only these rebind the click holder
            // and re-read the subtitle. A null model leaves both null, which removes the row's
            // click listener and clears the subtitle.
            if ((dirtyFlags & 0x21L) != 0 && model != null) {
                // read (model.onClick).bind(model)
                modelOnClickModelCallback = ((((this.onClickModel == null) ? (this.onClickModel = new TimeTrackingMemberBinding2.TimeTrackingMemberClickListener()) : this.onClickModel)).bind(model));
                // read model.subtitle
                modelSubtitle = model.getSubtitle();
            }
            // Bit 2 alone also re-reads the person. For example, flags 0x2 give 0x2 & 0x23 = 0x2,
            // so only the avatar updates.
            if ((dirtyFlags & 0x23L) != 0) {
                // read model.assignee
                modelAssignee = ((model != null) ? model.getPerson() : null);
            }
            // The name comes from getTitle and is re-read on bit 4.
            if ((dirtyFlags & 0x25L) != 0) {
                // read model.name
                modelName = ((model != null) ? model.getTitle() : null);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // These writes use the same 0x21 mask as the read above, so they run only in passes
            // where the values were refreshed.
            this.rootLayout.setOnClickListener(modelOnClickModelCallback);
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The static bindAssignee helper receives null when the model is null.
            TaskTileView.bindAssignee(this.avatarView, modelAssignee);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, modelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.nameView.setTextColor(textViewNameViewTextColor);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.divider.setVisibility(modelDividerVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((TimeTrackingMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeTrackingMemberViewModel viewModel) {
        // Registering in slot 0 drops the observer on any earlier model before the field is
        // replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public static class TimeTrackingMemberClickListener implements View.OnClickListener {
        private TimeTrackingMemberViewModel value;

        public TimeTrackingMemberClickListener bind(TimeTrackingMemberViewModel value) {
            this.value = value;
            // Returns null for a null model, so no click listener is set. Otherwise the same
            // holder instance is returned with its target updated.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the model stored by the latest bind. The holder is attached only when that
            // model was non-null.
            this.value.onClick(arg0);
        }
    }
}
