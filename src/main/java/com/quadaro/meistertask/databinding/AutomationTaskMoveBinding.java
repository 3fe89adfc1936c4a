/*
 * Binds an AutomationTaskMoveViewModel to a layout with two spinners, a title, a second container
 * and an action text. setViewModel registers the model as observable local field 0, and each
 * property change maps its field id to one dirty bit. requestRebind leads to executeBindings,
 * which reads only the getters whose masks overlap the pending bits and then pushes the results
 * into the views. The project list and index go to the source spinner and the section list and
 * index to the target spinner, each with its selection listener. One reusable ClickListener
 * forwards action-view clicks to onActionClick.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

import java.util.List;

public class AutomationTaskMoveBinding extends AutomationTaskMoveBaseBinding {
    /**
     * With no included layouts and no id-only views, mapBindings finds all six views by their
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout container;
    private final TextView titleView;
    private final LinearLayout container2;
    private final TextView actionView;

    private ClickListener clickListener;

    /**
     * Pending-change bits; -1 marks everything dirty until the constructor's invalidateAll narrows
     * it to 0x200, a bit that every update mask below contains.
     */
    private long dirtyFlags = -1L;

    public AutomationTaskMoveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 6 views; indexes 3 and 4 are the two spinners handed to
        // the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AutomationTaskMoveBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Spinner) bindings[3]
                , (Spinner) bindings[4]
        );

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        container2 = (LinearLayout) bindings[2];
        container2.setTag(null);
        actionView = (TextView) bindings[5];
        actionView.setTag(null);
        sourceSpinner.setTag(null);
        targetSpinner.setTag(null);

        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x200 alone enters every block in executeBindings, so a full rebind reads all
            // getters and rewrites all views.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; false tells the caller this layout has no such variable.
        if (7 == variableId) {
            setViewModel((AutomationTaskMoveViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(AutomationTaskMoveViewModel ViewModel) {
        // Registering under local field 0 drops any earlier model's listener, so property changes
        // on the new model arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        super.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 appears in every mask, so a new model, even null, refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AutomationTaskMoveViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(AutomationTaskMoveViewModel ViewModel, int fieldId) {
        // Field id 0 is a change of the whole object and maps to 0x1; each other listed id sets
        // one bit, and unknown ids return false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 191) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 69) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 224) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.widget.AdapterView.OnItemSelectedListener viewModelTSelectedListener = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelTTSelectedListener = null;
        List<Project> viewModelTProjects = null;
        int viewModelTProjectSelectionPosition = 0;
        List<Section> viewModelTSections = null;
        int viewModelTSectionSelectionPosition = 0;
        View.OnClickListener viewModelBackdropViewModu = null;
        boolean viewModelTDestinationVM = false;
        int viewModelTDestinationVMVisible = 0;
        int viewModelTDestinationVMInvi = 0;
        boolean viewModelTSelectAutomationToRun = false;
        int viewModelTSelectAutomationToRunVisibl = 0;
        // With a null model every getter below is skipped and the views get defaults: null lists,
        // position 0, title hidden, container2 shown, action view hidden and no listeners.
        AutomationTaskMoveViewModel viewModel = super.viewModel;

        // 0x3ff covers bits 0x1 through 0x200; if none is set there is nothing to read.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // 0x281 means model replaced, field 91 (bit 0x80) or full invalidate, and feeds the
            // target spinner's listener.
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSectionSelectedListener()
                    viewModelTTSelectedListener = viewModel.getSectionSelectionListener();
                }
            }
            // 0x211 adds field 63 (bit 0x10) and feeds the source spinner's listener.
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProjectSelectedListener()
                    viewModelTSelectedListener = viewModel.getProjectSelectionListener();
                }
            }
            // 0x20d joins fields 12 and 69 (bits 0x8 and 0x4), so the project list and its index
            // are always read together for bindProjectSpinner.
            if ((dirtyFlags & 0x20dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getProjects()
                    viewModelTProjects = viewModel.getProjects();
                    // read viewModel.getProjectSelectionPosition()
                    viewModelTProjectSelectionPosition = viewModel.getProjectIndex();
                }
            }
            // 0x261 does the same for sections with fields 224 and 80 (bits 0x20 and 0x40).
            // Example: field 224 alone leaves dirtyFlags 0x20, which matches only this mask, so
            // only bindSectionSpinner runs.
            if ((dirtyFlags & 0x261L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSections()
                    viewModelTSections = viewModel.getSections();
                    // read viewModel.getSectionSelectionPosition()
                    viewModelTSectionSelectionPosition = viewModel.getSectionIndex();
                }
            }
            // 0x203 adds field 191 (bit 0x2); getSectionNotFound true gives titleView VISIBLE and
            // container2 GONE, false the reverse, so exactly one of the two shows.
            if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isTitleVisible()
                    viewModelTDestinationVM = viewModel.getSectionNotFound();
                }
                if ((dirtyFlags & 0x203L) != 0) {
                    if (viewModelTDestinationVM) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read : ? View.VISIBLE : View.GONE
                viewModelTDestinationVMVisible = viewModelTDestinationVM ? View.VISIBLE : View.GONE;
                // read : ? View.GONE : View.VISIBLE
                viewModelTDestinationVMInvi = viewModelTDestinationVM ? View.GONE : View.VISIBLE;
            }
            // 0x301 adds field 144 (bit 0x100); the action view is shown only when isActionVisible
            // returns true.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isActionVisible()
                    viewModelTSelectAutomationToRun = viewModel.isActionVisible();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelTSelectAutomationToRun) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // read : ? View.VISIBLE : View.GONE
                viewModelTSelectAutomationToRunVisibl = viewModelTSelectAutomationToRun ? View.VISIBLE : View.GONE;
            }
            // The click listener depends only on which model is bound, so it is rebuilt only for
            // bit 0x1 or a full invalidate.
            if ((dirtyFlags & 0x201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onActionClick(android.view.View)
                    if (this.clickListener == null) {
                        // Created once and rebound to the current model on later passes, so the
                        // action view keeps the same listener object.
                        this.clickListener = new ClickListener();
                    }
                    this.clickListener.bind(viewModel);
                    viewModelBackdropViewModu = this.clickListener;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {

            this.container2.setVisibility(viewModelTDestinationVMInvi);
            this.titleView.setVisibility(viewModelTDestinationVMVisible);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // With a null model this passes null and clears the action view's click listener.
            this.actionView.setOnClickListener(viewModelBackdropViewModu);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.actionView.setVisibility(viewModelTSelectAutomationToRunVisibl);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            ViewModelBindings.setSpinnerListener(this.sourceSpinner, viewModelTSelectedListener);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            // List and index arrive together; with a null model that is a null list and position
            // 0.
            AutomationTaskMoveViewModel.bindProjectSpinner(this.sourceSpinner, viewModelTProjects, viewModelTProjectSelectionPosition);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            ViewModelBindings.setSpinnerListener(this.targetSpinner, viewModelTTSelectedListener);
        }
        if ((dirtyFlags & 0x261L) != 0) {

            AutomationTaskMoveViewModel.bindSectionSpinner(this.targetSpinner, viewModelTSections, viewModelTSectionSelectionPosition);
        }
    }
    // Listener Stub Implementations

    public static class ClickListener implements android.view.View.OnClickListener {
        private AutomationTaskMoveViewModel value;

        /**
         * Returns null for a null model, though executeBindings ignores the return value and binds
         * only non-null models.
         */
        public ClickListener bind(AutomationTaskMoveViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards each click on the action view to the bound model's onActionClick.
         */
        @Override
        public void onClick(View view) {
            this.value.onActionClick(view);
        }
    }
}
