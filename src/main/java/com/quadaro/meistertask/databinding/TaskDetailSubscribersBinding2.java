/*
 * Binds the task detail subscribers row to a TaskDetailAdapterSubscribersViewModel. setViewModel
 * and property callbacks set bits in dirtyFlags, and executeBindings reads and clears them to
 * attach the add-subscriber click listener to the root layout and to hand the subscriber list to
 * the FlowLayout. Bit 0x1 marks a new or wholly changed model, 0x2 property id 147, and 0x4 a full
 * refresh.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterSubscribersViewModel;
import com.quadaro.shared.model.Person;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailSubscribersBinding2 extends TaskDetailSubscribersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no bindings; indexes 2 and 3 fall inside the four slots mapped
        // below and are passed to the super constructor.
        sViewsWithIds.put(R.id.button_add_subscribers, 2);
        sViewsWithIds.put(R.id.layout_subscribers_selectable, 3);
    }

    // views
    private final RelativeLayout rootLayout;
    private final FlowLayout subscribersLayout;
    private TaskDetailSubscribersClickListener clickListener;
    private long dirtyFlags = -1L;

    public TaskDetailSubscribersBinding2(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Four slots give indexes 0 to 3: the root, the FlowLayout and the two id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TaskDetailSubscribersBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // One observable slot, used for the view model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subscribersLayout = (FlowLayout) bindings[1];
        this.subscribersLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is contained in both masks tested in executeBindings (0x5 and 0x7), so it
            // rewrites both the listener and the subscriber list.
            dirtyFlags = 0x4L;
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
        if (7 == variableId) {
            setViewModel((TaskDetailAdapterSubscribersViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TaskDetailAdapterSubscribersViewModel ViewModel) {
        // Slot 0 routes the model's property notifications to onFieldChange case 0.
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
                return onChangeModel((TaskDetailAdapterSubscribersViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Example: property id 147 sets 0x2. That matches mask 0x7 but not 0x5, so the next pass
     * pushes the subscriber list again and leaves the click listener as it is. Field id 0 is
     * treated like a model replacement.
     */
    private boolean onChangeModel(TaskDetailAdapterSubscribersViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving during the pass
            // schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TaskDetailAdapterSubscribersViewModel model = this.viewModel;
        List<Person> modelSubscribers = null;
        TaskDetailSubscribersClickListener modelOnAddSubscriberClickAndroidViewViewOnClickListener = null;

        // The subscriber list is fetched for any set bit, while the listener is rebuilt only for
        // bits 0x1 or 0x4.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0 && model != null) {
                TaskDetailSubscribersClickListener androidViewViewOnClickListenerInModelOnAddSubscriberClickAndroidViewViewOnClickListener = clickListener;
                if (androidViewViewOnClickListenerInModelOnAddSubscriberClickAndroidViewViewOnClickListener == null) {
                    androidViewViewOnClickListenerInModelOnAddSubscriberClickAndroidViewViewOnClickListener = new TaskDetailSubscribersClickListener();
                    clickListener = androidViewViewOnClickListenerInModelOnAddSubscriberClickAndroidViewViewOnClickListener;
                }
                modelOnAddSubscriberClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerInModelOnAddSubscriberClickAndroidViewViewOnClickListener.setModel(model);
            }
            if (model != null) {
                modelSubscribers = model.getSubscribers();
            }
        }
        // With a null model and bit 0x1 set, the root layout receives a null listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(modelOnAddSubscriberClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Passes null when there is no model.
            TaskDetailAdapterSubscribersViewModel.setSubscribers(this.subscribersLayout, modelSubscribers);
        }
    }

    public static class TaskDetailSubscribersClickListener implements View.OnClickListener {
        private TaskDetailAdapterSubscribersViewModel value;

        public TaskDetailSubscribersClickListener setModel(TaskDetailAdapterSubscribersViewModel value) {
            this.value = value;
            // Returns null for a null model, so the root layout's listener is cleared instead of
            // pointing at a null model.
            return ((value == null) ? (null) : (this));
        }

        @Override
        public void onClick(View arg0) {
            // Reached only through a listener attached after setModel returned this, so value is
            // set.
            this.value.onAddSubscriberClick(arg0);
        }
    }
}
