package app.network.api;

import com.quadaro.shared.model.LicenceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LicenceApi {

    /**
     * Both paths are absolute URLs, so they do not depend on any base URL used by the other API
     * interfaces.
     */
    @GET("https://www.licensing.example/api/v2/licenses/kanbo")
    Call<LicenceResponse> getLicence();

    @POST("https://www.licensing.example/api/v2/licenses/android_purchase/kanbo")
    @retrofit2.http.FormUrlEncoded
    Call<LicenceResponse> postAndroidPurchase(
            @retrofit2.http.Field("package_name") String packageName,
            @retrofit2.http.Field("subscription_id") String subscriptionId,
            @retrofit2.http.Field("token") String token);
}
