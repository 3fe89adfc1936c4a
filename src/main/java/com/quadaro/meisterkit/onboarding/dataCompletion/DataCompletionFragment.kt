/*
 * Collects an email and the text of passwordField during onboarding, copies each edit into
 * DataCompletionViewModel, and forwards to OnBoardingActivity when submit passes validation. The
 * view model is created once in onCreate. The binding, icons and listeners are rebuilt on each
 * onCreateView, and the binding is dropped in onDestroyView. Validation results come back through
 * two error LiveData fields, which set or clear a field's error and move focus to it.
 */
package com.quadaro.meisterkit.onboarding.dataCompletion

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources.AppLayouts
import app.resources.DrawableIds
import app.resources.StringResources
import app.binding.CredentialsFormBinding
import app.viewmodel.OnboardingViewModelFactory
import com.quadaro.meisterkit.onboarding.OnBoardingActivity
import com.quadaro.meisterkit.tracking.Event

class DataCompletionFragment : Fragment() {

    companion object

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through a safe call
     * and does nothing while no view exists.
     */
    private var binding: CredentialsFormBinding? = null
    private var viewModel: DataCompletionViewModel? = null

    private fun bindListeners() {

        binding?.submitButton?.setOnClickListener {
            // A missing view model counts as invalid; isValid also posts the error flags that the
            // observers below display.
            val valid = viewModel?.isValid() ?: false
            if (!valid) {
                return@setOnClickListener
            }

            // Indicate completion of the step
            val activity = activity as? OnBoardingActivity
            // Only an OnBoardingActivity host is told to continue; under any other host the click
            // does nothing after validation.
            activity?.onClickContinue(null)
        }

        // Registered with the view's lifecycle owner. bindListeners runs on every onCreateView,
        // and the observers of a destroyed view are removed with it.
        viewModel?.emailError?.observe(viewLifecycleOwner, { showError ->

            val error = if (showError == true) {
                // A null or false flag yields a null error, which clears the message on the field.
                resources.getString(StringResources.error_message_login_invalid_email)
            } else null

            binding?.emailField?.error = error
            if (error != null) {
                binding?.emailField?.requestFocus()
            }
        })

        // This flag's message goes on passwordField, the same field whose text feeds setFullName
        // below.
        viewModel?.fullNameError?.observe(viewLifecycleOwner, { showError ->

            val error = if (showError == true) {
                resources.getString(StringResources.error_message_login_full_name)
            } else null

            binding?.passwordField?.error = error
            if (error != null) {
                binding?.passwordField?.requestFocus()
            }
        })

        binding?.emailField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit pushes the whole current text, so the view model already holds the
                // latest value when submit is pressed.
                viewModel?.setEmail(editable.toString())
            }
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding?.passwordField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel?.setFullName(editable.toString())
            }
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelProvider = ViewModelProvider(this, OnboardingViewModelFactory())
        viewModel = viewModelProvider.get(DataCompletionViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate views + DataBinding
        binding = DataBindingUtil.inflate(inflater, AppLayouts.fragment_data_completion, container, false)

        // Assigned before bindListeners, so the layout's bindings and the listeners share the
        // instance from onCreate.
        binding?.actionModel = viewModel

        val context = context
        // Without an attached context, the start icons are left unset.
        if (context != null) {
            binding?.passwordField?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, DrawableIds.ic_user),
                null, null, null
            )
            binding?.emailField?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, DrawableIds.ic_mail),
                null, null, null
            )
        }

        bindListeners()

        return binding?.root
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the screen logs the event again.
        Event.DataCompletionScreenEvent().logEvent()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
