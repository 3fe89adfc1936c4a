package app.network.api;

import com.quadaro.shared.model.LicenceResponse;

import retrofit2.Call;
import retrofit2.z.f_2;
import retrofit2.z.n_2;

public interface LicenceApi {

    /**
     * Both paths are absolute URLs, so they do not depend on any base URL used by the other API
     * interfaces.
     */
    @f_2("https://www.licensing.example/api/v2/licenses/kanbo")
    Call<LicenceResponse> getLicence();

    @n_2("https://www.licensing.example/api/v2/licenses/android_purchase/kanbo")
    @retrofit2.z.e_2
    Call<LicenceResponse> postAndroidPurchase(
            @retrofit2.z.c("package_name") String packageName,
            @retrofit2.z.c("subscription_id") String subscriptionId,
            @retrofit2.z.c("token") String token);
}
