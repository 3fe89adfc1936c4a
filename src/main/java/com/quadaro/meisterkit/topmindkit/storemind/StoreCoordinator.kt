/*
 * Coordinates a billing client, a purchase verifier and a purchase store, and reports the outcome
 * of each operation to registered observers. connect chains startConnection, checkSupport,
 * restorePurchases and verify through nested callbacks, and the verified results replace the
 * stored purchases. Purchases, upgrades, fetches and verification run only after setup has set
 * ready, and only while no other operation holds the shared busy flag. Each completion path ends
 * in a notify method that clears busy, so a callback that never arrives leaves every later
 * operation refused. Purchase updates from the store arrive through the registered receiver and
 * trigger verifyPendingPurchases.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import com.quadaro.meisterkit.topmindkit.coremind.Result
import com.quadaro.meisterkit.topmindkit.coremind.SetOwner
import com.quadaro.meisterkit.topmindkit.storemind.billing.PurchaseUpdateListener
import com.quadaro.meisterkit.topmindkit.storemind.billing.PurchaseUpdateReceiver
import com.quadaro.meisterkit.topmindkit.storemind.billing.log
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.repository.PurchaseStore

class StoreCoordinator(
        val storeClient: BillingService,
        val purchaseVerifier: PurchaseVerifier,
        val purchaseRepository: PurchaseStore
) : SetOwner<StoreObserver>, PurchaseUpdateListener {

    private val logTag = "StoreCoordinator"

    override val items: MutableSet<StoreObserver> = mutableSetOf()
    private val observers get() = items
    private val billingListener = PurchaseUpdateReceiver(this)
    /**
     * Set once the support check answers. Cleared by disconnect or by the client's disconnect
     * callback.
     */
    private var ready = false
    private var restoring = false
    /**
     * Acts as a single lock for all operations, and callers are refused rather than queued while
     * it is set.
     */
    var busy = false
        private set
    var products: List<Product> = listOf()
        private set

    fun connect() {
        // When already connected, setup success is reported again without reconnecting.
        if (ready) {
            notifySetupFinished(null)
            return
        }
        // A connection attempt is already running, so this call returns without notifying any
        // observer.
        if (busy) {
            return
        }

        busy = true
        // The receiver is registered on every attempt that passes the guards and is unregistered
        // only in disconnect.
        billingListener.register(storeClient.context)

        val oops: (Exception) -> Unit = {
            log(logTag, it.message ?: "$it")
            notifySetupFinished(it)
        }
        val onVerified: (List<Pair<Purchase, Boolean>>) -> Unit = {
            purchaseRepository.purchases = verifiedPurchases(it)
            notifySetupFinished(null)
        }
        val onPurchasesRestored: (List<Purchase>, List<String>) -> Unit = { purchases, subscriptions ->
            purchaseVerifier.verify(purchases, onVerified, oops)
        }
        // ready is set even when a product type is unsupported. For example, (true, false, false)
        // reports setup success without restoring, and the repository keeps its old contents.
        val onIsSupported: (Boolean, Boolean, Boolean) -> Unit = { oneTimeSupported, subscriptionsSupported, subscriptionsOnVRSupported ->
            ready = true
            restoring = subscriptionsSupported
            if (oneTimeSupported && subscriptionsSupported) {
                storeClient.restorePurchases(onPurchasesRestored, oops)
            } else {
                notifySetupFinished(null)
            }
        }
        val onConnected: () -> Unit = {
            storeClient.checkSupport(onIsSupported, oops)
        }
        // Clears busy without notifying observers, so an operation still in flight ends silently.
        val onDisconnected: () -> Unit = {
            ready = false
            busy = false
        }
        storeClient.startConnection(onConnected, onDisconnected)
    }

    fun disconnect() {
        ready = false
        billingListener.unregister(storeClient.context)
        storeClient.disconnect()
        // busy is cleared only if the client no longer reports ready.
        if (!storeClient.isReady()) {
            busy = false
        }
    }

    fun verifyPendingPurchases() {
        // When not ready or already busy, the call is ignored and no observer is notified.
        if (ready && !busy) {
            busy = true

            val oops: (Exception) -> Unit = {
                log(logTag, it.message ?: "$it")
                notifyVerifyFinished(it)
            }
            val onVerified: (List<Pair<Purchase, Boolean>>) -> Unit = {
                purchaseRepository.purchases = verifiedPurchases(it)
                notifyVerifyFinished(null)
            }
            val onPurchasesUpdated: (List<Purchase>, List<String>) -> Unit = { purchases, subscriptionsOnVR ->
                purchaseVerifier.verify(purchases, onVerified, oops)
            }
            storeClient.restorePurchases(onPurchasesUpdated, oops)
        }
    }

    /**
     * An update that arrives while busy is dropped, not queued.
     */
    override fun onPurchasesUpdated() {
        verifyPendingPurchases()
    }

    fun addObserver(observer: StoreObserver) {
        SetOwner.SetOwnerHelpers.add(this, observer)
    }

    fun removeObserver(observer: StoreObserver) {
        SetOwner.SetOwnerHelpers.remove(this, observer)
    }

    /**
     * A null from starts a new purchase, and otherwise a subscription change. After the store
     * confirms, all purchases are restored and re-verified, replacing the repository. Observers
     * receive the target product, not the returned purchase.
     */
    private fun startPurchase(from: Purchase?, to: Product, devPayload: String?, activity: PurchaseActivity) {
        if (ready && !busy) {
            busy = true
            val oops: (Exception) -> Unit = {
                log(logTag, it.message ?: "$it")
                notifyPurchaseFinished(Result.Failure(it))
            }
            val onVerified: (List<Pair<Purchase, Boolean>>) -> Unit = {
                purchaseRepository.purchases = verifiedPurchases(it)
                notifyPurchaseFinished(Result.Success(to))
            }
            val onPurchaseUpdated: (List<Purchase>, List<String>) -> Unit = { purchases, subscriptionsOnVR ->
                purchaseVerifier.verify(purchases, onVerified, oops)
            }
            val onPurchaseUpgraded: (Purchase, String) -> Unit = { purchases, vrToken ->
                storeClient.restorePurchases(onPurchaseUpdated, oops)
            }
            if (from != null) {
                storeClient.changeSubscription(from, to, devPayload, activity, onPurchaseUpgraded, oops)
            } else {
                storeClient.purchase(to, devPayload, activity, onPurchaseUpgraded, oops)
            }
        }
    }

    fun fetchProducts(type: ProductType, productIdentifiers: List<ProductIdentifier>) {
        if (ready && !busy) {
            busy = true
            val oops: (Exception) -> Unit = {
                log(logTag, it.message ?: "$it")
                notifyFetchFinished(it)
            }
            // On success the product list is replaced wholesale. On failure the previous list is
            // kept.
            storeClient.queryProducts(type, productIdentifiers, {
                products = it
                notifyFetchFinished(null)
            }, oops)
        }
    }

    fun purchaseProduct(product: Product, devPayload: String?, activity: PurchaseActivity) {
        startPurchase(null, product, devPayload, activity)
    }

    fun upgradePurchase(from: Purchase, to: Product, devPayload: String?, activity: PurchaseActivity) {
        startPurchase(from, to, devPayload, activity)
    }

    private fun notifyFetchFinished(result: Exception?) {
        // Clearing busy before calling observers lets an observer start the next operation from
        // inside its callback.
        busy = false
        observers.forEach { it.fetchProductsFinished(result) }
    }

    private fun notifySetupFinished(result: Exception?) {
        busy = false
        observers.forEach { it.setupFinished(result) }
    }

    private fun notifyVerifyFinished(result: Exception?) {
        busy = false
        observers.forEach { it.verifyPurchasesFinished(result) }
    }

    private fun notifyPurchaseFinished(result: Result<Product>) {
        busy = false
        observers.forEach { it.purchaseOrUpgradeFinished(result) }
    }

    // Keeps only the purchases whose verification succeeded
    private fun verifiedPurchases(verificationResults: List<Pair<Purchase, Boolean>>): List<Purchase> {
        // For example, [(a, true), (b, false)] yields [a], and an empty input yields an empty
        // list.
        return verificationResults.filter { it.second }.map { it.first }
    }
}
