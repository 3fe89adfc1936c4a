/*
 * Wraps a SearchFilter for parcelling; its JSON is just the filter's JSON.
 */
package com.quadaro.shared.network.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchRequest(var filter: SearchFilter) : Parcelable {
    fun toJsonString(): String = filter.toJsonString()
}
