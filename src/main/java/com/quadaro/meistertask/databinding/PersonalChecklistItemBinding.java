/*
 * Abstract base for a checklist-item layout bound to a PersonalChecklistItemViewModel. It holds
 * the card, check box and focus-controlled edit text passed in by a subclass constructor, and it
 * keeps the view model in a protected field for the subclass to bind.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.FocusControlEditText;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel;

public abstract class PersonalChecklistItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    /**
     * Annotated nullable, unlike the other two views, so callers should check it before use.
     */
    @Nullable
        public final AppCompatCheckBox checkBox;
    @NonNull
    public final FocusControlEditText editText;
    @Nullable
    protected PersonalChecklistItemViewModel viewModel;

    protected PersonalChecklistItemBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , AppCompatCheckBox checkBox
        , FocusControlEditText editText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.editText = editText;
    }

    /**
     * getViewModel returns whatever the subclass stores in viewModel when this is called.
     */
    public abstract void setViewModel(@Nullable PersonalChecklistItemViewModel viewModel);

    @Nullable
    public PersonalChecklistItemViewModel getViewModel() {
        return viewModel;
    }
}
