/*
 * Shows a person row by pushing two plain variables into views inherited from PersonItemBinding2.
 * The Person goes to the avatar through TaskTileView.bindAssignee, and the user name becomes the
 * subtitle text. Each setter records a dirty bit and requests a rebind, and executeBindings
 * updates only the views whose bit is set. Neither variable is registered as an observable, so
 * later changes inside a Person reach the views only when setPerson is called again.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;

public class PersonDetailBindingImpl extends PersonItemBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views found by id land in slots 3 and 4 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userNameView, 3);
        sViewsWithIds.put(R.id.avatar, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PersonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.quadaro.meistertask.view.AvatarView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks in executeBindings, so the avatar and subtitle are both
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 98 and 207 select the two setters. Any other id returns false.
        if (98 == variableId) {
            setUserName((String) variable);
        }
        else if (207 == variableId) {
            setPerson((com.quadaro.shared.model.Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserName(String UserName) {
        this.userName = UserName;
        synchronized(this) {
            // Bit 0x1 triggers only the subtitle step (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public void setPerson(com.quadaro.shared.model.Person Person) {
        this.person = Person;
        synchronized(this) {
            // Bit 0x2 triggers only the avatar step (mask 0x6).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(207);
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
            // Snapshots and clears the bits under the lock, so a setter called during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userNameJavaLangObjectNullUserName = null;
        com.quadaro.shared.model.Person personJavaLangObjectNullPerson = null;

        userNameJavaLangObjectNullUserName = userName;
        personJavaLangObjectNullPerson = person;

        // Example: after only setPerson, the flags are 0x2. Mask 0x6 matches and 0x5 does not, so
        // the subtitle is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            com.quadaro.meistertask.view.tasktile.TaskTileView.bindAssignee(this.avatar, personJavaLangObjectNullPerson);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, userNameJavaLangObjectNullUserName);
        }
    }
    // dirty flag: 0x1 userName, 0x2 person, 0x4 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
