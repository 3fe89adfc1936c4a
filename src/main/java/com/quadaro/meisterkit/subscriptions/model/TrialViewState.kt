/*
 * Builds the trial screen's texts from a Subscription. Each string and the loading flag are
 * resolved once at construction through the Context and the purchase presenter, so later changes
 * to either are not reflected. Feature lookups by index are checked against the plan's feature
 * list.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import app.resources.StringResources
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter

class TrialViewState(
    val context: Context,
    private val storeViewModel: PurchaseFlowPresenter,
    val subscription: Subscription,
    val showWebForward: Boolean = false,
) {
    /**
     * A user named Ann gives "Ann,"; a missing user gives an empty string.
     */
    val userName: String = subscription.user?.name?.let { "$it," } ?: ""
    val title: String = context.getString(
        StringResources.iap_action_trial_duration,
        subscription.plan.productIdentifiers.trial?.freeTrialDurationInDays ?: 7
    ) ?: ""
    /**
     * Empty without a trial product; otherwise shows the presenter's monthly price for the trial
     * product.
     */
    val subtitle: String = subscription.plan.productIdentifiers.trial?.let {
        context.getString(StringResources.iap_price_after_trial, storeViewModel.getMonthlyPrice(it))
    } ?: ""
    val includesTitle: String = context.getString(
        StringResources.title_going_plan_includes,
        subscription.plan.name
    ) ?: ""
    val termsButtonTitle: String = context.getString(StringResources.button_terms_and_conditions) ?: ""
    val privacyButtonTitle: String = context.getString(StringResources.button_privacy_policy) ?: ""
    val isLoading: Boolean = storeViewModel.isLoading || storeViewModel.isPurchasing

    /**
     * Returns null for an index out of range, such as -1 or the list size, instead of throwing.
     */
    fun feature(index: Int): Subscription.Feature? {
        if (index !in subscription.plan.features.indices) return null

        return subscription.plan.features[index]
    }

    fun isFeatureVisible(index: Int): Boolean {
        return index in subscription.plan.features.indices
    }
}
