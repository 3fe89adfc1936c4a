/*
 * Shows a view model's quote text and quote source in two TextViews inside a container
 * LinearLayout. Setting the view model, or a whole-object change, sets dirty bit 1, two property
 * ids set bits 2 and 4, and invalidateAll sets bit 8. executeBindings reads the text again only
 * for mask 11 (bits 1, 2 and 8) and the source only for mask 13 (bits 1, 4 and 8), so a change to
 * one property leaves the other TextView alone.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.NotificationGreetingViewModel;

public class NotificationGreetingBinding2 extends NotificationGreetingBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views: the array holds only the container and the two bound TextViews.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public NotificationGreetingBinding2(DataBindingComponent bindingComponent, View view) {
        // 3 slots: the container at 0 and the TextViews at 1 and 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        String str;
        String str2;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationGreetingViewModel notificationGreetingViewModel = this.mViewModel;
        // 15 covers all four bits. When it is zero both strings stay null, and neither setText
        // below runs either.
        long j3 = 15 & j2;
        String str3 = null;
        if (j3 != 0) {
            // A null view model gives null text, and setText then empties the TextView.
            str = ((j2 & 11) == 0 || notificationGreetingViewModel == null) ? null : notificationGreetingViewModel.getQuoteText();
            // For example, property 200 alone sets bit 4: 4 & 11 = 0 and 4 & 13 = 4, so only the
            // source is read again and written.
            if ((j2 & 13) != 0 && notificationGreetingViewModel != null) {
                str3 = notificationGreetingViewModel.getQuoteSource();
            }
        } else {
            str = null;
        }
        if (j3 != 0) {
            str2 = str3;
        } else {
            str2 = null;
        }
        if ((j2 & 11) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
        }
        if ((j2 & 13) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, str2);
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
            // Bit 8 is in both masks 11 and 13, so both TextViews are refreshed.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i2, Object obj) {
        // Only variable id 7 is accepted, and other ids return false.
        if (7 != i2) {
            return false;
        }
        setViewModel((NotificationGreetingViewModel) obj);
        return true;
    }

    private NotificationGreetingBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The 1 is the single observer slot, the view model at index 0. objArr[0] is the
        // container, which is also the root.
        super(bindingComponent, view, 1, (LinearLayout) objArr[0]);
        // -1 marks every bit dirty, and invalidateAll below then replaces it with bit 8.
        this.mDirtyFlags = -1L;
        ((NotificationGreetingBinding) this).container.setTag(null);
        TextView textView = (TextView) objArr[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[2];
        this.mboundView2 = textView2;
        textView2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.NotificationGreetingBinding
    public void setViewModel(NotificationGreetingViewModel notificationGreetingViewModel) {
        // Moves the slot-0 observer to the new view model so that its property changes reach
        // onChangeViewModel.
        updateRegistration(0, notificationGreetingViewModel);
        ((NotificationGreetingBinding) this).mViewModel = notificationGreetingViewModel;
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
        return onChangeViewModel((NotificationGreetingViewModel) obj, i3);
    }

    /**
     * Id 0 sets bit 1, which refreshes both texts. Id 19 sets bit 2 (text only), and id 200 sets
     * bit 4 (source only). Any other id returns false because nothing else is read.
     */
    private boolean onChangeViewModel(NotificationGreetingViewModel notificationGreetingViewModel, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i2 == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i2 != 200) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }
}
