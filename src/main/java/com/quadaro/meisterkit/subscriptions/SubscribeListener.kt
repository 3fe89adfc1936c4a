/*
 * Host-activity callbacks the subscription fragments use for errors, completion, restore, terms
 * and privacy.
 */
package com.quadaro.meisterkit.subscriptions

interface SubscribeListener {
    fun showError(message: String?)
    fun onPurchaseCompleted()
    fun restorePurchases()
    fun openTerms()
    fun openPrivacy()
}
