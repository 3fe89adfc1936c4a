/*
 * Binds a MemberViewModel plus three plain variables to a member row: a selected flag, a click
 * listener for an image and a secondary click listener for the member layout. Each setter records
 * one bit in dirtyFlags and requests a rebind; only the model is registered as observable, so only
 * its property changes come back through onFieldChange. executeBindings then updates just the
 * views whose masks match, showing the model's title in the name text and its person in the
 * avatar.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel;
import com.quadaro.shared.model.Person;

public class MemberBindingImpl extends MemberItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        sViews = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout memberLayout;
    private final com.quadaro.meistertask.view.AvatarView avatarView;
    private final android.widget.TextView nameText;

    @Override
    public void setSelected(java.lang.Boolean selected) {
        // Plain values like this are not observed; only calling the setter again marks bit 0x2 and
        // rebinds.
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel viewModel) {
        // Observable slot 0 holds the model, so the field ids it reports reach onChangeModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(android.view.View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    public MemberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five tagged views are collected; index 4 is passed to the superclass constructor, and
        // the other four are kept in this class's private fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViews));
    }
    private MemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberLayout = (android.widget.LinearLayout) bindings[1];
        this.memberLayout.setTag(null);
        this.avatarView = (com.quadaro.meistertask.view.AvatarView) bindings[2];
        this.avatarView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every view mask, so a full invalidation reruns all five view updates.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 21, 102, 7 and 227 match the ids each setter passes to notifyPropertyChanged;
            // any other id returns false without touching state.
            if (21 == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else if (102 == variableId) {
                setSecondaryClickListener((android.view.View.OnClickListener) variable);
            }
            else if (7 == variableId) {
                setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel) variable);
            }
            else if (227 == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.quadaro.meistertask.view.adapter.viewmodels.MemberViewModel Model, int fieldId) {
        // Field id 0 (all properties) counts as a new model; 207 marks the person and 98 the
        // title, through bits 0x10 and 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 207) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a setter that runs during this pass
            // schedule another rebind rather than lose its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        android.view.View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        MemberViewModel model = viewModel;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int selectedViewVISIBLEViewGONE = 0;
        java.lang.String title = null;
        Person assignee = null;

        if ((dirtyFlags & 0x42L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset selected flag hides the
                // image. Example: setSelected(true) sets 0x2, mask 0x42 matches, and the image
                // becomes VISIBLE without the text or avatar being touched.
                boolean safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x42L) != 0) {
                if(safeUnboxSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                selectedViewVISIBLEViewGONE = ((safeUnboxSelected) ? (View.VISIBLE) : (View.GONE));
        }
        // With a null model, title and assignee stay null and are still bound, passing null to
        // setText and to bindAssignee.
        if ((dirtyFlags & 0x71L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        title = model.getTitle();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (model != null) {
                        assignee = model.getPerson();
                    }
            }
        }
        // The click listener goes on imageView, the same view whose visibility follows selected;
        // the secondary listener goes on memberLayout.
        if ((dirtyFlags & 0x48L) != 0) {
            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.imageView.setVisibility(selectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.memberLayout.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The avatar is bound through a static helper on TaskTileView that takes the view and
            // the person.
            com.quadaro.meistertask.view.tasktile.TaskTileView.bindAssignee(this.avatarView, assignee);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
