package com.quadaro.shared.network.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * This class parses numeric timestamps and date strings and transforms them into the
 * internal Double value format.
 */
class DateAdapter : TypeAdapter<Double>() {
    /**
     * Accepts a JSON number or string and returns epoch milliseconds as a Double. Any other token,
     * including a null token or a null reader, throws AssertionError.
     */
    override fun read(reader: JsonReader?): Double {
        val token = reader?.peek()
        when (token) {
            JsonToken.NUMBER -> {
                val value = reader!!.nextDouble()
                return value
            }
            JsonToken.STRING -> {
                val dateString = reader!!.nextString()

                val timeStamp: Double
                try {
                    // A numeric string such as "1500000000000" is returned unchanged, without date
                    // parsing.
                    timeStamp = java.lang.Double.parseDouble(dateString)
                } catch (e: Throwable) {
                    // The 'Z' is a quoted literal, so the format's time zone is set to UTC
                    // explicitly.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val date = format.parse(dateString)
                    return date.time.toDouble()
                }

                return timeStamp
            }
            else -> throw AssertionError(token)
        }
    }

    override fun write(writer: JsonWriter?, value: Double?) {
        writer?.value(value)
    }
}
