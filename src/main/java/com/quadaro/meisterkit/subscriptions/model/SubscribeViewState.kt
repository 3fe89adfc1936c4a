/*
 * Builds the display strings and visibility flags for a subscription upgrade screen from a
 * Subscription and a PurchaseFlowPresenter. Most properties are read once, at construction, from
 * Android string resources and presenter prices. A new instance is therefore needed to show
 * changed prices or loading state. The yearly discount is the exception: it is recomputed from the
 * presenter's product list on every read.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import android.view.View
import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter
import com.quadaro.meisterkit.topmindkit.storemind.model.Product
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier

class SubscribeViewState(
    val context: Context,
    val storeViewModel: PurchaseFlowPresenter,
    val subscription: Subscription,
    val showWebForward: Boolean = false
) {

    /**
     * Returns null instead of throwing for an index outside the plan's features, so callers can
     * chain safe calls on the result.
     */
    fun feature(index: Int) =
        if (subscription.plan.features.indices.contains(index))
            subscription.plan.features[index]
        else null


    /**
     * Checks whether the feature row should be visible or not
     * @param index Refers to the feature "row" that needs to be visible or not.
     */
    fun isFeatureVisible(index: Int): Boolean = subscription.plan.features.indices.contains(index)

    /**
     * Opens the URL of the feature at index 4 through the presenter. It does nothing if the plan
     * has fewer than five features or that feature has no URL.
     */
    fun lastFeatureUrlClicked(view: View) {
        feature(4)?.url?.let {
            storeViewModel.openUrl(it)
        }
    }

    val userNamePrefix = context.getString(R.string.title_hey) ?: ""
    val userName = (subscription.user?.name?.let { "$it," } ?: "")
    val title = context.getString(R.string.action_upgrade_now) ?: ""
    val subtitle = subscription.conversionFeature?.subtitle ?: ""

    val featuresTitle = context.getString(R.string.iap_title_upgrade_feature_list, subscription.plan.name)  + ":"

    val leftPurchaseButtonTitle: String = context.getString(R.string.iap_action_pay_monthly) ?: ""
    val leftPurchaseButtonPrice = (subscription.plan.productIdentifiers.monthly?.let {
        storeViewModel.getMonthlyPrice(it) ?: ""
    }) ?: ""

    val leftPurchaseButtonRenewal = "/" + (context.getString(R.string.title_month) ?: "")

    val rightPurchaseButtonTitle = context.getString(R.string.iap_action_pay_annualy) ?: ""
    /**
     * The yearly identifier goes through the same getMonthlyPrice call as the monthly one. The
     * renewal label below also says per month.
     */
    val rightPurchaseButtonPrice = (subscription.plan.productIdentifiers.yearly?.let {
        storeViewModel.getMonthlyPrice(it) ?: ""
    }) ?: ""

    val rightPurchaseButtonRenewal ="/" + (context.getString(R.string.title_month) ?: "")

    val rightPurchaseButtonDiscount: String
        get() {
            val list = storeViewModel.storeCoordinator.products
            if (subscription.plan.productIdentifiers.monthly == null) return ""
            if (subscription.plan.productIdentifiers.yearly == null) return ""

            val monthly = list.firstOrNull { it.productId == subscription.plan.productIdentifiers.monthly!!.sku }
            val yearly = list.firstOrNull { it.productId == subscription.plan.productIdentifiers.yearly!!.sku }

            // If either SKU is missing from the loaded products, the placeholder "--%" is shown.
            if (monthly == null || yearly == null) return context.getString(R.string.iap_savings).format("--%")
            // Prices are in micros and are divided by the renewal months, defaulting to 1 and 12.
            // Example: monthly 10,000,000/1 and yearly 96,000,000/12 give 10,000,000 and
            // 8,000,000, so percent = 20 and the label shows "20%".
            val monthlyPrice = monthly.priceAmountMicros / (subscription.plan.productIdentifiers.monthly!!.renewalDurationInMonths ?: 1)
            val yearlyPrice = yearly.priceAmountMicros / (subscription.plan.productIdentifiers.yearly!!.renewalDurationInMonths ?: 12)

            val percent = (monthlyPrice - yearlyPrice) / monthlyPrice.toDouble() * 100
            // The percent is floored. Zero or negative savings also show "--%".
            return if (percent > 0) context.getString(R.string.iap_savings).format("${Math.floor(percent).toInt()}" + "%") else context.getString(R.string.iap_savings).format("--%")
        }
    val termsButtonTitle: String = context.getString(R.string.button_terms_and_conditions) ?: ""

    val privacyButtonTitle: String = context.getString(R.string.button_privacy_policy) ?: ""
    /**
     * This value is captured once, at construction, and is true while the presenter is either
     * loading or purchasing.
     */
    val isLoading = storeViewModel.isLoading || storeViewModel.isPurchasing
}
