package com.quadaro.meisterkit.login;

import com.quadaro.meisterkit.login.social.SocialAccount;

import java.io.Serializable;
import java.util.List;

/**
 * Options of the login library.
 */
public class LoginOptions implements Serializable {
    boolean enabled;

    List<SocialAccount> providers;

    // Page classes shown by the pager
    List<Class> pageClasses;

    /**
     * The lists are stored as given. Each pageClass must be a LoginPageFragment with an accessible
     * no-arg constructor.
     */
    public LoginOptions(boolean enabled, List<SocialAccount> providers, List<Class> pageClasses) {
        this.enabled = enabled;
        this.providers = providers;
        this.pageClasses = pageClasses;
    }
}
