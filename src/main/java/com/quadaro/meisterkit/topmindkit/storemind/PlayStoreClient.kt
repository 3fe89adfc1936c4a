/*
 * Wraps the Play Store in-app billing AIDL service behind BillingService. startConnection binds
 * the service. checkSupport then asks it which product types and subscription-replacement flows it
 * supports and marks setup as finished. Queries, restores and purchases are refused until that has
 * happened. Every service call goes through runAsync, which sets a shared busy flag, runs the
 * blocking binder calls on a background coroutine and hands results back on the main thread. Only
 * one such call may run at a time, and a disconnect requested meanwhile is deferred until the flag
 * clears. Purchase flows keep the flag set until the PurchaseActivity delivers its result.
 */
package com.quadaro.meisterkit.topmindkit.storemind

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.android.vending.billing.IInAppBillingService
import com.quadaro.meisterkit.topmindkit.storemind.billing.log
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreError
import com.quadaro.meisterkit.topmindkit.storemind.model.StoreException
import com.quadaro.meisterkit.topmindkit.storemind.model.storeException
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetBuyIntentActivityResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetBuyIntentResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetProductsResponse
import com.quadaro.meisterkit.topmindkit.storemind.parsing.GetPurchasesResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Google Play Store functionality.
 *
 * Uses the AIDL API [com.android.vending.billing.IInAppBillingService].
 */
