package com.quadaro.meisterkit.login.api.service;

import com.quadaro.meisterkit.login.network.model.FacebookOrGoogleUser;
import com.quadaro.meisterkit.login.network.model.Licence;
import com.quadaro.meisterkit.login.network.model.LoginResponse;
import com.quadaro.meisterkit.login.network.model.Person;
import com.quadaro.meisterkit.login.network.model.RegisterResponse;
import com.quadaro.meisterkit.login.network.model.RegisterUser;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every path is an absolute URL, which Retrofit uses as given in place of the base URL set in
 * ServiceFactory.
 */
public interface AuthService {

    /**
     * Sends a JSON body, unlike the other three calls to this endpoint, which are form-encoded.
     */
    @POST("https://www.accounts.example/oauth2/token")
    Call<LoginResponse> loginWithSocialAccount(@Body FacebookOrGoogleUser serviceUser);

    @POST("https://www.accounts.example/api/v2/users")
    Call<RegisterResponse> createUser(@Body RegisterUser serviceUser, @Header("Authorization") String authorization);

    /**
     * product is filled with OAuthConfig.getServiceName(); needs a client built with the user's
     * access token.
     */
    @GET("https://www.accounts.example/api/v2/licenses/{product}")
    Call<Licence> fetchLicence(@Path("product") String product);

    @FormUrlEncoded
    @POST("https://www.accounts.example/oauth2/token")
    Call<LoginResponse> loginWithPassword(
        @Field("username") String username,
        @Field("password") String password,
        @Field("two_factor") Boolean twoFactor,
        @Field("auth_code") String authCode,
        @Field("client_id") String clientId,
        @Field("client_secret") String clientSecret,
        @Field("redirect_uri") String redirectUri,
        @Field("scope") String scope,
        @Field("grant_type") String grantType
    );

    /**
     * Used with grant_type "client_credentials"; the token it returns is sent to createUser.
     */
    @FormUrlEncoded
    @POST("https://www.accounts.example/oauth2/token")
    Call<LoginResponse> loginWithClientCredentials(
        @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope, @Field("grant_type") String grantType
    );

    /**
     * Only meaningful with a client created with the user's access token.
     */
    @GET("https://www.accounts.example/api/v2/users/me")
    Call<Person> fetchCurrentUser();

    /**
     * @param authorizationCode The received authorization code.
     * @param clientId          The client id of the app that received the authz code.
     * @param clientSecret      The client secret of the app that received the authz code.
     * @param redirectUri       The redirect URI used to get the authz code.
     * @param grantType         The grant type, this should be `authorization_code`
     */
    @FormUrlEncoded
    @POST("https://www.accounts.example/oauth2/token")
    Call<LoginResponse> exchangeAuthorizationCode(
        @Field("code") String authorizationCode,
        @Field("client_id") String clientId,
        @Field("client_secret") String clientSecret,
        @Field("redirect_uri") String redirectUri,
        @Field("grant_type") String grantType
    );
}
