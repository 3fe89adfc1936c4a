/*
 * Wires the single ImageView's click to a SectionOverviewAddAdapterViewModel. The model arrives
 * through setVariable or setViewModel, which set bit 0x1 and request a rebind. executeBindings
 * then points a reused SectionOverviewAddClickListener at the current model and installs it on the
 * image, or installs no listener when the model is null. invalidateAll uses bit 0x2, and only a
 * whole-object change notification (field id 0) from the model causes a rebind.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAddAdapterViewModel;

public class SectionOverviewAddBinding2 extends SectionOverviewAddBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final ImageView imageView;
    /**
     * Created lazily on the first bind with a non-null model and kept for later binds, so a rebind
     * swaps the target model instead of allocating a new listener.
     */
    private SectionOverviewAddClickListener listener;

    /**
     * Bit 0x1 means the view model was replaced or announced as wholly changed, and bit 0x2 means
     * invalidateAll; the field is guarded by the instance lock.
     */
    private long dirtyFlags;

    public SectionOverviewAddBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SectionOverviewAddBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1);

        this.dirtyFlags = -1L;

        this.imageView = ((ImageView)bindings[0]);
        this.imageView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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

            dirtyFlags = 0x2L;
        }

        requestRebind();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // Only variable id 7 is accepted; the cast throws ClassCastException if another type is
        // passed for it, and any other id returns false.
        if (7 == variableId) {

            setViewModel(((SectionOverviewAddAdapterViewModel)variable));
            variableSet = true;
        } else {

            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(SectionOverviewAddAdapterViewModel viewModel) {

        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {

            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(7);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionOverviewAddClickListener viewModelAddListenerAndroidViewViewOnClickListener = null;
        SectionOverviewAddBinding2.SectionOverviewAddClickListener viewModelAddListenerAndroidViewViewOnClickListenerOnClickAndroidViewView = null;
        com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAddAdapterViewModel viewModel = this.viewModel;
        // Both bits feed the one click binding, so mask 0x3 matches any pending change.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both locals stay null, so the image's click listener is
                // cleared below.
                if (viewModel != null) {
                    // one click listener instance is reused across rebinds
                    viewModelAddListenerAndroidViewViewOnClickListener = this.listener;
                    if (viewModelAddListenerAndroidViewViewOnClickListener == null) {
                        viewModelAddListenerAndroidViewViewOnClickListener = new SectionOverviewAddClickListener();
                        this.listener = viewModelAddListenerAndroidViewViewOnClickListener;
                    }


                    // setModel returns null only for a null model; the model is non-null here, so
                    // this yields the cached listener itself.
                    viewModelAddListenerAndroidViewViewOnClickListenerOnClickAndroidViewView = viewModelAddListenerAndroidViewViewOnClickListener.setModel(viewModel);
                }

            this.imageView.setOnClickListener(viewModelAddListenerAndroidViewViewOnClickListenerOnClickAndroidViewView);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.quadaro.meistertask.features.project.detail.adapter.SectionOverviewAddAdapterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty; every other property id returns false and causes no
     * rebind.
     */
    private boolean onChangeModel(SectionOverviewAddAdapterViewModel SectionOverviewAddAdapterViewModel, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Forwards clicks to whichever model it currently holds; setModel replaces that model and
     * returns this, or returns null when given null so the caller installs no listener.
     */
    public static class SectionOverviewAddClickListener implements android.view.View.OnClickListener{
        private SectionOverviewAddAdapterViewModel value;
        public SectionOverviewAddClickListener setModel(SectionOverviewAddAdapterViewModel value) {
            this.value = value;
            return ((value == null) ? null : this);
        }
        @Override
        public void onClick(android.view.View view) {
            // value is whatever the last setModel stored, and executeBindings installs this
            // listener only after a setModel call with a non-null model.
            this.value.onClick(view); 
        }
    }
}
