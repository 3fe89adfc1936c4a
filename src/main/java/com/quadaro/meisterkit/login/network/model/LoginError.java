/*
 * Turns failed login and sign-up calls into one error value: a form-field domain, a string
 * resource, flags for two-factor, terms, email and name problems, an optional email and an int
 * error type. parse reads a Retrofit response, first checking a successful register body for an
 * un-activated user, then reading the JSON error body. genericError wraps a thrown exception
 * instead. Both end in the private constructor, with the email and extra text assigned on the
 * built object afterwards.
 */
package com.quadaro.meisterkit.login.network.model;

import android.content.Context;
import android.text.TextUtils;

import app.resources.StringResources;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class LoginError {
    // General
    public static final int ERROR_TYPE_UNKNOWN = 0;
    public static final int ERROR_TYPE_EMAIL_VERIFICATION = 1;
    public static final int ERROR_TYPE_NOT_ACTIVATED = 2;
    public static final int ERROR_TYPE_INVALID_CREDENTIALS = 3;
    public static final int ERROR_TYPE_INVALID_GRANT = 4;
    public static final int ERROR_TYPE_USER_INVALID = 5;
    public static final int ERROR_TYPE_AUTHCODE_REQUIRED = 6;
    public static final int ERROR_TYPE_INVALID_AUTHCODE = 7;
    public static final int ERROR_TYPE_ACTIVATE_USER_RESPONSE_FAILED = 8;
    public static final int ERROR_TYPE_EMAIL_REGISTER_TOKEN_RESPONSE = 9;
    public static final int ERROR_TYPE_EMAIL_REGISTER_TOKEN_RESPONSE_FAILED = 10;
    public static final int ERROR_TYPE_SIGNUP_REGISTER_TOKEN_RESPONSE_FAILED = 11;
    public static final int ERROR_TYPE_SIGNUP_USER_RESPONSE_FAILED = 12;
    public static final int ERROR_TYPE_FETCH_USER_RESPONSE_FAILED = 13;
    public static final int ERROR_TYPE_FETCH_LICENSE_RESPONSE_FAILED = 14;
    public static final int ERROR_TYPE_LOGIN_EMAIL_RESPONSE_FAILED = 15;
    public static final int ERROR_TYPE_LOGIN_FACEBOOK_RESPONSE_FAILED = 16;
    public static final int ERROR_TYPE_LOGIN_GOOGLE_RESPONSE_FAILED = 17;
    public static final int ERROR_TYPE_LOGIN_CODE_RESPONSE_FAILED = 18;
    public static final int ERROR_TYPE_NOT_ACTIVATED_EMAIL_INVALID = 19;
    public static final int ERROR_TYPE_USER_INVALID_LASTNAME = 20;
    public static final int ERROR_TYPE_USER_INVALID_NAME = 21;
    public static final int ERROR_TYPE_USER_INVALID_PASSWORD = 22;
    public static final int ERROR_TYPE_USER_INVALID_PASSWORD_TOOSHORT = 23;
    public static final int ERROR_TYPE_USER_INVALID_EMAIL = 24;
    public static final int ERROR_TYPE_USER_INVALID_EMAIL_TAKEN = 25;
    public static final int ERROR_TYPE_USER_INVALID_TERMS = 26;
    /**
     * Set by parse whenever reading the error body throws, with the exception message kept as
     * extra text.
     */
    public static final int ERROR_TYPE_LOGIN_ERROR_EXCEPTION = 27;
    /**
     * Set by parse when a userInvalid error carries no details object.
     */
    public static final int ERROR_TYPE_USER_INVALID_NO_DETAILS = 28;

    // Serious Network
    public static final int ERROR_TYPE_SSL_FAILED = 1000;
    /**
     * Like the SSL offset, this is added to the base type rather than replacing it. Base 15 with
     * an UnknownHostException becomes 2015, and base 15 with an SSLException becomes 1015, so
     * errorType % 1000 gives back the base while base types stay below 1000.
     */
    public static final int ERROR_TYPE_CONNECTION_FAILED = 2000;

    /**
     * Which input area the error belongs to; general when no single field is at fault.
     */
    private Domain mDomain;
    private String mEmail;
    /**
     * String resource id, resolved only when getLocalizedErrorMessage is called, so building an
     * error needs no Context.
     */
    private int mStringRes;

    private boolean mIsTwoFactorError;
    private boolean mHasTermsOfServiceError;
    private boolean mHasEmailError;
    private boolean mHasNameErrors;
    private boolean mIsEmailVerificationNeeded;
    /**
     * Exception message kept by genericError or by parse's catch block; getAddonErrorMessage shows
     * it in parentheses.
     */
    private String mExtraText;

    /**
     * One of the ERROR_TYPE constants, possibly plus a network offset added by genericError.
     */
    private int mErrorType;

    /**
     * parse sets usernameOrPassword, email, password or fullname for field-specific errors and
     * leaves general otherwise.
     */
    public enum Domain {
        fullname,
        password,
        usernameOrPassword,
        email,
        general
    }

    /**
     * Private, so instances come only from parse and genericError. mEmail and mExtraText are not
     * parameters and are assigned on the new object afterwards.
     */
    private LoginError(Domain domain,
                       int stringRes,
                       boolean isTwoFactorError,
                       boolean hasTermsOfServiceError,
                       boolean hasEmailError,
                       boolean hasNameErrors,
                       boolean emailVerificationNeeded,
                       int errorType) {

        mDomain = domain;
        mStringRes = stringRes;
        mIsTwoFactorError = isTwoFactorError;
        mHasTermsOfServiceError = hasTermsOfServiceError;
        mHasEmailError = hasEmailError;
        mHasNameErrors = hasNameErrors;
        mIsEmailVerificationNeeded = emailVerificationNeeded;
        mErrorType = errorType;
    }

    /**
     * Builds a general-domain error with the generic message from a thrown exception. SSLException
     * is tested before UnknownHostException. With base type 17, an SSL failure gives 1017, an
     * unknown host gives 2017, and any other exception leaves 17.
     */
    public static LoginError genericError(Throwable e, int errorType) {
        Domain domain = Domain.general;
        int localizedMessageResource = StringResources.error_message_generic;

        if (e instanceof SSLException) {
            // This is an SSL issue that needs different treatment
            errorType += ERROR_TYPE_SSL_FAILED;
        } else if (e instanceof UnknownHostException) {
            errorType += ERROR_TYPE_CONNECTION_FAILED;
        }

        LoginError error = new LoginError(domain, localizedMessageResource, false, false, false, false, false, errorType);
        // May be null, in which case getAddonErrorMessage returns null.
        error.mExtraText = e.getLocalizedMessage();

        return error;
    }

    /**
     * Same as parse with no fallback email, so a userNotActivated body without an email in its
     * details yields ERROR_TYPE_NOT_ACTIVATED_EMAIL_INVALID.
     */
    public static LoginError parse(Response retrofitResponse) {
        return parse(retrofitResponse, null);
    }

    /**
     * Wraps the extra text in parentheses, e.g. "timeout" becomes "(timeout)". Null or empty text
     * gives null.
     */
    public String getAddonErrorMessage() {
        if (!TextUtils.isEmpty(mExtraText)) {
            return "(" + mExtraText + ")";
        } else {
            return null;
        }
    }

    public Domain getDomain() {
        return mDomain;
    }

    public String getEmail() {
        return mEmail;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public boolean getHasEmailError() {
        return mHasEmailError;
    }

    public boolean getHasNameErrors() {
        return mHasNameErrors;
    }

    public boolean getHasTermsOfServiceError() {
        return mHasTermsOfServiceError;
    }

    public boolean getIsTwoFactorError() {
        return mIsTwoFactorError;
    }

    /**
     * Resolves the stored resource id through the given Context, so the text follows that
     * context's locale.
     */
    public String getLocalizedErrorMessage(Context context) {
        return context.getString(mStringRes);
    }

    public boolean isEmailVerificationNeeded() {
        return mIsEmailVerificationNeeded;
    }

    /**
     * Starts from the general domain, the generic message and ERROR_TYPE_UNKNOWN, and lets the
     * error body's type override them; an unrecognised type keeps those defaults. The un-activated
     * cases return early. All other paths, including exceptions, reach the constructor call at the
     * end, which always passes false for email verification.
     */
    public static LoginError parse(Response retrofitResponse, String email) {
        Domain domain = Domain.general;
        int localizedMessageResource = StringResources.error_message_generic;
        boolean twoFactor = false;
        boolean hasTermsOfServiceError = false;
        boolean hasEmailError = false;
        boolean hasNameErrors = false;
        int errorType = ERROR_TYPE_UNKNOWN;

        // Serious errors are contained in the response body
        String extraText = null;
        try {
            // A successful body is inspected only when it is a RegisterResponse; an activated user
            // there falls through to the error-body parsing below.
            if (retrofitResponse.isSuccessful() && retrofitResponse.body() instanceof RegisterResponse) {
                // We have a successful HTTP response, but it might relate to an un-activated user
                RegisterResponse registerResponse = (RegisterResponse) retrofitResponse.body();

                // An un-activated user yields ERROR_TYPE_EMAIL_VERIFICATION with the verification
                // flag set and the email taken from the response's user.
                if (!registerResponse.user.activated) {
                    LoginError error = new LoginError(domain, localizedMessageResource, false, false, false, false, true, ERROR_TYPE_EMAIL_VERIFICATION);
                    error.mEmail = registerResponse.user.email;
                    return error;
                }
            }

            // Parse the error details from the error body
            ResponseBody rawResponse = retrofitResponse.errorBody();
            // Expects a body shaped like {"error":{"type":...,"details":{...}}}. A missing error
            // body, non-JSON text, or a missing error or type key throws, and the catch turns that
            // into ERROR_TYPE_LOGIN_ERROR_EXCEPTION.
            JSONObject errorBody = new JSONObject(rawResponse.string()).getJSONObject("error");
            String jsonErrorType = errorBody.getString("type");

            // These type checks are exact and case-sensitive, except the two auth-code types,
            // which are compared lower-cased.
            if (jsonErrorType.equals("invalidCredentials")) {
                localizedMessageResource = StringResources.error_message_login_unsuccessful;
                errorType = ERROR_TYPE_INVALID_CREDENTIALS;

            } else if (jsonErrorType.equals("invalidGrant")) {
                // The user typed invalid password or account
                domain = Domain.usernameOrPassword;
                localizedMessageResource = StringResources.error_message_username_or_password_incorrect;
                errorType = ERROR_TYPE_INVALID_GRANT;

            } else if (jsonErrorType.equals("userInvalid")) {
                // Maybe something in the form of the user was incorrect. We need to check the details, which may contain something.
                JSONObject details = errorBody.optJSONObject("details");
                if (details != null) {
                    // Only key presence counts for the terms flag, so an empty terms_of_service
                    // array still sets it. The other fields need a non-empty array.
                    hasTermsOfServiceError = details.has("terms_of_service");

                    if (details.has("email") && details.getJSONArray("email").length() > 0) {
                        hasEmailError = true;
                    }

                    boolean hasPasswordError = false;
                    if (details.has("password") && details.getJSONArray("password").length() > 0) {
                        hasPasswordError = true;
                    }

                    boolean hasLastNameError = false;
                    if (details.has("lastname") && details.getJSONArray("lastname").length() > 0) {
                        hasLastNameError = true;
                    }

                    boolean hasNameError = false;
                    if (details.has("name") && details.getJSONArray("name").length() > 0) {
                        hasNameError = true;
                    }

                    hasNameErrors = hasLastNameError || hasNameError;

                    // Field errors are ranked email, then password, then name; only the first
                    // present one picks domain, message and type. hasNameErrors and the terms flag
                    // are still reported regardless. For details {"email":[...],"lastname":[...]},
                    // the result is the email domain with hasNameErrors true.
                    if (hasEmailError) {
                        domain = Domain.email;
                        localizedMessageResource = StringResources.error_message_login_invalid_email;
                        errorType = ERROR_TYPE_USER_INVALID_EMAIL;

                        // Now check if it is an "email taken" case
                        JSONArray emailArray = details.getJSONArray("email");
                        // Every item must be a JSON object, or getJSONObject throws. Any item with
                        // error "taken" switches to the email-taken message and type, so
                        // [{"error":"invalid"},{"error":"taken"}] ends as
                        // ERROR_TYPE_USER_INVALID_EMAIL_TAKEN.
                        for (int i = 0; i < emailArray.length(); i++) {
                            JSONObject emailItem = emailArray.getJSONObject(i);
                            if (emailItem.has("error") && emailItem.get("error").equals("taken")) {
                                localizedMessageResource = StringResources.error_message_email_taken;
                                errorType = ERROR_TYPE_USER_INVALID_EMAIL_TAKEN;
                            }
                        }

                    } else if (hasPasswordError) {
                        // The password branch keeps the generic message unless some item's error
                        // is "too_short".
                        domain = Domain.password;
                        errorType = ERROR_TYPE_USER_INVALID_PASSWORD;

                        JSONArray passwordArray = details.getJSONArray("password");
                        for (int i = 0; i < passwordArray.length(); i++) {
                            JSONObject errorItem = passwordArray.getJSONObject(i);
                            if (errorItem.has("error")) {
                                // Something has occurred
                                String errorValue = errorItem.getString("error");
                                if (errorValue.equals("too_short")) {
                                    localizedMessageResource = StringResources.error_message_password_too_short;
                                    errorType = ERROR_TYPE_USER_INVALID_PASSWORD_TOOSHORT;
                                }
                            }
                        }

                    } else if (hasLastNameError || hasNameError) {
                        domain = Domain.fullname;
                        localizedMessageResource = StringResources.error_message_login_full_name;

                        // When both name fields are flagged, the last-name type wins.
                        errorType = hasLastNameError ? ERROR_TYPE_USER_INVALID_LASTNAME : ERROR_TYPE_USER_INVALID_NAME;

                    } else {
                        // Either the terms of service were not accepted or the error is unspecific
                        errorType = hasTermsOfServiceError ? ERROR_TYPE_USER_INVALID_TERMS : ERROR_TYPE_USER_INVALID;
                    }

                } else {
                    // Something maybe wrong globally
                    localizedMessageResource = StringResources.error_message_user_not_found;
                    errorType = ERROR_TYPE_USER_INVALID_NO_DETAILS;
                }

            } else if (jsonErrorType.toLowerCase().equals("authCodeRequired".toLowerCase())) {
                // The user does have two-factor-auth enabled and must enter a two-factor-code
                twoFactor = true;
                // Only the two-factor flag and type change; domain and message stay general and
                // generic, so the flag is what marks this case.
                errorType = ERROR_TYPE_AUTHCODE_REQUIRED;

            } else if (jsonErrorType.toLowerCase().equals("invalidAuthCode".toLowerCase())) {
                // The user entered a code but it was invalid
                localizedMessageResource = StringResources.error_message_two_factor_code_invalid;
                errorType = ERROR_TYPE_INVALID_AUTHCODE;

            } else if (jsonErrorType.equals("userNotActivated")) {
                // The user did not activate his account yet.
                LoginError error = new LoginError(domain, localizedMessageResource, false, false, false, false, true, ERROR_TYPE_NOT_ACTIVATED);

                // The email comes from the value of the last item in details.email that has one. A
                // details object without an email array throws and ends in the catch instead.
                if (errorBody.has("details")) {
                    JSONObject details = errorBody.getJSONObject("details");
                    if (details != null) {
                        JSONArray array = details.getJSONArray("email");
                        if (array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                if (o.has("value")) {
                                    error.mEmail = o.getString("value");
                                }
                            }
                        }
                    }
                }

                // Falls back to the caller's email argument, which the one-argument parse leaves
                // null.
                if (TextUtils.isEmpty(error.mEmail)) {
                    error.mEmail = email;
                }

                // With no email from either source, returns the not-activated message under
                // ERROR_TYPE_NOT_ACTIVATED_EMAIL_INVALID, with the verification flag false.
                if (TextUtils.isEmpty(error.mEmail)) {
                    return new LoginError(domain,
                            StringResources.error_message_user_not_activated,
                            false, false, false, false, false, ERROR_TYPE_NOT_ACTIVATED_EMAIL_INVALID);
                } else {
                    return error;
                }
            }

        } catch (Exception e) {
            // Replaces the type but keeps whatever domain, message and flags were already set
            // before the exception.
            errorType = ERROR_TYPE_LOGIN_ERROR_EXCEPTION;
            extraText = e.getLocalizedMessage();
        }

        LoginError error = new LoginError(domain, localizedMessageResource, twoFactor, hasTermsOfServiceError, hasEmailError, hasNameErrors, false, errorType);
        error.mExtraText = extraText;

        return error;
    }
}
