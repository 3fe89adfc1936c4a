/*
 * Shows the subscribe screen, which offers monthly and yearly purchases, an alternative payment
 * site, terms and privacy links, and restoring purchases through the host. The host activity is
 * captured on attach as both the store callback target and the listener. When a user is signed in,
 * onCreateView builds a PurchaseFlowPresenter over the plan's product identifiers. The fragment
 * observes that presenter only between onStart and onStop. Buying first checks the repository's
 * first existing purchase, so an owned subscription becomes an upgrade instead of a new purchase.
 * Presenter callbacks rebuild the view state, record completed purchases and forward errors to the
 * host.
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
import app.kit.core.R
import app.binding.SubscribeBaseBinding
import app.core.util.FeatureFlags
import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState
import com.quadaro.meisterkit.topmindkit.storemind.PurchaseActivity
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowObserver
import com.quadaro.meisterkit.topmindkit.storemind.presenter.PurchaseFlowPresenter
import com.quadaro.meisterkit.topmindkit.storemind.model.ProductIdentifier
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meisterkit.subscriptions.SubscriptionManager2 as SubscriptionManager
import com.quadaro.meisterkit.subscriptions.SubscriptionType as SubscriptionScreen
import com.quadaro.meisterkit.tracking.UsageTrackerHub
import com.squareup.picasso.Picasso

class SubscribeFragment : Fragment(), PurchaseFlowObserver {

    /**
     * Null until onCreateView; every view access goes through ?., so calls made earlier do
     * nothing.
     */
    private var binding: SubscribeBaseBinding? = null

    private var listener: SubscribeListener? = null
    /**
     * Null if the host is not a PurchaseActivity, which makes startPurchase return early.
     */
    private var storeCallbacks: PurchaseActivity? = null
    /**
     * Created only for a signed-in user; while it is null, state refreshes, purchases and observer
     * registration are all skipped.
     */
    private var storeManager: PurchaseFlowPresenter? = null

    private fun fetchSubscription() = SubscriptionManager.instance.subscription

    private fun bindAvatar() {
        binding?.avatarImageView?.apply {
            // An empty avatar URL is treated like a missing one, so no load is started.
            val url = fetchSubscription().user?.avatarUrl.takeIf { !it.isNullOrEmpty() }
            // Checking activity first keeps requireActivity below from throwing after detach.
            if (url != null && activity != null) {
                val request = Picasso.get().load(url)
                // The placeholder is set only when the drawable resolves.
                androidx.appcompat.content.res.AppCompatResources.getDrawable(requireActivity(), R.drawable.icon_avatar)?.let { request.placeholder(it) }
                request.into(this)
            }
        }
    }

    private fun setupViews() {
        val alternativeStoreUrl = getString(R.string.meisterkit_alternative_payment_url)

        // The view bound as restoreButton carries the alternative-store text and link.
        binding?.restoreButton?.apply {
            text = getString(R.string.subscription_alternative_goto_url, alternativeStoreUrl)
            setOnClickListener {
                Event.IapAlternativeIntendedEvent(SubscriptionScreen.SUBSCRIBE).dispatchEvent()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$alternativeStoreUrl")))
            }
        }

        // onTouchUp is a lambda property on the button; the primary button buys monthly and the
        // secondary button buys yearly.
        binding?.primarySubscribeButton?.onTouchUp =
                { startPurchase(fetchSubscription().plan.productIdentifiers.monthly) }

        binding?.secondarySubscribeButton?.onTouchUp =
                { startPurchase(fetchSubscription().plan.productIdentifiers.yearly) }

        // The titleText view opens the terms, and the underline flag is OR-ed in so existing paint
        // flags stay set.
        binding?.titleText?.apply {
            setOnClickListener {
                listener?.openTerms()
            }
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The priceText view opens the privacy page, underlined the same way.
        binding?.priceText?.apply {
            setOnClickListener {
                listener?.openPrivacy()
            }
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // The nameText view asks the host to restore purchases.
        binding?.nameText?.apply {
            setOnClickListener {
                listener?.restorePurchases()
            }
        }
    }

    private fun updateViewState() {
        // Both the presenter and a hosting activity are required to build the state; otherwise the
        // old state remains.
        val storeManager = storeManager ?: return
        val activity = activity ?: return

        binding?.viewState = SubscribeViewState(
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

        // Inflated before the user check so a root view is still returned while the activity
        // finishes.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscribe, container, false)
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

    /**
     * The state is rebuilt before observing, so the first presenter callback arrives after the
     * screen is current.
     */
    override fun onStart() {
        super.onStart()
        updateViewState()
        bindAvatar()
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
                // it refers to the purchase here; the product's id is the same value.
                Event.IapPurchasedEvent(SubscriptionScreen.SUBSCRIBE, it.productId).dispatchEvent()
                listener?.onPurchaseCompleted()
            }
        }
    }

    override fun onStateChanged() {
        updateViewState()
    }

    private fun startPurchase(productIdentifier: ProductIdentifier?) {
        if (productIdentifier == null || storeCallbacks == null || storeManager == null) return

        // The early return above guarantees storeManager is non-null at this point.
        val purchase = storeManager!!.storeCoordinator.purchaseRepository.purchases.firstOrNull()
        val productIdentifiers = SubscriptionManager.instance.productIdentifiers
        // The current purchase is matched by comparing each identifier's sku with the purchase's
        // productId against the manager's identifier list; with no purchase or no match the result
        // is null.
        val currentProductIdentifier = purchase?.findProductIdentifier(productIdentifiers)

        storeManager?.storeCoordinator?.products?.find { it.productId == productIdentifier.sku }?.let {
            UsageTrackerHub.instance?.trackProduct(it)
        }
        // The intent event is sent whether or not a store product was found for tracking.
        Event.IapPurchaseIntendedEvent(SubscriptionScreen.SUBSCRIBE, productIdentifier).dispatchEvent()

        // Example: if the owned purchase matches the monthly sku and yearly is tapped, this calls
        // launchUpgrade(monthly, yearly); with no purchase it falls through to
        // launchPurchase(yearly).
        if (currentProductIdentifier != null) {
            storeManager?.launchUpgrade(currentProductIdentifier, productIdentifier, storeCallbacks!!)
        } else {
            storeManager?.launchPurchase(productIdentifier, storeCallbacks!!)
        }
    }

    override fun openUrl(url: String) {
        val openURL = Intent(Intent.ACTION_VIEW)
        openURL.data = Uri.parse(url)
        // Opens presenter-supplied URLs with a generic VIEW intent.
        startActivity(openURL)
    }

    override fun showError(message: String?) {
        listener?.showError(message)
    }

    private fun bindContext(context: Context) {
        // Safe casts leave each field null instead of failing when the host lacks that interface.
        storeCallbacks = context as? PurchaseActivity
        listener = (context as? SubscribeListener)
    }
}
