/*
 * Binds a two-row agreement checklist and a continue button to the view model's toggles. The first
 * row, its label and the right icon reflect privacyAccepted, and the second row, its label and the
 * left icon reflect termsAccepted. The button reflects allAccepted. Row clicks reach
 * onPositionClick through PositionClickListener and call the model's toggle methods. The model's
 * observable booleans fire onFieldChange, which marks a dirty bit so executeBindings restyles only
 * the affected row or button.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.resources.BindingVariables;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.ui.listener.PositionClickListener;

import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel;

public class PrivacyChecklistBinding extends ChecklistItemBaseBinding implements PositionClickListener.PositionClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the label is found by id. The other eight slots (the root plus indices 1–7) are
        // tag-marked views, for 9 slots in total.
        sViewsWithIds.put(ViewIds.privacy_text_view, 8);
    }

    /**
     * Bits: 0x1 means allAccepted changed, 0x2 termsAccepted changed, 0x4 privacyAccepted changed,
     * 0x8 the state was replaced, 0x10 a full invalidate. Bits above 0x10 are set only inside
     * executeBindings, to record which branch each boolean took.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView scrollView;

    @NonNull
    private final RelativeLayout firstRow;

    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final RelativeLayout secondRow;
    @NonNull
    private final TextView secondLabel;

    @NonNull
    private final Button continueButton;
    /**
     * Each listener is built with this handler and a position: 2 for the second row and 1 for the
     * first. onPositionClick switches on those values.
     */
    @NonNull
    private final View.OnClickListener secondRowClickListener;
    @NonNull
    private final View.OnClickListener firstRowClickListener;

    public PrivacyChecklistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PrivacyChecklistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0–2 for allAccepted, termsAccepted and privacyAccepted.
        // rightIcon comes from slot 2 and leftIcon from slot 5.
        super(bindingComponent, root, 3
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.firstRow = (RelativeLayout) bindings[1];
        this.firstRow.setTag(null);
        this.firstLabel = (TextView) bindings[3];
        this.firstLabel.setTag(null);
        this.secondRow = (RelativeLayout) bindings[4];
        this.secondRow.setTag(null);
        this.secondLabel = (TextView) bindings[6];
        this.secondLabel.setTag(null);
        this.continueButton = (Button) bindings[7];
        this.continueButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        // The listeners are created once here and are attached only when a bind pass carries the
        // 0x10 bit from invalidateAll.
        this.secondRowClickListener = new PositionClickListener(this, 2);
        this.firstRowClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks (0x19, 0x1a and 0x1c) and also gates attaching the row
            // click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the state unchanged.
        if (BindingVariables.viewModel == variableId) {
            setState((PrivacyAgreementViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable PrivacyAgreementViewModel State) {
        this.checklistState = State;
        synchronized (this) {
            // 0x8 lies in every mask, so a new model re-reads all three toggles and moves their
            // listener registrations to the new observables. The click listeners are not
            // re-attached, because 0x10 is not set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots follow updateRegistration in executeBindings: 0 is allAccepted, 1 is
        // termsAccepted, 2 is privacyAccepted. So onChangeFirstRowState handles termsAccepted,
        // which drives the second row, and onChangeSecondRowState handles privacyAccepted, which
        // drives the first row.
        switch (localFieldId) {
            case 0:
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFirstRowState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSecondRowState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckedState(ObservableBoolean CheckedState, int fieldId) {
        // Returning true makes the base class schedule a rebind. Bit 0x1 is only in the continue
        // button mask 0x19.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstRowState(ObservableBoolean FirstRowState, int fieldId) {
        // Bit 0x2 is only in mask 0x1a, so a termsAccepted change restyles just the second row.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondRowState(ObservableBoolean SecondRowState, int fieldId) {
        // Bit 0x4 is only in mask 0x1c, so a privacyAccepted change restyles just the first row.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock; a change during the pass sets new bits and
        // leads to another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyAgreementViewModel checklistState = this.checklistState;
        boolean allAccepted;
        int continueButtonTextColor;
        Drawable secondRowIcon;
        Drawable secondRowBackground;
        int secondLabelTextColor;
        int firstLabelTextColor;
        Drawable firstRowBackground;
        Drawable firstRowIcon;
        if ((dirtyFlags & 0x1fL) != 0) {
            PrivacyAgreementViewModel.Toggles checklistStateToggles;
            // A null state gives null toggles, and every boolean below then falls back to false.
            // The result is unchecked icons, white backgrounds, grey labels and a disabled
            // continue button.
            if (checklistState != null) {
                // read checklistState.toggles
                checklistStateToggles = checklistState.getToggles();
            } else {
                checklistStateToggles = null;
            }
            // Example: allAccepted turns true, so dirtyFlags is 0x1. Then 0x1 & 0x19 is non-zero
            // while 0x1 & 0x1a and 0x1 & 0x1c are zero. Only the continue button is enabled and
            // given the full highlight color.
            long allAcceptedFlags = dirtyFlags & 0x19L;
            if (allAcceptedFlags != 0) {
                ObservableBoolean togglesAllAccepted;
                if (checklistStateToggles != null) {
                    // read checklistState.toggles.allAccepted
                    togglesAllAccepted = checklistStateToggles.getAllAccepted();
                } else {
                    togglesAllAccepted = null;
                }
                // Registering on every pass keeps slot 0 pointing at the current model's
                // observable, or empties it when there is none.
                updateRegistration(0, togglesAllAccepted);
                if (togglesAllAccepted != null) {
                    allAccepted = togglesAllAccepted.get();
                } else {
                    allAccepted = false;
                }
                if (allAcceptedFlags != 0) {
                    dirtyFlags |= allAccepted ? 0x40L : 0x20L;
                }
                // The color is resolved through the button's own context.
                continueButtonTextColor = getColorFromResource(this.continueButton,
                        allAccepted ? ColorRes.meisterkit_highlight_color : ColorRes.meisterkit_highlight_color_with_alpha);
            } else {
                continueButtonTextColor = 0;
                allAccepted = false;
            }
            int whiteColor = android.R.color.white;
            long termsAcceptedFlags = dirtyFlags & 0x1aL;
            if (termsAcceptedFlags != 0) {
                ObservableBoolean togglesTermsAccepted;
                if (checklistStateToggles != null) {
                    // read checklistState.toggles.termsAccepted
                    togglesTermsAccepted = checklistStateToggles.getTermsAccepted();
                } else {
                    togglesTermsAccepted = null;
                }
                updateRegistration(1, togglesTermsAccepted);
                boolean termsAccepted;
                if (togglesTermsAccepted != null) {
                    termsAccepted = togglesTermsAccepted.get();
                } else {
                    termsAccepted = false;
                }
                if (termsAcceptedFlags != 0) {
                    if (termsAccepted) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The second row's icon goes on leftIcon; the icon, background and label color of
                // the second row all switch together on termsAccepted.
                secondRowIcon = getDrawableFromResource(this.leftIcon,
                        termsAccepted ? DrawableIds.icon_checklist_checked : DrawableIds.icon_checklist_unchecked);
                secondRowBackground = termsAccepted
                        ? getDrawableFromResource(this.secondRow, DrawableIds.background_checkbox_blue)
                        : getDrawableFromResource(this.secondRow, DrawableIds.background_checkbox_white);
                secondLabelTextColor = termsAccepted
                        ? getColorFromResource(this.secondLabel, android.R.color.white)
                        : getColorFromResource(this.secondLabel, ColorRes.cape_cod_grey);
            } else {
                // These nulls are never applied, because the setters below use the same 0x1a mask.
                secondRowBackground = null;
                secondLabelTextColor = 0;
                secondRowIcon = null;
            }
            long privacyAcceptedFlags = dirtyFlags & 0x1cL;
            if (privacyAcceptedFlags != 0) {
                ObservableBoolean togglesPrivacyAccepted;
                if (checklistStateToggles != null) {
                    // read checklistState.toggles.privacyAccepted
                    togglesPrivacyAccepted = checklistStateToggles.getPrivacyAccepted();
                } else {
                    togglesPrivacyAccepted = null;
                }
                updateRegistration(2, togglesPrivacyAccepted);
                boolean privacyAccepted;
                if (togglesPrivacyAccepted != null) {
                    privacyAccepted = togglesPrivacyAccepted.get();
                } else {
                    privacyAccepted = false;
                }
                if (privacyAcceptedFlags != 0) {
                    if (privacyAccepted) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The first label is grey while privacy is not accepted, and white once it is
                // accepted.
                firstLabelTextColor = getColorFromResource(this.firstLabel,
                        !privacyAccepted ? ColorRes.cape_cod_grey : whiteColor);
                firstRowBackground = getDrawableFromResource(this.firstRow,
                        privacyAccepted ? DrawableIds.background_checkbox_blue : DrawableIds.background_checkbox_white);
                // The first row's icon goes on rightIcon.
                firstRowIcon = getDrawableFromResource(this.rightIcon,
                        privacyAccepted ? DrawableIds.icon_checklist_checked : DrawableIds.icon_checklist_unchecked);
            } else {
                firstLabelTextColor = 0;
                firstRowBackground = null;
                firstRowIcon = null;
            }
        } else {
            // No watched bit is set and every setter below is guarded by a mask inside 0x1f, so
            // these defaults never reach the views.
            firstLabelTextColor = 0;
            continueButtonTextColor = 0;
            firstRowBackground = null;
            secondRowBackground = null;
            secondLabelTextColor = 0;
            firstRowIcon = null;
            allAccepted = false;
            secondRowIcon = null;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setBackground(this.firstRow, firstRowBackground);
            this.firstLabel.setTextColor(firstLabelTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.rightIcon, firstRowIcon);
        }
        // Runs only on a full invalidate, which happens at construction and on any later
        // invalidateAll, so toggles do not re-attach the listeners.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstRow.setOnClickListener(firstRowClickListener);
            this.secondRow.setOnClickListener(secondRowClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.secondRow, secondRowBackground);
            this.secondLabel.setTextColor(secondLabelTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, secondRowIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The button can only be clicked while allAccepted is true; a null model leaves it
            // disabled.
            this.continueButton.setEnabled(allAccepted);
            this.continueButton.setTextColor(continueButtonTextColor);
        }
    }

    // Dispatches clicks: 1 is the first row, 2 the second row
    @Override
    public final void onPositionClick(int Position, View view) {
        // Any position other than 1 or 2 is ignored.
        switch (Position) {
            case 1: {
                // Reading the field into a local keeps the null check and the call on the same
                // reference. With no model set, the click does nothing.
                PrivacyAgreementViewModel state = checklistState;
                boolean stateNotNull = state != null;
                if (stateNotNull) {
                    state.togglePrivacy();
                }
                break;
            }
            case 2: {
                PrivacyAgreementViewModel state = checklistState;
                boolean stateNotNull = state != null;
                if (stateNotNull) {
                    state.toggleTerms();
                }
                break;
            }
        }
    }
}
