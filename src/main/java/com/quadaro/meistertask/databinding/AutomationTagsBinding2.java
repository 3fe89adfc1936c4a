/*
 * Binds an AutomationTagsViewModel to a layout with two FlexboxLayout chip containers, three
 * icons, four clickable views and a text view. setModel, invalidateAll, and change reports from
 * the model or its three ObservableBoolean fields each set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, then updates only the views whose
 * mask overlaps them. Observers occupy four local slots: 0 removeSelected, 1 clearSelected, 2
 * addSelected, 3 the model itself. Clicks go through four cached listener objects, which forward
 * to whichever model was bound last.
 */
package com.quadaro.meistertask.databinding;

import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.R;

public class AutomationTagsBinding2 extends AutomationTagsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 10 to 15. These views are found by id rather than by
     * tag, and the slots are handed to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.icon_one, 11);
        sViewsWithIds.put(R.id.view2, 12);
        sViewsWithIds.put(R.id.view3, 13);
        sViewsWithIds.put(R.id.view4, 14);
        sViewsWithIds.put(R.id.view5, 15);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 1, 4, 7 and 9 have no entry in sViewsWithIds, so they are found by tag. They are kept
     * only here so executeBindings can set their click listeners and, for slot 9, its visibility.
     */
    private final android.view.View mboundView1;
    private final android.view.View mboundView4;
    private final android.view.View mboundView7;
    private final android.widget.TextView mboundView9;
    // listeners
    private AutomationTagsBinding2.FirstClickListener mModelOnAddClickedAndroidViewViewOnClickListener;
    /**
     * These four listener fields start null. Each is created on the first bind with a non-null
     * model and then reused, so a rebind only swaps the model it forwards to.
     */
    private AutomationTagsBinding2.FourthClickListener mModelOnClearClickedAndroidViewViewOnClickListener;
    private AutomationTagsBinding2.SecondClickListener mModelOnConditionsClickedAndroidViewViewOnClickListener;
    private AutomationTagsBinding2.ThirdClickListener mModelOnRemoveClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root and fills a 16-slot array: tagged views in slots 0 to 9 and
     * id-mapped views in slots 10 to 15. The private constructor then casts those slots into
     * fields.
     */
    public AutomationTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AutomationTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of observer slots, matching ids 0 to 3 used with updateRegistration.
        // The remaining arguments hand the id-mapped views and the named flexbox and icon views to
        // fields of the superclass.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[10]
                , (com.google.android.flexbox.FlexboxLayout) bindings[3]
                , (com.google.android.flexbox.FlexboxLayout) bindings[6]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[15]
        );
        // Each bound view's tag is cleared once it has been found; setRootTag then associates this
        // binding with the root view.
        this.flexboxOne.setTag(null);
        this.flexboxTwo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        setRootTag(root);
        // The all-ones initial value of mDirtyFlags is replaced here by 0x400 alone. Every mask in
        // executeBindings contains 0x400, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x400 alone already selects every
                // view update in executeBindings.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit waits for executeBindings. There are no included layouts
            // to ask, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 7 is accepted. Any other id returns false and leaves the binding
        // untouched.
        boolean variableSet = true;
        // binding variable id of the model
        if (7 == variableId) {
            setModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel Model) {
        // Slot 3 now observes the new model, and the listener on any previous model is dropped.
        // Bit 0x8 is inside every view mask, so a new model refreshes all views while keeping
        // other pending bits.
        updateRegistration(3, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told that variable 7 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change callback by observer slot, so the numbers must match those passed to
        // updateRegistration. Returns true when a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelRemoveSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelClearSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelAddSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModel((com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableBoolean reports its changes with BR._all. Bit 0x1 joins 0x408 in mask 0x409, so
     * only iconTwo's drawable is recomputed.
     */
    private boolean onChangeModelRemoveSelected(androidx.databinding.ObservableBoolean ModelRemoveSelected, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 falls only in mask 0x40a, so a clearSelected toggle redraws iconThree alone.
     */
    private boolean onChangeModelClearSelected(androidx.databinding.ObservableBoolean ModelClearSelected, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 falls only in mask 0x40c, so an addSelected toggle redraws iconOne alone.
     */
    private boolean onChangeModelAddSelected(androidx.databinding.ObservableBoolean ModelAddSelected, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property ids not listed return false and cause no rebind. For example, id 20 sets 0x10,
     * which only mask 0x418 contains, so only flexboxOne's visibility is recomputed. Ids 28, 167
     * and 155 set 0x20, 0x40 and 0x80, all inside 0x4e8, so both chip containers are rebuilt. Id
     * 26 sets 0x100 for flexboxTwo's visibility (0x508), and 144 sets 0x200 for mboundView9's
     * visibility (0x608).
     */
    private boolean onChangeModel(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel Model, int fieldId) {
        // each bindable property of the model has its own dirty bit
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 167: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 155: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 144: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock. A change that arrives while views
        // are being updated then sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local. With a null model every flag reads false: icons
        // take the second resource, the chip containers get null lists, listeners are null, and
        // flexboxOne, flexboxTwo and mboundView9 become GONE.
        com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel model = mModel;
        android.graphics.drawable.Drawable iconOneDrawable = null;
        java.util.List<com.quadaro.shared.model.Label> modelLabels;
        java.util.List<java.lang.Long> modelLabelIds;
        AutomationTagsBinding2.FourthClickListener modelOnClearClickedAndroidViewViewOnClickListener;
        AutomationTagsBinding2.FirstClickListener modelOnAddClickedAndroidViewViewOnClickListener;
        AutomationTagsBinding2.SecondClickListener modelOnConditionsClickedAndroidViewViewOnClickListener;
        AutomationTagsBinding2.ThirdClickListener modelOnRemoveClickedAndroidViewViewOnClickListener;
        android.graphics.drawable.Drawable iconTwoDrawable;
        android.graphics.drawable.Drawable iconThreeDrawable;
        com.quadaro.meistertask.features.project.automations.view.LabelChipView.LabelClickListener modelLabelClickListener;
        int mboundView9Visibility;
        int flexboxOneVisibility;
        int flexboxTwoVisibility;

        // 0x7ff covers bits 0x1 through 0x400, every bit the handlers set. The defaults in the
        // else branch are never applied, because every setter below is guarded by a mask inside
        // 0x7ff.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x409L) != 0) {

                    androidx.databinding.ObservableBoolean modelRemoveSelected = null;
                    if (model != null) {
                        // read model.removeSelected
                        modelRemoveSelected = model.getRemoveSelected();
                    }
                    // Moves the slot-0 observer to the current removeSelected object, or removes
                    // it when the model or the field is null. Later toggles then arrive through
                    // onChangeModelRemoveSelected.
                    updateRegistration(0, modelRemoveSelected);

                    boolean modelRemoveSelectedGet = false;
                    if (modelRemoveSelected != null) {
                        // read model.removeSelected.get()
                        modelRemoveSelectedGet = modelRemoveSelected.get();
                    }
                    if((dirtyFlags & 0x409L) != 0) {
                        if(modelRemoveSelectedGet) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // Selected picks resource 2131231078 and unselected picks 2131231079. A null
                    // model or field counts as unselected.
                    iconTwoDrawable = modelRemoveSelectedGet ? androidx.databinding.ViewDataBinding.getDrawableFromResource(iconTwo, 2131231078) : androidx.databinding.ViewDataBinding.getDrawableFromResource(iconTwo, 2131231079);
            }
            else {
                    iconTwoDrawable = null;
            }
            if ((dirtyFlags & 0x40aL) != 0) {

                    androidx.databinding.ObservableBoolean modelClearSelected = null;
                    if (model != null) {
                        // read model.clearSelected
                        modelClearSelected = model.getClearSelected();
                    }
                    // Slot 1 follows the current clearSelected object the same way slot 0 follows
                    // removeSelected.
                    updateRegistration(1, modelClearSelected);

                    boolean modelClearSelectedGet = false;
                    if (modelClearSelected != null) {
                        // read model.clearSelected.get()
                        modelClearSelectedGet = modelClearSelected.get();
                    }
                    if((dirtyFlags & 0x40aL) != 0) {
                        if(modelClearSelectedGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    iconThreeDrawable = modelClearSelectedGet ? androidx.databinding.ViewDataBinding.getDrawableFromResource(iconThree, 2131231078) : androidx.databinding.ViewDataBinding.getDrawableFromResource(iconThree, 2131231079);
            }
            else {
                    iconThreeDrawable = null;
            }
            // Labels, the id list from getSelectedIdList and the chip click listener are read
            // together because bindLabelChips takes all three. With a null model all three stay
            // null.
            if ((dirtyFlags & 0x4e8L) != 0 && model != null) {

                    // read model.labels
                    modelLabels = model.getLabels();
                    // read model.labelIds
                    modelLabelIds = model.getSelectedIdList();
                    // read model.labelClickListener
                    modelLabelClickListener = model.getLabelClickListener();
            }
            else {
                    modelLabels = null;
                    modelLabelIds = null;
                    modelLabelClickListener = null;
            }
            // Each cached listener is created on first use and pointed at the current model;
            // setValue returns the listener itself here because the model is non-null. In the else
            // branch all four are null, which removes the click handlers.
            if ((dirtyFlags & 0x408L) != 0 && model != null) {

                    // read model::onClearClicked
                    modelOnClearClickedAndroidViewViewOnClickListener = (((mModelOnClearClickedAndroidViewViewOnClickListener == null) ? (mModelOnClearClickedAndroidViewViewOnClickListener = new AutomationTagsBinding2.FourthClickListener()) : mModelOnClearClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model::onAddClicked
                    modelOnAddClickedAndroidViewViewOnClickListener = (((mModelOnAddClickedAndroidViewViewOnClickListener == null) ? (mModelOnAddClickedAndroidViewViewOnClickListener = new AutomationTagsBinding2.FirstClickListener()) : mModelOnAddClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model::onConditionsClicked
                    modelOnConditionsClickedAndroidViewViewOnClickListener = (((mModelOnConditionsClickedAndroidViewViewOnClickListener == null) ? (mModelOnConditionsClickedAndroidViewViewOnClickListener = new AutomationTagsBinding2.SecondClickListener()) : mModelOnConditionsClickedAndroidViewViewOnClickListener).setValue(model));
                    // read model::onRemoveClicked
                    modelOnRemoveClickedAndroidViewViewOnClickListener = (((mModelOnRemoveClickedAndroidViewViewOnClickListener == null) ? (mModelOnRemoveClickedAndroidViewViewOnClickListener = new AutomationTagsBinding2.ThirdClickListener()) : mModelOnRemoveClickedAndroidViewViewOnClickListener).setValue(model));
            }
            else {
                    modelOnRemoveClickedAndroidViewViewOnClickListener = null;
                    modelOnClearClickedAndroidViewViewOnClickListener = null;
                    modelOnAddClickedAndroidViewViewOnClickListener = null;
                    modelOnConditionsClickedAndroidViewViewOnClickListener = null;
            }
            // flexboxTwo defaults to GONE and becomes VISIBLE only when isRemoveSelected returns
            // true.
            flexboxTwoVisibility = android.view.View.GONE;
            if ((dirtyFlags & 0x608L) != 0) {

                    boolean modelShowConditions = false;
                    if (model != null) {
                        // read model.showConditions
                        modelShowConditions = model.isActionVisible();
                    }
                    if((dirtyFlags & 0x608L) != 0) {
                        if(modelShowConditions) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // The text view is shown only while model.isActionVisible() is true; a null
                    // model hides it.
                    mboundView9Visibility = modelShowConditions ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                    mboundView9Visibility = android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x418L) != 0) {

                    boolean modelShowAddCondition = false;
                    if (model != null) {
                        // read model.showAddCondition
                        modelShowAddCondition = model.isAddSelected();
                    }
                    if((dirtyFlags & 0x418L) != 0) {
                        if(modelShowAddCondition) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // Visibility follows isAddSelected, not the addSelected observable. Its
                    // refresh comes from property id 20 (bit 0x10) or a model change.
                    flexboxOneVisibility = modelShowAddCondition ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            else {
                    flexboxOneVisibility = android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    boolean modelShowRemoveCondition = false;
                    if (model != null) {
                        // read model.showRemoveCondition
                        modelShowRemoveCondition = model.isRemoveSelected();
                    }
                    if((dirtyFlags & 0x508L) != 0) {
                        if(modelShowRemoveCondition) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // Visibility follows isRemoveSelected, refreshed by property id 26 (bit 0x100)
                    // or a model change.
                    if (modelShowRemoveCondition) {
                            flexboxTwoVisibility = android.view.View.VISIBLE;
                    }
            }
            else {
                    flexboxTwoVisibility = android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x40cL) != 0) {

                    androidx.databinding.ObservableBoolean modelAddSelected = null;
                    if (model != null) {
                        // read model.addSelected
                        modelAddSelected = model.getAddSelected();
                    }
                    // Slot 2 follows the current addSelected object, so its toggles arrive through
                    // onChangeModelAddSelected.
                    updateRegistration(2, modelAddSelected);

                    boolean modelAddSelectedGet = false;
                    if (modelAddSelected != null) {
                        // read model.addSelected.get()
                        modelAddSelectedGet = modelAddSelected.get();
                    }
                    if((dirtyFlags & 0x40cL) != 0) {
                        if(modelAddSelectedGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    // Uses the same resource pair as iconTwo and iconThree, chosen inside a single
                    // getDrawableFromResource call.
                    iconOneDrawable = androidx.databinding.ViewDataBinding.getDrawableFromResource(iconOne, modelAddSelectedGet ? 2131231078 : 2131231079);
            }
        }
        else {
            modelLabelClickListener = null;
            modelLabels = null;
            modelOnRemoveClickedAndroidViewViewOnClickListener = null;
            iconOneDrawable = null;
            modelOnClearClickedAndroidViewViewOnClickListener = null;
            modelOnAddClickedAndroidViewViewOnClickListener = null;
            modelOnConditionsClickedAndroidViewViewOnClickListener = null;
            modelLabelIds = null;
            iconTwoDrawable = null;
            iconThreeDrawable = null;
            flexboxOneVisibility = android.view.View.VISIBLE;
            flexboxTwoVisibility = android.view.View.VISIBLE;
            mboundView9Visibility = android.view.View.VISIBLE;
        }
        // Each setter runs only when its own mask overlaps the taken bits. For example, an
        // addSelected toggle (0x4) touches only iconOne through 0x40c and leaves the chip
        // containers alone.
        if ((dirtyFlags & 0x418L) != 0) {

            this.flexboxOne.setVisibility(flexboxOneVisibility);
        }
        if ((dirtyFlags & 0x4e8L) != 0) {

            // Both containers receive the same labels, selected ids and listener. The static
            // bindLabelChips decides how the chips are built from them.
            com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel.bindLabelChips(this.flexboxOne, modelLabels, modelLabelIds, modelLabelClickListener);
            com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel.bindLabelChips(this.flexboxTwo, modelLabels, modelLabelIds, modelLabelClickListener);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            this.flexboxTwo.setVisibility(flexboxTwoVisibility);
        }
        // All four views are rewired on any model change or full refresh. Nulls from the else
        // branch clear their clicks.
        if ((dirtyFlags & 0x408L) != 0) {

            this.mboundView1.setOnClickListener(modelOnAddClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(modelOnRemoveClickedAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(modelOnClearClickedAndroidViewViewOnClickListener);
            // mboundView9 gets SecondClickListener, which forwards to onActionClick.
            this.mboundView9.setOnClickListener(modelOnConditionsClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.mboundView9.setVisibility(mboundView9Visibility);
        }
        if ((dirtyFlags & 0x40cL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconOne, iconOneDrawable);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconTwo, iconTwoDrawable);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconThree, iconThreeDrawable);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * The model this click forwards to; each rebind replaces it through setValue.
         */
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value;
        /**
         * Returns null for a null model, so the caller installs no listener; otherwise it returns
         * this same instance.
         */
        public FirstClickListener setValue(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls onAddClicked on the model set last; this listener is attached to mboundView1.
            this.value.onAddClicked(view); 
        }
    }
    /**
     * Forwards clicks on mboundView4 to onRemoveClicked. setValue returns null for a null model,
     * as in FirstClickListener.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value;
        public ThirdClickListener setValue(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRemoveClicked(view); 
        }
    }
    /**
     * Forwards clicks on mboundView7 to onClearClicked. setValue returns null for a null model, as
     * in FirstClickListener.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value;
        public FourthClickListener setValue(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClearClicked(view); 
        }
    }
    /**
     * Forwards clicks on mboundView9 to onActionClick. setValue returns null for a null model, as
     * in FirstClickListener.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value;
        public SecondClickListener setValue(com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onActionClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
