package app.network.api;

import com.quadaro.shared.model.UpdateGcmRequest;
import com.quadaro.shared.network.model.UserNotificationsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface GcmApi {
    @POST("gcm_users.json")
    Call<Void> registerGcmUser(@retrofit2.http.Body UpdateGcmRequest gcmUser);

    /**
     * The same token identifies the registration in the path for both unregister and test.
     */
    @retrofit2.http.DELETE("gcm_users/{token}")
    Call<Void> unregisterGcmUser(@Path("token") String token);

    @GET("user_notifications.json")
    Call<UserNotificationsResponse> getUserNotifications(@QueryMap Map<String, String> queryParams);

    @POST("gcm_users/{token}/test")
    Call<Void> testGcmUser(@Path("token") String token);
}
