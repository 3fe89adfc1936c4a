/*
 * Builds Retrofit service proxies for the accounts API, each with its own Gson, OkHttp client and
 * optional bearer token.
 */
package com.quadaro.meisterkit.login.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaro.meisterkit.login.api.interceptor.AuthInterceptor;
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    private static final String API_ENDPOINT = "https://www.accounts.example";

    public static <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null);
    }

    /**
     * Everything is built fresh on each call, so a token passed here applies only to the returned
     * proxy, and null gives a client with no Authorization header. Both Boolean and boolean are
     * registered so that primitive fields also accept numbers and strings.
     */
    public static <S> S createService(Class<S> serviceClass, final String accessToken) {

        BooleanGSONTypeAdapter booleanGSONTypeAdapter = new BooleanGSONTypeAdapter();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Boolean.class, booleanGSONTypeAdapter);
        gsonBuilder.registerTypeAdapter(boolean.class, booleanGSONTypeAdapter);
        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(createHttpClient(accessToken));
        builder.baseUrl(HttpUrl.get(API_ENDPOINT));
        // Callbacks on the main thread, as Retrofit delivers them on Android (off Dalvik it would use OkHttp's threads).
        builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    public static OkHttpClient createHttpClient(final String accessToken) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // The connect, read and write timeouts are each two minutes, so a stalled request may take
        // that long before onFailure runs.
        httpClient.connectTimeout(2, TimeUnit.MINUTES);
        httpClient.readTimeout(2, TimeUnit.MINUTES);
        httpClient.writeTimeout(2, TimeUnit.MINUTES);

        httpClient.addInterceptor(new AuthInterceptor(accessToken));
        // This is added after AuthInterceptor, so it receives the request with Accept and
        // Authorization already set.
        httpClient.addInterceptor(app.network.ApiFactory.SERVER_OVERRIDE);

        return httpClient.build();
    }
}
