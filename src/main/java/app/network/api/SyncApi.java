package app.network.api;

import com.quadaro.shared.model.Task;
import com.quadaro.shared.network.model.SyncRequest;
import com.quadaro.shared.network.model.SyncResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths starting with "/" resolve from the host root. The others resolve relative to the base
 * URL's path.
 */
public interface SyncApi {
    @GET("/api/mobile/initial")
    Call<SyncResponse> getInitialSync();

    @POST("changes/execute_protected.json")
    Call<SyncResponse> executeProtectedChanges(@Query("timestamp") double timestamp, @retrofit2.http.Body SyncRequest changes);

    @GET("sections/{sId}")
    Call<SyncResponse> getSection(@Path("sId") long sectionId);

    /**
     * timestamp is a boxed Double here, so callers may pass null, unlike in
     * executeProtectedChanges.
     */
    @GET("changes.json")
    Call<SyncResponse> getChanges(@Query("timestamp") Double timestamp, @QueryMap Map<String, String> queryParams);

    @GET("tasks/{token}")
    Call<SyncResponse> getTaskByToken(@Path("token") String token);

    @GET("/api/mobile/project")
    Call<SyncResponse> getProject(@Query("project_id") long projectId);

    @POST("search")
    Call<SyncResponse> search(@Query("filter") String filterName);

    @GET("tasks?set=archive")
    Call<SyncResponse> getArchivedTasks(@Query("projectId") long projectId);

    @GET("tasks/{tId}")
    Call<SyncResponse> getTaskById(@Path("tId") long taskId);

    /**
     * Returns the cloned Task directly rather than a SyncResponse.
     */
    @POST("tasks/{tId}/clone")
    Call<Task> cloneTask(@Path("tId") long taskId);
}
