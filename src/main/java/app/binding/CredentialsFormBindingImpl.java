/*
 * Binds a SignViewModel to a sign-in or sign-up form: it sets texts, a hint, visibilities and
 * three click listeners. setSignState registers the model as observable local field 0, so the
 * model's property changes arrive through onFieldChange. onModelChanged turns each of those
 * changes into its own dirty bit. executeBindings takes and clears those bits under the lock. It
 * reads from the model only the properties whose bit, bit 0 (new model) or bit 7 (full rebind) is
 * set, then writes only the views they feed. Every method shares the dirtyFlags field and guards
 * it by synchronizing on this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meisterkit.login.SignViewModel;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class CredentialsFormBindingImpl extends ViewSignBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 10 to 13 of the array built by mapBindings. Slots 10 and 11 go to the
     * superclass as EditTexts, and slots 12 and 13 as TextViews.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.sign_et_mail, 10);
        viewsWithIds.put(ViewIds.sign_et_password, 11);
        viewsWithIds.put(ViewIds.sign_tv_generic_error, 12);
        viewsWithIds.put(ViewIds.sign_tv_generic_error_addon, 13);
    }
    // views
    private final ScrollView rootScrollView;
    private final TextView titleText;
    private final View dividerView;
    private final TextView orDividerText;
    private final Button submitButton2;
    private final Button secondaryButton;
    private final TextView tertiaryButton;
    // listeners
    private CredentialsPrimaryClickListener primaryListener;
    private CredentialsSecondaryClickListener secondaryListener;
    private CredentialsTertiaryClickListener tertiaryListener;

    /**
     * The slot count of 14 covers indices 0 to 13, all of which the private constructor reads.
     */
    public CredentialsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewsWithIds));
    }
    private CredentialsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0. setSignState fills it with
        // updateRegistration(0, ...), and onFieldChange handles it as case 0.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (EditText) bindings[10]
            , (EditText) bindings[2]
            , (EditText) bindings[11]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // Each mapped view's tag is cleared once the view is held in a field.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dividerView = (View) bindings[5];
        this.dividerView.setTag(null);
        this.orDividerText = (TextView) bindings[6];
        this.orDividerText.setTag(null);
        this.submitButton2 = (Button) bindings[7];
        this.submitButton2.setTag(null);
        this.secondaryButton = (Button) bindings[8];
        this.secondaryButton.setTag(null);
        this.tertiaryButton = (TextView) bindings[9];
        this.tertiaryButton.setTag(null);
        this.submitButton.setTag(null);
        this.passwordField.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of dirtyFlags with bit 7 alone, then asks for the
        // first binding pass. That pass writes every view, even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any pending property bits. Nothing is lost, because
        // bit 7 is part of every mask in executeBindings, so all reads and writes run.
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. executeBindings zeroes the field, after which
        // this returns false until a setter or a property change sets a bit again.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BindingVariables.model is accepted. A value that is not a SignViewModel fails the
        // cast, and any other id returns false without touching state.
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            setSignState((SignViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignState(SignViewModel SignState) {
        // updateRegistration puts the new model in observable slot 0 in place of the previous one.
        // Setting bit 0 then makes the next pass re-read every property, because every mask
        // includes 0x1.
        updateRegistration(0, SignState);
        this.signState = SignState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.model);
        // The views change only when executeBindings runs, not in this setter.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id returns false and asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((SignViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each watched property id to its own bit, as listed in the flag mapping below; returning
     * true tells the base class a rebind is needed. For example, a title change sets 0x2, so the
     * next pass matches only masks 0x83 and 0xff and rewrites just the text of titleText and
     * submitButton. An unknown property id returns false and leaves the flags unchanged.
     */
    private boolean onModelChanged(SignViewModel Model, int fieldId) {
        // BindingVariables.all stands for a change to every property, so it sets bit 0, which
        // every mask includes.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.title) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.signUp) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.passwordHint) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.loading) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.googleLabel) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BindingVariables.facebookLabel) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when signState is null: null texts, visibility
        // 0 (equal to View.VISIBLE) and false booleans.
        SignViewModel signState = this.signState;
        String signStateFacebookLabel = null;
        CredentialsTertiaryClickListener modelOnTapTertiaryAndroidViewViewOnClickListener = null;
        String signStateGoogleLabel = null;
        int signStateLoadingVisibility = 0;
        String signStateTitle = null;
        int googleButtonVisibility = 0;
        boolean signStateGoogleLoginHidden = false;
        boolean signStateLoading = false;
        String signStatePasswordHint = null;
        CredentialsPrimaryClickListener modelOnTapPrimaryAndroidViewViewOnClickListener = null;
        int signStateSignUpVisibility = 0;
        CredentialsSecondaryClickListener modelOnTapSecondaryAndroidViewViewOnClickListener = null;

        // The mask 0xff covers bits 0 to 7, which are all the inputs. Bits above 7 are set only on
        // this local copy, to record which branch was taken.
        if (((dirtyFlags & 0xffL) != 0)) {


            // Each property mask is bit 7 | bit 0 | the property's own bit; here 0x85 = 0x80 | 0x4
            // | 0x1 for signUp. The result is applied to passwordField: VISIBLE when signing up,
            // and GONE (taking no space) otherwise.
            if (((dirtyFlags & 0x85L) != 0)) {

                    boolean signStateSignUp = false;
                    if (signState != null) {
                        // read signState.signUp
                        signStateSignUp = signState.isSignUp();
                    }
                    if((dirtyFlags & 0x85L) != 0) {
                        if(signStateSignUp) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    // read signState.signUp ? View.VISIBLE : View.GONE
                    signStateSignUpVisibility = ((signStateSignUp) ? (View.VISIBLE) : (View.GONE));
            }
            // The listeners depend only on the model object, so they are rebuilt on bit 0 or bit 7
            // alone. With a null model they stay null, and the three buttons lose their click
            // listeners.
            if (((dirtyFlags & 0x81L) != 0)) {



                    if (signState != null) {
                        // read model::onTapTertiary
                        modelOnTapTertiaryAndroidViewViewOnClickListener = (((tertiaryListener == null) ? (tertiaryListener = new CredentialsTertiaryClickListener()) : tertiaryListener).setModel(signState));
                        // read model::onTapPrimary
                        modelOnTapPrimaryAndroidViewViewOnClickListener = (((primaryListener == null) ? (primaryListener = new CredentialsPrimaryClickListener()) : primaryListener).setModel(signState));
                        // read model::onTapSecondary
                        modelOnTapSecondaryAndroidViewViewOnClickListener = (((secondaryListener == null) ? (secondaryListener = new CredentialsSecondaryClickListener()) : secondaryListener).setModel(signState));
                    }
            }
            // Mask 0xa1 = 0x80 | 0x20 | 0x1 selects the googleLabel, which becomes the text of
            // submitButton2.
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (signState != null) {
                        // read signState.googleLabel
                        signStateGoogleLabel = signState.getGoogleLabel();
                    }
            }
            // A loading state sets visibility GONE on the divider, the or-divider text and two
            // buttons. It also picks bit 0x800 or 0x400, and only 0x400 (not loading) leads to
            // reading isGoogleAvailable below.
            if (((dirtyFlags & 0x91L) != 0)) {

                    if (signState != null) {
                        // read signState.loading
                        signStateLoading = signState.isLoading();
                    }
                    if((dirtyFlags & 0x91L) != 0) {
                        if(signStateLoading) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read signState.loading ? View.GONE : View.VISIBLE
                    signStateLoadingVisibility = ((signStateLoading) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0xc1 = 0x80 | 0x40 | 0x1 selects the facebookLabel, which becomes the text of
            // secondaryButton.
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (signState != null) {
                        // read signState.facebookLabel
                        signStateFacebookLabel = signState.getFacebookLabel();
                    }
            }
            // The title feeds both titleText and submitButton, so both are written under the same
            // 0x83 mask.
            if (((dirtyFlags & 0x83L) != 0)) {

                    if (signState != null) {
                        // read signState.title
                        signStateTitle = signState.getTitle();
                    }
            }
            // Mask 0x89 = 0x80 | 0x8 | 0x1 selects the passwordHint, which is set on inputLayout.
            if (((dirtyFlags & 0x89L) != 0)) {

                    if (signState != null) {
                        // read signState.passwordHint
                        signStatePasswordHint = signState.getPasswordHint();
                    }
            }
        }

        // 0x400 is only set when not loading
        if (((dirtyFlags & 0x400L) != 0)) {
            // googleLoginHidden is the negation of isGoogleAvailable; with a null model it stays
            // false, so the button shows.
            if (signState != null) {
                // read signState.googleLoginHidden
                signStateGoogleLoginHidden = !signState.isGoogleAvailable();
            }
        }
        // Worked cases: loading true gives hidden = true and GONE without calling
        // isGoogleAvailable; loading false with availability false sets 0x400, then hidden = true
        // and GONE; loading false with availability true gives VISIBLE. No property id maps to
        // availability, so it is re-read only when bit 0, 4 or 7 is set.
        if (((dirtyFlags & 0x91L) != 0)) {
            // while loading the button is hidden as well
            if (signStateLoading) {
                signStateGoogleLoginHidden = true;
            }
            if((dirtyFlags & 0x91L) != 0) {
                if(signStateGoogleLoginHidden) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read (signState.loading || signState.googleLoginHidden) ? View.GONE : View.VISIBLE
            googleButtonVisibility = ((signStateGoogleLoginHidden) ? (View.GONE) : (View.VISIBLE));
        }

        // submitButton2 gets the onGoogleClicked listener, secondaryButton gets onFacebookClicked,
        // and tertiaryButton gets onSubmitClicked.
        if ((dirtyFlags & 0x81L) != 0) {

                this.submitButton2.setOnClickListener(modelOnTapSecondaryAndroidViewViewOnClickListener);
                this.secondaryButton.setOnClickListener(modelOnTapPrimaryAndroidViewViewOnClickListener);
                this.tertiaryButton.setOnClickListener(modelOnTapTertiaryAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, signStateTitle);
            TextViewBindingAdapter.setText(this.submitButton, signStateTitle);
        }

        if ((dirtyFlags & 0x85L) != 0) {

            this.passwordField.setVisibility(signStateSignUpVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // The hint goes on the TextInputLayout wrapper, not on an EditText.
            this.inputLayout.setHint(signStatePasswordHint);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.submitButton2, signStateGoogleLabel);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryButton, signStateFacebookLabel);
        }
        // Four views share signStateLoadingVisibility. submitButton2 alone uses
        // googleButtonVisibility, which also takes Google availability into account.
        if ((dirtyFlags & 0x91L) != 0) {

            this.dividerView.setVisibility(signStateLoadingVisibility);
            this.orDividerText.setVisibility(signStateLoadingVisibility);
            this.submitButton2.setVisibility(googleButtonVisibility);
            this.secondaryButton.setVisibility(signStateLoadingVisibility);
            this.tertiaryButton.setVisibility(signStateLoadingVisibility);
        }
    }
    // Listener Stub Implementations
    public static class CredentialsPrimaryClickListener implements View.OnClickListener{
        private SignViewModel value;
        /**
         * Returns null for a null model, so setOnClickListener clears the listener instead of
         * installing one whose click would read a null value.
         */
        public CredentialsPrimaryClickListener setModel(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Installed on secondaryButton; it forwards the click to the model from the last
            // setModel call.
            this.value.onFacebookClicked(view);
        }
    }
    /**
     * Installed on submitButton2; it forwards clicks to onGoogleClicked.
     */
    public static class CredentialsSecondaryClickListener implements View.OnClickListener{
        private SignViewModel value;
        public CredentialsSecondaryClickListener setModel(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onGoogleClicked(view);
        }
    }
    /**
     * Installed on tertiaryButton; it forwards clicks to onSubmitClicked.
     */
    public static class CredentialsTertiaryClickListener implements View.OnClickListener{
        private SignViewModel value;
        public CredentialsTertiaryClickListener setModel(SignViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onSubmitClicked(view);
        }
    }
    /* flag mapping
        flag 0 (0x1L): signState
        flag 1 (0x2L): signState.title
        flag 2 (0x4L): signState.signUp
        flag 3 (0x8L): signState.passwordHint
        flag 4 (0x10L): signState.loading
        flag 5 (0x20L): signState.googleLabel
        flag 6 (0x40L): signState.facebookLabel
        flag 7 (0x80L): full rebind
        flag 8 (0x100L), flag 9 (0x200L): google button shown / hidden
        flag 10 (0x400L), flag 11 (0x800L): not loading / loading
        flag 12 (0x1000L), flag 13 (0x2000L): signUp false / true
        flag 14 (0x4000L), flag 15 (0x8000L): not loading / loading
    */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
