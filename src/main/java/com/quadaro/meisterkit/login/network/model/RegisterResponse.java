/*
 * Registration result pairing the user with a token object read from the access_token key;
 * isTokenValid is null-safe.
 */
package com.quadaro.meisterkit.login.network.model;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("access_token")
    public LoginResponse loginResponse;
    public Person user;

    public boolean isTokenValid() {
        return loginResponse != null && loginResponse.isTokenValid();
    }
}
