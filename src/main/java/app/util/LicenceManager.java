/*
 * Fetches the user's licence, or submits an Android purchase, through the licence API and records
 * the returned pro, business and plan state in LoginManager. Both calls run asynchronously through
 * Retrofit's enqueue and report back through the two small interfaces declared at the end.
 */
package app.util;

import android.content.Context;

import com.quadaro.shared.model.LicenceResponse;
import com.quadaro.shared.model.Plan;

import java.io.IOException;

import app.network.ApiFactory;
import app.network.api.LicenceApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenceManager {

    /**
     * Only a successful response with a body updates LoginManager. An error response is ignored
     * silently and a network failure is only logged, so the listener hears nothing in those cases.
     */
    public static void checkLicence(Context context, final ProRequiredListener listener) {
        LicenceApi licenceApi = ApiFactory.getService(context, LicenceApi.class);

        Call<com.quadaro.shared.model.LicenceResponse> call = licenceApi.getLicence();
        call.enqueue(new Callback<LicenceResponse>() {
            @Override
            public void onResponse(Call<LicenceResponse> call, Response<LicenceResponse> response) {
                LicenceResponse licenceResponse = response.body();
                if (response.isSuccessful() && licenceResponse != null) {
                    // The listener runs before LoginManager is updated, so if it reads the pro
                    // flag it still sees the previous value.
                    if (!licenceResponse.isProOrBusiness()) {
                        listener.onUpgradeRequired();
                    }

                    LoginManager.setPro(licenceResponse.isProOrBusiness());
                    LoginManager.setBusiness(licenceResponse.isBusiness());

                    // A response without a plan stores the basic plan rather than null.
                    final Plan plan = licenceResponse.plan != null ? licenceResponse.plan : Plan.Companion.basic();
                    LoginManager.setPlan(plan);
                }
            }

            @Override
            public void onFailure(Call<LicenceResponse> call, Throwable t) {
                timber.log.Timber.e("LicenceManager check licence failed " + t.getMessage());
            }
        });
    }

    /**
     * Sends the app's package name with the purchase token and product id. On success it stores
     * the same licence state as checkLicence and then calls onSuccess; otherwise it passes the
     * server's error text, or the I/O or network error, to onFailure.
     */
    public static void verifyLicence(Context context, String purchaseToken, String productId, final LicenceCheckCallback callback) {
        LicenceApi licenceApi = ApiFactory.getService(context, LicenceApi.class);
        Call<com.quadaro.shared.model.LicenceResponse> call = licenceApi.postAndroidPurchase(context.getPackageName(), purchaseToken, productId);
        call.enqueue(new Callback<com.quadaro.shared.model.LicenceResponse>() {
            @Override
            public void onResponse(Call<com.quadaro.shared.model.LicenceResponse> call, Response<com.quadaro.shared.model.LicenceResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LoginManager.setPro(response.body().isProOrBusiness());
                    LoginManager.setBusiness(response.body().isBusiness());

                    final Plan plan = response.body().plan != null ? response.body().plan : Plan.Companion.basic();
                    LoginManager.setPlan(plan);

                    callback.onSuccess();
                } else {
                    try {
                        // The raw error body becomes the exception message; reading it can throw
                        // IOException, which is then handed to the callback instead.
                        String message = response.errorBody().string();
                        callback.onFailure(new Exception(message));
                        timber.log.Timber.e(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<com.quadaro.shared.model.LicenceResponse> call, Throwable t) {
                timber.log.Timber.e("LicenceManager check licence failed " + t.getMessage());
                callback.onFailure(new Exception(t));
            }
        });
    }

    public interface ProRequiredListener {
        void onUpgradeRequired();
    }

    public interface LicenceCheckCallback {
        void onSuccess();

        void onFailure(Exception e);
    }

}
