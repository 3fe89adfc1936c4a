/*
 * Represents a project image that is stored locally and uploaded as a multipart file. enqueueCall
 * builds the part through getBody, posts it for projectID and reports the outcome through the
 * success or failed callback. projectID is set by setProject or deserialization, and getURLString
 * resolves the stored path against the server or the local file system depending on remoteId.
 */
package com.quadaro.shared.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import app.network.ApiFactory;
import app.network.api.UploadEndpoint;
import app.util.UploadableFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Image of a project, uploaded as a file
 */
public class ProjectImage extends BaseMeisterModel implements UploadableFile {

    /**
     * The stored image path; getURLString turns it into a full URL, chosen by whether remoteId is
     * set.
     */
    @SerializedName("url")
    @Expose
    public String urlString;

    @SerializedName("preview_url")
    @Expose
    public String previewURLString;

    @SerializedName("template_id")
    @Expose
    public long templateId;

    /**
     * Boxed so it can be null while the image belongs to no project; getParentIdForChange and
     * readyForUpload read it.
     */
    @SerializedName("project_id")
    @Expose
    public Long projectID;

    @Override
    public void enqueueCall(final Context context, final Function1<? super BaseMeisterModel, Unit> success, final Function1<? super Throwable, Unit> failed) throws IOException {
        UploadEndpoint endpoint = ApiFactory.getService(context, UploadEndpoint.class);
        // getBody may throw IOException here, before anything is queued, so errors building the
        // part reach the caller directly rather than through failed.
        Call<ProjectImage> uploadCall = endpoint.uploadProjectImage(projectID, getBody());
        uploadCall.enqueue(new Callback<ProjectImage>() {
            @Override
            public void onResponse(Call<ProjectImage> call, Response<ProjectImage> response) {
                // Non-2xx responses are wrapped in HttpException so failed still receives the
                // response; transport errors arrive in onFailure instead.
                if (response.isSuccessful()) {
                    success.invoke(response.body());
                } else {
                    failed.invoke(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ProjectImage> call, Throwable t) {
                failed.invoke(t);
            }
        });
    }

    public MultipartBody.Part getBody() throws IOException {
        return UploadableFile.FilePartFactory.createMultipartPart(this);
    }

    @Override
    public String getFileUrlString() {
        return urlString;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectImage.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // No project means no parent for the change, and this is signalled by null rather than by
        // an empty list.
        if (projectID == null) {
            return null;
        } else {
            List<Pair> parent = new ArrayList<>();
            parent.add(new Pair(Project.class, projectID));

            return parent;
        }
    }

    /**
     * Project
     *
     * @return the project this image belongs to
     */
    public Project getProject() {
        // Looks up the local Project row whose remoteId equals projectID; querySingle yields null
        // when no row matches.
        return (Project) SQLite.select(new IProperty[0]).from(Project.class).where(Project_Table.remoteId.eq(projectID)).querySingle();
    }

    @Override
    public String getParameterName() {
        return "file";
    }

    @Override
    public long getRemoteId() {
        return remoteId;
    }

    /**
     * Returns the full URL of the image
     *
     * @return server URL for uploaded images, file URL otherwise
     */
    public String getURLString() {
        return getURLString(urlString);
    }

    /**
     * Builds the full URL for the given path
     *
     * @param urlString path of the image
     */
    private String getURLString(String urlString) {
        String resultString = null;
        if (urlString == null) {
            resultString = null;
        } else {
            if (remoteId > 0) {
                String serverURL = "https://www.boardly.example/".substring(0, 27);
                resultString = serverURL + urlString;
            } else {
                resultString = "file://" + urlString;
            }
        }
        return resultString;
    }

    @Override
    public boolean readyForUpload() {
        // Ready once projectID is zero or more, e.g. 12 passes and -1 does not.
        return projectID > -1;
    }

    public void setProject(Project project) {
        // Keeps only the project's remoteId, so the link is by server id and not by object.
        this.projectID = project.remoteId;
    }

    @Override
    public String toString() {
        return super.toString() + ", templateId=" + templateId + ", projectID=" + projectID + '}';
    }
}
