/*
 * Holds the texts and loading flag that a renew-subscription layout binds to. Every value is
 * computed once at construction from string resources, the subscription and the presenter, so a
 * new instance is needed to reflect later changes.
 */
package com.quadaro.meisterkit.subscriptions.model

import android.content.Context
import android.view.View
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter
import app.resources.StringResources

class RenewViewState(
    context: Context,
    val storeViewModel: PurchaseFlowPresenter,
    val subscription: Subscription,
    val showWebForward: Boolean = false
) {
    val userNamePrefix = context.getString(StringResources.title_hey) ?: ""
    val userName = "${subscription.user?.name},"
    val title = context.getString(StringResources.title_oh) ?: ""
    val subtitle =
        context.getString(
            StringResources.iap_subscription_ended_notice,
            subscription.plan.name
        ) ?: ""

    val body = context.getString(StringResources.text_renew_mm) ?: ""
    /**
     * This title appends a colon to the formatted string.
     */
    val featuresTitle =
        context.getString(
            StringResources.iap_title_upgrade_feature_list,
            subscription.plan.name
        ) + ":"

    val renewButtonTitle = context.getString(StringResources.action_renew_subscription) ?: ""

    val termsButtonTitle = context.getString(StringResources.title_terms_and_privacy) ?: ""

    /**
     * This is a snapshot taken at construction. It is true when the presenter is either loading or
     * purchasing.
     */
    val isLoading = storeViewModel.isLoading || storeViewModel.isPurchasing

    fun feature(index: Int): Subscription.Feature? {
        // Indices outside the feature list, including negatives, give null. For example, with
        // three features, feature(3) is null and isFeatureVisible(3) is false.
        return if (index in subscription.plan.features.indices) subscription.plan.features[index] else null
    }

    fun isFeatureVisible(index: Int): Boolean {
        return index in subscription.plan.features.indices
    }


    fun lastFeatureUrlClicked(view: View) {
        // Index 4 is the fifth feature. If the plan has fewer than five features, or that feature
        // has no url, the click does nothing.
        val feature = feature(4)?.url ?: return
        storeViewModel.openUrl(feature)
    }
}
