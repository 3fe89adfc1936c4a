/*
 * Parses a store reply bundle listing owned purchases into parallel arrays of product ids, parsed
 * purchases and signatures, plus an optional continuation token. from checks the response code
 * first, then requires all three lists, then decodes each purchase JSON with the shared Gson
 * setup. Each parsed purchase also gets its raw JSON and its matching signature.
 */
package com.quadaro.meisterkit.topmindkit.storemind.parsing

import android.os.Bundle

import com.google.gson.Gson
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError

class GetPurchasesResponse {

    val productIds: Array<String>
    val purchases: Array<Purchase>
    val signatures: Array<String>
    val continuationToken: String?

    constructor(
        productIds: Array<String>,
        purchases: Array<Purchase>,
        signatures: Array<String>,
        continuationToken: String?
    ) {
        this.productIds = productIds
        this.purchases = purchases
        this.signatures = signatures
        this.continuationToken = continuationToken
    }

    companion object {
        private var RESPONSE_CODE = "RESPONSE_CODE"
        private var INAPP_PURCHASE_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST"
        private var INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST"
        private var INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST"
        private var INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN"

        /**
         * The raw JSON string is kept on the purchase as payload alongside the parsed fields.
         */
        private fun purchaseFrom(json: String, parser: Gson): Purchase {
            val purchase = parser.fromJson(json, Purchase::class.java)
            purchase.payload = json
            return purchase
        }

        fun from(bundle: Bundle?): GetPurchasesResponse {
            if (bundle == null) {
                throw StoreError.UNKNOWN.exception()
            }

            val responseCode = bundle.getInt(RESPONSE_CODE)
            val productIdsList = bundle.getStringArrayList(INAPP_PURCHASE_ITEM_LIST)
            val purchaseDataList = bundle.getStringArrayList(INAPP_PURCHASE_DATA_LIST)
            val signatureList = bundle.getStringArrayList(INAPP_DATA_SIGNATURE_LIST)
            // Optional; passed through as is and null when absent.
            val continuationToken = bundle.getString(INAPP_CONTINUATION_TOKEN)

            if (responseCode != 0) {
                throw StoreError.find(responseCode)?.exception() ?: StoreError.UNKNOWN.exception()
            }

            if (productIdsList == null || purchaseDataList == null || signatureList == null) {
                throw StoreError.STORE_PARSING_FAILED.exception()
            }

            val parser = StoreParser.gsonParser
            // Purchases keep the order of the data list, so index i pairs with signature i and
            // product id i.
            var purchases = purchaseDataList.mapNotNull { purchaseFrom(it, parser) }.toTypedArray()
            // Signatures are matched by position; getOrNull skips any beyond the purchase count,
            // so with 3 signatures and 2 purchases the third is set on no purchase but still
            // returned in signatures.
            for ((i, signature) in signatureList.withIndex()) {
                purchases.getOrNull(i)?.signature = signature
            }

            return GetPurchasesResponse(
                productIds = productIdsList.toTypedArray(),
                purchases = purchases,
                signatures = signatureList.toTypedArray(),
                continuationToken = continuationToken
            )
        }
    }
}
