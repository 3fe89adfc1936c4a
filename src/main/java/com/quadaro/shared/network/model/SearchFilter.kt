/*
 * Holds paging and filter criteria for a search and turns them into JSON, with perPage written as
 * per_page.
 */
package com.quadaro.shared.network.model

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchFilter(
        var page: Int = 1,
        @SerializedName("per_page")
        var perPage: Int = DEFAULT_PER_PAGE, // [Default: 20]
        var projects: List<Long>? = null,
        var status: List<Int>? = null,
        var updated_start: Double? = null,
        var updated_end: Double? = null,
        val text: String? = null
) : Parcelable {
    /**
     * A default Gson omits null fields, so unset filters are left out.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
