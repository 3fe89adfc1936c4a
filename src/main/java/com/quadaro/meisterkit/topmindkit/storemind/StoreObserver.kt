/*
 * Receives one callback per finished StoreCoordinator operation. A null exception means success,
 * and a failure passes its exception.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.coremind.Result
import com.quadaro.meisterkit.topmindkit.storemind.model.Product

interface StoreObserver {
    fun setupFinished(result: Exception?)
    fun fetchProductsFinished(result: Exception?)
    fun verifyPurchasesFinished(result: Exception?)
    fun purchaseOrUpgradeFinished(result: Result<Product>)
}
