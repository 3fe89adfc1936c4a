/*
 * Keeps a single push token in a private SharedPreferences file together with a need-upload flag,
 * and calls the push API to register, unregister or test that token. saveToken sets the flag
 * whenever a new token is stored, a successful sendToken clears it, and any response to the
 * unregister call wipes the whole file. fetchToken and updateToken touch only local storage;
 * sending is left to sendToken, which takes the token it is given.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quadaro.shared.model.UpdateGcmRequest;

import app.network.ApiFactory;
import app.network.api.GcmApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles gcm token registrations and uploads to backend
 */
public class PushTokenManager {

    /**
     * Sends the stored token to the unregister endpoint through deleteToken, whose response clears
     * the stored state; with no stored token nothing is sent.
     */
    public static void uploadStoredToken(Context context) {
        String token = getToken(context);
        if (token != null) {
            deleteToken(token, context);
        }
    }

    /**
     * Every key lives in this one file, which is why deleteToken can reset all state with a single
     * clear.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("FirebaseTokenManager", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return readToken(getPreferences(context));
    }

    /**
     * Requests a token from Firebase only when none is stored, so an existing token is never
     * refreshed here. The result arrives later in the task listener and is stored through
     * updateToken, whose return value is dropped; the try covers only errors thrown while starting
     * the request, not ones inside the listener.
     */
    public static void fetchToken(Context context) {
        if (TextUtils.isEmpty(PushTokenManager.getToken(context))) {
            try {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
                    @Override
                    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> instanceIdResult) {
                        if (!instanceIdResult.isSuccessful()) {
                            timber.log.Timber.d("getInstanceId failed " + instanceIdResult.getException());
                            return;
                        }
                        // storing token in SharedPreferences
                        PushTokenManager.updateToken(context, instanceIdResult.getResult().getToken());
                    }
                });
            } catch (Exception e) {
                timber.log.Timber.e("error getting firebase token " + e.getMessage());
            }
        }
    }

    /**
     * Defaults to false, so a device that never saved a token reports nothing to upload.
     */
    public static boolean needsUpload(Context context) {
        return getPreferences(context).getBoolean("NEED_UPLOAD" + "FirebaseTokenManager", false);
    }

    private static void clearUploadFlag(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("NEED_UPLOAD" + "FirebaseTokenManager", false);
        editor.apply();
    }

    /**
     * Returns true when there is nothing new to send and false when a new token was saved. For
     * example, with "a" stored, "a" returns true and changes nothing, while "b" replaces it, sets
     * the need-upload flag and returns false. A null token returns true and keeps the old one.
     */
    public static boolean updateToken(Context context, String token) {
        if (token == null) {
            return true;
        }

        SharedPreferences prefs = getPreferences(context);
        String oldToken = readToken(prefs);

        //compare tokens, to see if we need to send token to backend
        if (oldToken != null && oldToken.equals(token)) {
            //no need to send token to backend
            return true;
        }

        saveToken(prefs, token);
        return false;
    }

    private static void saveToken(SharedPreferences prefs, String token) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("TOKEN" + "FirebaseTokenManager", token);
        // The token and the flag go into the same editor, so both are applied together.
        editor.putBoolean("NEED_UPLOAD" + "FirebaseTokenManager", true);
        editor.apply();
    }

    private static String readToken(SharedPreferences prefs) {
        return prefs.getString("TOKEN" + "FirebaseTokenManager", null);
    }

    /**
     * Registers the given token under the given topic without reading the stored one. The
     * need-upload flag is cleared only on a 2xx response, so after an error response or a network
     * failure needsUpload keeps returning true.
     */
    public static void sendToken(String token, String topic, final Context context) {
        timber.log.Timber.d("sendFCMToken");
        GcmApi gcmApi = ApiFactory.getService(context, GcmApi.class);

        UpdateGcmRequest updateGcmRequest = new UpdateGcmRequest(topic, token);
        Call<Void> call = gcmApi.registerGcmUser(updateGcmRequest);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                timber.log.Timber.d("token update onResponse %s", response.isSuccessful());
                if (response.isSuccessful()) {
                    clearUploadFlag(context);
                } else {
                    timber.log.Timber.e("token update onFailure %s => %s", response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                timber.log.Timber.e("token update onFailure %s", t.getLocalizedMessage());
            }
        });
    }

    /**
     * Reports exactly one outcome: onTokenMissing when no token is stored (null or empty),
     * onTestSucceeded on a 2xx response, and onTestFailed on an error response or a network
     * failure.
     */
    public static void sendTestPush(Context context, final PushTestCallback callback) {
        String token = PushTokenManager.getToken(context);

        timber.log.Timber.d("triggerPushTest " + (TextUtils.isEmpty(token) ? "token is empty " : "token is set"));
        if (!TextUtils.isEmpty(token)) {
            GcmApi gcmApi = ApiFactory.getService(context, GcmApi.class);
            Call<Void> call = gcmApi.testGcmUser(token);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    timber.log.Timber.d("triggerPushTest onResponse %s", response.isSuccessful());
                    if (response.isSuccessful()) {
                        callback.onTestSucceeded();
                    } else {
                        callback.onTestFailed();
                        timber.log.Timber.e("triggerPushTest onFailure %s => %s", response.code(), response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    callback.onTestFailed();
                    timber.log.Timber.e("triggerPushTest onFailure %s", t.getLocalizedMessage());
                }
            });
        } else {
            callback.onTokenMissing();
        }
    }

    private static void deleteToken(String token, final Context context) {
        timber.log.Timber.d("clearToken");

        GcmApi gcmApi = ApiFactory.getService(context, GcmApi.class);
        Call<Void> call = gcmApi.unregisterGcmUser(token);

        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                timber.log.Timber.d("token delete onResponse %s", response.isSuccessful());
                if (!response.isSuccessful()) {
                    timber.log.Timber.e("token delete onFailure %s => %s", response.code(), response.errorBody());
                }

                // The whole preferences file is cleared after any HTTP response, even an error
                // one, removing both the token and the flag; only a network failure keeps them.
                SharedPreferences.Editor editor = getPreferences(context).edit();
                editor.clear();
                editor.apply();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                timber.log.Timber.e("token delete onFailure %s", t.getLocalizedMessage());
            }
        });
    }

    public interface PushTestCallback {
        void onTokenMissing();

        void onTestFailed();

        void onTestSucceeded();
    }
}
