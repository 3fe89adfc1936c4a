/*
 * Base for provider handlers. It stores the listener that subclasses report tokens or failures to,
 * each tagged with its provider.
 */
package com.quadaro.meisterkit.login.social;

abstract public class SocialLoginHandler {
    /**
     * Package-private, so the handlers in this package call it directly.
     */
    LoginListener callback;

    public SocialLoginHandler(LoginListener callback) {
        this.callback = callback;
    }

    public interface LoginListener {
        void onLoginSuccess(Provider provider, String token);

        void onLoginFailed(Provider provider, boolean cancel);
    }

    public enum Provider {
        FACEBOOK,
        GOOGLE
    }
}
