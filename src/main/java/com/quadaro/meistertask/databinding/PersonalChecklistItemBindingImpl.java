/*
 * Concrete binding for one checklist row made of a card, a check box, an editable text field and
 * an action button, driven by a PersonalChecklistItemViewModel. setViewModel and property changes
 * on the model set bits in mDirtyFlags and request a rebind. executeBindings then reads only the
 * model getters whose bits are set and pushes the results to the views. The model's new-item state
 * switches the row between two looks: for a new item the action button shows and the check box
 * hides, otherwise the reverse, with text color, card color and elevation chosen to match.
 */
package com.quadaro.meistertask.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.FocusControlEditText;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel;

public class PersonalChecklistItemBindingImpl extends PersonalChecklistItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ImageButton actionButton;
    /**
     * Created on the first pass that has a model and reused afterwards; only the model reference
     * inside it changes.
     */
    private PersonalChecklistItemClickListener clickListener;
    /**
     * Remembers the watcher last attached to the edit text so the next pass can detach it before
     * adding the new one. Without this, each rebind would stack another watcher on the field.
     */
    private TextWatcher addedTextWatcher;
    /**
     * Bits 1 to 16 track a new model and four observed fields, and 32 is set by invalidateAll.
     * Bits 64 to 32768 are only ORed in inside executeBindings to record which new-item branch was
     * taken. The set starts with every bit on.
     */
    private long mDirtyFlags = -1;

    public PersonalChecklistItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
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
        PersonalChecklistItemViewModel model = this.viewModel;
        boolean itemCompleted = false;
        int editTextTextColor;
        int cardViewBackground;
        int checkBoxVisibility;
        TextView.OnEditorActionListener editTextOnEditorAction;
        View.OnLongClickListener editTextOnLongClick;
        CompoundButton.OnCheckedChangeListener checkBoxOnCheckedChangeListener;
        String itemName;
        View.OnFocusChangeListener editTextOnFocusChangeListener;
        int actionButtonVisibility;
        PersonalChecklistItemClickListener actionButtonOnClick;
        TextWatcher editTextTextWatcher;
        float cardViewCardElevation;
        // 63 is the union of bits 1 to 32, so nothing is read from the model unless a model, field
        // or invalidation bit is pending.
        if ((dirtyFlags & 63) != 0) {
            // Mask 33 is bit 1 (new model) plus bit 32 (invalidateAll). Only these re-read
            // completion, the text watcher, the focus listener and the new-item state, so a single
            // field notification never touches them.
            long modelDirtyFlags = dirtyFlags & 33;
            if (modelDirtyFlags != 0) {
                boolean isNewItem;
                if (model != null) {
                    itemCompleted = model.isCompleted();
                    editTextTextWatcher = model.getTextWatcher();
                    isNewItem = model.isNewItem();
                    if (this.clickListener == null) {
                        this.clickListener = new PersonalChecklistItemClickListener();
                    }
                    // setModel returns the listener itself for a non-null model, so the button
                    // keeps the same object with its model replaced.
                    actionButtonOnClick = this.clickListener.setModel(model);
                    editTextOnFocusChangeListener = model.getFocusChangeListener();
                } else {
                    actionButtonOnClick = null;
                    editTextTextWatcher = null;
                    // With no model the row counts as not new, so the check box shows and the
                    // action button hides.
                    isNewItem = false;
                    editTextOnFocusChangeListener = null;
                }
                if (modelDirtyFlags != 0) {
                    // Marks the bits of the branches chosen by the new-item state
                    if (isNewItem) {
                        dirtyFlags |= 128 | 512 | 2048 | 8192 | 32768;
                    } else {
                        dirtyFlags |= 64 | 256 | 1024 | 4096 | 16384;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a new item shows the action button,
                // while the check box below gets the opposite value.
                actionButtonVisibility = isNewItem ? 0 : 8;
                // Colors are looked up from resources through each view's own context. The
                // new-item text color reads the same resource id as the card background of an
                // existing item.
                editTextTextColor = isNewItem ? ViewDataBinding.getColorFromResource(this.editText, 2131099682) : ViewDataBinding.getColorFromResource(this.editText, 2131099658);
                cardViewBackground = isNewItem ? ViewDataBinding.getColorFromResource(this.cardView, 2131099684) : ViewDataBinding.getColorFromResource(this.cardView, 2131099682);
                // The elevation is read in pixels from one of two dimension resources, chosen by
                // the new-item state.
                cardViewCardElevation = this.cardView.getResources().getDimension(isNewItem ? 2131165368 : 2131165376);
                checkBoxVisibility = isNewItem ? 8 : 0;
            } else {
                editTextTextWatcher = null;
                actionButtonOnClick = null;
                checkBoxVisibility = 0;
                cardViewBackground = 0;
                editTextTextColor = 0;
                cardViewCardElevation = 0.0f;
                editTextOnFocusChangeListener = null;
                actionButtonVisibility = 0;
            }
            // Each remaining getter has its own mask of bit 1, bit 32 and one field bit. 41 adds 8
            // for the long-click listener, 35 adds 2 for the checked-change listener, 49 adds 16
            // for the name and 37 adds 4 for the editor-action listener. For example, a
            // notification for field 214 sets bit 8, so only the long-click listener is read and
            // reapplied.
            if ((dirtyFlags & 41) != 0 && model != null) {
                editTextOnLongClick = model.getLongClickListener();
            } else {
                editTextOnLongClick = null;
            }
            if ((dirtyFlags & 35) != 0 && model != null) {
                checkBoxOnCheckedChangeListener = model.getCheckedChangeListener();
            } else {
                checkBoxOnCheckedChangeListener = null;
            }
            if ((dirtyFlags & 49) != 0 && model != null) {
                itemName = model.getName();
            } else {
                itemName = null;
            }
            if ((dirtyFlags & 37) != 0 && model != null) {
                editTextOnEditorAction = model.getEditorActionListener();
            } else {
                editTextOnEditorAction = null;
            }
        } else {
            cardViewCardElevation = 0.0f;
            editTextTextWatcher = null;
            checkBoxVisibility = 0;
            cardViewBackground = 0;
            editTextOnFocusChangeListener = null;
            actionButtonOnClick = null;
            editTextTextColor = 0;
            actionButtonVisibility = 0;
            checkBoxOnCheckedChangeListener = null;
            editTextOnEditorAction = null;
            editTextOnLongClick = null;
            itemName = null;
        }
        // Applies every state-dependent value in one block, so the card, check box, text field and
        // button always switch look together.
        if ((dirtyFlags & 33) != 0) {
            this.cardView.setCardBackgroundColor(cardViewBackground);
            this.cardView.setCardElevation(cardViewCardElevation);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, itemCompleted);
            this.checkBox.setVisibility(checkBoxVisibility);
            // Detaches the previous watcher before attaching the new one. If the model returns the
            // same watcher again, it is removed and re-added rather than attached twice.
            if (this.addedTextWatcher != null) {
                this.editText.removeTextChangedListener(this.addedTextWatcher);
            }
            this.addedTextWatcher = editTextTextWatcher;
            if (editTextTextWatcher != null) {
                this.editText.addTextChangedListener(editTextTextWatcher);
            }
            this.editText.setOnFocusChangeListener(editTextOnFocusChangeListener);
            this.editText.setTextColor(editTextTextColor);
            this.actionButton.setOnClickListener(actionButtonOnClick);
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        if ((dirtyFlags & 35) != 0) {
            // The null second argument means no two-way binding listener is attached, so taps
            // reach only the model's checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkBoxOnCheckedChangeListener, null);
        }
        if ((dirtyFlags & 37) != 0) {
            this.editText.setOnEditorActionListener(editTextOnEditorAction);
        }
        if ((dirtyFlags & 41) != 0) {
            this.editText.setOnLongClickListener(editTextOnLongClick);
        }
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.editText, itemName);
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
            // Assigns 32, which is part of every mask, so the next pass rebinds every view.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 7 is accepted; other ids return false.
        if (7 != variableId) {
            return false;
        }
        setViewModel((PersonalChecklistItemViewModel) variable);
        return true;
    }

    private PersonalChecklistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views at indexes 0, 2 and 3 go to the superclass, which exposes them as the cardView,
        // checkBox and editText used below. The action button at index 1 is kept in this class.
        super(bindingComponent, root, 1, (CardView) bindings[0], (AppCompatCheckBox) bindings[2], (FocusControlEditText) bindings[3]);
        this.cardView.setTag(null);
        this.checkBox.setTag(null);
        this.editText.setTag(null);
        this.actionButton = (ImageButton) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.PersonalChecklistItemBinding
    public void setViewModel(PersonalChecklistItemViewModel viewModel) {
        // Moves the slot-0 listener to the new model so its notifications arrive in onFieldChange.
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
        return onChangeModel((PersonalChecklistItemViewModel) object, fieldId);
    }

    /**
     * Maps field ids to dirty bits: 0 to 1, 35 to 2, 133 to 4, 214 to 8 and 84 to 16. Any other id
     * returns false and leaves the flags untouched.
     */
    private boolean onChangeModel(PersonalChecklistItemViewModel personalChecklistItemViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 214) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 84) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Click adapter that forwards action-button taps to the model's onSaveClicked. setModel
     * returns null for a null model, so the caller receives no listener in that case.
     */
    public static class PersonalChecklistItemClickListener implements View.OnClickListener {
        private PersonalChecklistItemViewModel value;

        public PersonalChecklistItemClickListener setModel(PersonalChecklistItemViewModel value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View arg0) {
            this.value.onSaveClicked(arg0);
        }
    }
}
