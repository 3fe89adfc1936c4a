/*
 * Makes a project background uploadable as a file. It supplies its URL, a multipart body, and a
 * readiness check that requires a usable project id. enqueueCall sends the body asynchronously
 * through Retrofit to the project-background upload endpoint. The server's reply is then routed to
 * the caller's success or failed callback.
 */
package com.quadaro.shared.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import app.network.ApiFactory;
import app.network.api.UploadEndpoint;
import app.util.UploadableFile;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ProjectBackground extends Background implements UploadableFile {

    @Expose
    @SerializedName("project_id")
    public Long projectID;

    @Override
    public String getFileUrlString() {
        return this.urlString;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectBackground.name();
    }

    @Override
    public MultipartBody.Part getBody() throws IOException {
        // Builds the multipart part using UploadableFile's shared default body logic instead of
        // its own.
        return UploadableFile.DefaultImpls.getBody(this);
    }

    @Override
    public String getParameterName() {
        return "image";
    }

    @Override
    public boolean readyForUpload() {
        // Both null and negative ids block upload. For example, -1 returns false, while 0 returns
        // true.
        return projectID != null && projectID > -1;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(super.toString());
        b.append(", projectID=");
        b.append(projectID);
        return b.toString() + "}";
    }


    @Override
    public long getRemoteId() {
        return remoteId;
    }

    @Override
    public void enqueueCall(Context c, Function1<? super BaseMeisterModel, Unit> success, Function1<? super Throwable, Unit> failed) throws IOException {
        // With no project id, it returns before any request is made, and neither callback is
        // invoked.
        if (projectID == null) return;

        UploadEndpoint endpoint = ApiFactory.getService(c, UploadEndpoint.class);
        // getBody can throw IOException here, which propagates to the caller before anything is
        // enqueued.
        Call<ProjectBackground> call = endpoint.uploadProjectBackground(projectID, getBody());

        call.enqueue(new Callback<ProjectBackground>() {
            @Override
            public void onResponse(Call<ProjectBackground> call, Response<ProjectBackground> response) {
                // Runs for every HTTP response. Non-2xx responses are passed to failed.
                if (!response.isSuccessful()) {
                    failed.invoke(new HttpException(response));
                    return;
                }
                success.invoke(response.body());
            }

            @Override
            public void onFailure(Call<ProjectBackground> call, Throwable t) {
                // Reached when no HTTP response arrived, such as a network or I/O error.
                failed.invoke(t);
            }
        });
    }

    public ProjectBackground() { }
}
