/*
 * Holds a single process-wide instance, created by setup, which owns the purchase history store,
 * the store coordinator built around it and the subscription picked for the purchase screen.
 * instance is just another name for current.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.PlayStoreClient
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseVerifier
import com.quadaro.meisterkit.topmindkit.storemind.StoreCoordinator
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier

class SubscriptionManager2(
        context: Context,
        val productIdentifiers: List<ProductIdentifier>
) {

    companion object {
        fun setup(
                context: Context,
                purchaseVerifier: PurchaseVerifier,
                productIdentifiers: List<ProductIdentifier>) {
            current = SubscriptionManager2(context, productIdentifiers)
            // This is assigned before the coordinator is built because the same repository is
            // passed to it as its purchase store. Calling setup again replaces the whole instance
            // and resets subscription to empty.
            current.historyPurchaseRepository = HistoryPurchaseRepository(context)
            current.storeCoordinator = StoreCoordinator(
                    PlayStoreClient(context.packageName, context),
                    purchaseVerifier,
                    current.historyPurchaseRepository
            )
        }

        lateinit var current: SubscriptionManager2

        val instance: SubscriptionManager2
            get() = current
    }

    lateinit var historyPurchaseRepository: HistoryPurchaseRepository
        private set
    lateinit var storeCoordinator: StoreCoordinator
        private set

    var subscription: Subscription = Subscription.empty
}
