/*
 * Binds an automation assignment view model to a row with a text input, leading and trailing icons
 * and three clickable action views. Four observables are watched: slot 0 holds the model's toggle,
 * slot 1 its secondary toggle, slot 2 its title field and slot 3 the model itself. Each change
 * sets its own bit in mDirtyFlags and leads to a rebind request. executeBindings then re-reads
 * only the values whose masks meet the dirty bits, re-registers any nested observable it reads,
 * and writes the results to the views. Clicks go through three reusable listener holders that are
 * pointed at the current model on each pass where the model changed.
 */
package com.quadaro.meistertask.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel;
import com.quadaro.shared.model.Person;

import java.util.List;

public class AutomationAssignBinding2 extends AutomationAssignBinding {


    private static final IncludedLayouts sIncludes = null;
    /**
     * The two views that carry ids but no binding expression are placed at array positions 7 and
     * 8, where the constructor passes them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361945, 7);
        sViewsWithIds.put(2131362746, 8);
    }

    // Helps us to handle on click of all three actionViews
    private TertiaryAssignClickListener tertiaryClickListener;
    private SecondaryAssignClickListener secondaryClickListener;
    private PrimaryAssignClickListener primaryClickListener;
    // The watcher currently attached to inputView, so a rebind can detach it first.
    private TextWatcher boundQueryTextWatcher;
    /**
     * Bits 1, 2 and 4 follow slots 0 to 2, bits 8 through 0x80 follow the model and four of its
     * properties, and 0x100 marks a full rebind. The initial all-ones value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View firstActionView;
    @NonNull
    private final View secondActionView;
    @NonNull
    private final TextView thirdActionView;

    public AutomationAssignBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are collected: positions 0 to 6 from tagged views, and 7 and 8 from the id
        // map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AutomationAssignBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases in onFieldChange. The
        // superclass receives the views at positions 7, 4, 2, 5 and 8, in that order.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.AutoCompleteTextView) bindings[5]
                , (android.widget.TextView) bindings[8]
        );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        firstActionView = (View) bindings[1];
        firstActionView.setTag(null);
        secondActionView = (View) bindings[3];
        secondActionView.setTag(null);
        thirdActionView = (TextView) bindings[6];
        thirdActionView.setTag(null);
        leadingIcon.setTag(null);
        trailingIcon.setTag(null);
        inputView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x100, so setting only this bit forces
            // every branch to run.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 both hold an ObservableBoolean, so the slot number, not the type, decides
        // which bit is set.
        switch (localFieldId) {
            case 0:
                return onChangeObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeToggleObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitleObservable((ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeModel((AutomationAssignViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeObservable(ObservableBoolean observable, int fieldId) {
        // For a plain observable only field id 0, meaning the whole value changed, counts.
        // ObservableBoolean reports its changes with that id.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToggleObservable(ObservableBoolean toggleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleObservable(ObservableField<java.lang.String> titleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(AutomationAssignViewModel model, int fieldId) {
        // A whole-model change sets bit 8, and field ids 22, 137, 70 and 144 set bits 0x10 to
        // 0x80. These bits choose which parts of executeBindings re-read the model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 70) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a change made during this pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        AutomationAssignViewModel model = this.viewModel;
        Drawable leadingIconDrawable = null;
        TextWatcher modelQueryTextWatcher = null;
        TertiaryAssignClickListener modelTertiaryAssignCallback = null;
        SecondaryAssignClickListener modelSecondaryAssignCallback = null;
        PrimaryAssignClickListener modelPrimaryAssignCallback = null;
        int modelSecondaryActionVisibility = 0;
        Drawable trailingIconDrawable = null;
        // model.onEdit
        android.widget.TextView.OnEditorActionListener modelOnEditSearchModelCallback = null;
        List<Person> modelActivePeople = null;
        AutomationAssignViewModel.Selection modelSelectedPerson = null;
        java.lang.String titleObservableContentValue = null;

        // 0x1ff is the union of all nine tracked bits, so nothing is read when none of them is
        // set.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x109 is the toggle slot (1), the model (8) and a full rebind (0x100). For example,
            // after toggle.set(true) the flags are 0x1, 0x1 & 0x109 is nonzero, and the leading
            // icon is chosen again.
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableBoolean observableContent = null;
                if (model != null) {
                    // read model.toggle
                    observableContent = model.getToggle();
                }

                // Registers the current toggle in slot 0 so its later changes trigger rebinds.
                // Passing null, when the model or its toggle is null, drops the earlier
                // registration.
                updateRegistration(0, observableContent);

                boolean observableContentValue = false;
                if (observableContent != null) {
                    // read model.toggle.get()
                    observableContentValue = observableContent.get();
                }
                // The bits 0x200 to 0x4000 set in this method only record which branch was taken.
                // No mask tested later includes them, so they affect only this pass's local copy.
                if ((dirtyFlags & 0x109L) != 0) {
                    if (observableContentValue) {
                        dirtyFlags |= 0x400L;

                    } else {
                        dirtyFlags |= 0x200L;

                    }
                }

                // An unset or missing toggle leaves the value false, and the second drawable is
                // used.
                leadingIconDrawable = observableContentValue ? ViewDataBinding.getDrawableFromResource(leadingIcon, 2131231078) : ViewDataBinding.getDrawableFromResource(leadingIcon, 2131231079);
            }
            // Callbacks are rebuilt only on a model change or a full rebind (0x108). Each holder
            // is created once and rebound. With a null model this block is skipped, all four
            // values stay null, and the later writes clear the click listeners and remove the
            // watcher.
            if ((dirtyFlags & 0x108L) != 0 && model != null) {
                // read model.queryTextWatcher
                modelQueryTextWatcher = model.getQueryTextWatcher();
                modelTertiaryAssignCallback = ((this.tertiaryClickListener == null) ? (this.tertiaryClickListener = new TertiaryAssignClickListener()) : this.tertiaryClickListener).bind(model);
                modelSecondaryAssignCallback = ((this.secondaryClickListener == null) ? (this.secondaryClickListener = new SecondaryAssignClickListener()) : this.secondaryClickListener).bind(model);
                modelPrimaryAssignCallback = ((this.primaryClickListener == null) ? (this.primaryClickListener = new PrimaryAssignClickListener()) : this.primaryClickListener).bind(model);
            }
            // 0x188 is the model bit, property bit 0x80 and a full rebind. A null model leaves the
            // flag false, which gives GONE.
            if ((dirtyFlags & 0x188L) != 0) {
                boolean modelSecondaryActionVisible = false;
                if (model != null) {
                    // read model.secondaryActionVisible
                    modelSecondaryActionVisible = model.isSecondaryActionVisible();
                }

                if ((dirtyFlags & 0x188L) != 0) {
                    if (modelSecondaryActionVisible) {
                        dirtyFlags |= 0x1000L;

                    } else {
                        dirtyFlags |= 0x800L;

                    }
                }


                // read modelSecondaryActionVisible ? View.VISIBLE : View.GONE
                modelSecondaryActionVisibility = modelSecondaryActionVisible ? View.VISIBLE : View.GONE;
            }
            // Repeats the leading-icon logic for the secondary toggle in slot 1 and picks the
            // trailing icon from the same pair of drawables.
            if ((dirtyFlags & 0x10aL) != 0) {
                ObservableBoolean toggleObservableContent = null;
                if (model != null) {
                    // read model.toggleSecondaryObservable
                    toggleObservableContent = model.getSecondaryToggle();
                }

                // Slot 1 is registered the same way as slot 0, so replacing the secondary toggle
                // moves the observer to the new object.
                updateRegistration(1, toggleObservableContent);

                boolean toggleObservableContentValue = false;
                if (toggleObservableContent != null) {
                    // read model.toggleSecondaryObservable.get()
                    toggleObservableContentValue = toggleObservableContent.get();
                }
                if ((dirtyFlags & 0x10aL) != 0) {
                    if (toggleObservableContentValue) {
                        dirtyFlags |= 0x4000L;

                    } else {
                        dirtyFlags |= 0x2000L;

                    }
                }

                trailingIconDrawable = toggleObservableContentValue ? ViewDataBinding.getDrawableFromResource(trailingIcon, 2131231078) : ViewDataBinding.getDrawableFromResource(trailingIcon, 2131231079);
            }
            // 0x118 re-reads the editor action listener on a model change, on property bit 0x10 or
            // on a full rebind.
            if ((dirtyFlags & 0x118L) != 0 && model != null) {
                // read model.onEdit
                modelOnEditSearchModelCallback = model.getOnEditorActionListener();
            }
            // 0x168 joins bits 0x20 and 0x40 with the model bit. A change to either property
            // re-reads both the people list and the selection, because they are passed to the
            // helper together.
            if ((dirtyFlags & 0x168L) != 0 && model != null) {
                // read model.activePeople
                modelActivePeople = model.getActivePeople();
                // read model.selectedPerson
                modelSelectedPerson = model.getSelectedPerson();
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableField<java.lang.String> titleObservableContent = null;
                if (model != null) {
                    // read model.title
                    titleObservableContent = model.getTitle();
                }


                // The title field is registered in slot 2. A null field leaves the text value
                // null.
                updateRegistration(2, titleObservableContent);


                if (titleObservableContent != null) {
                    // read model.title.get()
                    titleObservableContentValue = titleObservableContent.get();
                }
            }
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.firstActionView.setOnClickListener(modelSecondaryAssignCallback);
            this.secondActionView.setOnClickListener(modelTertiaryAssignCallback);
            this.thirdActionView.setOnClickListener(modelPrimaryAssignCallback);
            // addTextChangedListener adds watchers without replacing them, so the previous watcher
            // must be removed first. Otherwise each rebind with the same model would attach the
            // watcher again.
            if (this.boundQueryTextWatcher != null) {
                this.inputView.removeTextChangedListener(this.boundQueryTextWatcher);
            }
            // Stored even when null, so the next pass has nothing to remove.
            this.boundQueryTextWatcher = modelQueryTextWatcher;
            if (modelQueryTextWatcher != null) {
                this.inputView.addTextChangedListener(modelQueryTextWatcher);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Only the third action view follows the secondaryActionVisible value.
            this.thirdActionView.setVisibility(modelSecondaryActionVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leadingIcon, leadingIconDrawable);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, trailingIconDrawable);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            this.inputView.setOnEditorActionListener(modelOnEditSearchModelCallback);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // In a pass where both bits are set, this text is written after the watcher block
            // above, so the newly attached watcher sees it.
            TextViewBindingAdapter.setText(this.inputView, titleObservableContentValue);
        }
        if ((dirtyFlags & 0x168L) != 0) {
            // Runs last in the pass and gets the list and the selection read under the same mask.
            AutomationAssignViewModel.bindActivePeople(this.inputView, modelActivePeople, modelSelectedPerson);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setModel((AutomationAssignViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable AutomationAssignViewModel model) {
        // Slot 3 holds the model, and re-registering moves the observer from the old model to the
        // new one.
        updateRegistration(3, model);
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public static class PrimaryAssignClickListener implements View.OnClickListener {
        private AutomationAssignViewModel value;

        public PrimaryAssignClickListener bind(AutomationAssignViewModel value) {
            this.value = value;
            // Returns null for a null model, so nothing is attached as a click listener. Otherwise
            // the same instance is returned on every pass with its target updated.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model stored by the latest bind. The holder is only
            // attached as a listener when that model was non-null.
            this.value.onPrimaryAssign(arg0);
        }
    }

    public static class SecondaryAssignClickListener implements View.OnClickListener {
        private AutomationAssignViewModel value;

        public SecondaryAssignClickListener bind(AutomationAssignViewModel value) {
            this.value = value;
            // Same pattern as the primary holder, forwarding to onSecondaryAssign.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onSecondaryAssign(arg0);
        }
    }

    public static class TertiaryAssignClickListener implements View.OnClickListener {
        private AutomationAssignViewModel value;

        public TertiaryAssignClickListener bind(AutomationAssignViewModel value) {
            this.value = value;
            // Same pattern, forwarding to onTertiaryAssign.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onTertiaryAssign(arg0);
        }
    }
}
