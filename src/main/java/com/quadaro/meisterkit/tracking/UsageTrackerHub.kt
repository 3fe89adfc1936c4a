package com.quadaro.meisterkit.tracking

import android.util.Log
import com.quadaro.meisterkit.topmindkit.storemind.model.Product

/**
 * Takes the user properties and the products the purchase screens track. Nothing leaves the app:
 * each entry is written to the log.
 */
class UsageTrackerHub private constructor() {

    fun setProperty(name: String, value: Boolean) {
        Log.i(TAG, "property $name = $value")
    }

    fun trackProduct(product: Product) {
        Log.i(TAG, "product ${product.productId}")
    }

    /**
     * Tracks the product together with a flag, e.g. true once it was purchased.
     */
    fun trackProductWithFlag(product: Product, flag: Boolean) {
        Log.i(TAG, "product ${product.productId} flag=$flag")
    }

    companion object {
        private const val TAG = "UsageTrackerHub"

        @JvmField
        val instance = UsageTrackerHub()

        fun getInstance() = instance
    }
}
