/*
 * UI callbacks the purchase presenter uses for state, completion, errors and links.
 */
package com.quadaro.meisterkit.topmindkit.storemind.presenter

interface PurchaseFlowObserver {
    fun onStateChanged()
    fun onPurchaseCompleted()
    fun showError(message: String?)
    fun openUrl(url: String)
}
