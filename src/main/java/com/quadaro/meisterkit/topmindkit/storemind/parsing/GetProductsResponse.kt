/*
 * Parses a store reply bundle into a list of Product objects, each decoded from one JSON string in
 * DETAILS_LIST with the shared Gson setup. The response code is checked before the list, so an
 * error code wins even when the list is missing.
 */
package com.quadaro.meisterkit.topmindkit.storemind.parsing

import android.os.Bundle

import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError

class GetProductsResponse {

    val detailsList: List<Product>

    constructor(detailsList: List<Product>) {
        this.detailsList = detailsList
    }

    companion object {

        private var RESPONSE_CODE = "RESPONSE_CODE"
        private var DETAILS_LIST = "DETAILS_LIST"

        fun from(bundle: Bundle?): GetProductsResponse {
            if (bundle == null) {
                throw StoreError.UNKNOWN.exception()
            }

            val responseCode = bundle.getInt(RESPONSE_CODE)
            val detailsList = bundle.getStringArrayList(DETAILS_LIST)

            if (responseCode != 0) {
                throw StoreError.find(responseCode)?.exception() ?: StoreError.UNKNOWN.exception()
            }

            if (detailsList == null) {
                throw StoreError.STORE_PARSING_FAILED.exception()
            }

            val parser = StoreParser.gsonParser
            // mapNotNull drops entries Gson parses to null, such as an empty string; malformed
            // JSON is not caught here and leaves from as a Gson exception.
            return GetProductsResponse(detailsList = detailsList.mapNotNull { parser.fromJson(it, Product::class.java) })
        }
    }
}
