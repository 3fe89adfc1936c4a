/*
 * Binds a Person and a highlighted flag to a five-view row: an avatar, a display name whose text
 * color depends on the flag, a row background, and an indicator image. Setters record which input
 * changed as a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views tied to the changed input. Bit 0x1 is the
 * highlighted flag, 0x2 is the person, and 0x4 is set by invalidateAll to refresh everything.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.binding.AvatarViewBindings;
import com.quadaro.shared.model.Person;

public class PersonAvatarBinding extends PersonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final AvatarView mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView4;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public PersonAvatarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five views into an array indexed 0 to 4, with no
        // included layouts and no extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PersonAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, so changes reach this binding only through the two
        // setters.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock so that a setter running meanwhile sets
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        Person person = mPerson;
        String displayName = null;
        int indicatorVisibility = View.VISIBLE;
        // 0x5 means the highlighted flag changed or everything was invalidated. Example: after
        // setHighlighted alone, dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero here while 0x1 & 0x6
        // below is zero, and the avatar and name are left as they were.
        long selectionDirty = dirtyFlags & 0x5L;
        int textColor;
        Drawable background;

        if (selectionDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag renders as not
            // highlighted.
            boolean isSelected = safeUnbox(selected);
            if (isSelected) {
                dirtyFlags |= 0x10L | 0x40L | 0x100L;
            } else {
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            }
            // The indicator is hidden while highlighted and stays VISIBLE otherwise.
            if (isSelected) {
                indicatorVisibility = View.GONE;
            }
            // Text color and background depend on the selection state
            textColor = getColorFromResource(mboundView3, isSelected ? 2131099682 : 2131099669);
            background = getDrawableFromResource(mboundView1, isSelected ? 2131230931 : 2131230932);
        } else {
            // These defaults are never applied, because the views that use them are only written
            // when a 0x5 bit is set.
            background = null;
            textColor = 0;
        }

        // 0x6 means the person changed or a full refresh; a null person leaves displayName null,
        // so the name text is set to null.
        long personDirty = dirtyFlags & 0x6L;
        if (personDirty != 0 && person != null) {
            displayName = person.getDisplayName();
        }

        // Same test as selectionDirty, so background, text color and indicator are always written
        // together.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, background);
            this.mboundView3.setTextColor(textColor);
            this.mboundView4.setVisibility(indicatorVisibility);
        }
        if (personDirty != 0) {
            AvatarViewBindings.setPerson(this.mboundView2, person);
            TextViewBindingAdapter.setText(this.mboundView3, displayName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (194 == variableId) {
            setHighlighted((Boolean) variable);
        } else if (179 == variableId) {
            setPerson((Person) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the flag in mSelected, the field executeBindings reads as the selection state, then
     * marks bit 0x1, notifies property 194 and schedules a rebind.
     */
    public void setHighlighted(Boolean Highlighted) {
        this.mSelected = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }
    /**
     * Marks bit 0x2 so the next pass refreshes only the avatar and the name.
     */
    public void setPerson(Person Person) {
        this.mPerson = Person;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
