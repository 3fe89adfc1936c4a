/*
 * Converts a possibly null Person into the user the subscription flow needs, returning null and
 * logging when the id or first name is missing.
 */
package com.quadaro.meistertask.subscription

import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.shared.model.Person
import timber.log.Timber

class MeisterTaskSubscriptionUser {

    companion object {
        @JvmStatic
        fun from(person: Person?): Subscription.User? {
            val remoteId = person?.remoteId
            val firstname = person?.firstname
            val avatarUrl = person?.avatar

            // A null avatar is accepted, and remoteId is passed on as a string.
            return if (remoteId != null && firstname != null) {
                Subscription.User(remoteId.toString(), firstname, avatarUrl)
            } else {
                Timber.d("Invalid subscription user $remoteId n: $firstname")
                null
            }
        }
    }

}
