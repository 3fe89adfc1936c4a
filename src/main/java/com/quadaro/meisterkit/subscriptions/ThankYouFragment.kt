/*
 * Shows the thank-you screen after a subscription. onCreateView inflates the layout through data
 * binding, keeps the binding, and wires its finish text so that a tap closes the host activity.
 */
package com.quadaro.meisterkit.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.resources.AppLayouts
import app.binding.SubscriptionBinding

class ThankYouFragment : Fragment() {
    /**
     * Null until onCreateView inflates the layout. Every access goes through safe calls, so no
     * listener is wired while it is unset.
     */
    private var binding: SubscriptionBinding? = null

    private fun bindCloseButton() {
        binding?.finishTextView?.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<SubscriptionBinding>(
            inflater,
            AppLayouts.fragment_subscribe_thank_you,
            container,
            false
        )

        bindCloseButton()

        initViews()

        return binding?.root
    }

    private fun initViews() {
    }
}