@Suppress("TooManyFunctions")
class PlayStoreClient(
    /**
     * Android package name of the app.
     *
     *
     * Used as parameter in the API calls.
     */
    val packageName: String,
    override val context: Context
) : BillingService {
    /**
     * service is non-null only between onServiceConnected and an unbind or service disconnect;
     * isReady and checkNotBusy both rely on that.
     */
    private var serviceConnection: ServiceConnection? = null
    private var service: IInAppBillingService? = null

    /**
     * Set by disconnect while a call is running, and acted on by disconnectIfIdle once endAsync
     * clears the busy flag.
     */
    private var disconnectPending = false
    /**
     * These flags are reset by every startConnection and filled in only by checkSupport, so
     * checkSupport must run again after each reconnect.
     */
    private var setupFinished = false
    private var oneTimeSupported = false
    private var subscriptionSupported = false
    private var replaceSkusSupported = false
    /**
     * Held only for the duration of one purchase or subscription change, and set back to null on
     * every success and failure path.
     */
    private var playStoreActivity: PurchaseActivity? = null

    /**
     * Records whether the last bindService call was accepted; unbinding is attempted only when
     * this is true.
     */
    private var bound = false

    /// true if currently waiting for completion of an async call
    private val asyncInProgress = AtomicBoolean(false)

    /**
     * apiVersion is passed to the plain billing calls, while subscriptionApiVersion is used only
     * for the replace-SKU support probe and getBuyIntentToReplaceSkus.
     */
    private val apiVersion = 3
    private val subscriptionApiVersion = 5

    private val logTag: String = "PlayStoreClient"

    /// Set a lock to indicate that an asynchronous service call is in progress.
    private fun beginAsync() {
        this.asyncInProgress.set(true)
    }

    /// Remove the asynchronous call lock and disconnect if a disconnect is pending.
    private fun endAsync() {
        this.asyncInProgress.set(false)
        disconnectIfIdle()
    }

    /**
     * This unbinds only when no call is running, a disconnect was requested, and the service is
     * bound.
     */
    private fun disconnectIfIdle() {
        if (!this.asyncInProgress.get() && this.disconnectPending) {
            if (this.serviceConnection != null && this.bound) {
                this.serviceConnection?.also {
                    context.unbindService(it)
                }
                // Clearing both fields makes isReady false, and any later call fails in
                // checkNotBusy with STORE_SERVICE_NOT_READY.
                this.serviceConnection = null
                this.service = null
            }
        }
    }

    override fun isReady(): Boolean {
        return this.service != null
    }

    /**
     * Returns true when setup is done; otherwise it reports STORE_SETUP_NOT_DONE through onFailure
     * and returns false, so the caller only has to return. checkReplaceSkusSupported follows the
     * same pattern.
     */
    private fun checkSetupFinished(onFailure: (exception: StoreException) -> Unit): Boolean {
        return if (!this.setupFinished) {
            onFailure(StoreError.STORE_SETUP_NOT_DONE.exception())
            false
        } else {
            true
        }
    }

    private fun checkReplaceSkusSupported(onFailure: (exception: StoreException) -> Unit): Boolean {
        return if (!this.replaceSkusSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            false
        } else {
            true
        }
    }

    override fun startConnection(onConnected: () -> Unit, onDisconnected: () -> Unit) {
        // Unbinds an earlier connection before creating a new one, so repeated calls do not leave
        // the old binding behind.
        if (this.bound) {
            this.serviceConnection?.also {
                context.unbindService(it)
            }
        }
        this.service = null
        this.disconnectPending = false
        this.setupFinished = false
        this.oneTimeSupported = false
        this.subscriptionSupported = false
        this.replaceSkusSupported = false

        this.serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName) {
                this@PlayStoreClient.service = null
                onDisconnected()
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Wraps the raw binder in the typed AIDL proxy that all later calls go through.
                this@PlayStoreClient.service = IInAppBillingService.Stub.asInterface(service)
                onConnected()
            }
        }

        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        serviceIntent.setPackage("com.android.vending")
        this.serviceConnection?.also { serviceConnection ->
            this.bound = context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            // When bindService returns false, no ServiceConnection callback will follow, so
            // onDisconnected is called directly.
            if (!this.bound) {
                onDisconnected()
            }
        }
    }

    override fun disconnect() {
        // While a call is running, this only records the request; endAsync performs the unbind
        // afterwards.
        if (this.asyncInProgress.get()) {
            this.disconnectPending = true
        } else if (this.serviceConnection != null && this.bound) {
            this.serviceConnection?.also {
                context.unbindService(it)
            }
            this.serviceConnection = null
            this.service = null
        }
    }

    override fun checkSupport(
        onSuccess: (oneTimeSupported: Boolean, subscriptionSupported: Boolean, replaceSkusSupported: Boolean) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        if (!checkNotBusy(onFailure)) {
            return
        }

        runAsync { setup: suspend (success: Boolean, onMainCompletion: () -> Unit) -> Unit ->
            try {
                // A support flag is true only when the service returns 0. If the service is null,
                // the safe call gives null, null == 0 is false, and the flag ends up false.
                this.oneTimeSupported = this.service?.isBillingSupported(
                    apiVersion,
                    this.packageName,
                    ProductType.ONE_TIME_PURCHASE.type
                ) == 0

                this.subscriptionSupported = this.service?.isBillingSupported(
                    apiVersion,
                    this.packageName,
                    ProductType.SUBSCRIPTION.type
                ) == 0

                this.replaceSkusSupported = this.service?.isBillingSupported(
                    subscriptionApiVersion,
                    this.packageName,
                    ProductType.SUBSCRIPTION.type
                ) == 0

                // Setup counts as finished only if the service is still present after the three
                // probes.
                this.setupFinished = this.service != null

                // Passing true clears the busy flag on the main thread before onSuccess runs, so
                // the callback can start the next call.
                setup(true) {
                    onSuccess(this.oneTimeSupported, this.subscriptionSupported, this.replaceSkusSupported)
                }
            } catch (e: Exception) {
                setup(true) {
                    log(logTag, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    /**
     * The busy check comes first, so a call made while another is running reports
     * STORE_ASYNC_CALL_IN_PROGRESS even if the service has gone.
     */
    private fun checkNotBusy(onFailure: (exception: StoreException) -> Unit): Boolean {
        if (this.asyncInProgress.get()) {
            onFailure(StoreError.STORE_ASYNC_CALL_IN_PROGRESS.exception())
            return false
        } else if (this.service == null) {
            onFailure(StoreError.STORE_SERVICE_NOT_READY.exception())
            return false
        }
        return true
    }

    private fun checkTypeSupported(type: ProductType, onFailure: (exception: StoreException) -> Unit): Boolean {
        // Types other than these two always pass this check.
        if (type == ProductType.ONE_TIME_PURCHASE && !this.oneTimeSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            return false
        }
        if (type == ProductType.SUBSCRIPTION && !this.subscriptionSupported) {
            onFailure(StoreError.STORE_NOT_SUPPORTED.exception())
            return false
        }
        return true
    }

    override fun queryProducts(
        type: ProductType,
        productIdentifiers: List<ProductIdentifier>,
        onSuccess: (products: List<Product>) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        if (!checkNotBusy(onFailure)) {
            return
        }
        if (!checkSetupFinished(onFailure)) {
            return
        }

        // Identifiers are split by their active flag and queried in two separate getSkuDetails
        // calls, and an empty group is skipped. For example, A (active), B (inactive) and C
        // (active) give unavailable [B] and available [A, C].
        val skusUnavailable: List<String> = productIdentifiers.filter { !it.active }.map { it.sku }
        val skusAvailable: List<String> = productIdentifiers.filter { it.active }.map { it.sku }

        val skusUnavailableBundle = Bundle()
        val skusAvailableBundle = Bundle()
        // The bundles are built on the caller's thread before runAsync, so the background block
        // only reads them.
        skusUnavailableBundle.putStringArrayList("ITEM_ID_LIST", ArrayList(skusUnavailable))
        skusAvailableBundle.putStringArrayList("ITEM_ID_LIST", ArrayList(skusAvailable))

        runAsync { setup: suspend (success: Boolean, onMainCompletion: () -> Unit) -> Unit ->
            try {
                val productDetailsListUnavailable =
                    if (skusUnavailable.isNotEmpty()) {
                        GetProductsResponse.from(
                            service?.getSkuDetails(
                                apiVersion,
                                packageName,
                                type.type,
                                skusUnavailableBundle
                            )
                        ).detailsList
                    } else {
                        emptyList()
                    }
                val productDetailsListAvailable =
                    if (skusAvailable.isNotEmpty()) {
                        GetProductsResponse.from(
                            service?.getSkuDetails(
                                apiVersion,
                                packageName,
                                type.type,
                                skusAvailableBundle
                            )
                        ).detailsList
                    } else {
                        emptyList()
                    }
                // Details for inactive identifiers come first, then the active ones; with the
                // example above, B's details precede A's and C's.
                val productDetailsList = productDetailsListUnavailable + productDetailsListAvailable

                setup(true) {
                    onSuccess(productDetailsList)
                }
            } catch (e: Exception) {
                setup(true) {
                    log(logTag, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    override fun purchase(
        product: Product,
        developerPayload: String?,
        playStoreActivity: PurchaseActivity,
        onSuccess: (purchase: Purchase, signature: String) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        // Stored so that launchPurchaseFlow can read it; the field is cleared again if any
        // precondition fails.
        this.playStoreActivity = playStoreActivity
        launchPurchaseFlow(null, product, developerPayload, onSuccess, onFailure)
    }

    override fun restorePurchases(
        onSuccess: (purchases: List<Purchase>, signatures: List<String>) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        if (!checkNotBusy(onFailure)) {
            return
        }
        if (!checkSetupFinished(onFailure)) {
            return
        }

        runAsync { setup: suspend (success: Boolean, onMainCompletion: () -> Unit) -> Unit ->
            try {
                val purchases: MutableList<Purchase> = mutableListOf()
                val signatures: MutableList<String> = mutableListOf()

                if (this.oneTimeSupported) {
                    val result = queryPurchases(ProductType.ONE_TIME_PURCHASE)
                    purchases.addAll(result.first)
                    signatures.addAll(result.second)
                }

                if (this.subscriptionSupported) {
                    val result = queryPurchases(ProductType.SUBSCRIPTION)
                    purchases.addAll(result.first)
                    signatures.addAll(result.second)
                }
                setup(true) {
                    onSuccess(purchases, signatures)
                }
            } catch (e: Exception) {
                setup(true) {
                    log(logTag, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    override fun changeSubscription(
        current: Purchase,
        product: Product,
        developerPayload: String?,
        playStoreActivity: PurchaseActivity,
        onSuccess: (purchase: Purchase, signature: String) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        this.playStoreActivity = playStoreActivity
        launchPurchaseFlow(current, product, developerPayload, onSuccess, onFailure)
    }

    private fun launchPurchaseFlow(
        current: Purchase?,
        product: Product,
        developerPayload: String?,
        onSuccess: (purchase: Purchase, signature: String) -> Unit,
        onFailure: (exception: StoreException) -> Unit
    ) {
        // The checks short-circuit, so only the first failing check reports to onFailure. The
        // replace-SKU check applies only when an existing purchase is being replaced.
        if (
            !checkNotBusy(onFailure) ||
            !checkSetupFinished(onFailure) ||
            !checkTypeSupported(product.type, onFailure) ||
            (current != null && !checkReplaceSkusSupported(onFailure))
        ) {
            this.playStoreActivity = null
            return
        }

        // Captured into a local before the async block, so the callbacks use this activity even if
        // the field changes later.
        val activity = this.playStoreActivity

        runAsync { setup: suspend (success: Boolean, onMainCompletion: () -> Unit) -> Unit ->
            try {
                val bundle = if (current == null) {
                    this.service?.getBuyIntent(
                        apiVersion,
                        this.packageName,
                        product.productId,
                        product.type.type,
                        developerPayload
                    )
                } else {
                    // A change passes the current purchase as a single-element list together with
                    // the new product, using subscriptionApiVersion.
                    this.service?.getBuyIntentToReplaceSkus(
                        subscriptionApiVersion,
                        this.packageName,
                        listOf(current.productId),
                        product.productId,
                        product.type.type,
                        developerPayload
                    )
                }

                // Parsing happens on the background thread; if it throws, the catch below reports
                // the failure and releases the busy flag.
                val response = GetBuyIntentResponse.from(bundle)

                // Passing false leaves the busy flag set after switching to the main thread. The
                // flag is released only in the activity result callback, so no other call can
                // start and any disconnect stays deferred until the user finishes the purchase
                // screen.
                setup(false) {
                    // First, set up the activity callback...
                    activity?.setResultCallback { resultCode, data ->
                        try {
                            // Both branches clear the activity and call endAsync before invoking
                            // the user's callback, so that callback may start a new call.
                            val getBuyIntentResponse = GetBuyIntentActivityResponse.from(resultCode, data)
                            this.playStoreActivity = null
                            endAsync()
                            onSuccess(getBuyIntentResponse.purchase, getBuyIntentResponse.signature)
                        } catch (e: Exception) {
                            this.playStoreActivity = null
                            endAsync()
                            log(logTag, e.message ?: e.toString())
                            onFailure(e.storeException())
                        }
                    }

                    // ... then launch the purchase flow
                    activity?.launchIntentSender(response.pendingIntent)
                }
            } catch (e: Exception) {
                // Passing true releases the busy flag, because no activity callback will run on
                // this path.
                setup(true) {
                    this.playStoreActivity = null
                    log(logTag, e.message ?: e.toString())
                    onFailure(e.storeException())
                }
            }
        }
    }

    /// private purchase helper method to handle pagination
    @Throws(RemoteException::class)
    private fun queryPurchases(type: ProductType): Pair<List<Purchase>, List<String>> {
        // Pages through the results, starting with a null token and repeating while the response
        // returns one. A first page that returns a token followed by a page that returns null
        // means two getPurchases calls, with all purchases and signatures appended in order.
        var continuationToken: String? = null
        val purchases: MutableList<Purchase> = mutableListOf()
        val signatures: MutableList<String> = mutableListOf()
        do {
            val bundle = this.service?.getPurchases(apiVersion, this.packageName, type.type, continuationToken)
            val getPurchaseResponse = GetPurchasesResponse.from(bundle)
            purchases.addAll(getPurchaseResponse.purchases)
            signatures.addAll(getPurchaseResponse.signatures)
            continuationToken = getPurchaseResponse.continuationToken
        } while (continuationToken != null)
        return Pair(purchases, signatures)
    }

    /// Runs the given code in a background task and executes the completion in the main loop.
    /// `beginAsync` and `endAsync` mark the asynchronous work as in progress until it is
    /// complete.
    @Suppress("unused")
    private fun runAsync(block: suspend (setup: suspend (success: Boolean, onMainCompletion: () -> Unit) -> Unit) -> Unit) {
        // The busy flag is set before the coroutine is launched, so later callers are rejected by
        // checkNotBusy as soon as this returns.
        synchronized(this.asyncInProgress) {
            beginAsync()
            // Each call gets a new scope on Dispatchers.Default, which keeps the blocking binder
            // calls off the main thread.
            CoroutineScope(Dispatchers.Default).launch {
                // The setup function handed to block switches to the main thread. With success
                // true it clears the busy flag first, which can also run a pending disconnect, and
                // then runs the completion.
                block() { success: Boolean, onMainCompletion: () -> Unit ->
                    withContext(Dispatchers.Main) {
                        if (success) {
                            endAsync()
                        }
                        onMainCompletion()
                    }
                }
            }
        }
    }
}
