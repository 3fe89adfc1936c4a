/*
 * Turns the result of the store's purchase activity into a purchase plus its signature, or throws
 * a StoreException. from checks the activity result code, then the intent, then the RESPONSE_CODE
 * extra, then that both the data and signature extras exist. Last, it parses the purchase JSON
 * with the shared Gson setup.
 */
package com.quadaro.meisterkit.topmindkit.storemind.parsing

import android.content.Intent

import com.google.gson.JsonSyntaxException
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError

class GetBuyIntentActivityResponse {

    val purchase: Purchase
    val signature: String

    constructor (
        purchase: Purchase,
        signature: String
    ) {
        this.purchase = purchase
        this.signature = signature
    }

    companion object {

        private var RESPONSE_CODE = "RESPONSE_CODE"
        private var INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA"
        private var INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE"

        /**
         * Reads RESPONSE_CODE as Int or Long, narrowing a Long with toInt; missing extras or a
         * missing key count as 0, and any other type throws a RuntimeException rather than a
         * StoreException.
         */
        private fun responseCodeFromIntent(intent: Intent): Int {
            val extras = intent.extras
            val o = extras?.get(RESPONSE_CODE)
            var result = 0
            if (o == null) {
            } else if (o is Int) {
                result = o
            } else if (o is Long) {
                result = o.toInt()
            } else {
                throw RuntimeException("Unexpected type for intent response code: " + o.javaClass.name)
            }

            return result
        }

        fun from(resultCode: Int, data: Intent?): GetBuyIntentActivityResponse {
            // -1 is Activity.RESULT_OK; any other code, such as 0 for a cancelled activity, is
            // kept on the exception as activityResultCode.
            if (resultCode != -1) {
                val error = StoreError.STORE_ACTIVITY_RESULT_ERROR.exception("Intent resultCode $resultCode")
                error.activityResultCode = resultCode
                throw error
            }

            if (data == null) {
                throw StoreError.UNKNOWN.exception()
            }

            val responseCode = responseCodeFromIntent(data)
            val purchaseDataString = data.getStringExtra(INAPP_PURCHASE_DATA)
            val signature = data.getStringExtra(INAPP_DATA_SIGNATURE)

            // Codes that StoreError.find returns null for fall back to UNKNOWN.
            if (responseCode != 0) {
                throw StoreError.find(responseCode)?.exception() ?: StoreError.UNKNOWN.exception()
            }

            if (purchaseDataString == null || signature == null) {
                throw StoreError.STORE_PARSING_FAILED.exception()
            }

            // Only JsonSyntaxException is turned into STORE_PARSING_FAILED; other exception types
            // from the parser are not caught here.
            try {
                val parser = StoreParser.gsonParser
                val purchaseData = parser.fromJson(purchaseDataString, Purchase::class.java)
                return GetBuyIntentActivityResponse(purchase = purchaseData, signature = signature)
            } catch (ex: JsonSyntaxException) {
                throw StoreError.STORE_PARSING_FAILED.exception()
            }
        }
    }
}
