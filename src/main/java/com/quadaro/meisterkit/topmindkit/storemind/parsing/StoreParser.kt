/*
 * Builds the Gson configuration used by the response parsers, with adapters that map ProductType
 * to and from its type string, Date to and from epoch milliseconds, and Purchase.State to and from
 * its integer state. The deserializers return null for unmatched values instead of throwing. The
 * gsonParser getter creates a new Gson on each access, with HTML escaping off and nulls
 * serialized.
 */
package com.quadaro.meisterkit.topmindkit.storemind.parsing

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

import java.lang.reflect.Type
import java.util.Date

class StoreParser {

    class ProductTypeAdapter : JsonDeserializer<ProductType>, JsonSerializer<ProductType> {

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): ProductType? {
            if (json == null) {
                return null
            }

            // The enum is scanned in order and the first value whose type equals the JSON string
            // is returned; an unknown string yields null.
            ProductType.values().forEach {
                if (it.type == json.asString) {
                    return it
                }
            }

            return null
        }

        override fun serialize(
            productType: ProductType?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null ProductType is written as an empty string rather than JSON null.
            return productType?.run { JsonPrimitive(this.type) } ?: JsonPrimitive("")
        }
    }

    class DateAdapter : JsonDeserializer<Date>, JsonSerializer<Date> {

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Date? {
            // The number is read as milliseconds since the epoch, e.g. 1000 becomes one second
            // after it.
            return json?.run { Date(this.asLong) }
        }

        override fun serialize(
            date: Date?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A Date is written as its millisecond time, and a null Date as an empty string.
            return date?.run { JsonPrimitive(this.time) } ?: JsonPrimitive("")
        }
    }

    class PurchaseStateAdapter : JsonDeserializer<Purchase.State?>, JsonSerializer<Purchase.State?> {

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Purchase.State? {
            if (json == null) {
                return null
            }

            // Matching is done on the integer value; a number that no State defines returns null.
            Purchase.State.values().forEach {
                if (it.state == json.asInt) {
                    return it
                }
            }

            return null
        }

        override fun serialize(
            purchaseState: Purchase.State?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            return purchaseState?.run { JsonPrimitive(this.state) } ?: JsonPrimitive("")
        }
    }

    companion object {
        val gsonParser: Gson
            get() {
                val builder = GsonBuilder()
                builder.disableHtmlEscaping()
                builder.registerTypeAdapter(ProductType::class.java, ProductTypeAdapter())
                builder.registerTypeAdapter(Date::class.java, DateAdapter())
                builder.registerTypeAdapter(Purchase.State::class.java, PurchaseStateAdapter())
                builder.serializeNulls()
                return builder.create()
            }
    }
}
