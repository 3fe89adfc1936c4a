/*
 * Binds one automation row to an AutomationRowViewModel through a bit mask of dirty flags.
 * setViewModel and property callbacks from the registered model set bits and request a rebind.
 * executeBindings then takes and clears the mask under the object lock and reads and applies only
 * the values whose bits are set. The model drives the alpha of four row views, the action and
 * detail text, the detail visibility, the icon and the click handling of the inner layout. A
 * reused AutomationRowClickListener forwards layout clicks to the model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationAdapterViewModel;
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel;
import com.quadaro.shared.model.ObjectAction;

public class AutomationRowBinding extends AutomationRowBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final MaterialCardView cardView;
    /**
     * Dirty bits: 1 new view model, 2 clickable, 4 disabled, 8 icon, 16 action text, 32 detail
     * hidden, 64 full invalidate; the initial -1 marks everything dirty until invalidateAll in the
     * constructor narrows it to 64.
     */
    private long dirtyFlags = -1;
    /**
     * Created on the first bind and then reused, so a rebind only swaps its view model.
     */
    private AutomationRowClickListener listener;
    private final ConstraintLayout layout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the view model registered in setViewModel.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AutomationRowViewModel) object, fieldId);
    }

    public AutomationRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        ObjectAction objectAction;
        long dirty;
        int iconResId;
        boolean detailHidden;
        float alpha;
        int detailVisibility;
        AutomationRowClickListener automationRowClickListener;
        // Copying and clearing the mask in one locked step keeps changes flagged during this pass
        // in a fresh mask, so they stay pending rather than being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutomationRowViewModel automationRowViewModel = this.viewModel;
        boolean flag = false;
        // 127 is all seven bits. Each value below is read only when its own mask is dirty, and a
        // null model yields 0, false or null.
        if ((dirty & 127) != 0) {
            if ((dirty & 73) == 0 || automationRowViewModel == null) {
                iconResId = 0;
            } else {
                iconResId = automationRowViewModel.getIconResId();
            }
            // Mask 69 is bits 1, 4 and 64. A disabled row is drawn at 0.4 alpha and an enabled one
            // at 1.0. For example, a disabled change alone gives dirty 4, so alpha is recomputed
            // and applied while the icon block under mask 73 is skipped.
            if ((dirty & 69) != 0) {
                if (automationRowViewModel != null) {
                    flag = automationRowViewModel.isDisabled();
                }
                if ((dirty & 69) != 0) {
                    if (flag) {
                        dirty |= 1024;
                    } else {
                        dirty |= 512;
                    }
                }
                if (flag) {
                    alpha = 0.4f;
                } else {
                    alpha = 1.0f;
                }
            } else {
                alpha = 0.0f;
            }
            // Both detail values are read together because setActionDetail needs the action and
            // the hidden flag. Visibility becomes GONE (8) only when mask 97 is dirty and the
            // detail is hidden, and VISIBLE (0) otherwise.
            if ((dirty & 113) != 0) {
                if (automationRowViewModel != null) {
                    detailHidden = automationRowViewModel.isDetailHidden();
                    objectAction = automationRowViewModel.getObjectAction();
                } else {
                    detailHidden = false;
                    objectAction = null;
                }
                if ((dirty & 97) != 0) {
                    if (detailHidden) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }
                if ((dirty & 97) == 0 || !detailHidden) {
                    detailVisibility = 0;
                } else {
                    detailVisibility = 8;
                }
            } else {
                objectAction = null;
                detailVisibility = 0;
                detailHidden = false;
            }
            // flag held the disabled state above and is replaced here by isClickable; setOnClick
            // consumes it only under this same mask 67, so the two meanings never meet. For a null
            // model, setViewModel returns null and the layout gets a null listener.
            if ((dirty & 67) != 0) {
                boolean clickable = automationRowViewModel != null ? automationRowViewModel.isClickable() : false;
                AutomationRowClickListener cachedListener = this.listener;
                if (cachedListener == null) {
                    cachedListener = new AutomationRowClickListener();
                    this.listener = cachedListener;
                }
                automationRowClickListener = cachedListener.setViewModel(automationRowViewModel);
                flag = clickable;
            } else {
                automationRowClickListener = null;
            }
        } else {
            objectAction = null;
            alpha = 0.0f;
            iconResId = 0;
            detailHidden = false;
            automationRowClickListener = null;
            detailVisibility = 0;
        }
        // View.setAlpha exists from API 11, hence the SDK check. All four row views share one
        // alpha so the whole row dims together.
        if ((69 & dirty) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.actionTextView.setAlpha(alpha);
            this.detailTextView.setAlpha(alpha);
            this.imageView.setAlpha(alpha);
            this.iconView.setAlpha(alpha);
        }
        if ((dirty & 81) != 0) {
            AutomationRowViewModel.setActionText(this.actionTextView, objectAction);
        }
        if ((dirty & 97) != 0) {
            this.detailTextView.setVisibility(detailVisibility);
        }
        if ((dirty & 113) != 0) {
            AutomationRowViewModel.setActionDetail(this.detailTextView, objectAction, detailHidden);
        }
        if ((dirty & 73) != 0) {
            UserNotificationAdapterViewModel.setIconResource(this.iconView, iconResId);
        }
        if ((dirty & 67) != 0) {
            // ViewBindingAdapter.setOnClick sets both the listener and the clickable state of the
            // inner layout.
            ViewBindingAdapter.setOnClick(this.layout, automationRowClickListener, flag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because bit 64 alone is part of every mask in
            // executeBindings.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 != variableId) {
            return false;
        }
        setViewModel((AutomationRowViewModel) variable);
        return true;
    }

    private AutomationRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // mapBindings returned six views: 0 card, 1 inner layout, 2 image, 3 icon, 4 action text,
        // 5 detail text. Their tags are cleared after mapping, and invalidateAll at the end makes
        // the first pass bind everything.
        super(bindingComponent, view, 1, (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[3]);
        this.actionTextView.setTag(null);
        this.detailTextView.setTag(null);
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[0];
        this.cardView = materialCardView;
        materialCardView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.layout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.AutomationRowBaseBinding
    public void setViewModel(AutomationRowViewModel automationRowViewModel) {
        // Registering under local field 0 subscribes to the new model's property changes, which
        // then arrive in onFieldChange; bit 1 makes the next pass reload every value.
        updateRegistration(0, automationRowViewModel);
        this.viewModel = automationRowViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private boolean onChangeViewModel(AutomationRowViewModel automationRowViewModel, int fieldId) {
        // Maps property ids to dirty bits: 0 (all properties) to 1, 15 to 2, 65 to 4, 186 to 8,
        // 198 to 16, 141 to 32. For any other id it returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 186) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 198) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId != 141) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
    }

    public static class AutomationRowClickListener implements View.OnClickListener {
        private AutomationRowViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }

        /**
         * Always stores the model but returns null for a null model, so the caller installs no
         * listener; otherwise it returns this same instance for reuse.
         */
        public AutomationRowClickListener setViewModel(AutomationRowViewModel automationRowViewModel) {
            this.viewModel = automationRowViewModel;
            if (automationRowViewModel == null) {
                return null;
            }
            return this;
        }
    }
}
