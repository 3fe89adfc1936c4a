/*
 * Shows the privacy agreement screen, bound to a PrivacyAgreementViewModel, with a label that
 * names the privacy policy and the terms of service and turns each title into a link. The view
 * model is created in onCreate and attached to the freshly inflated binding in onCreateView. The
 * links are registered on the label after that.
 */
package com.quadaro.meisterkit.onboarding.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources.AppLayouts
import app.resources.StringResources
import app.binding.ChecklistItemBaseBinding
import app.viewmodel.OnboardingViewModelFactory
import com.quadaro.meisterkit.tracking.Event

class PrivacyAgreementFragment : Fragment() {

    companion object

    private var binding: ChecklistItemBaseBinding? = null
    private var viewModel: PrivacyAgreementViewModel? = null

    private fun setupPrivacyLinks() {
        val privacyTitle = resources.getString(StringResources.privacy_policy_title)
        val termsTitle = resources.getString(StringResources.terms_of_service_title)
        // The two titles are formatted into the message first, so the link patterns below can find
        // them in the label's text.
        binding?.label?.text = resources.getString(StringResources.privacy_screen_message, privacyTitle, termsTitle)

        binding?.label?.let { label ->
            val privacyUrl = getString(StringResources.meisterkit_onboarding_privacy_url)
            // Each registerLink call scans the current text, so both calls run after the message
            // is set, and each title gets its own URL.
            label.registerLink(privacyTitle, privacyUrl)
        }

        binding?.label?.let { label ->
            val termsUrl = getString(StringResources.meisterkit_onboarding_terms_url)
            label.registerLink(termsTitle, termsUrl)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(this, OnboardingViewModelFactory())
        viewModel = viewModelProvider.get(PrivacyAgreementViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate views + DataBinding
        binding = DataBindingUtil.inflate(
            inflater,
            AppLayouts.fragment_privacy_agreement,
            container,
            false
        )
        // The layout reads the view model through its state variable.
        binding?.state = viewModel

        setupPrivacyLinks()

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // Logged on every start, including returns from the background.
        Event.PrivacyAgreementScreenEvent().logEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
