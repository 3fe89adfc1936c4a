/*
 * Shows the email-verification screen and reports back to its caller through the activity result.
 * The view model is built lazily from the email and Credentials extras that newIntent writes.
 * onCreate binds the view model as the layout's viewState and then subscribes to its LiveData. A
 * result value only shows a success or error toast, while any non-null emailSent value sets the
 * result code and finishes the activity.
 */
package com.quadaro.meisterkit.emailverification.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.R
import app.binding.EmailVerificationBinding as ActivityEmailverificationBinding
import com.quadaro.meisterkit.login.Credentials
import com.quadaro.meisterkit.tracking.Event

class EmailVerificationActivity : AppCompatActivity() {

    private val binding: ActivityEmailverificationBinding by lazy {
        DataBindingUtil.setContentView<ActivityEmailverificationBinding>(this, R.layout.activity_emailverification)
    }

    private val viewModel: EmailVerificationViewModel by lazy {
        val email = intent.getStringExtra("EMAIL")
        // Requires the Credentials extra that newIntent sets; if it is missing, this cast throws.
        val credentials = intent.getSerializableExtra("CREDENTIALS") as Credentials
        val factory = ViewModelFactory(email, credentials)
        ViewModelProvider(this, factory).get(EmailVerificationViewModel::class.java)
    }

    private fun observeViewModel() {

        viewModel.result.observe(
            this,
            Observer { result ->
                if (result == null) {
                    return@Observer
                }

                when (result) {
                    VerificationResult.SUCCESSFUL -> showResendConfirmation()
                    VerificationResult.FAILED -> showGenericError()
                }
            }
        )

        viewModel.emailSent.observe(
            this,
            Observer { emailSent ->
                if (emailSent == null) {
                    return@Observer
                }

                // Both branches finish, so only the result code differs. The close button posts
                // true and gives RESULT_OK. Change email or back posts false and gives
                // RESULT_CANCELED.
                if (emailSent) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        )
    }

    private fun showGenericError() {
        Toast.makeText(this, R.string.error_message_generic, Toast.LENGTH_LONG).show()
    }

    private fun showResendConfirmation() {
        Toast.makeText(this, R.string.email_verification_resend_success, Toast.LENGTH_LONG).show()
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; it closes only through
        // the emailSent observer, with RESULT_CANCELED.
        viewModel.markEmailNotSent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access to binding, so setContentView runs here, after super.onCreate.
        binding.viewState = viewModel

        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        Event.EmailVerificationScreenEvent().logEvent()
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context, email: String, credentials: Credentials): Intent {
            val intent = Intent(context, EmailVerificationActivity::class.java)
            intent.putExtra("EMAIL", email)
            intent.putExtra("CREDENTIALS", credentials)
            return intent
        }
    }
}
