/*
 * Connects a purchase screen to a StoreCoordinator. attachObserver registers the presenter as a
 * StoreObserver, and the coordinator's setup, fetch and purchase callbacks become
 * PurchaseFlowObserver calls. Launches use only products the coordinator has already fetched.
 * isLoading and isPurchasing block new launches while work is pending. If no observer is attached,
 * every notification is dropped.
 */
package com.quadaro.meisterkit.topmindkit.storemind.presenter

import android.app.Activity
import com.quadaro.meisterkit.topmindkit.coremind.Result
import com.quadaro.meisterkit.topmindkit.coremind.resolve
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseActivity
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.StoreObserver
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import java.text.NumberFormat
import java.util.Currency

class PurchaseFlowPresenter(productIdentifiers: List<ProductIdentifier>, private val developerPayload: String, val storeCoordinator: StoreCoordinator) : StoreObserver {
    /**
     * Seeded from the coordinator's busy flag in attachObserver and cleared when setup or the
     * product fetch finishes; while it is true, launches are ignored.
     */
    var isLoading: Boolean = false
        private set
    /**
     * Set just before a purchase or upgrade goes to the coordinator, and cleared in
     * purchaseOrUpgradeFinished whatever the outcome.
     */
    var isPurchasing: Boolean = false
        private set
    private var observer: PurchaseFlowObserver? = null

    override fun setupFinished(e: Exception?) {
        isLoading = false
        if (e == null) {
            notifyStateChanged()
        } else {
            notifyError(e.localizedMessage)
        }
    }
    override fun fetchProductsFinished(e: Exception?) {
        isLoading = false
        if (e == null) {
            notifyStateChanged()
        } else {
            notifyError(e.localizedMessage)
        }
    }

    override fun verifyPurchasesFinished(e: Exception?) {
    }

    /**
     * Any exception from resolve or from the completion callback lands in the catch. A
     * cancellation refreshes state instead of showing an error.
     */
    override fun purchaseOrUpgradeFinished(result: Result<Product>) {
        isPurchasing = false
        try {
            result.resolve()
            notifyPurchaseCompleted()
        } catch (e: Exception) {
            if (shouldShowError(e)) {
                notifyError(e.localizedMessage)
            } else {
                notifyStateChanged()
            }
        }
    }

    private fun notifyPurchaseCompleted() {
        observer?.onPurchaseCompleted()
    }

    /**
     * Treats a RESULT_USER_CANCELED store error, or an activity result of RESULT_CANCELED, as a
     * quiet cancel.
     */
    private fun shouldShowError(e: Exception): Boolean {
        return if (e is StoreException &&
            e.storeError === StoreError.RESULT_USER_CANCELED
        ) {
            false
        } else if (
            e is StoreException &&
            e.activityResultCode == Activity.RESULT_CANCELED
        ) {
            false
        } else {
            true
        }
    }

    private fun notifyStateChanged() {
        observer?.onStateChanged()
    }

    private fun notifyError(message: String?) {
        observer?.showError(message)
    }

    fun launchPurchase(productIdentifier: ProductIdentifier, playStoreActivity: PurchaseActivity) {
        if (isLoading || isPurchasing) {
            return
        }
        // An unfetched SKU returns silently, leaving isPurchasing unset and sending no
        // notification.
        val product = storeCoordinator.products.firstOrNull() {
            it.productId == productIdentifier.sku
        }
        if (product != null) {
            isPurchasing = true
            notifyStateChanged()

            storeCoordinator.purchaseProduct(
                product,
                developerPayload,
                playStoreActivity
            )
        }
    }

    fun launchUpgrade(
        from: ProductIdentifier,
        to: ProductIdentifier,
        playStoreActivity: PurchaseActivity
    ) {
        if (isLoading || isPurchasing) {
            return
        }
        // An upgrade needs an owned purchase of the from SKU and a fetched product for the to SKU.
        // If either is missing, nothing happens.
        val oldPurchase =
            storeCoordinator.purchaseRepository.purchases.firstOrNull { it.productId == from.sku }
        if (oldPurchase != null) {
            val product = storeCoordinator.products.firstOrNull {
                it.productId == to.sku
            }

            if (product != null) {
                isPurchasing = true
                notifyStateChanged()

                storeCoordinator.upgradePurchase(
                    oldPurchase,
                    product,
                    developerPayload,
                    playStoreActivity
                )
            }
        }
    }

    /** Price per month of the given product, formatted in the product's currency. */
    fun getMonthlyPrice(productIdentifier: ProductIdentifier): String? {
        val product = storeCoordinator.products.firstOrNull { it.productId == productIdentifier.sku }
        if (product == null) return null
        // An unfetched product or a null renewal length yields null.
        val renewalDurationInMonths = productIdentifier.renewalDurationInMonths ?: return null

        try {
            // An unknown currency code throws here; the catch prints the stack trace and the
            // method returns null.
            val instance = Currency.getInstance(product.priceCurrencyCode)
            val format = NumberFormat.getCurrencyInstance()
            format.currency = instance
            val priceAmountMicros = product.priceAmountMicros
            val doubleMicros = priceAmountMicros.toDouble()
            // 59,990,000 micros over 12 months gives 59.99 / 12 ≈ 4.999, which a two-decimal
            // currency formats as 5.00 in the default locale.
            val price = doubleMicros / 1000000.00 / renewalDurationInMonths
            return format.format(price)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun openUrl(url: String) {
        observer?.openUrl(url)
    }

    fun attachObserver(observer: PurchaseFlowObserver) {
        // Only one observer is held, so attaching another replaces it.
        this.observer = observer
        // Picks up a load already under way, so launches stay blocked until setupFinished or
        // fetchProductsFinished arrives.
        isLoading = storeCoordinator.busy
        storeCoordinator.addObserver(this)
    }

    fun detachObserver() {
        observer = null
        storeCoordinator.removeObserver(this)
    }
}
