/*
 * Binds one text view to a calendar day object and a click listener, both supplied from outside.
 * The day's text, plus a text color and background chosen by its selected flag, are applied when
 * the day object is set; the listener is applied when it is set. Neither variable is observed, so
 * changes inside the day object show only after setViewModel is called again or the binding is
 * invalidated.
 */
package com.quadaro.meistertask.databinding;

import androidx.annotation.Nullable;

public class TextActionBinding extends com.quadaro.meistertask.databinding.TextActionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // bit 0: viewModel, bit 1: clickListener, bit 2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextActionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextActionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots are reserved, which is why onFieldChange always returns false.
        // bindings[0] is the text view itself.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x4 lies in both masks, 0x5 and 0x6, so a full rebind refreshes the text, colors,
            // background and listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted: 196 for the day object and 178 for the click listener. Any other
        // id returns false.
        if (196 == variableId) {
            setViewModel((com.quadaro.meistertask.recurring.entity.RecurringCalendarDay) variable);
        }
        else if (178 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.recurring.entity.RecurringCalendarDay ViewModel) {
        // There is no updateRegistration here, so only a new call to this setter refreshes the
        // day's text and colors.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(178);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.recurring.entity.RecurringCalendarDay viewModel = mViewModel;
        java.lang.String text = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        int textViewTextColor = 0;
        android.graphics.drawable.Drawable textViewBackgroundDrawable = null;
        boolean viewModelSelected = false;

        // With no day object the text is null and selected is false, so the unselected color and
        // background are applied.
        if ((dirtyFlags & 0x5L) != 0) {


                if (viewModel != null) {
                    text = viewModel.getDay();
                    viewModelSelected = viewModel.isSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(viewModelSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // Chooses one of two color resources and one of two drawables by the selected flag,
            // resolved against the text view.
            textViewTextColor = viewModelSelected ? getColorFromResource(textView, 2131099959) : getColorFromResource(textView, 2131099658);
            textViewBackgroundDrawable = viewModelSelected ? getDrawableFromResource(textView, 2131230931) : getDrawableFromResource(textView, 2131231472);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, textViewBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
            this.textView.setTextColor(textViewTextColor);
        }
        // Listener changes (0x2) touch only the click listener, and day changes (0x1) touch only
        // the text, color and background. Neither refresh undoes the other.
        if ((dirtyFlags & 0x6L) != 0) {

            this.textView.setOnClickListener(clickListener);
        }
    }
}
