/*
 * Retrofit multipart upload calls: each method POSTs one file part, plus a name part for
 * attachments, and returns an unexecuted Call for the saved model. The paths have no leading
 * slash, so they resolve against the base URL of the Retrofit that creates the service.
 */
package app.network.api;

import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectImage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * File uploads. Each takes the file part built by UploadableFile and returns the saved model.
 */
public interface UploadEndpoint {
    /**
     * taskId fills {tId} in the path.
     */
    @Multipart
    @POST("tasks/{tId}/attachments")
    Call<Attachment> uploadAttachment(@Path("tId") long taskId, @Part("name") RequestBody name, @Part MultipartBody.Part file);

    @Multipart
    @POST("projects/{pId}/project_images")
    Call<ProjectImage> uploadProjectImage(@Path("pId") long projectId, @Part MultipartBody.Part file);

    @Multipart
    @POST("projects/{pId}/project_backgrounds")
    Call<ProjectBackground> uploadProjectBackground(@Path("pId") long projectId, @Part MultipartBody.Part file);

    @Multipart
    @POST("dashboard_backgrounds")
    Call<DashboardBackground> uploadDashboardBackground(@Part MultipartBody.Part file);
}
