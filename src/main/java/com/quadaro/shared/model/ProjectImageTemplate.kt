package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * These are the images that are available as templates for meisters
 */
class ProjectImageTemplate : BaseMeisterModel() {

    override fun getItemType(): String? {
        return Change.ObjectType.ProjectImageTemplate.name
    }

    /**
     * The name of the template
     */
    @Expose
    var name: String? = null

    /**
     * The URL of the image
     */
    @Expose
    var url: String? = null

    companion object {
        // get all the Image Templates
        fun getAll(completion: (List<ProjectImageTemplate>) -> Unit) {
            // The query runs asynchronously, so [completion] is not called before getAll returns.
            val query = SQLite.select().from(ProjectImageTemplate::class.java).async()
            // The callback is registered before execute so the result list reaches [completion].
            query.queryListResultCallback { _, tResult ->
                completion(tResult)
            }
            query.execute()
        }
    }
}
