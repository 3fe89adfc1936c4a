package app.tracking

import android.os.Bundle

/**
 * Usage analytics of the app: screens, events and the user's plan. Nothing leaves the app; each
 * entry is written to the log. [events] is this same object, so both call forms record alike.
 */
object Analytics {

    @JvmStatic
    val events: Analytics
        get() = this

    @JvmStatic
    fun trackScreen(screen: String) = record("screen", screen, null)

    @JvmStatic
    fun logScreen(screen: String) = trackScreen(screen)

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) = record("event", name, params)

    @JvmStatic
    fun trackEvent(name: String, params: Bundle?) = logEvent(name, params)

    @JvmStatic
    fun track(name: String, params: Bundle?) = logEvent(name, params)

    @JvmStatic
    fun logCustomEvent(name: String, params: Bundle?) = logEvent(name, params)

    /**
     * An event that is only a label, such as "Remove Assignee".
     */
    @JvmStatic
    fun labelled(label: String) = logEvent(label, null)

    @JvmStatic
    fun upgradeDialogPresented() = logEvent("upgrade_dialog_presented", null)

    /**
     * The user's plan, e.g. "basic", recorded as a user property.
     */
    @JvmStatic
    fun updatePlan(plan: String) = record("plan", plan, null)

    private fun record(kind: String, name: String, params: Bundle?) {
        timber.log.Timber.d("Analytics %s: %s %s", kind, name, params ?: "")
    }
}
