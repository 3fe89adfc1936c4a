/*
 * Immutable subscription model. A Subscription pairs an optional user, conversion feature, renewal
 * product and app name with a Plan, whose ProductIdentifiers hold up to three optional products.
 * Each level exposes an empty instance that callers can use as a placeholder instead of null.
 */
package com.quadaro.meisterkit.subscriptions.model

import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier

data class Subscription(
    val user: User?,
    val plan: Plan,
    val conversionFeature: Feature?,
    val renewProductIdentifier: ProductIdentifier?,
    val appName: String?,
) {
    companion object {
        @JvmStatic
        val empty = Subscription(null, Plan.empty, null, null, null)
    }

    data class Plan(
        val name: String,
        val features: List<Feature>,
        val productIdentifiers: ProductIdentifiers,
    ) {
        companion object {
            @JvmStatic
            val empty = Plan("", listOf(), ProductIdentifiers.empty)
        }
    }

    data class ProductIdentifiers(
        val monthly: ProductIdentifier?,
        val yearly: ProductIdentifier?,
        val trial: ProductIdentifier?,
    ) {
        /**
         * Keeps the order monthly, yearly, trial and drops nulls, so it is empty for
         * ProductIdentifiers.empty; it is computed once at construction.
         */
        val all: List<ProductIdentifier> = listOfNotNull(monthly, yearly, trial)

        companion object {
            @JvmStatic
            val empty = ProductIdentifiers(null, null, null)
        }
    }

    data class Feature(
        val icon: Int,
        val title: String,
        val subtitle: String,
        val url: String? = null,
    ) {
        /**
         * True only when url is non-null and has a non-whitespace character, so "  " gives false.
         */
        fun hasURL(): Boolean = url.isNullOrBlank().not()
    }

    data class User(
        val onlineId: String,
        val name: String,
        val avatarUrl: String?,
    )
}
