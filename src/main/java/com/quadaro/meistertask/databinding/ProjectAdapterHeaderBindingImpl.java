/*
 * Binds a ProjectAdapterHeaderViewModel to a header row with an indicator view, a background
 * layout and a name text. The model is the only variable and is observed in slot 0; setViewModel
 * and its notifications set dirty bits, and executeBindings recomputes visibilities, background
 * drawable, text and text color from the model's getters. The background drawable is chosen in one
 * of two branches, picked by isEditable(), and is applied together with the other 0x5 updates.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.projectlist.adapter.ProjectAdapterHeaderViewModel;

public class ProjectAdapterHeaderBindingImpl extends ProjectAdapterHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViews;
    static {
        sIncludes = null;
        sViews = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View indicator;
    private final android.widget.FrameLayout backgroundLayout;
    private final android.widget.TextView nameText;

    @Override
    public void setViewModel(ProjectAdapterHeaderViewModel viewModel) {
        // Registering in slot 0 routes the model's property changes to onChangeModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ProjectAdapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four tagged views are mapped, at indices 0 to 3, matching the field assignments in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
    }
    private ProjectAdapterHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (android.view.View) bindings[1];
        this.indicator.setTag(null);
        this.backgroundLayout = (android.widget.FrameLayout) bindings[2];
        this.backgroundLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's invalidate bit, and both view masks 0x5 and 0x7 contain
                // it.
                dirtyFlags = 0x4L;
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
            if (7 == variableId) {
                setViewModel((ProjectAdapterHeaderViewModel) variable);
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
                return onChangeModel((ProjectAdapterHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ProjectAdapterHeaderViewModel Model, int fieldId) {
        // Field id 0 (all properties) is handled like a new model. Id 13 sets 0x2, which lies only
        // in mask 0x7, so it refreshes the text color and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProjectAdapterHeaderViewModel model = viewModel;
        boolean modelEditable = false;
        java.lang.String modelName = null;
        int modelHasItemsViewGONEViewVISIBLE = 0;
        int modelHasItemsViewVISIBLEViewGONE = 0;
        int modelExpandedTextColor = 0;
        Drawable backgroundDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                    boolean modelHasItems = false;
                    if (model != null) {
                        modelEditable = model.isEditable();
                        modelName = model.getName();
                        // The value from hasName() drives both visibilities in opposite
                        // directions: true shows backgroundLayout and hides indicator, false does
                        // the reverse.
                        modelHasItems = model.hasName();
                    }
                // Bit 0x8, set here only when isEditable() is false, is what the block after this
                // one tests.
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelEditable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(modelHasItems) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    modelHasItemsViewGONEViewVISIBLE = ((modelHasItems) ? (View.GONE) : (View.VISIBLE));
                    modelHasItemsViewVISIBLEViewGONE = ((modelHasItems) ? (View.VISIBLE) : (View.GONE));
            }
                // isExpanded() is read on every pass that reaches this block, including one caused
                // only by bit 0x2.
                boolean modelExpanded = false;
                if (model != null) {
                    modelExpanded = model.isExpanded();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(modelExpanded) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // The color resource is picked by isExpanded() and resolved through nameText; a
                // null model reads as not expanded and gets the second of the two resource ids.
                modelExpandedTextColor = getColorFromResource(this.nameText, ((modelExpanded) ? (2131099658) : (2131099682)));
        }
        // only reached for headers that are not editable
        if ((dirtyFlags & 0x8L) != 0) {
                boolean modelCollapsed = false;
                if (model != null) {
                    modelCollapsed = model.isCollapsed();
                }
            if((dirtyFlags & 0x8L) != 0) {
                if(modelCollapsed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // For a non-editable header, the first drawable is used unless
                // isCollapsed() is true. In that case the background stays null and is
                // cleared.
                if (!modelCollapsed) {
                    backgroundDrawable = getDrawableFromResource(this.backgroundLayout, 2131230912);
                }
        }
        // Outside a 0x5 pass the drawable is reset to null; setBackground below is also guarded by
        // 0x5, so in that case the background is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
                // Example: an editable model sets 0x10 rather than 0x8 above, so the non-editable
                // block was skipped and the drawable comes only from this branch.
                if (modelEditable) {
                    backgroundDrawable = getDrawableFromResource(this.backgroundLayout, 2131230913);
                }
        }
        else {
                backgroundDrawable = null;
        }
        // All four updates here depend on the model object or on its editable, name and hasName
        // values, which are refreshed only on bits 0x1 or 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            this.indicator.setVisibility(modelHasItemsViewGONEViewVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
            this.backgroundLayout.setVisibility(modelHasItemsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, modelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.nameText.setTextColor(modelExpandedTextColor);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
