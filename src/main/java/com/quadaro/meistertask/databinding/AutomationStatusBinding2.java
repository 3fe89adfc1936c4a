/*
 * Drives a three-state status selector and an action text from an AutomationStatusViewModel. Each
 * of three ObservableBoolean flags picks one of two drawables for its icon, four click areas
 * forward taps to view-model callbacks, and a view-model property switches the action text between
 * VISIBLE and GONE. The view model sits in observer slot 3 and the three booleans in slots 0 to 2,
 * and each slot's change handler sets its own dirty bit. executeBindings then reads again only the
 * values whose mask contains a set bit. Bit 8 (new view model) and bit 32 (invalidateAll) are in
 * every mask, so either one refreshes everything. Each pass also registers the booleans again, so
 * a view-model swap moves the observers to the new objects.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel;

public class AutomationStatusBinding2 extends AutomationStatusBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener instances are created on the first bind and reused. Each later pass only points
     * them at the current view model.
     */
    private AutomationStatusBinding2.LeftClickListener mLeftClickListener;
    private AutomationStatusBinding2.CenterClickListener mCenterClickListener;
    private AutomationStatusBinding2.RightClickListener mRightClickListener;
    private AutomationStatusBinding2.ActionClickListener mActionClickListener;
    /**
     * Bits 1, 2 and 4 follow the done, open and in-progress booleans. Bit 8 marks a new or wholly
     * changed view model, bit 16 the property change that only the action-visibility mask reads,
     * and bit 32 invalidateAll.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final View mboundView1;
    private final View mboundView3;
    private final View mboundView5;
    private final TextView mboundView7;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These resource ids put four views without binding expressions into slots 8 to 11, which
        // the private constructor passes to the base class as TextViews.
        sparseIntArray.put(2131361945, 8);
        sViewsWithIds.put(2131362739, 9);
        sViewsWithIds.put(2131362729, 10);
        sViewsWithIds.put(2131362728, 11);
    }

    public AutomationStatusBinding2(DataBindingComponent bindingComponent, View view) {
        // 12 slots: the root at 0, bound views at 1 to 7, and id-only views at 8 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 holds the in-progress boolean. An ObservableBoolean reports its changes with property
     * id 0, which sets bit 4, and bit 4 only passes the centre-icon mask 44.
     */
    private boolean onChangeSecondaryObservable(ObservableBoolean observableBoolean, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the done boolean. Its changes set bit 1, which only passes the right-icon mask
     * 41.
     */
    private boolean onChangeLeadingObservable(ObservableBoolean observableBoolean, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AutomationStatusViewModel automationStatusViewModel = this.viewModel;
        Drawable rightDrawable;
        AutomationStatusBinding2.LeftClickListener leftClickListener;
        AutomationStatusBinding2.CenterClickListener centerClickListener;
        AutomationStatusBinding2.RightClickListener rightClickListener;
        AutomationStatusBinding2.ActionClickListener actionClickListener;
        Drawable leftDrawable;
        int actionVisibility;
        Drawable centerDrawable;
        // 63 is all six bits. When none is set, every value below keeps its default, and no apply
        // step runs because each one is gated by a smaller mask.
        if ((dirtyFlags & 63) != 0) {
            // Mask 41 is 1, 8 and 32: the done flag changed, a new view model arrived, or a full
            // refresh was asked for. For example, after setViewModel only bit 8 is set, 8 & 41 =
            // 8, and this branch runs, as do all the others.
            if ((dirtyFlags & 41) != 0) {
                ObservableBoolean rightSelected = automationStatusViewModel != null ? automationStatusViewModel.getDoneSelected() : null;
                // Registers slot 0 again on the current view model's boolean, so the binding
                // follows the object it reads now and not the one from an earlier view model.
                updateRegistration(0, rightSelected);
                // A missing view model or boolean counts as not selected.
                boolean selected = rightSelected != null ? rightSelected.get() : false;
                if ((dirtyFlags & 41) != 0) {
                    dirtyFlags |= selected ? 128 : 64;
                }
                // Selected picks the first of two drawable resources and unselected the second.
                // The same pair serves all three icons.
                rightDrawable = selected ? ViewDataBinding.getDrawableFromResource(this.iconRight, 2131231078) : ViewDataBinding.getDrawableFromResource(this.iconRight, 2131231079);
            } else {
                rightDrawable = null;
            }
            // Listeners are rebuilt only on bit 8 or 32 (mask 40). With a null view model all four
            // stay null, and the click areas lose their handlers.
            if ((dirtyFlags & 40) == 0 || automationStatusViewModel == null) {
                leftClickListener = null;
                centerClickListener = null;
                rightClickListener = null;
                actionClickListener = null;
            } else {
                AutomationStatusBinding2.LeftClickListener leftListener = this.mLeftClickListener;
                if (leftListener == null) {
                    leftListener = new AutomationStatusBinding2.LeftClickListener();
                    this.mLeftClickListener = leftListener;
                }
                // setViewModel returns the listener itself, so the same instance is attached again
                // with its new target.
                leftClickListener = leftListener.setViewModel(automationStatusViewModel);
                AutomationStatusBinding2.CenterClickListener centerListener = this.mCenterClickListener;
                if (centerListener == null) {
                    centerListener = new AutomationStatusBinding2.CenterClickListener();
                    this.mCenterClickListener = centerListener;
                }
                centerClickListener = centerListener.setViewModel(automationStatusViewModel);
                AutomationStatusBinding2.RightClickListener rightListener = this.mRightClickListener;
                if (rightListener == null) {
                    rightListener = new AutomationStatusBinding2.RightClickListener();
                    this.mRightClickListener = rightListener;
                }
                rightClickListener = rightListener.setViewModel(automationStatusViewModel);
                AutomationStatusBinding2.ActionClickListener actionListener = this.mActionClickListener;
                if (actionListener == null) {
                    actionListener = new AutomationStatusBinding2.ActionClickListener();
                    this.mActionClickListener = actionListener;
                }
                actionClickListener = actionListener.setViewModel(automationStatusViewModel);
            }
            // Mask 42 is 2, 8 and 32. Slot 1, the open boolean, feeds the left icon.
            if ((dirtyFlags & 42) != 0) {
                ObservableBoolean leftSelected = automationStatusViewModel != null ? automationStatusViewModel.getOpenSelected() : null;
                updateRegistration(1, leftSelected);
                boolean selected = leftSelected != null ? leftSelected.get() : false;
                if ((dirtyFlags & 42) != 0) {
                    dirtyFlags |= selected ? 512 : 256;
                }
                leftDrawable = selected ? ViewDataBinding.getDrawableFromResource(this.iconLeft, 2131231078) : ViewDataBinding.getDrawableFromResource(this.iconLeft, 2131231079);
            } else {
                leftDrawable = null;
            }
            if ((dirtyFlags & 56) != 0) {
                // isActionVisible has no observer slot of its own. It is read again when the view
                // model reports property 144 (bit 16) or on bit 8 or 32, which together make mask
                // 56.
                boolean actionVisible = automationStatusViewModel != null ? automationStatusViewModel.isActionVisible() : false;
                if ((dirtyFlags & 56) != 0) {
                    dirtyFlags |= actionVisible ? 2048 : 1024;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, so false hides the action text.
                actionVisibility = actionVisible ? 0 : 8;
            } else {
                actionVisibility = 0;
            }
            // Mask 44 is 4, 8 and 32. Slot 2, the in-progress boolean, feeds the centre icon.
            if ((dirtyFlags & 44) != 0) {
                ObservableBoolean centerSelected = automationStatusViewModel != null ? automationStatusViewModel.getInProgressSelected() : null;
                updateRegistration(2, centerSelected);
                boolean selected = centerSelected != null ? centerSelected.get() : false;
                if ((dirtyFlags & 44) != 0) {
                    dirtyFlags |= selected ? 8192 : 4096;
                }
                centerDrawable = selected ? ViewDataBinding.getDrawableFromResource(this.iconCenter, 2131231078) : ViewDataBinding.getDrawableFromResource(this.iconCenter, 2131231079);
            } else {
                centerDrawable = null;
            }
        } else {
            rightDrawable = null;
            leftClickListener = null;
            rightClickListener = null;
            centerDrawable = null;
            leftDrawable = null;
            actionVisibility = 0;
            actionClickListener = null;
            centerClickListener = null;
        }
        // Click areas 1, 3, 5 and 7 get the done, in-progress, open and action listeners, in that
        // order.
        if ((dirtyFlags & 40) != 0) {
            this.mboundView1.setOnClickListener(rightClickListener);
            this.mboundView3.setOnClickListener(centerClickListener);
            this.mboundView5.setOnClickListener(leftClickListener);
            this.mboundView7.setOnClickListener(actionClickListener);
        }
        if ((dirtyFlags & 56) != 0) {
            this.mboundView7.setVisibility(actionVisibility);
        }
        // Each icon is set only under its own mask. For example, bit 2 alone gives 2 & 42 = 2 but
        // 2 & 44 = 0 and 2 & 41 = 0, so only the left icon is redrawn.
        if ((dirtyFlags & 42) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconLeft, leftDrawable);
        }
        if ((dirtyFlags & 44) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconCenter, centerDrawable);
        }
        if ((dirtyFlags & 41) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconRight, rightDrawable);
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
            // Bit 32 is in every mask, so this alone refreshes all views and listeners.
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
        setViewModel((AutomationStatusViewModel) obj);
        return true;
    }

    private AutomationStatusBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 4 is the number of observer slots: the three booleans at 0 to 2 and the view model
        // at 3.
        super(bindingComponent, view, 4, (TextView) objArr[8], (ImageView) objArr[6], (ImageView) objArr[4], (ImageView) objArr[2], (TextView) objArr[11], (TextView) objArr[10], (TextView) objArr[9]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with bit 32.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        View view2 = (View) objArr[1];
        this.mboundView1 = view2;
        view2.setTag(null);
        View view3 = (View) objArr[3];
        this.mboundView3 = view3;
        view3.setTag(null);
        View view4 = (View) objArr[5];
        this.mboundView5 = view4;
        view4.setTag(null);
        TextView textView = (TextView) objArr[7];
        this.mboundView7 = textView;
        textView.setTag(null);
        this.iconLeft.setTag(null);
        this.iconCenter.setTag(null);
        this.iconRight.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel(AutomationStatusViewModel automationStatusViewModel) {
        // The view model uses observer slot 3, apart from the three boolean slots that
        // executeBindings registers.
        updateRegistration(3, automationStatusViewModel);
        this.viewModel = automationStatusViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        // Routes by observer slot: 0 is the done boolean (bit 1), 1 the open boolean (bit 2), 2
        // the in-progress boolean (bit 4), 3 the view model.
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    if (i2 != 3) {
                        return false;
                    }
                    return onChangeViewModel((AutomationStatusViewModel) obj, i3);
                }
                return onChangeSecondaryObservable((ObservableBoolean) obj, i3);
            }
            return onChangeTrailingObservable((ObservableBoolean) obj, i3);
        }
        return onChangeLeadingObservable((ObservableBoolean) obj, i3);
    }

    private boolean onChangeTrailingObservable(ObservableBoolean observableBoolean, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0, a whole-object change, sets bit 8, which refreshes every value and registers the
     * booleans again. Id 144 sets bit 16 and refreshes only the action visibility. Other ids are
     * ignored.
     */
    private boolean onChangeViewModel(AutomationStatusViewModel automationStatusViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i2 != 144) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Forwards taps on click area 1 to onDoneClicked.
     */
    public static class RightClickListener implements View.OnClickListener {
        private AutomationStatusViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onDoneClicked(view);
        }

        /**
         * Returning null for a null view model gives setOnClickListener a null listener, so the
         * view stops taking taps instead of holding a target-less handler.
         */
        public RightClickListener setViewModel(AutomationStatusViewModel automationStatusViewModel) {
            this.viewModel = automationStatusViewModel;
            if (automationStatusViewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on click area 3 to onInProgressClicked. Its setViewModel follows the same null
     * rule as the others.
     */
    public static class CenterClickListener implements View.OnClickListener {
        private AutomationStatusViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onInProgressClicked(view);
        }

        public CenterClickListener setViewModel(AutomationStatusViewModel automationStatusViewModel) {
            this.viewModel = automationStatusViewModel;
            if (automationStatusViewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on click area 5 to onOpenClicked.
     */
    public static class LeftClickListener implements View.OnClickListener {
        private AutomationStatusViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onOpenClicked(view);
        }

        public LeftClickListener setViewModel(AutomationStatusViewModel automationStatusViewModel) {
            this.viewModel = automationStatusViewModel;
            if (automationStatusViewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards taps on the action text in slot 7 to onActionClick.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private AutomationStatusViewModel viewModel;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.viewModel.onActionClick(view);
        }

        public ActionClickListener setViewModel(AutomationStatusViewModel automationStatusViewModel) {
            this.viewModel = automationStatusViewModel;
            if (automationStatusViewModel == null) {
                return null;
            }
            return this;
        }
    }
}
