/*
 * Exposes the views of a login layout as public final fields so callers can reach them directly,
 * plus an ActionHandler that subclasses bind through setLoginState. The subclass looks up each
 * view and passes it to the constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meisterkit.login.ActionHandler;
import com.quadaro.meisterkit.login.SignView;
import com.quadaro.meisterkit.login.WebLoginView;
import com.quadaro.meisterkit.login.view.CirclePageIndicator;

public abstract class LoginBinding extends ViewDataBinding {
    public final View divider;
    public final RelativeLayout rootLayout;
    public final ScrollView scrollView;
    public final Button loginButton;
    public final Button signUpButton;
    public final TextView titleText;
    public final ImageView logoImage;
    public final ViewPager pager;
    public final LinearLayout socialContainer;
    public final ImageView socialIcon;
    public final LinearLayout buttonContainer;
    public final CirclePageIndicator pageIndicator;
    public final SignView signView;
    public final WebLoginView webLoginView;
    /**
     * Protected with no getter here, so outside code can change it only through setLoginState.
     */
    protected ActionHandler loginState;
    /**
     * Each view argument is stored in its matching field. Parameter order differs from field
     * declaration order, so a subclass must pass views in exactly the order listed here.
     */
    protected LoginBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            RelativeLayout rootLayout,
            ScrollView scrollView, View divider, Button loginButton,
            Button signUpButton, LinearLayout innerLayout,
            TextView titleText, ImageView logoImage,
            ViewPager pager, CirclePageIndicator pageIndicator,
            SignView signView, LinearLayout socialContainer,
            ImageView socialIcon,
            LinearLayout buttonContainer, WebLoginView webLoginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.divider = divider;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.pager = pager;
        this.pageIndicator = pageIndicator;
        this.signView = signView;
        this.socialContainer = socialContainer;
        this.socialIcon = socialIcon;
        this.buttonContainer = buttonContainer;
        this.webLoginView = webLoginView;
    }

    /**
     * Abstract: storing the handler and applying it to the views is left to the implementing
     * subclass.
     */
    public abstract void setLoginState(ActionHandler loginState);
}
