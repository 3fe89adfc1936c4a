/*
 * Binds a task-detail status row to its view model. The view model's flags, texts, highlight state
 * and task decide the row's background and text color, the icon and subtitle visibility, the
 * status and subtitle text, and the action button's visibility and click handling, with
 * bindActionButton applied last. The view model is observed under local id 0. onChangeModel turns
 * each property id it reports into its own dirty bit, so executeBindings recomputes and rewrites
 * only the views that read that property. Every view carries a binding tag, so there is no id
 * table.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel;
import com.quadaro.shared.model.Task;

public class TaskDetailAdapterStatusBindingImpl extends TaskDetailAdapterStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // variables
    @Nullable
    @SuppressWarnings("unused")
    private TaskDetailAdapterStatusBindingImpl.StatusClickListener statusListener;
    /**
     * Bit 0x1 means the view model was set or fully changed. Bits 0x2, 0x4, 0x8, 0x10, 0x20 and
     * 0x40 stand for properties 215, 205, 58, 17, 109 and 206. Bit 0x80 means full invalidation.
     * Every block mask includes 0x1 and 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final MaterialButton actionButton;

    public TaskDetailAdapterStatusBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaskDetailAdapterStatusViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubtitleText = null;
        int viewModelShowStatusViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStatusText = null;
        StatusClickListener viewModelActionButtonClickListener = null;
        int statusTextColor = 0;
        int containerColor = 0;
        int viewModelShowActionViewVISIBLEViewGONE = 0;
        Task viewModelTask = null;

        // 0xff covers all eight input bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // Mask 0x85 adds property 205, so that property alone switches the icon and subtitle
            // visibility.
            if ((dirtyFlags & 0x85L) != 0) {
                boolean viewModelShowStatus = false;
                if (viewModel != null) {
                    viewModelShowStatus = viewModel.getShowStatus();
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelShowStatus) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    viewModelShowStatusViewVISIBLEViewGONE = ((viewModelShowStatus) ? (View.VISIBLE) : (View.GONE));
            }
            // Property 58 (0x8) refreshes only the status text.
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        viewModelStatusText = viewModel.getStatusText();
                    }
            }
            // Property 206 (0x40) re-reads the task, which is used only by bindActionButton.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        viewModelTask = viewModel.getTask();
                    }
            }
            // The listener reads no property, only the view model itself (0x1) or invalidation
            // (0x80).
            if ((dirtyFlags & 0x81L) != 0) {
                    // With a null view model the listener stays null, and the button's click
                    // listener is removed below.
                    if (viewModel != null) {
                        // the listener instance is cached and rebound to the current view model
                        if (statusListener == null) {
                            statusListener = new StatusClickListener();
                        }
                        viewModelActionButtonClickListener = statusListener.bind(viewModel);
                    }
            }
            // Property 215 (0x2) drives the highlight, which picks both the text color and the
            // container color.
            if ((dirtyFlags & 0x83L) != 0) {
                boolean viewModelHighlighted = false;
                if (viewModel != null) {
                    viewModelHighlighted = viewModel.isHighlighted();
                }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelHighlighted) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // For example, highlighted true gives the first resource of each pair for the
                    // text and the container, and false gives the second.
                    statusTextColor = ((viewModelHighlighted) ? (getColorFromResource(statusText, 2131099682)) : (getColorFromResource(statusText, 2131099660)));
                    containerColor = getColorFromResource(container, (viewModelHighlighted) ? (2131099677) : (2131099680));
            }
            // Property 17 (0x10) refreshes only the subtitle text.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
            }
            // Property 109 (0x20) controls only the action button's visibility.
            if ((dirtyFlags & 0xa1L) != 0) {
                boolean viewModelShowAction = false;
                if (viewModel != null) {
                    viewModelShowAction = viewModel.getShowAction();
                }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(viewModelShowAction) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    viewModelShowActionViewVISIBLEViewGONE = ((viewModelShowAction) ? (View.VISIBLE) : (View.GONE));
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // convertColorToDrawable wraps the resolved color in a ColorDrawable so it can be used
            // as the background.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(containerColor));
            this.statusText.setTextColor(statusTextColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The icon and subtitle share one visibility. The subtitle text is still set below
            // even while the subtitle is gone.
            this.icon.setVisibility(viewModelShowStatusViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(viewModelShowStatusViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.actionButton.setOnClickListener(viewModelActionButtonClickListener);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.actionButton.setVisibility(viewModelShowActionViewVISIBLEViewGONE);
        }
        // Runs after the button's listener and visibility are written in the same pass, so
        // whatever it does to the button comes last.
        if ((dirtyFlags & 0xc1L) != 0) {
            TaskDetailAdapterStatusViewModel.bindActionButton(this.actionButton, viewModelTask);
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
                // Assigns 0x80, which every block mask contains, so the next pass recomputes
                // everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 7 return false and change nothing.
        boolean variableSet = true;
        // 7 is the data binding id of the viewModel variable
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @SuppressWarnings("UnusedAssignment")
    private TaskDetailAdapterStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, local id 0, for the view model. No views go to the base class; all
        // five are kept in this class's own fields.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionButton = (MaterialButton) bindings[4];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable TaskDetailAdapterStatusViewModel viewModel) {
        // Registering under id 0 before storing moves property notifications from the old view
        // model to the new one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeModel((TaskDetailAdapterStatusViewModel) object, fieldId);
        }
        return false;
    }

    // maps the changed property id of the view model to its dirty flag; 0 means all properties
    private boolean onChangeModel(TaskDetailAdapterStatusViewModel MODEL, int fieldId) {
        // For example, when the view model notifies property 58, bit 0x8 falls only in the 0x89
        // mask, so the next pass re-reads getStatusText and sets statusText alone. Unknown ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // Listener Stub Implementations
    public static class StatusClickListener implements View.OnClickListener{
        private TaskDetailAdapterStatusViewModel viewModel;
        /**
         * Returns null for a null view model, so the button never gets a listener whose onClick
         * would dereference null.
         */
        public StatusClickListener bind(TaskDetailAdapterStatusViewModel viewModel) {
            this.viewModel = viewModel;
            return this.viewModel == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the button tap to onActionButtonClick.
            this.viewModel.onActionButtonClick(arg0);
        }
    }
}
