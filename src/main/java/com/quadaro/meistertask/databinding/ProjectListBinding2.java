/*
 * Shows or hides the project list's content layout from a LiveData<Boolean> loading flag. While
 * the flag holds true the content is GONE; otherwise it is visible. The flag is observed through
 * slot 0, so each new value sets bit 0x1 and requests a rebind. setLoading also sets 0x1, and
 * invalidateAll sets 0x4 for the first pass. executeBindings reads only the loading flag.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.projectlist.viewmodel.ProjectListViewModel;

public class ProjectListBinding2 extends ProjectListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list view has an id but no binding expression, so it gets slot 2.
        sViewsWithIds.put(R.id.project_list_view, 2);
    }
    private final LinearLayout headerLayout;
    private final LinearLayout contentLayout;

    public ProjectListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProjectListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, and slot 0 holds the loading LiveData.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        // bindings[0] is the layout root, kept here as headerLayout.
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Id 182 sets the loading flag and id 7 sets the view model; other ids return false.
            if (182 == variableId) {
                setLoading((LiveData<Boolean>) variable);
            }
            else if (7 == variableId) {
                setViewModel((ProjectListViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setLoading(LiveData<Boolean> Loading) {
        // updateLiveDataRegistration observes the LiveData. In the data binding library, values
        // are only delivered once a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, Loading);
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProjectListViewModel ViewModel) {
        // Only the field is stored: no bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((ProjectListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyData(LiveData<Boolean> EmptyData, int fieldId) {
        // Called for slot 0, the loading LiveData; field id 0 sets 0x1.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> loadingData = this.loading;
        // Starts at 0, which equals View.VISIBLE.
        int contentVisibility = 0;
        // 0x5 covers the loading bit and the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {

                // read loading.value
                boolean loadingValue = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            if((dirtyFlags & 0x5L) != 0) {
                if(loadingValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the content is hidden while loading
                if (loadingValue) {
                    contentVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // For example, a value of true gives GONE. False, a null value or a null LiveData
                // all unbox to false and leave 0, so the content shows.
                this.contentLayout.setVisibility(contentVisibility);
        }
    }
    /**
     * Replaced by 0x4 in the constructor before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): loading.value is false
        flag 4 (0x10L): loading.value is true
    flag mapping end*/
}
