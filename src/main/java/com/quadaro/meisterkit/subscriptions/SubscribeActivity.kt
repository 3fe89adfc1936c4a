/*
 * Hosts the purchase screens. start() stores the chosen subscription on the shared
 * SubscriptionManager2 and passes the type label as an intent extra. onCreate reads the label back
 * and shows the subscribe, trial or renew fragment, and onPurchaseCompleted swaps in a thank-you
 * fragment. The type read in onCreate tags every tracking event the activity sends: when the
 * screen is presented, on back navigation, and when the terms or privacy pages are opened. On
 * tablets the activity appears dimmed over the previous screen and closes when touched outside.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import app.resources.AppLayouts
import app.BoolResources
import app.resources.StringResources
import app.resources.ViewIds
import app.binding.LinearLayoutBinding
import app.dialog.OkDialog
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseActivity
import com.quadaro.meisterkit.tracking.Event

/**
 * To start the subscription process just call [start]
 */
class SubscribeActivity : PurchaseActivity(), SubscribeListener {

    /**
     * Stays SUBSCRIBE until onCreate reads the extra, and a missing or unknown label also ends up
     * as SUBSCRIBE.
     */
    private var currentType: SubscriptionType = SubscriptionType.SUBSCRIBE

    override fun showError(errorMessage: String?) {
        showErrorDialog(errorMessage)
    }

    override fun restorePurchases() {
        finish()
    }

    override fun openTerms() {
        Event.IapOpenTermsEvent(currentType).dispatchEvent()
        openTermsUrl()
    }

    override fun openPrivacy() {
        Event.IapOpenPrivacyEvent(currentType).dispatchEvent()
        openPrivacyUrl()
    }

    private fun showErrorDialog(message: String?) {
        val dialogBuilder = OkDialog.newBuilder()
        dialogBuilder.setTitleRes(StringResources.title_error)
        // The detail is appended to the generic text in parentheses, so a message of timeout gives
        // the generic text followed by (timeout); a null message adds nothing.
        dialogBuilder.setMessage(getString(StringResources.iap_error_message_generic) + (message?.let { " ($it)" } ?: ""))
        dialogBuilder.show(supportFragmentManager, "iap_error")
    }

    override fun onBackPressed() {
        // The bounce event is dispatched after the default back handling and still uses the type
        // set in onCreate.
        super.onBackPressed()
        Event.IapBounceEvent(currentType).dispatchEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LinearLayoutBinding = DataBindingUtil.setContentView(this, AppLayouts.activity_subscribe)

        currentType = intent.extras
                ?.getString(extraTypeKey)
                ?.let { SubscriptionType.fromString(it) }
                ?: SubscriptionType.SUBSCRIBE

        // Each branch uses replace rather than add, so a recreated activity swaps out the fragment
        // in the container instead of stacking another one.
        when (currentType) {
            SubscriptionType.SUBSCRIBE -> showSubscribeFragment()
            SubscriptionType.TRIAL -> showTrialFragment()
            SubscriptionType.RENEW -> showRenewFragment()
        }
        adjustTabletWindow()
    }

    private fun adjustTabletWindow() {
        if (resources.getBoolean(BoolResources.is_tablet)) {
            val params = window.attributes
            params.dimAmount = 0.3f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = params
            setFinishOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again whenever the activity comes back to the foreground, for instance
        // after leaving the page opened by openTerms, so both events can fire more than once per
        // launch.
        Event.IapTypeEvent(currentType).logEvent()
        Event.IapPresentedEvent(currentType).dispatchEvent()
    }

    private fun showRenewFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.container_layout, RenewFragment())
                .commit()
    }

    private fun showSubscribeFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.container_layout, SubscribeFragment())
                .commit()
    }

    private fun showTrialFragment() {
        supportFragmentManager
                .beginTransaction()
                .replace(ViewIds.container_layout, TrialFragment())
                .commit()
    }

    override fun onPurchaseCompleted() {
        showOnboardingFragment()
    }

    private fun showOnboardingFragment() {
        supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(ViewIds.container_layout, ThankYouFragment())
                .commit()
    }

    private fun openTermsUrl() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResources.meisterkit_onboarding_terms_url))))
    }

    private fun openPrivacyUrl() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(StringResources.meisterkit_onboarding_privacy_url))))
    }

    companion object {

        fun start(context: Context, type: SubscriptionType, subscription: Subscription) {
            val intent = Intent(context, SubscribeActivity::class.java)
            intent.putExtra(extraTypeKey, type.label)
            // current is lateinit, so SubscriptionManager2.setup must have run before this call or
            // the access throws.
            SubscriptionManager2.current.subscription = subscription
            context.startActivity(intent)
        }

        private var extraTypeKey: String = "EXTRA_TYPE"
    }
}
