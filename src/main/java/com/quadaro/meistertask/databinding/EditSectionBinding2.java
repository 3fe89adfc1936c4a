/*
 * Binds an EditSectionViewModel to a section editing screen. The screen has name and notes fields
 * fed by watchers from the model, a color picker, an icon, a recycler view, a hint view carrying
 * an email address, a delete action, an automations text and the toolbar. Dirty bits split the
 * work: 0x1 for a new model, 0x80 for a full invalidate, and six property bits from 0x2 to 0x40.
 * Each property bit pairs with 0x1 and 0x80 in one mask, such as 0x83 for the name.
 * executeBindings clears the mask, reads only the values whose masks are hit, and then applies
 * them. Four click listener classes are created on demand and retargeted at each new model, and a
 * long click on the hint view reaches the model's selectAllText through onItemLongClick.
 */
package com.quadaro.meistertask.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.listeners.LongClickListener;
import com.quadaro.meistertask.view.ColorPickerView;

/**
 * The binding itself is the callback handed to the LongClickListener built in the constructor.
 */
public class EditSectionBinding2 extends AbstractEditSectionBinding implements LongClickListener.LongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the app bar and the toolbar title are found by view id, at binding indexes 11 and
        // 12. The remaining indexes come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.toolbar_title, 12);
    }
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final Toolbar toolbar;
    @NonNull
    private final TextView actionView;
    @NonNull
    private final EditText nameEditText;
    @NonNull
    private final EditText descriptionEditText;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final ColorPickerView colorPicker;
    @NonNull
    private final AppCompatTextView hintView;
    /**
     * Built once in the constructor; it is attached to the hint view only when the full-invalidate
     * bit is set.
     */
    @NonNull
    private final View.OnLongClickListener mCallback1;
    /**
     * The four listener fields below start null, are created on the first bind that has a model,
     * and are then reused.
     */
    private IconClickListener mViewModelOnIconClickListener;
    private HintClickListener mViewModelOnCopyEmailClickListener;
    private ButtonClickListener mViewModelOnAutomationsClickListener;
    private ActionClickListener mViewModelOnDeleteClickListener;
    /**
     * The watcher currently on the name field, kept so the next rebind can remove exactly that
     * instance.
     */
    private android.text.TextWatcher mNameWatcher;
    /**
     * The same bookkeeping for the notes field.
     */
    private android.text.TextWatcher mNotesWatcher;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;

    public EditSectionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: indexes 0 to 10 hold tagged views, and 11 and 12 hold the two views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EditSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[12]
        );
        // nameText and sectionLayout belong to the base class. Their tags are cleared here, like
        // those of the views this class owns.
        this.nameText.setTag(null);
        this.sectionLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        this.actionView = (TextView) bindings[10];
        this.actionView.setTag(null);
        this.nameEditText = (EditText) bindings[2];
        this.nameEditText.setTag(null);
        this.descriptionEditText = (EditText) bindings[3];
        this.descriptionEditText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.iconView = (ImageView) bindings[5];
        this.iconView.setTag(null);
        this.colorPicker = (ColorPickerView) bindings[6];
        this.colorPicker.setTag(null);
        this.hintView = (AppCompatTextView) bindings[9];
        this.hintView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new LongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x80, so this one bit re-applies
                // every view.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted and is routed to setViewModel.
        if (7 == variableId) {
            setViewModel((EditSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditSectionViewModel ViewModel) {
        // Observes the new model under local field 0 and drops the old model's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EditSectionViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the view model to its dirty flag bit
    private boolean onChangeModel(EditSectionViewModel ViewModel, int fieldId) {
        // Id 0 sets the model bit 0x1, which is in every mask, so it refreshes all model-driven
        // views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unlisted ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is reset under the lock, so changes that arrive mid-pass set fresh bits and
            // trigger another pass.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelAutomationsTextId = 0;
        String androidxDatabindingViewDataBindingSafeUnboxViewModelNotes = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSectionColor = 0;
        android.text.TextWatcher viewModelCreateNameWatcher = null;
        ColorPickerView.OnColorChangeListener viewModelColorChangeListener = null;
        com.quadaro.meistertask.databinding.EditSectionBinding2.IconClickListener viewModelOnIconClickAndroidViewViewOnClickListener = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelName = null;
        java.lang.String viewModelEmailAddress = null;
        com.quadaro.meistertask.databinding.EditSectionBinding2.HintClickListener viewModelOnCopyEmailClickAndroidViewViewOnClickListener = null;
        android.text.TextWatcher viewModelCreateNotesWatcher = null;
        int viewModelIsNewSectionViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsNewSection = false;
        com.quadaro.meistertask.databinding.EditSectionBinding2.ButtonClickListener viewModelOnAutomationsClickAndroidViewViewOnClickListener = null;
        com.quadaro.meistertask.databinding.EditSectionBinding2.ActionClickListener viewModelOnDeleteClickAndroidViewViewOnClickListener = null;

        // 0xff covers all eight bits. Locals whose masks are not hit keep their defaults of null,
        // 0 or false.
        if ((dirtyFlags & 0xffL) != 0) {


            // Watchers, listeners and the email address depend only on which model is bound, so
            // they are read on 0x1 or 0x80 and never for a single property bit. With a null model
            // the whole block is skipped and these locals stay null.
            if (((dirtyFlags & 0x81L) != 0) && (viewModel != null)) {
                // read viewModel.createNameWatcher
                viewModelCreateNameWatcher = viewModel.createNameWatcher();
                // read viewModel::onIconClick
                if (mViewModelOnIconClickListener == null) {
                    mViewModelOnIconClickListener = new IconClickListener();
                }
                // setModel retargets the shared listener and returns it; the same applies to the
                // three listeners below.
                viewModelOnIconClickAndroidViewViewOnClickListener = mViewModelOnIconClickListener.setModel( viewModel );
                // read viewModel::onCopyEmailClick
                if (mViewModelOnCopyEmailClickListener == null) {
                    mViewModelOnCopyEmailClickListener = new HintClickListener();
                }
                viewModelOnCopyEmailClickAndroidViewViewOnClickListener = mViewModelOnCopyEmailClickListener.setModel( viewModel );
                // read viewModel.emailAddress
                viewModelEmailAddress = viewModel.getEmailAddress();
                // read viewModel::onAutomationsClick
                if (mViewModelOnAutomationsClickListener == null) {
                    mViewModelOnAutomationsClickListener = new ButtonClickListener();
                }
                viewModelOnAutomationsClickAndroidViewViewOnClickListener = mViewModelOnAutomationsClickListener.setModel( viewModel );
                // read viewModel::onDeleteClick
                if (mViewModelOnDeleteClickListener == null) {
                    mViewModelOnDeleteClickListener = new ActionClickListener();
                }
                viewModelOnDeleteClickAndroidViewViewOnClickListener = mViewModelOnDeleteClickListener.setModel( viewModel );
                // read viewModel.createNotesWatcher
                viewModelCreateNotesWatcher = viewModel.createNotesWatcher();
            }
            // Each read below is guarded by its own mask and by a non-null model. With no model,
            // each value keeps its default.
            if (((dirtyFlags & 0x85L) != 0) && (viewModel != null)) {
                // read viewModel.notes
                androidxDatabindingViewDataBindingSafeUnboxViewModelNotes = viewModel.getNotes();
            }
            if (((dirtyFlags & 0xc1L) != 0) && (viewModel != null)) {
                // read viewModel.automationsTextId
                androidxDatabindingViewDataBindingSafeUnboxViewModelAutomationsTextId = viewModel.getAutomationCount();
            }
            if (((dirtyFlags & 0x89L) != 0) && (viewModel != null)) {
                // read viewModel.sectionColor
                androidxDatabindingViewDataBindingSafeUnboxViewModelSectionColor = viewModel.getSectionColor();
            }
            if (((dirtyFlags & 0x91L) != 0) && (viewModel != null)) {
                // read viewModel.colorChangeListener
                viewModelColorChangeListener = viewModel.getColorChangeListener();
            }
            if (((dirtyFlags & 0x83L) != 0) && (viewModel != null)) {
                // read viewModel.name
                androidxDatabindingViewDataBindingSafeUnboxViewModelName = viewModel.getName();
            }
            if (((dirtyFlags & 0xa1L) != 0) && (viewModel != null)) {
                // read viewModel.newSection
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsNewSection = viewModel.isNewSection();
            }
            if((dirtyFlags & 0xa1L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsNewSection) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read viewModel.newSection ? View.GONE : View.VISIBLE
                viewModelIsNewSectionViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsNewSection) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Model-wide bindings, applied on a new model or a full invalidate. When the model is
        // null, the click listener locals are null and the views' click handlers are cleared.
        if ((dirtyFlags & 0x81L) != 0) {

            // nameText opens automations on click, and later receives the automations text through
            // bindAutomationsText.
            this.nameText.setOnClickListener(viewModelOnAutomationsClickAndroidViewViewOnClickListener);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.toolbar, viewModel);
            this.actionView.setOnClickListener(viewModelOnDeleteClickAndroidViewViewOnClickListener);
            // The previous watcher is removed before the new one is added, so a rebind does not
            // leave two watchers on the field; mNameWatcher remembers which instance to remove
            // next time.
            this.nameEditText.removeTextChangedListener(mNameWatcher);
            mNameWatcher = viewModelCreateNameWatcher;
            this.nameEditText.addTextChangedListener(mNameWatcher);
            // The same remove-then-add swap for the notes field, tracked by mNotesWatcher.
            this.descriptionEditText.removeTextChangedListener(mNotesWatcher);
            mNotesWatcher = viewModelCreateNotesWatcher;
            this.descriptionEditText.addTextChangedListener(mNotesWatcher);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.attachRecyclerViewTo(this.recyclerView, viewModel);
            this.iconView.setOnClickListener(viewModelOnIconClickAndroidViewViewOnClickListener);
            // The email address is set as the hint and is also passed to bindText for the same
            // view.
            this.hintView.setHint(viewModelEmailAddress);
            this.hintView.setOnClickListener(viewModelOnCopyEmailClickAndroidViewViewOnClickListener);

			EditSectionViewModel.bindText(this.hintView, viewModelEmailAddress);
        }
        // When isNewSection() is true, nameText, sectionLayout and the delete action view are
        // GONE; otherwise all three are VISIBLE. For example, a section still being created shows
        // no delete action.
        if ((dirtyFlags & 0xa1L) != 0) {
            this.nameText.setVisibility(viewModelIsNewSectionViewGONEViewVISIBLE);
            this.sectionLayout.setVisibility(viewModelIsNewSectionViewGONEViewVISIBLE);
            this.actionView.setVisibility(viewModelIsNewSectionViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

			EditSectionViewModel.bindAutomationsText(this.nameText, androidxDatabindingViewDataBindingSafeUnboxViewModelAutomationsTextId);
        }
        // A notes-only change sets 0x4. Since 0x4 & 0x83 = 0, the name field keeps what the user
        // typed, while 0x4 & 0x85 refreshes the notes field.
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, androidxDatabindingViewDataBindingSafeUnboxViewModelName);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEditText, androidxDatabindingViewDataBindingSafeUnboxViewModelNotes);
        }
        // Setup that does not depend on the model: the picker size and the hint's long-click
        // listener are applied only under the full-invalidate bit.
        if ((dirtyFlags & 0x80L) != 0) {

			EditSectionViewModel.setPickerSizeDp(this.colorPicker, 41F);
			this.hintView.setOnLongClickListener(mCallback1);
        }
        // Color position and color listener use separate bits, so a color change does not reattach
        // the listener, and a new listener does not reset the position.
        if ((dirtyFlags & 0x89L) != 0) {

			EditSectionViewModel.setColorPosition(this.colorPicker, androidxDatabindingViewDataBindingSafeUnboxViewModelSectionColor);
        }
        if ((dirtyFlags & 0x91L) != 0) {

			EditSectionViewModel.setColorListener(this.colorPicker, viewModelColorChangeListener);
        }
    }
    // Listener Stub Implementations

    public static class IconClickListener implements android.view.View.OnClickListener{
        /**
         * The model the click forwards to; replaced on each rebind through setModel.
         */
        private EditSectionViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onIconClick. It is attached to iconView.
            this.model.onIconClick(arg0); 
        }

        public IconClickListener setModel(EditSectionViewModel model) {
            this.model = model;
            // Returning null for a null model makes the binding clear the handler; the three
            // listeners below behave the same way.
            return model == null ? null : this;
        }
    }

    public static class HintClickListener implements android.view.View.OnClickListener{
        private EditSectionViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onCopyEmailClick. It is attached to the hint view that shows the email
            // address.
            this.model.onCopyEmailClick(arg0); 
        }

        public HintClickListener setModel(EditSectionViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
    }

    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private EditSectionViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onAutomationsClick. It is attached to nameText.
            this.model.onAutomationsClick(arg0); 
        }

        public ButtonClickListener setModel(EditSectionViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
    }

    public static class ActionClickListener implements android.view.View.OnClickListener{
        private EditSectionViewModel model;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onDeleteClick. It is attached to the action view, which a new section
            // hides.
            this.model.onDeleteClick(arg0); 
        }

        public ActionClickListener setModel(EditSectionViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }
    }

    // callback impls
    @Override
    public final boolean onItemLongClick(int callbackArg0, View callbackArg1) {

        // Copied into a local, so the null check and the call use the same model.
        EditSectionViewModel viewModel = this.viewModel;
        boolean viewModelSelectAllTextBoolean = false;
        // Without a model the method returns false. Otherwise it returns whatever selectAllText
        // reports for the long-clicked view.
        viewModelSelectAllTextBoolean = (viewModel != null) ? true : false;
        if (viewModelSelectAllTextBoolean) {

            viewModelSelectAllTextBoolean = viewModel.selectAllText(callbackArg1);
        }
        return viewModelSelectAllTextBoolean;
    }
}
