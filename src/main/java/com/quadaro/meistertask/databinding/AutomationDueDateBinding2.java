/*
 * Binds a three-row due-date automation layout to an AutomationDueDateViewModel. setViewModel
 * registers the model under local field 4 and sets bit 0x10. executeBindings reads four observable
 * fields from the model and registers them under local fields 0 to 3; their change callbacks set
 * bits 0x1, 0x2, 0x4 and 0x8, and the model's property 144 sets 0x20. On each pass,
 * executeBindings takes a snapshot of dirtyFlags and uses masks to decide which parts to redo:
 * click listeners, the days text, the visibility of one text, and the drawable of each of three
 * icons. Four listener classes forward clicks to the model; each is created once per binding and
 * rebound to the current model.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel;

public class AutomationDueDateBinding2 extends AutomationDueDateBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four id-mapped views go to slots 9 to 12; slots 0 to 8 are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.autoIcon, 9);
        sViewsWithIds.put(R.id.todayText, 10);
        sViewsWithIds.put(R.id.removeText, 11);
        sViewsWithIds.put(R.id.inDaysText, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View firstRow;
    @NonNull
    private final View secondRow;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View thirdRow;
    @NonNull
    private final TextView visibilityText;
    // listeners
    @Nullable
    private FourthActionListener fourthActionListener;
    @Nullable
    private FirstActionListener firstActionListener;
    @Nullable
    private SecondActionListener secondActionListener;
    @Nullable
    private ThirdActionListener thirdActionListener;
    /**
     * Starts with all bits set until invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1L;
    public AutomationDueDateBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots, numbered 0 to 12, are filled and read by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AutomationDueDateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable local fields: slots 0 to 3 for values taken from the model and slot 4
        // for the model itself.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRow = (android.view.View) bindings[1];
        this.firstRow.setTag(null);
        this.secondRow = (android.view.View) bindings[3];
        this.secondRow.setTag(null);
        this.titleText = (android.widget.TextView) bindings[5];
        this.titleText.setTag(null);
        this.thirdRow = (android.view.View) bindings[6];
        this.thirdRow.setTag(null);
        this.visibilityText = (android.widget.TextView) bindings[8];
        this.visibilityText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so every view is set even before a model is supplied.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit. Every mask tested in executeBindings (0x7f, 0x50,
                // 0x51, 0x52, 0x54, 0x58, 0x70) includes it, so every view is updated.
                this.dirtyFlags = 0x40L;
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
        // Only variable id 7 is accepted; other ids return false.
        if (7 == variableId) {
            setViewModel((AutomationDueDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to flag mapping: 0 holds the ObservableInt from getDaysUntil and sets 0x1; 1 holds
        // getTodayEnabled and sets 0x2; 2 holds getRemoveEnabled and sets 0x4; 3 holds
        // getInDaysEnabled and sets 0x8; 4 holds the model.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSummary((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelIsOverdue((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelIsRepeating((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelIsDone((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Any fieldId other than 0 returns false, and no rebind is requested.
     */
    private boolean onChangeModelSummary(androidx.databinding.ObservableInt ModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsOverdue(androidx.databinding.ObservableBoolean ModelIsOverdue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsRepeating(androidx.databinding.ObservableBoolean ModelIsRepeating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsDone(androidx.databinding.ObservableBoolean ModelIsDone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model reported a change and sets 0x10. Property 144 sets only
     * 0x20, which matches just the 0x70 mask, so only the visibility text is redone; listeners,
     * the days text and the icons are left alone.
     */
    private boolean onChangeViewModel(AutomationDueDateViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes that arrive during the pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableInt modelSummary = null;
        int modelSummaryGetJ1 = 0;
        int viewModelUIsVisibleViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean modelIsOverdue = null;
        androidx.databinding.ObservableBoolean modelIsDone = null;
        androidx.databinding.ObservableBoolean modelIsRepeating = null;
        android.graphics.drawable.Drawable secondIconAndroidDrawableAutomationCheckViewIconChecked = null;
        android.graphics.drawable.Drawable firstIconAndroidDrawableAutomationCheckViewIconChecked = null;
        android.graphics.drawable.Drawable thirdIconAndroidDrawableAutomationCheckViewIconChecked = null;
        AutomationDueDateViewModel viewModel = this.viewModel;
        boolean viewModelUIsVisible = false;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelRemoveClicked = null;
        FourthActionListener androidViewViewOnClickListenerViewModelTodayClicked = null;
        ThirdActionListener androidViewViewOnClickListenerViewModelVisibilityTextClicked = null;
        int modelSummaryGetJ12 = 0;
        boolean modelIsDoneModelIsDoneGetJNotGetJ1 = false;
        boolean modelIsRepeatingModelIsRepeatingGetJNotGetJ1 = false;
        boolean modelIsOverdueModelIsOverdueGetJNotGetJ1 = false;
        android.view.View.OnClickListener androidViewViewOnClickListenerViewModelConfirmClicked = null;
        // 0x7f covers every bit that can be set before this pass. Values computed here are applied
        // to views further down under the same masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners depend only on the model itself (0x10) or a full rebind (0x40), not on the
            // observable fields.
            if ((dirtyFlags & 0x50L) != 0) {

                    // Creates the listener on first use and rebinds it to the current model, so
                    // the same object serves the row across passes.
                    if (viewModel != null) {
                        // read viewModel::onTodayClicked
                        androidViewViewOnClickListenerViewModelTodayClicked = (((fourthActionListener == null) ? (fourthActionListener = new FourthActionListener()) : fourthActionListener).bind(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onRemoveClicked
                        androidViewViewOnClickListenerViewModelRemoveClicked = (((firstActionListener == null) ? (firstActionListener = new FirstActionListener()) : firstActionListener).bind(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onConfirmClicked
                        androidViewViewOnClickListenerViewModelConfirmClicked = (((secondActionListener == null) ? (secondActionListener = new SecondActionListener()) : secondActionListener).bind(viewModel));
                    }

                    if (viewModel != null) {
                        // read viewModel::onVisibilityTextClicked
                        androidViewViewOnClickListenerViewModelVisibilityTextClicked = (((thirdActionListener == null) ? (thirdActionListener = new ThirdActionListener()) : thirdActionListener).bind(viewModel));
                    }
            }
            // Mask 0x51: either the model or the ObservableInt from getDaysUntil changed.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.summary
                        modelSummary = viewModel.getDaysUntil();
                    }
                    // This call runs even when modelSummary is null, which drops any earlier
                    // registration in slot 0. After the model is swapped, the old model's field no
                    // longer triggers rebinds.
                    updateRegistration(0, modelSummary);


                    if (modelSummary != null) {
                        // read viewModel.summary.get()
                        modelSummaryGetJ12 = modelSummary.get();
                    }
                    // With no model or no field, the value stays 0 when it is passed to
                    // bindDaysText.
                    modelSummaryGetJ1 = modelSummaryGetJ12;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    // isActionVisible is a plain getter, not an observable. It is re-read only
                    // when the model reports property 144, a whole-model change or a full rebind.
                    if (viewModel != null) {
                        // read viewModel.isVisibilityTextShown()
                        viewModelUIsVisible = viewModel.isActionVisible();
                    }
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelUIsVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.isVisibilityTextShown() ? View.VISIBLE : View.GONE
                    viewModelUIsVisibleViewGONEViewVISIBLE = ((viewModelUIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: when the ObservableBoolean from getTodayEnabled flips to true,
            // onFieldChange sets 0x2. This 0x52 mask then matches, and among view updates only the
            // first icon's drawable is reloaded.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOverdue
                        modelIsOverdue = viewModel.getTodayEnabled();
                    }
                    // Registered under slot 1, so its changes arrive in onFieldChange as
                    // localFieldId 1.
                    updateRegistration(1, modelIsOverdue);


                    if (modelIsOverdue != null) {
                        // read viewModel.isOverdue.get()
                        modelIsOverdueModelIsOverdueGetJNotGetJ1 = modelIsOverdue.get();
                    }
                if((dirtyFlags & 0x52L) != 0) {
                    if(modelIsOverdueModelIsOverdueGetJNotGetJ1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // True selects one resource and false selects the other, including when the
                    // model or field is null. All three icons use the same pair of resources.
                    firstIconAndroidDrawableAutomationCheckViewIconChecked = (modelIsOverdueModelIsOverdueGetJNotGetJ1) ? (ViewDataBinding.getDrawableFromResource(firstIcon, 2131231078)) : (ViewDataBinding.getDrawableFromResource(firstIcon, 2131231079));
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRepeating
                        modelIsRepeating = viewModel.getRemoveEnabled();
                    }
                    // Slot 2 must match the case in onFieldChange that sets 0x4.
                    updateRegistration(2, modelIsRepeating);


                    if (modelIsRepeating != null) {
                        // read viewModel.isRepeating.get()
                        modelIsRepeatingModelIsRepeatingGetJNotGetJ1 = modelIsRepeating.get();
                    }
                if((dirtyFlags & 0x54L) != 0) {
                    if(modelIsRepeatingModelIsRepeatingGetJNotGetJ1) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    thirdIconAndroidDrawableAutomationCheckViewIconChecked = (modelIsRepeatingModelIsRepeatingGetJNotGetJ1) ? (ViewDataBinding.getDrawableFromResource(thirdIcon, 2131231078)) : (ViewDataBinding.getDrawableFromResource(thirdIcon, 2131231079));
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDone
                        modelIsDone = viewModel.getInDaysEnabled();
                    }
                    // Slot 3 drives the second icon, while slot 2 drives the third; the 0x54 and
                    // 0x58 masks keep each pairing straight.
                    updateRegistration(3, modelIsDone);


                    if (modelIsDone != null) {
                        // read viewModel.isDone.get()
                        modelIsDoneModelIsDoneGetJNotGetJ1 = modelIsDone.get();
                    }
                if((dirtyFlags & 0x58L) != 0) {
                    if(modelIsDoneModelIsDoneGetJNotGetJ1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    secondIconAndroidDrawableAutomationCheckViewIconChecked = (modelIsDoneModelIsDoneGetJNotGetJ1) ? (ViewDataBinding.getDrawableFromResource(secondIcon, 2131231078)) : (ViewDataBinding.getDrawableFromResource(secondIcon, 2131231079));
            }
        }

        // When there is no model, all four locals stay null, so these calls remove any click
        // listeners set earlier.
        if ((dirtyFlags & 0x50L) != 0) {

            // Row to handler: the first row calls onTodayClicked, the second onConfirmClicked, the
            // third onRemoveClicked, and the visibility text calls onActionClick.
            this.firstRow.setOnClickListener(androidViewViewOnClickListenerViewModelTodayClicked);
            this.secondRow.setOnClickListener(androidViewViewOnClickListenerViewModelConfirmClicked);
            this.thirdRow.setOnClickListener(androidViewViewOnClickListenerViewModelRemoveClicked);
            this.visibilityText.setOnClickListener(androidViewViewOnClickListenerViewModelVisibilityTextClicked);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // A static method on the model class sets the text from the int, which is 0 when no
            // model is set.
            AutomationDueDateViewModel.bindDaysText(this.titleText, modelSummaryGetJ1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // GONE rather than INVISIBLE, so the hidden text takes no layout space.
            this.visibilityText.setVisibility(viewModelUIsVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstIcon, firstIconAndroidDrawableAutomationCheckViewIconChecked);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.secondIcon, secondIconAndroidDrawableAutomationCheckViewIconChecked);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, thirdIconAndroidDrawableAutomationCheckViewIconChecked);
        }
    }
    /**
     * Swaps the registration in slot 4, so change notifications now come from the new model only.
     * Bit 0x10 then refreshes the listeners and re-registers all four observable fields from the
     * new model.
     */
    public void setViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies with id 7, the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    // Listener Stub Implementations
    // callback impls
    public static class FirstActionListener implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to; replaced on every bind.
         */
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel;
        /**
         * Returns null for a null model, so the view is given no listener rather than one holding
         * no target.
         */
        public FirstActionListener bind(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onRemoveClicked; this listener is set on the third
            // row.
            this.viewModel.onRemoveClicked(arg0);
        }
    }
    /**
     * Same pattern as FirstActionListener, but forwards to onConfirmClicked and is set on the
     * second row.
     */
    public static class SecondActionListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel;
        public SecondActionListener bind(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onConfirmClicked(arg0);
        }
    }
    /**
     * Forwards to onActionClick and is set on the visibility text.
     */
    public static class ThirdActionListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel;
        public ThirdActionListener bind(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onActionClick(arg0);
        }
    }
    /**
     * Forwards to onTodayClicked and is set on the first row.
     */
    public static class FourthActionListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel;
        public FourthActionListener bind(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onTodayClicked(arg0);
        }
    }
}
