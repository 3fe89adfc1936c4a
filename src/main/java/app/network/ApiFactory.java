package app.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quadaro.shared.service.SyncService;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the main API. Paths starting with "/" resolve from the host
 * root, the others relative to API_ENDPOINT's path (see SyncApi).
 */
public class ApiFactory {

    private static final String API_ENDPOINT = "https://www.kanbo.example/api/v2/";

    /**
     * System property naming a server, e.g. "http://127.0.0.1:8080", that every API client talks
     * to instead of the hosts in the code. Unset, the hosts in the code are used.
     */
    public static final String SERVER_PROPERTY = "kanbo.server";

    /**
     * Moves each request to the server of SERVER_PROPERTY, keeping its path and query. Added to
     * the clients of this factory and of the login ServiceFactory.
     */
    public static final Interceptor SERVER_OVERRIDE = chain -> {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    /**
     * The Gson shared by the API services and the app; both names refer to the same instance.
     */
    public static final Gson gson = SyncService.getGson();
    public static final Gson instance = gson;

    private static Retrofit retrofit;

    /**
     * The Retrofit instance is built once, with an authorized client.
     */
    public static synchronized <T> T getService(Context context, Class<T> serviceClass) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(API_ENDPOINT)
                    .client(createClient(context, true, false))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Callbacks on the main thread, as Retrofit delivers them on Android.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit.create(serviceClass);
    }

    /**
     * A client that sends the app headers (and the token when authorized). With logging, each
     * request and its response code are logged.
     */
    public static OkHttpClient createClient(Context context, boolean authorized, boolean logging) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(2, TimeUnit.MINUTES);
        httpClient.readTimeout(2, TimeUnit.MINUTES);
        httpClient.writeTimeout(2, TimeUnit.MINUTES);
        httpClient.addInterceptor(new AuthHeaderInterceptor(authorized, getAppVersion(context)));
        if (logging) {
            httpClient.addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                timber.log.Timber.d("%s %s -> %s", chain.request().method(), chain.request().url(), response.code());
                return response;
            });
        }
        httpClient.addInterceptor(SERVER_OVERRIDE);
        return httpClient.build();
    }

    private static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
