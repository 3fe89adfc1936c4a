/*
 * Binds an observable loading flag to a progress bar. While the ObservableBoolean is registered,
 * each value change sets dirty bit 1. executeBindings then passes the current value to
 * BindingAdaptersKt.setExpanded. Bit 2 is the full-invalidate bit, so mask 3 covers every reason
 * to rebind.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.BindingAdaptersKt;

public class ProgressBinding extends LoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is the ObservableBoolean registered in setLoadingState, and its change
        // callbacks land here.
        return onChangeLoading((ObservableBoolean) object, fieldId);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (ProgressBar) bindings[0]);
        // -1 marks every bit dirty until invalidateAll narrows the mask to 2 a few lines below.
        this.dirtyFlags = -1;
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // com.quadaro.meistertask.databinding.LoadingBinding
    public void setLoadingState(ObservableBoolean loading) {
        // Registration drops observation of any previous flag and observes the new one, so later
        // toggles reach onChangeLoading without calling this setter again.
        updateRegistration(0, loading);
        this.loadingState = loading;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(220);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean loadingValue;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean observableBoolean = this.loadingState;
        long loadingDirty = dirty & 3;
        // A null flag counts as not loading. For example, setLoadingState(null) sets bit 1, and
        // the next pass calls setExpanded with false.
        if (loadingDirty == 0 || observableBoolean == null) {
            loadingValue = false;
        } else {
            loadingValue = observableBoolean.get();
        }
        if (loadingDirty != 0) {
            BindingAdaptersKt.setExpanded(this.progressBar, loadingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 220 is the variable id of the loading flag, the same id the setter sends through
        // notifyPropertyChanged.
        if (220 != variableId) {
            return false;
        }
        setLoadingState((ObservableBoolean) variable);
        return true;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        // Field id 0 is the change signal an ObservableBoolean sends when its value is set; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
}
