/*
 * Builds the subscription plans offered for the Pro and Business tiers, each with a localized
 * name, a feature list and product identifiers. The regular plans use the default features and put
 * monthly and yearly identifiers in the first two slots of ProductIdentifiers. The trial plans use
 * the trial features and fill only the third slot with a monthly trial identifier. from maps a
 * shared Plan type to a regular plan.
 */
package com.quadaro.meistertask.subscription

import android.content.Context
import com.quadaro.meistertask.R
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.shared.model.Plan

class MeisterTaskSubscriptionPlans {
    companion object {
        @JvmStatic
        fun from(plan: Plan, context: Context): Subscription.Plan? {
            // Only Pro and Business map to a plan; Basic or any other type returns null, which
            // presentRenew answers by falling back to the Pro screen.
            return when (plan.type) {
                Plan.Type.Pro -> pro(context)
                Plan.Type.Business -> business(context)
                else -> null
            }
        }

        @JvmStatic
        fun pro(context: Context) = Subscription.Plan(
                name = context.getString(R.string.plan_pro),
                features = MeisterTaskFeature.defaultFeatures().map { it.feature(context) },
                productIdentifiers = Subscription.ProductIdentifiers(
                        MeisterTaskProductIdentifier.ProMonthlyProductIdentifier(), MeisterTaskProductIdentifier.ProYearlyProductIdentifier(), null)
        )

        @JvmStatic
        fun trialPro(context: Context) = Subscription.Plan(
                name = context.getString(R.string.plan_pro),
                features = MeisterTaskFeature.trialFeatures().map { it.feature(context) },
                productIdentifiers = Subscription.ProductIdentifiers(null, null, MeisterTaskProductIdentifier.ProMonthlyTrialProductIdentifier())
        )

        @JvmStatic
        fun business(context: Context) = Subscription.Plan(
                name = context.getString(R.string.plan_business),
                features = MeisterTaskFeature.defaultFeatures().map { it.feature(context) },
                productIdentifiers = Subscription.ProductIdentifiers(
                        MeisterTaskProductIdentifier.BusinessMonthlyProductIdentifier(), MeisterTaskProductIdentifier.BusinessYearlyProductIdentifier(), null)
        )

        @JvmStatic
        fun trialBusiness(context: Context) = Subscription.Plan(
                name = context.getString(R.string.plan_business),
                features = MeisterTaskFeature.trialFeatures().map { it.feature(context) },
                productIdentifiers = Subscription.ProductIdentifiers(null, null, MeisterTaskProductIdentifier.BusinessMonthlyTrialProductIdentifier())
        )
    }
}
