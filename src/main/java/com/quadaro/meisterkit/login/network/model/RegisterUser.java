/*
 * Sign-up request body holding product, scope and a nested user. The user's constructor turns form
 * values into "1"/"0" strings and adds the device language.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class RegisterUser {
    @Expose
    public String product;
    @Expose
    public String scope = "userinfo.profile userinfo.email license";
    @Expose
    UserRegister user;

    public RegisterUser(String product, String scope, String name, String email, String password, Boolean acceptTermsOfService, Boolean subscribeNewsletter) {
        this.product = product;
        this.user = new UserRegister(name, email, password, acceptTermsOfService, subscribeNewsletter);
        this.scope = scope;
    }

    public class UserRegister {
        @Expose
        public String name;
        @Expose
        public String email;
        @Expose
        public String password;
        /**
         * Sent as "1" in every registration.
         */
        @Expose
        public final String activate = "1";
        @Expose
        @SerializedName("terms_of_service")
        public String termsOfService;
        @Expose
        @SerializedName("receive_emails")
        public String receiveEmails;
        @Expose
        @SerializedName("preferred_language")
        public String preferredLanguage;

        /**
         * Null and false Booleans both become "0", and true becomes "1". preferredLanguage is the
         * default locale's language code at construction time, e.g. "de" for a German locale.
         */
        UserRegister(String name, String email, String password, Boolean acceptTermsOfService, Boolean subscribeNewsletter) {
            this.name = name;
            this.email = email;
            this.password = password;
            this.termsOfService = acceptTermsOfService != null && acceptTermsOfService ? "1" : "0";
            this.receiveEmails = subscribeNewsletter != null && subscribeNewsletter ? "1" : "0";
            this.preferredLanguage = Locale.getDefault().getLanguage();
        }
    }
}
