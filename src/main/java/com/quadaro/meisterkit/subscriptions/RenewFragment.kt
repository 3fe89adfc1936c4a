/*
 * Shows a renewal screen from which a signed-in user can buy the plan's renew product, open an
 * alternative payment site, or ask the host to restore purchases. onAttach captures the host
 * activity as purchase callbacks and listener. onCreateView inflates the layout and, only when a
 * user exists, builds a PurchaseFlowPresenter over all of the plan's product identifiers. Between
 * onStart and onStop the fragment is registered as the presenter's observer. The presenter then
 * drives view-state refreshes, purchase tracking, URL opening and error forwarding back through
 * this fragment to the host.
 */
package com.quadaro.meisterkit.subscriptions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.kit.core.R
import app.binding.RenewBinding
import app.core.util.FeatureFlags
import com.quadaro.meisterkit.subscriptions.model.RenewViewState
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseActivity
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowObserver
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.subscriptions.SubscriptionManager2 as SubscriptionManager
import com.quadaro.meisterkit.subscriptions.SubscriptionType as SubscriptionScreen
import com.quadaro.meisterkit.tracking.UsageTrackerHub
import com.squareup.picasso.Picasso

class RenewFragment : Fragment(), PurchaseFlowObserver {

    /**
     * Stays null until onCreateView, and every view access uses ?., so calls made before inflation
     * change nothing.
     */
    private var binding: RenewBinding? = null

    private var listener: SubscribeListener? = null
    /**
     * Null when the host does not implement PurchaseActivity; startPurchase then returns without
     * launching anything.
     */
    private var storeCallbacks: PurchaseActivity? = null
    /**
     * Assigned only when a user is signed in, so without one the state updates, purchases and
     * observer registration are all skipped.
     */
    private var storeManager: PurchaseFlowPresenter? = null

    /**
     * Looked up through the manager on every call rather than kept in a field.
     */
    private fun fetchSubscription() = SubscriptionManager.instance.subscription

    private fun bindAvatar() {
        binding?.avatarImageView?.apply {
            // takeIf maps an empty URL to null, so a missing URL and an empty one both skip
            // loading.
            val url = fetchSubscription().user?.avatarUrl.takeIf { !it.isNullOrEmpty() }
            // The activity check guards requireActivity below, which throws once the fragment is
            // detached.
            if (url != null && activity != null) {
                val request = Picasso.get().load(url)
                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireActivity(), R.drawable.icon_avatar)?.let { request.placeholder(it) }
                request.into(this)
            }
        }
    }

    private fun setupViews() {
        val alternativeStoreUrl = getString(R.string.meisterkit_alternative_payment_url)

        binding?.rightPurchaseButton?.apply {
            text = getString(R.string.subscription_alternative_goto_url, alternativeStoreUrl)
            setOnClickListener {
                Event.IapAlternativeIntendedEvent(SubscriptionScreen.RENEW).dispatchEvent()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$alternativeStoreUrl")))
            }
        }

        binding?.leftPurchaseButton?.apply {
            // A null renew identifier makes startPurchase ignore the click.
            setOnClickListener { startPurchase(fetchSubscription().renewProductIdentifier) }
        }

        binding?.cancelText?.apply {
            setOnClickListener { listener?.restorePurchases() }
        }
    }

    private fun updateViewState() {
        // A view state needs both the presenter and a hosting activity; if either is missing, the
        // current state is left in place.
        val storeManager = storeManager ?: return
        val activity = activity ?: return

        binding?.state = RenewViewState(
                activity,
                storeManager,
                fetchSubscription(),
                !FeatureFlags.isDebug()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflation happens before the user check, so a root view is returned even while the
        // activity is finishing.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe_renew, container, false)
        val user = fetchSubscription().user
        if (user == null) {
            // user is not signed in!
            activity?.finish()
            return binding?.root
        }

        val subscriptionManager = SubscriptionManager.instance
        storeManager = PurchaseFlowPresenter(
                fetchSubscription().plan.productIdentifiers.all,
                user.onlineId,
                subscriptionManager.storeCoordinator
        )

        setupViews()

        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on every start so the screen reflects any subscription change made while
        // stopped.
        updateViewState()
        bindAvatar()
        // Paired with detachObserver in onStop, so presenter callbacks reach this fragment only
        // while it is started.
        storeManager?.attachObserver(this)
    }

    override fun onStop() {
        storeManager?.detachObserver()
        super.onStop()
    }

    override fun onPurchaseCompleted() {

        // Tracking
        storeManager?.storeCoordinator?.purchaseRepository?.purchases?.firstOrNull()?.let {
            storeManager?.storeCoordinator?.products?.find { p -> p.productId == it.productId }?.let { product ->
                product.let {
                    UsageTrackerHub.instance?.trackProductWithFlag(it, true)
                }
                // Here it is the purchase, not the product, although both carry the same
                // productId.
                Event.IapPurchasedEvent(SubscriptionScreen.RENEW, it.productId).dispatchEvent()
                listener?.onPurchaseCompleted()
            }
        }
    }

    override fun onStateChanged() {
        updateViewState()
    }

    private fun startPurchase(productIdentifier: ProductIdentifier?) {
        // Clicks are dropped when the product, the host callbacks or the presenter is missing.
        if (productIdentifier == null || storeCallbacks == null || storeManager == null) return

        // Tracking needs a loaded store product whose productId equals the sku, but the intent
        // event below is sent either way.
        storeManager?.storeCoordinator?.products?.find { it.productId == productIdentifier.sku }?.let {
            UsageTrackerHub.instance?.trackProduct(it)
        }
        Event.IapPurchaseIntendedEvent(SubscriptionScreen.RENEW, productIdentifier).dispatchEvent()

        // Always a plain purchase on this screen; no upgrade path is taken.
        storeManager?.launchPurchase(productIdentifier, storeCallbacks!!)
    }

    override fun openUrl(url: String) {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(url)
        startActivity(openURL)
    }

    override fun showError(message: String?) {
        listener?.showError(message)
    }

    private fun bindContext(context: Context) {
        // as? yields null rather than throwing when the host lacks the interface.
        storeCallbacks = context as? PurchaseActivity
        listener = (context as? SubscribeListener)
    }
}
