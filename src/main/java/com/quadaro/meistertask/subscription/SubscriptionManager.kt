/*
 * Connects the app to the store billing layer and opens the subscribe screen. Creating an instance
 * sets up SubscriptionManager2 with a purchase verifier and all product identifiers, registers
 * itself as a StoreObserver and connects. When setup succeeds, it fetches subscription products
 * and checks the first history purchase against the logged-in user's plan, asking LicenceManager
 * to verify it when needed. The companion builds a Subscription from the current user and a plan
 * and starts SubscribeActivity, while a private preference records whether the trial offer was
 * already shown; teardown disconnects the shared coordinator.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import android.widget.Toast
import app.core.util.ErrorReporter
import app.util.LicenceManager
import app.util.LoginManager
import com.quadaro.meisterkit.subscriptions.SubscribeActivity
import com.quadaro.meisterkit.subscriptions.SubscriptionManager2
import com.quadaro.meisterkit.subscriptions.SubscriptionType
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.coremind.Result
import com.quadaro.meisterkit.topmindkit.storemind.StoreObserver
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.meisterkit.topmindkit.storemind.model.Purchase
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Plan
import timber.log.Timber

class SubscriptionManager(val context: Context) : StoreObserver {
    companion object {
        @JvmOverloads
        fun presentBusiness(context: Context, feature: MeisterTaskFeature = MeisterTaskFeature.UNLIMITED_INTEGRATIONS, type: SubscriptionType = SubscriptionType.SUBSCRIBE) {
            present(context, MeisterTaskSubscriptionPlans.business(context), feature, type)
        }

        @JvmOverloads
        fun presentPro(context: Context, feature: MeisterTaskFeature = MeisterTaskFeature.UNLIMITED_INTEGRATIONS, type: SubscriptionType = SubscriptionType.SUBSCRIBE) {
            present(context, MeisterTaskSubscriptionPlans.pro(context), feature, type)
        }

        /**
         * A plan with no paid counterpart, such as Basic, falls back to the regular Pro screen;
         * otherwise the identifier from MeisterTaskProductIdentifier.from(plan) is passed with
         * RENEW.
         */
        fun presentRenew(context: Context, plan: Plan) {
            val subscriptionPlan = MeisterTaskSubscriptionPlans.from(plan, context)
            if (subscriptionPlan != null) {
                present(context, subscriptionPlan, null, SubscriptionType.RENEW, MeisterTaskProductIdentifier.from(plan))
            } else {
                presentPro(context)
            }
        }

        /**
         * A null feature becomes UNLIMITED_INTEGRATIONS. Without a current user that has an id and
         * first name, no screen opens: a toast is shown and a NullPointerException is created only
         * to be logged and reported, never thrown.
         */
        private fun present(context: Context, plan: Subscription.Plan, feature: MeisterTaskFeature?, type: SubscriptionType, identifier: MeisterTaskProductIdentifier? = null) {
            val feature = (feature ?: MeisterTaskFeature.UNLIMITED_INTEGRATIONS).feature(context)
            val user = MeisterTaskSubscriptionUser.from(Person.getCurrentUser())

            if (user != null) {
                val subscription = Subscription(user, plan, feature, identifier, "MeisterTask")
                SubscribeActivity.start(context, type, subscription)
            } else {
                Toast.makeText(context, "Please restart the app to pay.", Toast.LENGTH_LONG).show()
                val throwable = NullPointerException("Info: User was null for billing!")
                Timber.d(throwable.message)
                ErrorReporter.report(throwable)
            }
        }

        private const val pref_name = "com.quadaro.meistertask.subscription"
        private const val prefKey_trialAlreadyPresented = "trialAlreadyPresented"
        fun presentTrialIfNeeded(context: Context) {
            // While the coordinator's product list is empty, this returns before touching the
            // flag, so the offer can still appear on a later call.
            if (SubscriptionManager2.instance.storeCoordinator.products.isEmpty()) return

            val prefs = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
            val trialAlreadyPresented = prefs.getBoolean(prefKey_trialAlreadyPresented, false)
            if (trialAlreadyPresented) return

            val isPro = LoginManager.isPro()
            // Pro users are skipped without setting the flag. For everyone else the flag is
            // written right after present, even when present only showed the missing-user toast.
            if (!isPro) {
                present(context, MeisterTaskSubscriptionPlans.trialPro(context), MeisterTaskFeature.UNLIMITED_INTEGRATIONS, SubscriptionType.TRIAL)

                prefs.edit().putBoolean(prefKey_trialAlreadyPresented, true).apply()
            }
        }

        /**
         * Removing the key makes the next read fall back to false, so presentTrialIfNeeded may
         * show the trial again.
         */
        fun resetTrialAlreadyPresented(context: Context) {
            val prefs = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
            prefs.edit().remove(prefKey_trialAlreadyPresented).apply()
        }

        /**
         * Reads only the flag; unlike presentTrialIfNeeded, it ignores the product list and Pro
         * status.
         */
        fun shouldPresentTrial(safeContext: Context): Boolean {
            val prefs = safeContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE)
            val trialAlreadyPresented = prefs.getBoolean(prefKey_trialAlreadyPresented, false)
            return (!trialAlreadyPresented)
        }

        fun teardown() {
            SubscriptionManager2.instance.storeCoordinator.disconnect()
        }
    }

    /**
     * setup runs before SubscriptionManager2.instance is read, and this observer is registered
     * before connect is called, so the callbacks below reach this object.
     */
    init {
        val verifier = MeisterTaskPurchaseVerifier(context)
        SubscriptionManager2.setup(context, verifier, MeisterTaskProductIdentifier.all)

        val coordinator = SubscriptionManager2.instance.storeCoordinator
        coordinator.addObserver(this)
        coordinator.connect()
    }

    /**
     * Products are fetched and the purchase is checked only after a successful setup; on failure
     * the error is just logged and nothing is retried here.
     */
    override fun setupFinished(exception: Exception?) {
        if (exception == null) {
            val identifiers = SubscriptionManager2.instance.productIdentifiers
            SubscriptionManager2.instance.storeCoordinator.fetchProducts(ProductType.SUBSCRIPTION, identifiers)
            verifyIfNeeded()
        } else {
            Timber.d(exception, "StoreCoordinator setup failed")
        }
    }

    override fun fetchProductsFinished(exception: Exception?) {
        if (exception != null) Timber.d(exception, "StoreCoordinator fetch products failed")
    }
    /**
     * Verification and purchase results need no handling in this class.
     */
    override fun verifyPurchasesFinished(exception: Exception?) = Unit
    override fun purchaseOrUpgradeFinished(result: Result<Product>) = Unit

    private fun verifyIfNeeded() {
        // Only the first purchase in the history is considered; with no purchases, nothing
        // happens.
        val purchase = SubscriptionManager2.instance.historyPurchaseRepository.purchases.firstOrNull()

        if (purchase != null) {
            val currentPlan = LoginManager.getPlan()
            val needsValidation = !LoginManager.isPro()
            // Verification is wanted when the user is not Pro, or when the purchase's tier differs
            // from the current plan, for example a Business purchase while the account has a Pro
            // plan.
            val planDiffers = getPlanType(purchase) != currentPlan.type
            // A payload that parses as a Long is read as a user id. A missing or non-numeric
            // payload counts as the current user's. For example, payload "42" with current id 7
            // gives true.
            val isNotRegisteredWithCurrentUser = purchase.developerPayload?.toLongOrNull()?.let { it != Person.getCurrentUserId() } ?: false

            // Purchases bound to another user are never verified for the current one
            if (!isNotRegisteredWithCurrentUser && (needsValidation || planDiffers)) {
                // Both callbacks are empty, so this method takes no action on the verification
                // result.
                LicenceManager.verifyLicence(context, purchase.productId, purchase.purchaseToken, object : LicenceManager.LicenceCheckCallback {
                    override fun onSuccess() {
                    }

                    override fun onFailure(exception: Exception) {
                    }
                })
            } else {
                Timber.d("verify purchase $isNotRegisteredWithCurrentUser $needsValidation $planDiffers")
            }
        }
    }

    /**
     * Compares the product id with the sku of each known identifier, trial ones included. Any
     * unknown id counts as Basic, which makes planDiffers true whenever the current plan is Pro or
     * Business.
     */
    private fun getPlanType(purchase: Purchase): Plan.Type {
        return when (purchase.productId) {
            MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier().sku -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProMonthlyProductIdentifier().sku -> Plan.Type.Pro
            MeisterTaskProductIdentifier.ProYearlyProductIdentifier().sku -> Plan.Type.Pro
            MeisterTaskProductIdentifier.BusinessMonthlyTrialProductIdentifier().sku -> Plan.Type.Business
            MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier().sku -> Plan.Type.Business
            MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier().sku -> Plan.Type.Business
            else -> Plan.Type.Basic
        }
    }
}
