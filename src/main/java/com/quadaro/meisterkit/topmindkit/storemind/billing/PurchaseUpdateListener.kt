/*
 * Callback the purchase-update receiver calls once for each broadcast it receives.
 */
package com.quadaro.meisterkit.topmindkit.storemind.billing

internal interface PurchaseUpdateListener {

    fun onPurchasesUpdated()

}
