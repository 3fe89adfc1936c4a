/*
 * Gson model whose access_token JSON field is deserialized into a LoginResponse, staying null when
 * the field is absent.
 */
package com.quadaro.meisterkit.emailverification.model

import com.google.gson.annotations.SerializedName
import com.quadaro.meisterkit.login.network.model.LoginResponse

class ActivateResponse {
    @SerializedName("access_token")
    var loginResponse: LoginResponse? = null
}
