/*
 * Adapts the store's PurchaseVerifier callback to LicenceManager. It passes the first purchase's
 * product id and token to verifyLicence, then relays the result to the caller's onSuccess or
 * onFailure.
 */
package com.quadaro.meistertask.subscription

import android.content.Context

import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase

import app.util.LicenceManager

/**
 * Verifies purchases through [LicenceManager].
 */
class MeisterTaskPurchaseVerifier(
    private val context: Context
) : PurchaseVerifier {

    /**
     * Only the first purchase is checked with
     * [LicenceManager.verifyLicence]; on success all purchases
     * are reported as verified.
     */
    override fun verify(
        purchases: List<Purchase>,
        onSuccess: (List<Pair<Purchase, Boolean>>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            val purchase = purchases.firstOrNull()
            // An empty list is reported as a failure carrying a NullPointerException, and no
            // licence check is started.
            if (purchase == null) {
                onFailure(NullPointerException())
                return
            }
            
            LicenceManager.verifyLicence(
                context,
                purchase.productId,
                purchase.purchaseToken,
                object : LicenceManager.LicenceCheckCallback {
                    // Inside this object, a plain onFailure(...) call would resolve to this
                    // override and recurse, so .invoke is used to reach the outer lambda.
                    override fun onFailure(exception: Exception) {
                        onFailure.invoke(exception)
                    }

                    override fun onSuccess() {
                        // The pairs keep the order of the input list.
                        onSuccess.invoke(purchases.map { it to true })
                    }
                }
            )
            
        } catch (exception: Exception) {
            // Catches only exceptions thrown while the check is being started. Failures reported
            // later come through the callback's onFailure.
            onFailure(exception)
        }
    }
}
