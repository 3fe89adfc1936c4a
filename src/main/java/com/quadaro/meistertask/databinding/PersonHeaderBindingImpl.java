/*
 * Binds a person and one shared click listener to a header layout. The person's full name and
 * email go to two text views, and the person object goes to the avatar view. The listener is
 * attached to the avatar, button, name and detail views. Neither variable is observed, so only
 * setPerson, setClickListener or invalidateAll schedules a new pass; changes made inside a Person
 * that is already set show up only after one of these runs.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

public class PersonHeaderBindingImpl extends MemberItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding tags, keyed here by resource id, fill slots 7 to 9 of the mapped
        // array. They are only passed to the base class.
        sViewsWithIds.put(2131362607, 7);
        sViewsWithIds.put(2131362417, 8);
        sViewsWithIds.put(2131362464, 9);
    }

    /**
     * Bits are 0x1 for a person that was set, 0x2 for a click listener that was set and 0x4 for
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    private final TextView fullNameText;
    @NonNull
    private final TextView emailText;

    public PersonHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Person person = this.person;
        View.OnClickListener clickListener = this.clickListener;
        java.lang.String personEmail = null;
        java.lang.String personFullName = null;

        // A null person leaves both strings null, so both text views are emptied and
        // setupWithPerson receives null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (person != null) {
                    // The email is read as a plain field and the name through getFullName.
                    personEmail = person.email;
                    personFullName = person.getFullName();
                }
        }
        // The same listener goes to all four views. A null listener clears them.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
            this.button.setOnClickListener(clickListener);
            this.nameView.setOnClickListener(clickListener);
            this.detailView.setOnClickListener(clickListener);
        }
        // Mask 0x5 refreshes the avatar and both texts when the person is set or on invalidation,
        // but not when only the listener changes.
        if ((dirtyFlags & 0x5L) != 0) {
            this.avatarView.setupWithPerson(person);
            TextViewBindingAdapter.setText(this.fullNameText, personFullName);
            TextViewBindingAdapter.setText(this.emailText, personEmail);
        }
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 207 and 148 return false and change nothing.
        boolean variableSet = true;
        // 207 and 148 are the data binding ids of the person and clickListener variables
        if (207 == variableId) {
            setPerson((Person) variable);
        }
        else if (148 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable Person person) {
        // Person is stored as a plain value with no updateRegistration, so its later changes never
        // mark this binding dirty.
        this.person = person;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    @SuppressWarnings("UnusedAssignment")
    private PersonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches the empty onFieldChange below. The cast slots become
        // the base class's avatar, button, text and layout fields.
        super(bindingComponent, root, 0
            ,(AvatarView) bindings[3]
            ,(MaterialButton) bindings[4]
            ,(TextView) bindings[6]
            ,(LinearLayout) bindings[8]
            ,(RecyclerView) bindings[9]
            ,(ConstraintLayout) bindings[7]
            ,(TextView) bindings[5]
                );
        this.avatarView.setTag(null);
        this.button.setTag(null);
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        this.fullNameText = (TextView) bindings[1];
        this.fullNameText.setTag(null);
        this.emailText = (TextView) bindings[2];
        this.emailText.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // For example, calling only this setter gives dirty bits 0x2. Mask 0x5 misses and 0x6
        // hits, so the next pass just sets the four click listeners.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so this returns false for every call.
        switch (localFieldId) {
        }
        return false;
    }
}
