package app.network.api

import com.quadaro.shared.network.model.ActivitiesResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ActivitiesEndpoint {
    /**
     * params: limit, project_id or task_id, after_timestamp or before_timestamp.
     */
    @GET("activities.json")
    suspend fun getActivities(@QueryMap params: Map<String, String>): ActivitiesResponse
}
