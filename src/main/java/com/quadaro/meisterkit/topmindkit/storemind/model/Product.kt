package com.quadaro.meisterkit.topmindkit.storemind.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * priceAmountMicros is in millionths of a unit: 1990000 means 1.99 in priceCurrencyCode. The two
 * price fields use snake_case JSON keys.
 */
public data class Product(
    /** product identifier as seen in Google Play console  */
    @Expose
    val productId: String,
    /** INAPP or SUBS  */
    @Expose
    val type: ProductType,
    /** Localized price  */
    @Expose
    val price: String,
    /** Micro price amount  */
    @Expose
    @SerializedName(value = "price_amount_micros")
    val priceAmountMicros: Long,
    /** Price Currency Code (e.g. USD, EUR)  */
    @Expose
    @SerializedName(value = "price_currency_code")
    val priceCurrencyCode: String,
    /** Localized title  */
    @Expose val title: String,
    /** Localized description  */
    @Expose val description: String
) {

}
