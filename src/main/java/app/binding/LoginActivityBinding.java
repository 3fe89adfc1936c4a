/*
 * Binds an ActionHandler to the three click targets of the login screen: loginButton calls
 * onLoginClicked, signUpButton calls onSignUpClicked and titleText calls onNextClicked.
 * setLoginState registers the handler as observable slot 0 and sets bit 0. onModelChanged sets the
 * same bit, but only for BindingVariables.all. executeBindings snapshots and clears the flags
 * under the lock. When bit 0 or the full-rebind bit 1 is set, it points three reused listener
 * objects at the current handler and installs them. The other mapped views are only handed to the
 * superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meisterkit.login.ActionHandler;
import com.quadaro.meisterkit.login.SignView;
import com.quadaro.meisterkit.login.WebLoginView;
import com.quadaro.meisterkit.login.view.CirclePageIndicator;

import app.resources.BindingVariables;
import app.resources.ViewIds;

public class LoginActivityBinding extends LoginBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps twelve view ids to slots 4 to 15. Slots 0 to 3 hold the root FrameLayout, two Buttons
     * and a TextView.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.login_spinner, 4);
        viewsWithIds.put(ViewIds.sync_progress, 5);
        viewsWithIds.put(ViewIds.spinning_sync_view, 6);
        viewsWithIds.put(ViewIds.base_layout, 7);
        viewsWithIds.put(ViewIds.onboarding_viewpager, 8);
        viewsWithIds.put(ViewIds.pager_indicator, 9);
        viewsWithIds.put(ViewIds.button_container, 10);
        viewsWithIds.put(ViewIds.sign_view, 11);
        viewsWithIds.put(ViewIds.web_login_view, 12);
        viewsWithIds.put(ViewIds.bottom_sheet_background, 13);
        viewsWithIds.put(ViewIds.bottom_sheet, 14);
        viewsWithIds.put(ViewIds.social_list, 15);
    }
    // views
    private final FrameLayout rootLayout2;
    // listeners
    private LoginPrimaryClickListener primaryListener;
    private LoginSecondaryClickListener secondaryListener;
    private LoginTertiaryClickListener tertiaryListener;

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count of 16 matches indices 0 to 15 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
    }
    private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives the single observable slot that setLoginState registers
        // and onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[7]
            , (ScrollView) bindings[14]
            , (View) bindings[13]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (ViewPager) bindings[8]
            , (CirclePageIndicator) bindings[9]
            , (SignView) bindings[11]
            , (LinearLayout) bindings[15]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (WebLoginView) bindings[12]
            );
        this.loginButton.setTag(null);
        this.signUpButton.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 1, so the first pass installs listeners.
        // Those listeners are null until a handler is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because both checks in executeBindings use mask 0x3.
                dirtyFlags = 0x2L;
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
        // Only BindingVariables.model is handled. Other ids return false, and a value that is not
        // an ActionHandler fails the cast.
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            setLoginState((ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginState(ActionHandler LoginState) {
        // Registering in slot 0 routes the handler's change notifications to onFieldChange; bit 0
        // makes the next pass rebuild the listeners.
        updateRegistration(0, LoginState);
        this.loginState = LoginState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other id asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ActionHandler) object, fieldId);
        }
        return false;
    }
    /**
     * Only the all-properties notification sets a bit, because the listeners depend on the handler
     * object alone; other property ids return false.
     */
    private boolean onModelChanged(ActionHandler Model, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps a change that arrives mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionHandler loginState = this.loginState;
        LoginTertiaryClickListener modelOnTapTertiaryAndroidViewViewOnClickListener = null;
        LoginPrimaryClickListener modelOnTapPrimaryAndroidViewViewOnClickListener = null;
        LoginSecondaryClickListener modelOnTapSecondaryAndroidViewViewOnClickListener = null;

        // With a null loginState the three locals stay null, so the views below have their click
        // listeners removed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (loginState != null) {
                    // read model::onTapTertiary
                    modelOnTapTertiaryAndroidViewViewOnClickListener = (((tertiaryListener == null) ? (tertiaryListener = new LoginTertiaryClickListener()) : tertiaryListener).setModel(loginState));
                    // read model::onTapPrimary
                    modelOnTapPrimaryAndroidViewViewOnClickListener = (((primaryListener == null) ? (primaryListener = new LoginPrimaryClickListener()) : primaryListener).setModel(loginState));
                    // read model::onTapSecondary
                    modelOnTapSecondaryAndroidViewViewOnClickListener = (((secondaryListener == null) ? (secondaryListener = new LoginSecondaryClickListener()) : secondaryListener).setModel(loginState));
                }
        }
        // The listeners are set even when null, so a handler replaced by null leaves no listener
        // pointing at the old one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.loginButton.setOnClickListener(modelOnTapSecondaryAndroidViewViewOnClickListener);
            this.signUpButton.setOnClickListener(modelOnTapTertiaryAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(modelOnTapPrimaryAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class LoginPrimaryClickListener implements View.OnClickListener{
        private ActionHandler value;
        /**
         * Returns null for a null handler, so setOnClickListener clears the listener instead of
         * installing one that would click through to a null value.
         */
        public LoginPrimaryClickListener setModel(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Installed on titleText.
            this.value.onNextClicked(view);
        }
    }
    /**
     * Installed on loginButton; it forwards clicks to onLoginClicked.
     */
    public static class LoginSecondaryClickListener implements View.OnClickListener{
        private ActionHandler value;
        public LoginSecondaryClickListener setModel(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onLoginClicked(view);
        }
    }
    /**
     * Installed on signUpButton; it forwards clicks to onSignUpClicked.
     */
    public static class LoginTertiaryClickListener implements View.OnClickListener{
        private ActionHandler value;
        public LoginTertiaryClickListener setModel(ActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onSignUpClicked(view);
        }
    }
    // dirty flag: bit 0 model changed, bit 1 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
