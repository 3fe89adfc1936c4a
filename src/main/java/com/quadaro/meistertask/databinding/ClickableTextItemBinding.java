/*
 * Binds a recurring-calendar day to a single text view and sets that view's click listener from
 * outside. The text, text color and background follow the day's selected state. Each of the two
 * variables has its own setter and dirty bit. executeBindings applies text and styling when the
 * day bit or the full-rebind bit is set, and applies the listener when its own bit or the
 * full-rebind bit is set. Neither variable is observed, so changes inside the day object show only
 * after it is set again or invalidateAll runs.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.recurring.entity.RecurringCalendarDay;

public class ClickableTextItemBinding extends ItemTextBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 tracks the day, bit 2 the click listener, and bit 4 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ClickableTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects one view: the root text view at array position 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClickableTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The root view is also the superclass's textView.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[0]);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RecurringCalendarDay viewModel) {
        // Bit 1 schedules the text and styling updates, and notifyPropertyChanged(196) tells
        // observers of this binding which variable changed.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // Sets only bit 2, so the next pass re-applies the listener without touching text or
        // styling.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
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
            // Bit 4 lies in both 0x5 and 0x6, so a full rebind applies every value.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        // viewModel
        RecurringCalendarDay viewModel = this.viewModel;
        // clickListener
        View.OnClickListener clickListener = this.clickListener;
        boolean viewModelDayIsSelected = false;
        Drawable textViewTextViewDrawable = null;
        int textViewTextViewTextColor = 0;

        // 0x5 is the day bit plus a full rebind. For example, after setClickListener alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so only the listener block runs.
        if ((dirtyFlags & 0x5L) != 0) {


            if (viewModel != null) {
                // read viewModel.day
                viewModelTitle = viewModel.getDay();
                // read viewModel.selected
                viewModelDayIsSelected = viewModel.isSelected();
            }
            // The bits 0x8 to 0x40 only record which branch was taken; no later test reads them.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModelDayIsSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;

                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;

                }
            }

            // text color and background follow the selection state
            textViewTextViewTextColor = ViewDataBinding.getColorFromResource(textView, viewModelDayIsSelected ? 2131099959 : 2131099658);
            textViewTextViewDrawable = ViewDataBinding.getDrawableFromResource(textView, viewModelDayIsSelected ? 2131230931 : 2131231472);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three writes share one mask, so text and styling are always updated in the same
            // pass.
            ViewBindingAdapter.setBackground(this.textView, textViewTextViewDrawable);
            TextViewBindingAdapter.setText(this.textView, viewModelTitle);
            this.textView.setTextColor(textViewTextViewTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener removes any listener set earlier.
            this.textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 196 and 178 select the day and the listener; any other id returns false.
        if (196 == variableId) {
            setViewModel((RecurringCalendarDay) variable);
        } else if (178 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
