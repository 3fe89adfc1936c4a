/*
 * Gson model of a token response; isTokenValid is true only for a non-null, non-empty access
 * token.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("access_token")
    public String accessToken;
    public String scope;
    @SerializedName("token_type")
    public String tokenType;

    public boolean isTokenValid() {
        if (accessToken == null) {
            return false;
        }

        return !accessToken.isEmpty();
    }
}
