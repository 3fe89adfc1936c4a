/*
 * Binds a MultilineHeaderViewModel to a single TextView, setting its text from getHeaderTitle()
 * and its text color from getCount(). setViewModel and onFieldChange record what changed as bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the view properties whose bits are set. The constructor calls
 * invalidateAll, so the first pass writes both properties.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.search.viewmodel.adapter.MultilineHeaderViewModel;

public class MultilineHeaderViewBinding extends MultilineHeaderBinding {

    /**
     * With no included layouts and no extra id-mapped views, mapBindings only collects views
     * tagged for binding, and with a size of 1 the TextView lands at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView textView;

    /**
     * Bit 0x1 means the whole view model was replaced or reported as changed, 0x2 and 0x4 come
     * from the text and color property ids, and 0x8 comes from invalidateAll; all reads and writes
     * happen under the instance lock.
     */
    private long dirtyFlags;

    public MultilineHeaderViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MultilineHeaderViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1);

        this.dirtyFlags = -1L;

        this.textView = ((TextView)bindings[0]);
        this.textView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the invalidateAll bit, means executeBindings still has work
        // to do.
        synchronized (this) {

            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {

            // This assigns rather than ORs, so the constructor's initial -1L is replaced by the
            // one bit that both executeBindings masks (0xb and 0xd) include.
            dirtyFlags = 0x8L;
        }

        requestRebind();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (7 == variableId) {

            setViewModel(((MultilineHeaderViewModel)variable));
            variableSet = true;
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(MultilineHeaderViewModel viewModel) {

        // Registers an observer on the new model under local id 0 and drops the one on the
        // previous model; that registration is how later property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }

        // Tells listeners of this binding that variable 7 changed, then schedules executeBindings
        // instead of binding immediately.
        notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            // Taking a snapshot and clearing it under the lock means a change made while binding
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        java.lang.String viewModelTextViewText = null;
        com.quadaro.meistertask.features.search.viewmodel.adapter.MultilineHeaderViewModel viewModel = this.viewModel;
        int viewModelTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // Example: property 142 changing sets 0x2; 0x2 & 0xb is nonzero, so the title is
                // re-read and applied, while 0x2 & 0xd is zero, so the color is left alone. With a
                // null view model the text becomes null and the color 0.
                if (((dirtyFlags & 0xbL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getHeaderTitle()
                        viewModelTextViewText = viewModel.getHeaderTitle();
                    }
                }
                if (((dirtyFlags & 0xdL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getCount()
                        viewModelTextColor = viewModel.getCount();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.textView, viewModelTextViewText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.textView.setTextColor(viewModelTextColor);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.search.viewmodel.adapter.MultilineHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 142 maps to bit 0x2 (text) and id 78 to bit 0x4 (color); any other id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeModel(MultilineHeaderViewModel MultilineHeaderViewModel, int fieldId) {
        // field ids of the generated BR class; 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
