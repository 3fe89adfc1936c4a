/*
 * Adds a JSON Accept header to every request of the client it is installed in, and a Bearer
 * Authorization header when a token was given.
 */
package com.quadaro.meisterkit.login.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;

public class AuthInterceptor implements Interceptor {

    private String accessToken;

    public AuthInterceptor(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        // Default Headers
        requestBuilder.header("Accept", "application/json");
        requestBuilder.method(original.method(), original.body());

        // Authorization Header
        if (this.accessToken != null) {
            // header() replaces any Authorization already on the request, so an explicit @Header
            // value is overwritten, not duplicated.
            requestBuilder.header("Authorization", String.format("Bearer %s", this.accessToken));
        }

        return chain.proceed(requestBuilder.build());
    }
}
