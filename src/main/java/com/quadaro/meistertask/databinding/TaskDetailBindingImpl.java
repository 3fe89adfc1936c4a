/*
 * Concrete binding for one task-detail row: an icon, a title, a detail text and a clickable root
 * layout, all driven by a TaskDetailAdapterDetailViewModel. setViewModel, property changes on the
 * model and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then reads
 * only the getters whose bits are set and updates the matching views. The model's editable flag
 * decides whether the row and the detail text react to taps, and its extra-detail flag picks one
 * of two icon sizes.
 */
package com.quadaro.meistertask.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterDetailViewModel;

public class TaskDetailBindingImpl extends TaskDetailAdapterDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final TextView detailText;
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private TaskDetailClickListener clickListener;
    /**
     * Bits 1 to 32 track a new model and five observed fields, and 64 is set by invalidateAll.
     * Bits 128 to 1024 are only ORed in inside executeBindings. The set starts with every bit on.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps one view id to binding index 4, so mapBindings finds that view even though it
        // carries no binding expression. The constructor hands index 4 to the superclass.
        sViewsWithIds.put(2131362291, 4);
    }

    public TaskDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills 5 slots: indexes 0 to 3 from tagged views and index 4 from the id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock the setters use, so a bit set during this
            // pass is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        float iconSize = 0.0f;
        TaskDetailAdapterDetailViewModel model = this.viewModel;
        Spannable detailSpannable = null;
        boolean hasExtraDetail = false;
        TaskDetailClickListener detailClickListener;
        boolean isDetailEditable;
        String title;
        int detailTextVisibility;
        // 127 is the union of bits 1 to 64. Each view's mask is bit 1 plus bit 64 plus one field
        // bit: 67 adds 2 for click and editability, 69 adds 4 for icon size, 73 adds 8 for the
        // title, 81 adds 16 for the detail text and 97 adds 32 for its visibility. For example, a
        // notification for field 190 sets bit 32, so only hasDetailText is read and only the
        // detail visibility changes.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 67) != 0 && model != null) {
                if (this.clickListener == null) {
                    this.clickListener = new TaskDetailClickListener();
                }
                // The listener object is reused across passes; setModel points it at the current
                // model and returns it.
                detailClickListener = this.clickListener.setModel(model);
                isDetailEditable = model.isDetailEditable();
            } else {
                detailClickListener = null;
                isDetailEditable = false;
            }
            if ((dirtyFlags & 73) == 0 || model == null) {
                title = null;
            } else {
                title = model.getTitle();
            }
            long textVisibilityDirtyFlags = dirtyFlags & 97;
            if (textVisibilityDirtyFlags != 0) {
                boolean hasDetailText = false;
                if (model != null) {
                    hasDetailText = model.hasDetailText();
                }
                if (textVisibilityDirtyFlags != 0) {
                    dirtyFlags |= hasDetailText ? 1024 : 512;
                }
                // 0 is View.VISIBLE and 8 is View.GONE. With a null model hasDetailText stays
                // false, so the detail text is hidden.
                detailTextVisibility = hasDetailText ? 0 : 8;
            } else {
                detailTextVisibility = 0;
            }
            if ((dirtyFlags & 81) != 0 && model != null) {
                detailSpannable = model.buildDetailText();
            }
            long iconDirtyFlags = dirtyFlags & 69;
            if (iconDirtyFlags != 0) {
                if (model != null) {
                    hasExtraDetail = model.hasExtraDetail();
                }
                if (iconDirtyFlags != 0) {
                    dirtyFlags |= hasExtraDetail ? 256 : 128;
                }
                // The size is read in pixels from one of two dimension resources. With a null
                // model hasExtraDetail stays false and the second resource is used.
                iconSize = this.iconView.getResources().getDimension(hasExtraDetail ? 2131165272 : 2131165273);
            }
        } else {
            // Without any of bits 1 to 64, every view block below is skipped, so these defaults
            // are never applied.
            detailClickListener = null;
            title = null;
            detailSpannable = null;
            isDetailEditable = false;
            detailTextVisibility = 0;
        }
        if ((dirtyFlags & 69) != 0) {
            // Width and height use the same value, keeping the icon square.
            TaskDetailAdapterDetailViewModel.setLayoutWidth(this.iconView, iconSize);
            TaskDetailAdapterDetailViewModel.setLayoutHeight(this.iconView, iconSize);
        }
        if ((dirtyFlags & 65) != 0) {
            // Mask 65 has no field bit, so the icon image is rebound only on a new model or
            // invalidateAll, never on a single field notification.
            TaskDetailAdapterDetailViewModel.bindIcon(this.iconView, model);
        }
        if ((dirtyFlags & 67) != 0) {
            // The editable flag is passed as the clickable argument, so the row keeps the listener
            // but only responds to taps when the detail is editable.
            ViewBindingAdapter.setOnClick(this.rootLayout, detailClickListener, isDetailEditable);
            // The detail text's click, focus and link handling follow the same flag as the row.
            this.detailText.setClickable(isDetailEditable);
            this.detailText.setFocusable(isDetailEditable);
            this.detailText.setFocusableInTouchMode(isDetailEditable);
            this.detailText.setLinksClickable(isDetailEditable);
            TaskDetailAdapterDetailViewModel.setLinkMovement(this.detailText, isDetailEditable);
        }
        if ((dirtyFlags & 73) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((81 & dirtyFlags) != 0) {
            // The detail text is built by the model as a Spannable, so any spans it contains are
            // kept on the view.
            TextViewBindingAdapter.setText(this.detailText, detailSpannable);
        }
        if ((dirtyFlags & 97) != 0) {
            this.detailText.setVisibility(detailTextVisibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 64, which is part of every mask, so the next pass rebinds all views.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; other ids return false.
        if (7 != variableId) {
            return false;
        }
        setViewModel((TaskDetailAdapterDetailViewModel) variable);
        return true;
    }

    private TaskDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 1 (icon) and 4 (the id-mapped layout) go to the superclass. Index 0 (root), 2
        // (title) and 3 (detail) are kept in this class.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (LinearLayout) bindings[4]);
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.detailText = (TextView) bindings[3];
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.TaskDetailAdapterDetailBinding
    public void setViewModel(TaskDetailAdapterDetailViewModel viewModel) {
        // Moves the slot-0 listener to the new model so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((TaskDetailAdapterDetailViewModel) object, fieldId);
    }

    private boolean onChangeModel(TaskDetailAdapterDetailViewModel taskDetailAdapterDetailViewModel, int fieldId) {
        // Maps field ids to dirty bits: 0 to 1, 15 to 2, 237 to 4, 98 to 8, 73 to 16 and 190 to
        // 32. Any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 237) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 190) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * Click adapter that forwards row taps to the model's onActionClick. setModel returns null
     * when given a null model.
     */
    public static class TaskDetailClickListener implements View.OnClickListener {
        private TaskDetailAdapterDetailViewModel value;

        public TaskDetailClickListener setModel(TaskDetailAdapterDetailViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.value.onActionClick(arg0);
        }
    }
}
