/*
 * Declares the Retrofit calls for activation: both are form-encoded POSTs to absolute URLs, which
 * Retrofit uses instead of its base URL, and both take a complete Bearer Authorization value built
 * by ActivationManager.
 */
package app.activation.api

import com.quadaro.meisterkit.emailverification.model.ActivateResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ActivationApi {
    @FormUrlEncoded
    @POST("https://www.service.example/api/v2/users/send_activation_email")
    fun sendActivationEmail(
        @Field("email") email: String,
        @Header("Authorization") authorization: String
    ): Call<Void>

    /**
     * The user id fills the {user_id} path segment; ActivationManager reads the nested login token
     * from ActivateResponse.
     */
    @FormUrlEncoded
    @POST("https://www.service.example/api/v2/users/{user_id}/activate")
    fun activateUser(
        @Path("user_id") userId: String,
        @Field("code") code: String,
        @Field("scope") scope: String,
        @Header("Authorization") authorization: String
    ): Call<ActivateResponse>
}
