package app.common.base.data.json

import com.google.gson.JsonArray

/**
 * Id lists as JSON arrays of numbers, for example [3, 7].
 */
object IdListJson {

    @JvmStatic
    fun toJsonArray(ids: List<Long>): JsonArray {
        val array = JsonArray()
        ids.forEach { array.add(it) }
        return array
    }

    @JvmStatic
    fun fromJsonArray(array: JsonArray): List<Long> = array.map { it.asLong }
}
