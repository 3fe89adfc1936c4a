package app.network;

import android.os.Build;

import app.util.LoginManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;

/**
 * Interceptor implementation to add the authorization header into requests, if required
 *
 */
public class AuthHeaderInterceptor implements Interceptor {
    private String appVersion;
    private boolean authorized;

    /**
     * authorized is fixed per instance. An interceptor built with false never adds the
     * Authorization header.
     */
    AuthHeaderInterceptor(boolean authorized, String appVersion) {
        this.authorized = authorized;
        this.appVersion = appVersion;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = "okHttp (Northwind Kanbo " + appVersion + ")";
        String osString = Build.VERSION.RELEASE;
        // For example, appVersion "3.1" on Android 13 gives "App: 3.1 / Android: 13".
        String appInfo = "App: " + appVersion + " / Android: " + osString;

        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("User-Agent", userAgent);
        requestBuilder.header("MT-Info", appInfo);
        requestBuilder.method(request.method(), request.body());

        // The token is read on every request, so a new or cleared token applies at once. A null or
        // empty token adds no header.
        String token = LoginManager.getToken();
        if ((token != null) && !token.isEmpty() && authorized) {
            requestBuilder.header("Authorization", String.format("Bearer %s", token));
        }
        return chain.proceed(requestBuilder.build());
    }
}
