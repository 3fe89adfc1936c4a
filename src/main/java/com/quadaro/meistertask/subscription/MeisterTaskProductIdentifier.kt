/*
 * Declares the six purchasable subscription products. Each one is a subclass that fixes its store
 * SKU, its subscription type, its renewal length in months and any free-trial days, and passes
 * them up to ProductIdentifier. The companion holds one instance of each product in all, filters
 * those into active, and offers two lookups: one by SKU string and one by a Plan's type and month
 * count. The Plan lookup builds new instances rather than returning members of all.
 */
package com.quadaro.meistertask.subscription

import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType
import com.quadaro.shared.model.Plan

/**
 * Product identifiers that can be purchased.
 */
sealed class MeisterTaskProductIdentifier(
    override val sku: String,
    override val type: ProductType,
    override val renewalDurationInMonths: Int?,
    override val freeTrialDurationInDays: Int? = null,
    override val active: Boolean = true
) : ProductIdentifier(sku, type, renewalDurationInMonths, freeTrialDurationInDays, active) {

    /**
     * Gives a 7-day free trial before monthly renewal. from(plan) never returns a trial product,
     * so only the SKU lookup can reach it.
     */
    class ProMonthlyTrialProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.pro.monthly.trial",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 1,
            freeTrialDurationInDays = 7
        )

    class ProMonthlyProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.pro.monthly",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 1
        )

    /**
     * A renewal length of 12 is what the 12-month branches of from(plan) correspond to.
     */
    class ProYearlyProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.pro.yearly",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 12
        )

    /**
     * The Business version of the Pro trial, with the same 7 free days, and likewise never
     * returned by from(plan).
     */
    class BusinessMonthlyTrialProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.business.monthly.trial",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 1,
            freeTrialDurationInDays = 7
        )

    class BusinessMonthlyProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.business.monthly",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 1
        )

    class BusinessYearlyProductIdentifier :
        MeisterTaskProductIdentifier(
            sku = "com.quadaro.meistertask.business.yearly",
            type = ProductType.SUBSCRIPTION,
            renewalDurationInMonths = 12
        )

    /**
     * from(productId) uses first, so an unknown SKU throws NoSuchElementException, while
     * from(plan) returns null for plans it cannot map.
     */
    companion object {

        /**
         * All available product identifiers.
         */
        @JvmStatic
        val all: List<MeisterTaskProductIdentifier> =
            listOf(
                ProMonthlyTrialProductIdentifier(),
                ProMonthlyProductIdentifier(),
                ProYearlyProductIdentifier(),

                BusinessMonthlyTrialProductIdentifier(),
                BusinessMonthlyProductIdentifier(),
                BusinessYearlyProductIdentifier()
            )

        // No subclass passes active, so every product keeps the default of true and this list
        // currently matches all. It is computed once, when the companion is initialised, which is
        // why all must be declared above it.
        @JvmStatic
        val active =
            all.filter { it.active }

        /**
         * Get [MeisterTaskProductIdentifier] from its SKU.
         */
        fun from(productId: String) =
            all.first { it.sku == productId }

        /**
         * Get [MeisterTaskProductIdentifier] from [Plan].
         */
        fun from(plan: Plan) =
            when (plan.type) {
                // Only 1 and 12 months are mapped. For example, a six-month Pro plan gives null,
                // and so does any plan type other than Pro or Business.
                Plan.Type.Pro ->
                    when (plan.months) {
                        // Builds a new instance on every call instead of reusing the one held in
                        // all.
                        1 -> ProMonthlyProductIdentifier()
                        12 -> ProYearlyProductIdentifier()
                        else -> null
                    }
                Plan.Type.Business ->
                    when (plan.months) {
                        1 -> BusinessMonthlyProductIdentifier()
                        12 -> BusinessYearlyProductIdentifier()
                        else -> null
                    }
                else -> null
            }
    }
}
