package app.network;

import android.os.Build;

import app.util.LoginManager;

import l.a0;
import l.c0;
import l.u;

/**
 * Interceptor implementation to add the authorization header into requests, if required
 *
 */
public class AuthHeaderInterceptor implements u {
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
    public c0 intercept(u.a chain) {
        a0 request = chain.I();
        String userAgent = "okHttp (Northwind Kanbo " + appVersion + ")";
        String osString = Build.VERSION.RELEASE;
        // For example, appVersion "3.1" on Android 13 gives "App: 3.1 / Android: 13".
        String appInfo = "App: " + appVersion + " / Android: " + osString;

        a0.a requestBuilder = request.g();
        requestBuilder.b("Accept", "application/json");
        requestBuilder.b("User-Agent", userAgent);
        requestBuilder.b("MT-Info", appInfo);
        requestBuilder.a(request.f(), request.a());

        // The token is read on every request, so a new or cleared token applies at once. A null or
        // empty token adds no header.
        String token = LoginManager.getToken();
        if ((token != null) && !token.isEmpty() && authorized) {
            requestBuilder.b("Authorization", String.format("Bearer %s", token));
        }
        return chain.a(requestBuilder.a());
    }
}
