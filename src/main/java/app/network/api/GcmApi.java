package app.network.api;

import com.quadaro.shared.model.UpdateGcmRequest;
import com.quadaro.shared.network.model.UserNotificationsResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.z.f_2;
import retrofit2.z.n_2;
import retrofit2.z.r;
import retrofit2.z.t;

public interface GcmApi {
    @n_2("gcm_users.json")
    Call<Void> registerGcmUser(@retrofit2.z.a UpdateGcmRequest gcmUser);

    /**
     * The same token identifies the registration in the path for both unregister and test.
     */
    @retrofit2.z.b("gcm_users/{token}")
    Call<Void> unregisterGcmUser(@r("token") String token);

    @f_2("user_notifications.json")
    Call<UserNotificationsResponse> getUserNotifications(@t Map<String, String> queryParams);

    @n_2("gcm_users/{token}/test")
    Call<Void> testGcmUser(@r("token") String token);
}
