/*
 * Represents a dashboard background image that can upload itself. enqueueCall sends the request
 * body from getBody to the upload endpoint and passes the result to one of two callbacks. The
 * other overrides supply the fixed values that the upload interface asks for.
 */
package com.quadaro.shared.model;

import android.content.Context;

import app.network.ApiFactory;
import app.network.api.UploadEndpoint;
import app.util.UploadableFile;
import com.quadaro.shared.network.model.Change;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DashboardBackground extends Background implements UploadableFile {

    /**
     * The call runs asynchronously, so results arrive only through the callbacks. Transport errors
     * and unsuccessful HTTP responses reach failed, and every successful response goes to success with its body.
     */
    @Override
    public void enqueueCall(Context context, final Function1<? super BaseMeisterModel, Unit> success, final Function1<? super Throwable, Unit> failed) throws IOException {
        // The service is built from the given context for each call, so no client is kept in this
        // object.
        UploadEndpoint service = ApiFactory.getService(context, UploadEndpoint.class);
        Call<DashboardBackground> call = service.uploadDashboardBackground(getBody());
        call.enqueue(new Callback<DashboardBackground>() {
            @Override
            public void onResponse(Call<DashboardBackground> call, Response<DashboardBackground> response) {
                if (!response.isSuccessful()) {
                    // HttpException wraps the whole response, so the failure callback can read the
                    // status code and error body.
                    failed.invoke(new HttpException(response));
                    return;
                }
                success.invoke(response.body());
            }

            @Override
            public void onFailure(Call<DashboardBackground> call, Throwable t) {
                failed.invoke(t);
            }
        });
    }

    @Override
    public String getItemType() {
        // The type string is the enum constant's name, so renaming the constant changes the value
        // sent.
        return Change.ObjectType.DashboardBackground.name();
    }

    @Override
    public long getRemoteId() {
        return remoteId;
    }

    @Override
    public String getParameterName() {
        // The upload interface is given the fixed name "image".
        return "image";
    }

    @Override
    public boolean readyForUpload() {
        // Always true, so no local state check runs before an upload.
        return true;
    }
}
