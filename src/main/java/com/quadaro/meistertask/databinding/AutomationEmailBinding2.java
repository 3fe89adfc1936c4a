/*
 * Binds an automation e-mail layout to an AutomationEmailViewModel: three action views with
 * selection icons, an e-mail field and a hint label. Five local fields are observed: the
 * customSelected, teamSelected and ownerSelected booleans, the recipientText field and the model
 * itself. Each has its own dirty bit, and 0x80 is the full-refresh bit. executeBindings reads
 * whichever parts are dirty, re-registers the observables it reads, picks one of two drawables per
 * selection and then applies the results. Text flows both ways: recipientText is written into the
 * field, and textAttrChanged copies the user's edits back into it.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel;

public class AutomationEmailBinding2 extends AutomationEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Three views with ids but no binding expressions go to slots 9, 10 and 11, which the
        // constructor passes to the superclass.
        viewsWithIds.put(2131361945, 9);
        viewsWithIds.put(2131362745, 10);
        viewsWithIds.put(2131362740, 11);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View firstAction;
    @NonNull
    private final View secondAction;
    @NonNull
    private final View thirdAction;
    @Nullable
    private final TextView hintLabel;
    // variables
    @Nullable
    private FirstClickListener firstListener;
    @Nullable
    private SecondClickListener secondListener;
    @Nullable
    private ThirdClickListener thirdListener;
    @Nullable
    private FourthClickListener fourthListener;
    // state fields
    private long dirtyFlags = -1;
    /**
     * Holds the TextWatcher currently attached to emailField, so that a model change can remove it
     * before adding the new one. Without it, watchers from earlier models would stay attached and
     * keep firing.
     */
    @Nullable
    private TextWatcher boundRecipientWatcher;
    // Inverse Binding Event Handlers
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        // Runs after each edit to emailField through the watcher installed in executeBindings. It
        // copies the field's text into the current model's recipientText and writes nothing if the
        // model or that field is null.
        @Override
        public void onChange() {
            // Inverse of model.recipientText
            java.lang.String emailText = TextViewBindingAdapter.getTextString(emailField);

            // The model is read when the event fires, so edits always go to whichever model is
            // bound at that moment.
            AutomationEmailViewModel viewModelObject = viewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModelObject) != (null);
            if (viewModelJavaLangObjectNull) {


                boolean recipientTextJavaLangObjectNull = false;
                ObservableField<java.lang.String> recipientText = viewModelObject.getRecipientText();

                recipientTextJavaLangObjectNull = (recipientText) != (null);
                if (recipientTextJavaLangObjectNull) {




                    // When the stored value changes, the ObservableField notifies the slot 2
                    // registration, which sets bit 0x4 and schedules a rebind of the field text.
                    recipientText.set(emailText);
                }
            }
        }
    };

    public AutomationEmailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are twelve slots: 0 is the root, 1 to 8 are the tagged views and 9 to 11 are the
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private AutomationEmailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five localFieldId cases handled in onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (EditText) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );
        this.firstIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondIcon.setTag(null);
        // Slots 1, 3 and 5 are the three clickable action containers, and slot 8 is the hint
        // label, which also gets a click listener.
        this.thirdAction = (View) bindings[5];
        this.thirdAction.setTag(null);
        this.thirdIcon.setTag(null);
        this.firstAction = (View) bindings[1];
        this.firstAction.setTag(null);
        this.secondAction = (View) bindings[3];
        this.secondAction.setTag(null);
        this.emailField.setTag(null);
        this.hintLabel = (TextView) bindings[8];
        this.hintLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 forces a full pass: every mask in executeBindings contains it,
                // and the branch guarded by 0x80 alone, which installs the two-way text watcher,
                // runs only after this call.
                dirtyFlags = 0x80L;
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
        // Only variable id 7 is handled; other ids return false.
        if (7 == variableId) {
            setModel((AutomationEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable AutomationEmailViewModel model) {
        // Registers only the model, in slot 3. Its nested observables are registered in
        // executeBindings as they are read, so each rebind follows the model's current instances.
        updateRegistration(3, model);
        this.viewModel = model;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelActive(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeModelSubject(((ObservableBoolean) object), fieldId);
            case 2 :
                return onChangeModelText(((ObservableField<java.lang.String>) object), fieldId);
            case 3 :
                return onChangeViewModel(((AutomationEmailViewModel) object), fieldId);
            case 4 :
                return onChangeModelEnabled(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the model's customSelected, registered in executeBindings; bit 0x1 re-reads it
     * and updates firstIcon.
     */
    private boolean onChangeModelActive(ObservableBoolean modelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the model's teamSelected; bit 0x2 re-reads it and updates thirdIcon.
     */
    private boolean onChangeModelSubject(ObservableBoolean modelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the model's recipientText; bit 0x4 rewrites emailField's text.
     */
    private boolean onChangeModelText(ObservableField<java.lang.String> modelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x8. Property 22 sets 0x20, which re-reads
     * the editor action listener through mask 0xa8. Property 144 sets 0x40, which re-reads
     * isActionVisible for the hint label through mask 0xc8.
     */
    private boolean onChangeViewModel(AutomationEmailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the model's ownerSelected; bit 0x10 re-reads it and updates secondIcon.
     */
    private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so changes that arrive during this
        // pass set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutomationEmailViewModel model = viewModel;
        FourthClickListener modelOnDoneClicked = null;
        FirstClickListener modelOnTeamClicked = null;
        SecondClickListener modelOnOwnerClicked = null;
        ThirdClickListener modelOnCustomClicked = null;
        Drawable thirdIconDrawable = null;
        Drawable secondIconDrawable = null;
        java.lang.String modelRecipientTextValue = null;
        TextWatcher modelRecipientWatcher = null;
        TextView.OnEditorActionListener modelEditorActionListener = null;
        Drawable firstIconDrawable = null;
        int hintLabelVisibility = 0;
        // 0xff covers every bit set by a setter, a notification or invalidateAll.
        if ((dirtyFlags & 0xffL) != 0) {


            // Re-registering slot 0 on each pass moves the listener to the current model's
            // customSelected and drops the old one. A null model or field leaves the value false,
            // which picks the second of the two drawable resources.
            if ((dirtyFlags & 0x89L) != 0) {

                    ObservableBoolean modelCustomSelected = null;
                    if (model != null) {
                        // read model.customSelected
                        modelCustomSelected = model.getCustomSelected();
                    }
                    updateRegistration(0, modelCustomSelected);

                    boolean modelCustomSelectedValue = false;
                    if (modelCustomSelected != null) {
                        modelCustomSelectedValue = modelCustomSelected.get();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelCustomSelectedValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // checked or unchecked icon for model.customSelected
                    firstIconDrawable = modelCustomSelectedValue ? ViewDataBinding.getDrawableFromResource(this.firstIcon, 2131231078) : ViewDataBinding.getDrawableFromResource(this.firstIcon, 2131231079);
            }
            // The listener objects are created once and then rebound to each new model. With a
            // null model the block is skipped and all five locals stay null, so the views below
            // lose their click listeners and the text watcher.
            if ((dirtyFlags & 0x88L) != 0 && model != null) {

                    // read model::onDoneClicked
                    modelOnDoneClicked = ((fourthListener == null) ? (fourthListener = new FourthClickListener()) : fourthListener).bind(model);
                    // read model::onTeamClicked
                    modelOnTeamClicked = ((firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener).bind(model);
                    // read model.recipientWatcher
                    modelRecipientWatcher = model.getRecipientWatcher();
                    // read model::onOwnerClicked
                    modelOnOwnerClicked = ((secondListener == null) ? (secondListener = new SecondClickListener()) : secondListener).bind(model);
                    // read model::onCustomClicked
                    modelOnCustomClicked = ((thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener).bind(model);
            }
            // Mask 0xc8 reacts to property 144, a model swap or a full refresh; a null model
            // leaves the flag false and the hint label GONE.
            if ((dirtyFlags & 0xc8L) != 0) {

                    boolean modelHintVisible = false;
                    if (model != null) {
                        // read model.hintVisible
                        modelHintVisible = model.isActionVisible();
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(modelHintVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read model.hintVisible ? View.VISIBLE : View.GONE
                    hintLabelVisibility = ((modelHintVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The editor action listener is read only on property 22 (0x20), a model swap or a
            // full refresh.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (model != null) {
                        // read model.editorActionListener
                        modelEditorActionListener = model.getEditorActionListener();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    ObservableBoolean modelTeamSelected = null;
                    if (model != null) {
                        // read model.teamSelected
                        modelTeamSelected = model.getTeamSelected();
                    }
                    // Slot 1 registration; teamSelected drives thirdIcon, and false or null picks
                    // the second drawable, as for the other icons.
                    updateRegistration(1, modelTeamSelected);

                    boolean modelTeamSelectedValue = false;
                    if (modelTeamSelected != null) {
                        modelTeamSelectedValue = modelTeamSelected.get();
                    }
                if((dirtyFlags & 0x8aL) != 0) {
                    if(modelTeamSelectedValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // checked or unchecked icon for model.teamSelected
                    thirdIconDrawable = modelTeamSelectedValue ? ViewDataBinding.getDrawableFromResource(this.thirdIcon, 2131231078) : ViewDataBinding.getDrawableFromResource(this.thirdIcon, 2131231079);
            }
            if ((dirtyFlags & 0x8cL) != 0) {

                    ObservableField<java.lang.String> modelRecipientText = null;
                    if (model != null) {
                        // read model.recipientText
                        modelRecipientText = model.getRecipientText();
                    }
                    // Slot 2 registration; a null model or field leaves the value null, which is
                    // passed on to the field as null text.
                    updateRegistration(2, modelRecipientText);

                    if (modelRecipientText != null) {
                        modelRecipientTextValue = modelRecipientText.get();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    ObservableBoolean modelOwnerSelected = null;
                    if (model != null) {
                        // read model.ownerSelected
                        modelOwnerSelected = model.getOwnerSelected();
                    }
                    // Slot 4 registration; ownerSelected drives secondIcon.
                    updateRegistration(4, modelOwnerSelected);

                    boolean modelOwnerSelectedValue = false;
                    if (modelOwnerSelected != null) {
                        modelOwnerSelectedValue = modelOwnerSelected.get();
                    }
                if((dirtyFlags & 0x98L) != 0) {
                    if(modelOwnerSelectedValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // checked or unchecked icon for model.ownerSelected
                    secondIconDrawable = modelOwnerSelectedValue ? ViewDataBinding.getDrawableFromResource(this.secondIcon, 2131231078) : ViewDataBinding.getDrawableFromResource(this.secondIcon, 2131231079);
            }
        }
        // Click routing: firstAction calls onTeamClicked, secondAction onOwnerClicked, thirdAction
        // onDoneClicked and the hint label onActionClick. The old watcher is removed before the
        // new one is stored and added, so exactly the current model's watcher stays attached.
        if ((dirtyFlags & 0x88L) != 0) {

            this.firstAction.setOnClickListener(modelOnTeamClicked);
            this.secondAction.setOnClickListener(modelOnOwnerClicked);
            this.thirdAction.setOnClickListener(modelOnDoneClicked);
            this.hintLabel.setOnClickListener(modelOnCustomClicked);
            if (boundRecipientWatcher != null) {
                this.emailField.removeTextChangedListener(boundRecipientWatcher);
            }
            boundRecipientWatcher = modelRecipientWatcher;
            if (modelRecipientWatcher != null) {
                this.emailField.addTextChangedListener(modelRecipientWatcher);
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.hintLabel.setVisibility(hintLabelVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.firstIcon, firstIconDrawable);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.secondIcon, secondIconDrawable);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, thirdIconDrawable);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.emailField.setOnEditorActionListener(modelEditorActionListener);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            // TextViewBindingAdapter.setText skips the update when the content is unchanged, so
            // rebinding after a user edit does not reset the field's text or cursor.
            TextViewBindingAdapter.setText(this.emailField, modelRecipientTextValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Installed only on a full refresh (bit 0x80). The listener reads the current model
            // when it fires, so it does not need to be reinstalled when the model changes.
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
        }
    }
    /**
     * Reused across rebinds: bind stores the model and returns null for a null model, so the view
     * gets no listener; onClick forwards to the stored model's onActionClick.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;
        public ThirdClickListener bind(AutomationEmailViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClick(arg0);
        }
    }
    /**
     * Same pattern as ThirdClickListener, forwarding clicks to onOwnerClicked.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;
        public SecondClickListener bind(AutomationEmailViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOwnerClicked(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onTeamClicked.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;
        public FirstClickListener bind(AutomationEmailViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTeamClicked(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks to onDoneClicked.
     */
    public static class FourthClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;
        public FourthClickListener bind(AutomationEmailViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDoneClicked(arg0);
        }
    }
}
