package com.quadaro.meisterkit.subscriptions

import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

/**
 * Matches the product identifier that this [Purchase] instance corresponds to according to
 * the given list of product identifiers.
 *
 * @receiver Purchase to match
 * @param productIdentifiers List of all available [ProductIdentifier] instances
 */
fun Purchase.findProductIdentifier(productIdentifiers: List<ProductIdentifier>): ProductIdentifier? {
    // First identifier with a matching SKU wins. An empty list or no match yields null.
    for (productIdentifier in productIdentifiers) {
        if (productIdentifier.sku == productId) {
            return productIdentifier
        }
    }
    return null
}
