/*
 * Gives each subscription type its lowercase event name, with RENEW becoming resubscribe.
 */
package com.quadaro.meisterkit.subscriptions

val SubscriptionType.eventName
    get() = when (this) {
        SubscriptionType.SUBSCRIBE -> "subscribe"
        SubscriptionType.TRIAL -> "trial"
        SubscriptionType.RENEW -> "resubscribe"
    }
