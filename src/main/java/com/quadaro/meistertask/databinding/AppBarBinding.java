/*
 * Binds an app bar layout whose close button follows a LiveData<Boolean> flag. setShowEmpty
 * registers the LiveData under local field 0, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later reads the current value, picks one of two drawables for the close button
 * and sets whether the button can be clicked. The dirtyFlags word is shared by the setter, the
 * change callback and executeBindings, and every access to it is guarded by synchronizing on the
 * binding. Bit 0x1 means the LiveData changed, and bit 0x2 means everything must be rebound.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;

public class AppBarBinding extends AppBarBindingBase  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: the app bar goes to slot 2 and the toolbar to
     * slot 3; slots 0 and 1 are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;
    public AppBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slots 0 to 3, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single LiveData slot that
        // setShowEmpty registers.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.closeButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as a tag on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass sets up the close button even
        // when no LiveData has been set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, so the 0x3 mask tested in executeBindings always
                // matches.
                this.dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (100 == variableId) {
            setShowEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData set by setShowEmpty; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        // The new value is not read here; it is read in the next executeBindings pass after bit
        // 0x1 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean showEmptyGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> showEmpty = this.showEmpty;
        java.lang.Boolean showEmptyValue = null;
        android.graphics.drawable.Drawable closeButtonAndroidDrawableCloseBlackCloseButtonAndroidDrawableCloseWhite = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // read safeUnbox(showEmpty.getValue())
                if (showEmpty != null) {
                    // read showEmpty.getValue()
                    showEmptyValue = showEmpty.getValue();
                }
                // safeUnbox turns a null value, including the case of no LiveData at all, into
                // false. The button then gets the false-branch drawable and is not clickable.
                showEmptyGetValue = safeUnbox(showEmptyValue);
            if((dirtyFlags & 0x3L) != 0) {
                if(showEmptyGetValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Example: a value of true picks the first resource and makes the button
                // clickable; false or null picks the other resource and disables clicks.
                closeButtonAndroidDrawableCloseBlackCloseButtonAndroidDrawableCloseWhite = (showEmptyGetValue) ? (getDrawableFromResource(closeButton, 2131231092)) : (getDrawableFromResource(closeButton, 2131231091));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawable is applied through the project's own binding adapter rather than a
            // setter on the ImageButton.
            com.quadaro.meistertask.view.BindingAdaptersKt.setButtonDrawable(this.closeButton, closeButtonAndroidDrawableCloseBlackCloseButtonAndroidDrawableCloseWhite);
            this.closeButton.setClickable(showEmptyGetValue);
        }
    }
    @Override
    public void setShowEmpty(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> ShowEmpty) {
        // Drops any previous LiveData in slot 0 and observes the new one, so later value changes
        // reach onFieldChange.
        updateLiveDataRegistration(0, ShowEmpty);
        this.showEmpty = ShowEmpty;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 100, the same id that setVariable accepts.
        notifyPropertyChanged(100);
        super.requestRebind();
    }
}
