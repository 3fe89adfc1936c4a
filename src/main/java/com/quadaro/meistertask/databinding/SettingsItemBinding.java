/*
 * Renders one plan entry from a PlanViewModel: the plan name, description and icon, a set of views
 * shown or hidden by subscription state, and click handlers. Taps on the content area go to the
 * learn-more callback, and taps on the button and footer go to the upgrade callback. Setting the
 * view model, or a whole-object change, sets dirty bit 1, four property ids set bits 2, 4, 8 and
 * 16, and invalidateAll sets bit 32. Each displayed value has a mask that joins its property bit
 * with bits 1 and 32. A single property change therefore touches only its own views, while a new
 * view model or an invalidation refreshes everything.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.settings.g.PlanViewModel;

public class SettingsItemBinding extends SettingsBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Created here so the static block below can fill it. Nine id-only views go into slots 11 to
     * 19.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both listener instances are created on the first bind and reused, and each pass only points
     * them at the current view model.
     */
    private SettingsItemBinding.ItemClickListener itemClickListener;
    /**
     * Bit 1 is a new or wholly changed view model. Bits 2, 4, 8 and 16 are the subscription, icon,
     * name and description properties, and bit 32 is invalidateAll.
     */
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;
    private final MaterialButton mboundView10;
    private final ImageView mboundView2;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final ImageView mboundView7;
    private SettingsItemBinding.ButtonClickListener buttonClickListener;

    static {
        sViewsWithIds.put(2131362404, 11);
        sViewsWithIds.put(2131362718, 12);
        sViewsWithIds.put(2131362093, 13);
        sViewsWithIds.put(2131362405, 14);
        sViewsWithIds.put(2131362221, 15);
        sViewsWithIds.put(2131362216, 16);
        sViewsWithIds.put(2131362218, 17);
        sViewsWithIds.put(2131362217, 18);
        sViewsWithIds.put(2131362215, 19);
    }

    public SettingsItemBinding(DataBindingComponent bindingComponent, View view) {
        // 20 slots: the root at 0, bound views at 1 to 10, and id-only views at 11 to 19.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlanViewModel planViewModel = this.viewModel;
        String title = null;
        SettingsItemBinding.ButtonClickListener buttonClickListener;
        SettingsItemBinding.ItemClickListener itemClickListener;
        int activeVisibility;
        String subtitle;
        int planImage;
        int inactiveVisibility;
        // 63 is all six bits. When none is set, the defaults below are never applied, because
        // every apply step is gated by its own mask.
        if ((63 & j2) != 0) {
            // Mask 49 is 1, 16 and 32. For example, property 72 alone sets bit 16: 16 & 49 is
            // nonzero, but 16 & 33, 35, 37 and 41 are all 0, so only the description TextView
            // changes.
            subtitle = ((j2 & 49) == 0 || planViewModel == null) ? null : planViewModel.getPlanDescription();
            // Mask 33 is bits 1 and 32, so listeners are pointed again only on a new view model or
            // an invalidation. Property changes leave them as they are.
            if ((j2 & 33) != 0 && planViewModel != null) {
                SettingsItemBinding.ButtonClickListener buttonClickListener2 = this.buttonClickListener;
                if (buttonClickListener2 == null) {
                    buttonClickListener2 = new SettingsItemBinding.ButtonClickListener();
                    this.buttonClickListener = buttonClickListener2;
                }
                buttonClickListener = buttonClickListener2.setViewModel(planViewModel);
                SettingsItemBinding.ItemClickListener itemClickListener2 = this.itemClickListener;
                if (itemClickListener2 == null) {
                    itemClickListener2 = new SettingsItemBinding.ItemClickListener();
                    this.itemClickListener = itemClickListener2;
                }
                itemClickListener = itemClickListener2.setViewModel(planViewModel);
            } else {
                buttonClickListener = null;
                itemClickListener = null;
            }
            // Mask 41 is 1, 8 and 32, and it feeds the plan-name TextView in slot 5.
            if ((j2 & 41) != 0 && planViewModel != null) {
                title = planViewModel.getPlanName();
            }
            // Mask 35 is 1, 2 and 32. A null view model counts as not subscribed.
            if ((j2 & 35) != 0) {
                boolean active = planViewModel != null ? planViewModel.isSubscribed() : false;
                if ((j2 & 35) != 0) {
                    if (active) {
                        j2 = j2 | 128 | 512;
                    } else {
                        j2 = j2 | 64 | 256;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE. When subscribed, the header, the button,
                // the image in slot 2 and the title are hidden and the image in slot 7 is shown.
                // When not subscribed, the reverse applies.
                inactiveVisibility = active ? 8 : 0;
                activeVisibility = active ? 0 : 8;
            } else {
                activeVisibility = 0;
                inactiveVisibility = 0;
            }
            // Mask 37 is 1, 4 and 32. A null view model gives 0, which is passed to setPlanImage
            // unchanged.
            planImage = ((j2 & 37) != 0 && planViewModel != null) ? planViewModel.getPlanIcon() : 0;
        } else {
            buttonClickListener = null;
            itemClickListener = null;
            title = null;
            subtitle = null;
            inactiveVisibility = 0;
            planImage = 0;
            activeVisibility = 0;
        }
        // The button and the footer share the upgrade listener, and the content layout gets the
        // learn-more listener. A null view model clears all three.
        if ((j2 & 33) != 0) {
            this.contentLayout.setOnClickListener(itemClickListener);
            this.mboundView10.setOnClickListener(buttonClickListener);
            this.footerLayout.setOnClickListener(buttonClickListener);
        }
        if ((j2 & 35) != 0) {
            this.headerLayout.setVisibility(inactiveVisibility);
            this.mboundView10.setVisibility(inactiveVisibility);
            this.mboundView2.setVisibility(inactiveVisibility);
            this.mboundView7.setVisibility(activeVisibility);
            this.titleText.setVisibility(inactiveVisibility);
        }
        if ((j2 & 37) != 0) {
            PlanViewModel.setPlanImage(this.mboundView4, planImage);
        }
        if ((j2 & 41) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, title);
        }
        if ((j2 & 49) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, subtitle);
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
            // Bit 32 is in every mask, so all views and listeners are refreshed.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, Object obj) {
        // Only variable id 7 is accepted, and other ids return false.
        if (7 != i2) {
            return false;
        }
        setViewModel((PlanViewModel) obj);
        return true;
    }

    private SettingsItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the single observer slot, the view model at index 0. The remaining arguments
        // are the views the base class holds as fields.
        super(bindingComponent, view, 1, (LinearLayout) objArr[1], (View) objArr[13], (ConstraintLayout) objArr[9], (ImageView) objArr[19], (ImageView) objArr[16], (ImageView) objArr[18], (ImageView) objArr[17], (ImageView) objArr[15], (ConstraintLayout) objArr[11], (View) objArr[14], (LinearLayout) objArr[3], (TextView) objArr[12], (TextView) objArr[8]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with bit 32.
        this.mDirtyFlags = -1L;
        ((SettingsBinding) this).contentLayout.setTag(null);
        ((SettingsBinding) this).headerLayout.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        MaterialButton materialButton = (MaterialButton) objArr[10];
        this.mboundView10 = materialButton;
        materialButton.setTag(null);
        ImageView imageView = (ImageView) objArr[2];
        this.mboundView2 = imageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) objArr[4];
        this.mboundView4 = imageView2;
        imageView2.setTag(null);
        TextView textView = (TextView) objArr[5];
        this.mboundView5 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[6];
        this.mboundView6 = textView2;
        textView2.setTag(null);
        ImageView imageView3 = (ImageView) objArr[7];
        this.mboundView7 = imageView3;
        imageView3.setTag(null);
        ((SettingsBinding) this).footerLayout.setTag(null);
        ((SettingsBinding) this).titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.SettingsBinding
    public void setViewModel(PlanViewModel planViewModel) {
        // Moves the slot-0 observer to the new view model, so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(0, planViewModel);
        ((SettingsBinding) this).viewModel = planViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        if (i2 != 0) {
            return false;
        }
        return onChangeViewModel((PlanViewModel) obj, i3);
    }

    /**
     * Each property id maps to one bit: 134 to 2 (visibility), 129 to 4 (icon), 118 to 8 (name)
     * and 72 to 16 (description). Id 0 sets bit 1 and refreshes everything, and unlisted ids
     * return false.
     */
    private boolean onChangeViewModel(PlanViewModel planViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i2 == 134) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i2 == 129) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i2 == 118) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i2 != 72) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Sends taps on the button in slot 10 and on the footer to onUpgradeClick.
     */
    public static class ButtonClickListener implements View.OnClickListener {
        private PlanViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onUpgradeClick(view);
        }

        /**
         * Returns null for a null view model, so the views it would be attached to get no click
         * handler.
         */
        public ButtonClickListener setViewModel(PlanViewModel planViewModel) {
            this.viewModel = planViewModel;
            if (planViewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Sends taps on the content layout to onLearnMoreClick, with the same null rule in
     * setViewModel.
     */
    public static class ItemClickListener implements View.OnClickListener {
        private PlanViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onLearnMoreClick(view);
        }

        public ItemClickListener setViewModel(PlanViewModel planViewModel) {
            this.viewModel = planViewModel;
            if (planViewModel == null) {
                return null;
            }
            return this;
        }
    }
}
