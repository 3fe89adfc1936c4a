/*
 * Converts a LongArray to and from a single comma-separated string so DBFlow can store it in one
 * text column. getDBValue writes the string and getModelValue parses it back, so a stored value
 * round-trips only if both keep the same separator.
 */
package app.persistence

import com.raizlabs.android.dbflow.converter.TypeConverter

/**
 * Converter to be able to store an LongArray in an Persisted Object
 */
class LongArrayConverter : TypeConverter<String, LongArray?>() {
    /**
     * Joins the values with commas and no trailing separator, so [3, 14] becomes "3,14"; a null or
     * empty array gives "".
     */
    override fun getDBValue(model: LongArray?): String {
        var dbValue = ""
        if (model?.isNotEmpty() == true) {
            for (i in model.indices) {
                dbValue += model[i].toString()
                if (i < model.size - 1) {
                    dbValue += ","
                }
            }
        }
        return dbValue
    }

    /**
     * A null or empty string gives an empty array; any piece that is not a long, such as the blank
     * piece in "1,,2", fails with a NumberFormatException whose message carries the whole stored
     * string.
     */
    override fun getModelValue(data: String?): LongArray {
        var array: LongArray
        if (data?.isNotEmpty() == true) {
            val longAsStrings = data.split(",").takeUnless { it.isEmpty() }
                ?: return LongArray(0)
            array = LongArray(longAsStrings.size)
            var i: Int = 0
            for (string in longAsStrings) {
                try {
                    array[i] = string.toLong()
                    i++
                } catch (ex: NumberFormatException) {
                    throw NumberFormatException("data: $data")
                }
            }
            return array
        } else {
            return LongArray(0)
        }
    }
}
