package app.network.api;

import com.quadaro.shared.model.Task;
import com.quadaro.shared.network.model.SyncRequest;
import com.quadaro.shared.network.model.SyncResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.z.f_2;
import retrofit2.z.n_2;
import retrofit2.z.r;
import retrofit2.z.s;
import retrofit2.z.t;

/**
 * Paths starting with "/" resolve from the host root. The others resolve relative to the base
 * URL's path.
 */
public interface SyncApi {
    @f_2("/api/mobile/initial")
    Call<SyncResponse> getInitialSync();

    @n_2("changes/execute_protected.json")
    Call<SyncResponse> executeProtectedChanges(@s("timestamp") double timestamp, @retrofit2.z.a SyncRequest changes);

    @f_2("sections/{sId}")
    Call<SyncResponse> getSection(@r("sId") long sectionId);

    /**
     * timestamp is a boxed Double here, so callers may pass null, unlike in
     * executeProtectedChanges.
     */
    @f_2("changes.json")
    Call<SyncResponse> getChanges(@s("timestamp") Double timestamp, @t Map<String, String> queryParams);

    @f_2("tasks/{token}")
    Call<SyncResponse> getTaskByToken(@r("token") String token);

    @f_2("/api/mobile/project")
    Call<SyncResponse> getProject(@s("project_id") long projectId);

    @n_2("search")
    Call<SyncResponse> search(@s("filter") String filterName);

    @f_2("tasks?set=archive")
    Call<SyncResponse> getArchivedTasks(@s("projectId") long projectId);

    @f_2("tasks/{tId}")
    Call<SyncResponse> getTaskById(@r("tId") long taskId);

    /**
     * Returns the cloned Task directly rather than a SyncResponse.
     */
    @n_2("tasks/{tId}/clone")
    Call<Task> cloneTask(@r("tId") long taskId);
}
