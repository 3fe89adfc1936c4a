/*
 * Gson request body for a Facebook or Google sign-in; only the @Expose fields are sent, under
 * their serialized names, and the nested user carries its consent flags as strings.
 */
package com.quadaro.meisterkit.login.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FacebookOrGoogleUser(
    @Expose val service: String,
    @Expose val token: String,
    @Expose @SerializedName("client_id") val clientId: String,
    @Expose @SerializedName("client_secret") val clientSecret: String,
    @Expose @SerializedName("redirect_uri") val redirectUri: String,
    @Expose val scope: String,
    @Expose @SerializedName("grant_type") val grantType: String,
    @Expose val user: User
) {
    class User(
        @Expose var name: String?,
        @Expose var email: String?,
        termsAccepted: Boolean,
        emailsWanted: Boolean
    ) {
        /**
         * Sent as "1" or "0", so termsAccepted true becomes "1"; the value is taken once from the
         * constructor argument.
         */
        @Expose @SerializedName("terms_of_service") var termsOfService = if (termsAccepted) "1" else "0"
        @Expose @SerializedName("receive_emails") var receiveEmails = if (emailsWanted) "1" else "0"
    }
}
