/*
 * Holds app-wide helpers. The logout flow asks for confirmation and then clears caches, the
 * session, shortcuts, the widget and the trial flag before finishing. The trial prompt is gated by
 * login, a trial check and a licence check. There are also a LiveData combiner, Gson
 * serialization, null-safe predicates and an up-navigation fallback that finishes the activity.
 */
package com.quadaro.meistertask.util.toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import android.content.DialogInterface
import com.google.gson.JsonElement
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.widget.NewTaskWidget
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.meistertask.util.AppShortcuts
import com.quadaro.meistertask.util.CacheCleaner
import com.quadaro.meistertask.view.base.SharedBaseViewActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.TeamPreference
import app.core.util.ErrorReporter
import app.dialog.YesNoDialog
import app.network.ApiFactory
import app.tracking.Analytics
import app.util.LicenceManager
import app.util.LoginManager

/**
 * App logout flow
 */
fun FragmentActivity.logout() {
    // Show a different message when there are local changes that have not been synced yet
    val allLocalChanges = LocalChange.getAllLocalChanges()
    // Local changes are read once, before the dialog opens. The same list picks the message and
    // decides the report, even if a sync finishes while the dialog is shown.
    val messageRes = when {
        allLocalChanges.isEmpty() -> R.string.logout_confirmation
        else -> R.string.logout_errors
    }

    // Code that is run after confirmation
    val logoutTask = {
        if (allLocalChanges.isNotEmpty()) {
            // Each pending change is logged on its own, then one exception carrying the count is
            // reported.
            allLocalChanges.forEach { change -> timber.log.Timber.d("Not synced localChange: $change") }
            ErrorReporter.report(IllegalStateException("User logged out with remaining local changes. ${allLocalChanges.size}"))
        }

        CacheCleaner.clearAll(this)
        SharedBaseViewActivity.startLogin(this)
        AppShortcuts.updateShortcuts(this)
        LoginManager.logout()
        NewTaskWidget.sendUpdateBroadcast(this)
        SubscriptionManager.resetTrialAlreadyPresented(this)
        TeamPreference.resetCache()
        finish()
    }

    // show dialog with logout confirmation with appropriate messages, that run logoutTask in positive listener
    YesNoDialog.newBuilder().apply {
        setTitleRes(R.string.account)
        setMessageRes(messageRes)
        setPositiveRes(R.string.logout)
        // The cleanup runs only on the positive button. Cancel just dismisses the dialog.
        setPositiveListener(DialogInterface.OnClickListener { _, _ ->
            logoutTask()
        })
        setNegativeRes(R.string.cancel)
    }.show(supportFragmentManager, "logout")
}

fun AppCompatActivity.presentTrialIfNeeded() {
    if (LoginManager.isLoggedIn()) {
        val appContext = this.applicationContext
        if (SubscriptionManager.shouldPresentTrial(appContext)) {
            // The analytics event fires before the licence check, so it is recorded even when no
            // upgrade turns out to be required.
            Analytics.events.upgradeDialogPresented()
            LicenceManager.checkLicence(
                appContext,
                object : LicenceManager.ProRequiredListener {
                    override fun onUpgradeRequired() {
                        // Here this@presentTrialIfNeeded is the activity, not the anonymous
                        // listener.
                        SubscriptionManager.presentTrialIfNeeded(this@presentTrialIfNeeded)
                    }
                }
            )
        }
    }
}

/* ------------------------------------------------------------------------------------------- */
/* ---------- COMBINING MULTIPLE LIVE DATA SOURCES TO ONE -------------------------------------- */
/** Takes two LiveData and returns a combined LiveData with the block's return object. */
fun <T, K, R> LiveData<T>.combineWith(liveData: LiveData<K>, block: (T?, K?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Either source firing recomputes the result from the current values of both. A source that
    // has not emitted yet gives null, so the first value 1 with the other unset yields block(1,
    // null).
    result.addSource(this) {
            result.value = block(this.value, liveData.value)
        }
    result.addSource(liveData) {
            result.value = block(this.value, liveData.value)
        }
    return result
}

/** Return a String containing the serialized Meister model object using Gson */
fun <T : BaseMeisterModel> T.toGsonString() = ApiFactory.gson.toJson(this)

/**
 * This is true only for a non-null true. Null gives false.
 */
val Boolean?.isTrue: Boolean get() = this != null && this == true

/**
 * Any failure of asLong gives null, for example a non-numeric primitive.
 */
fun JsonElement.asLongOrNull() = try { asLong } catch (t: Throwable) { null }

/**
 * Null gives false.
 */
val Long?.isMinusOne: Boolean get() = this != null && this == -1L

fun NavController.navigateUpOrFinish(activity: AppCompatActivity, onSuccess: ((closedByNavController: Boolean) -> Unit)? = null): Boolean {
    // If the controller pops a destination, the callback gets false. Otherwise the callback gets
    // true, or the activity finishes when no callback is given. The activity is not finished when
    // a callback exists.
    if (navigateUp()) {
        onSuccess?.invoke(false)
    } else {
        if (onSuccess != null) {
            onSuccess(true)
        } else {
            activity.finish()
        }
    }

    // The result is always true, so the caller treats the up event as handled.
    return true
}
