/*
 * Extracts the purchase PendingIntent from a store reply bundle, or throws a StoreException. A
 * missing bundle gives UNKNOWN, a nonzero response code gives its mapped StoreError, and a missing
 * intent gives STORE_PARSING_FAILED.
 */
package com.quadaro.meisterkit.topmindkit.storemind.parsing

import android.app.PendingIntent
import android.os.Bundle

import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError

class GetBuyIntentResponse {

    val pendingIntent: PendingIntent

    constructor(
        pendingIntent: PendingIntent
    ) {
        this.pendingIntent = pendingIntent
    }

    companion object {

        private var RESPONSE_CODE = "RESPONSE_CODE"
        private var BUY_INTENT = "BUY_INTENT"

        fun from(bundle: Bundle?): GetBuyIntentResponse {
            if (bundle == null) {
                throw StoreError.UNKNOWN.exception()
            }

            // getInt yields 0 when RESPONSE_CODE is absent, so such a bundle is treated as
            // success.
            val responseCode = bundle.getInt(RESPONSE_CODE)
            val pendingIntent = bundle.getParcelable<PendingIntent>(BUY_INTENT)

            if (responseCode != 0) {
                throw StoreError.find(responseCode)?.exception() ?: StoreError.UNKNOWN.exception()
            }

            if (pendingIntent == null) {
                throw StoreError.STORE_PARSING_FAILED.exception()
            }

            return GetBuyIntentResponse(pendingIntent)
        }
    }
}
