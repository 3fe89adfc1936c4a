/*
 * Presents the trial offer and starts its purchase. onAttach takes the host activity as the
 * purchase launcher and as the listener for terms, privacy, restore, error and completion
 * callbacks. onCreateView inflates the layout, builds a PurchaseFlowPresenter for the current user
 * and wires the buttons. Between onStart and onStop the fragment is registered as the presenter's
 * observer. State changes then rebuild the TrialViewState bound to the layout, and a completed
 * purchase is tracked and forwarded to the listener. Subscription data is read from
 * SubscriptionManager2.instance on every access rather than kept.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.resources.AppLayouts
import app.resources.StringResources
import app.binding.TrialBinding
import app.core.util.FeatureFlags
import com.quadaro.meisterkit.subscriptions.model.Subscription
import com.quadaro.meisterkit.subscriptions.model.TrialViewState
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseActivity
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowObserver
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.tracking.UsageTrackerHub

class TrialFragment : Fragment(), PurchaseFlowObserver {

    /**
     * Holds the host only when it is a PurchaseActivity. When it is null, startPurchase returns
     * without launching anything.
     */
    private var store: PurchaseActivity? = null

    /**
     * Holds the host viewed as a SubscribeListener. When it is null, every listener call becomes a
     * no-op.
     */
    private var listener: SubscribeListener? = null

    /**
     * Created in onCreateView only when a user exists. Otherwise it stays null, and
     * updateTrialState and startPurchase return early.
     */
    private var storeViewModel: PurchaseFlowPresenter? = null

    private var binding: TrialBinding? = null

    /**
     * Re-read from the manager on each access, so each use sees whatever subscription the manager
     * holds at that moment.
     */
    private val subscription: Subscription
        get() = SubscriptionManager2.instance.subscription

    /**
     * Both casts use as?, so a host that is neither type leaves these fields null instead of
     * throwing.
     */
    private fun bindHost(context: Context) {
        store = context as? PurchaseActivity
        listener = context as? SubscribeListener
    }

    private fun bindButtons() {
        val alternativeUrl = getString(StringResources.meisterkit_alternative_payment_url)
        binding?.restoreButton?.text = getString(StringResources.subscription_alternative_goto_url, alternativeUrl)
        binding?.restoreButton?.setOnClickListener {
            Event.IapAlternativeIntendedEvent(SubscriptionType.TRIAL).dispatchEvent()
            // Intent to launch web browser
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://$alternativeUrl")
            )

            // Start the intent
            startActivity(browserIntent)

        }
        binding?.subscribeButton?.setOnClickListener {
            startPurchase(subscription.plan.productIdentifiers.trial)
        }
        binding?.termsText?.setOnClickListener {
            this@TrialFragment.listener?.openTerms()
        }
        binding?.privacyText?.setOnClickListener {
            this@TrialFragment.listener?.openPrivacy()
        }
        binding?.closeButton?.setOnClickListener {
            this@TrialFragment.listener?.restorePurchases()
        }

        // OR-ing in the flag adds the underline while keeping any paint flags already set.
        binding?.termsText?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        binding?.privacyText?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }

    private fun updateTrialState() {
        // Nothing is bound until the presenter exists and the fragment has an activity. The last
        // constructor argument is the negation of FeatureFlags.isEnabled.
        val storeViewModel = storeViewModel ?: return
        val context = activity ?: return
        val trialState = TrialViewState(context, storeViewModel, subscription, !FeatureFlags.isEnabled)
        binding?.trialState = trialState
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindHost(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val dataBinding = DataBindingUtil.inflate<TrialBinding>(
            inflater,
            AppLayouts.fragment_subscribe_trial,
            container,
            false
        )

        binding = dataBinding

        val user = subscription.user ?: run {
            // Without a user there is nothing to purchase, so close the screen.
            activity?.finish()
            // On this path the inflated root is still returned, but no presenter is created and no
            // buttons are wired.
            return binding?.root
        }

        // The presenter receives every product identifier of the plan, not only the trial one,
        // together with the user's online id and the shared store coordinator.
        val purchaseFlowPresenter =
            PurchaseFlowPresenter(
                subscription.plan.productIdentifiers.all,
                user.onlineId,
                SubscriptionManager2.instance.storeCoordinator
            )

        storeViewModel = purchaseFlowPresenter


        bindButtons()

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The state is rebuilt before attaching so the view matches the presenter now. Later
        // changes arrive through onStateChanged.
        updateTrialState()
        storeViewModel?.attachObserver(this)
    }

    override fun onStop() {
        // Detaching before super.onStop stops presenter callbacks from reaching the fragment while
        // it is stopped.
        storeViewModel?.detachObserver()
        super.onStop()
    }

    override fun onPurchaseCompleted() {
        // Uses the first recorded purchase and the store product with the same id. If either is
        // missing, nothing is tracked, no event is sent and the listener is not told.
        val firstPurchase = storeViewModel?.storeCoordinator?.purchaseRepository?.purchases?.firstOrNull() ?: return
        val firstProduct = storeViewModel?.storeCoordinator?.products?.firstOrNull { it.productId == firstPurchase.productId } ?: return

        UsageTrackerHub.instance?.trackProductWithFlag(firstProduct, true)
        Event.IapPurchasedEvent(SubscriptionType.TRIAL, firstPurchase.productId).dispatchEvent()
        listener?.onPurchaseCompleted()
    }

    override fun onStateChanged() {
        updateTrialState()
    }

    private fun startPurchase(identifier: ProductIdentifier?) {
        // A missing identifier, PurchaseActivity host or presenter ends the call silently. The
        // product is tracked only if the store already lists its sku, but the intended event and
        // the launch run either way.
        identifier ?: return
        val host = store ?: return
        val viewModel = storeViewModel ?: return
        viewModel.storeCoordinator.products.firstOrNull { it.productId == identifier.sku }?.let {
            UsageTrackerHub.instance?.trackProduct(it)
        }
        Event.IapPurchaseIntendedEvent(SubscriptionType.TRIAL, identifier).dispatchEvent()
        viewModel.launchPurchase(identifier, host)
    }

    /**
     * The presenter calls this to open a URL, which is sent to a browser. showError below forwards
     * error text to the listener.
     */
    override fun openUrl(url: String) {
        // Intent to launch web browser
        val browserIntent = Intent(
            Intent.ACTION_VIEW, Uri.parse(url)
        )

        // Start the intent
        startActivity(browserIntent)
    }

    override fun showError(errorText: String?) {
        listener?.showError(errorText)
    }

}
