/*
 * Lists the three purchase screen types. fromString maps an exact, case-sensitive label back to
 * its type and falls back to SUBSCRIBE for anything else, such as lowercase trial.
 */
package com.quadaro.meisterkit.subscriptions

enum class SubscriptionType(val label: String) {
    SUBSCRIBE("SUBSCRIBE"),
    TRIAL("TRIAL"),
    RENEW("RENEW");

    companion object {
        fun fromString(string: String): SubscriptionType {
            return when (string) {
                SUBSCRIBE.label -> SUBSCRIBE
                TRIAL.label -> TRIAL
                RENEW.label -> RENEW
                else -> SUBSCRIBE
            }
        }
    }
}
