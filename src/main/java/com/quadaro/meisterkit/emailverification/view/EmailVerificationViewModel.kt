/*
 * Holds the verification screen's state. emailSent tells the activity to close: true from the
 * close button, false from change email or back. result carries the outcome of asking
 * ActivationManager to resend the activation email. The companion binding adapter writes the email
 * into the sent-info string in bold, after HTML-escaping it.
 */
package com.quadaro.meisterkit.emailverification.view

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadaro.meisterkit.R
import app.activation.ActivationManager
import com.quadaro.meisterkit.login.Credentials

internal class EmailVerificationViewModel(val email: String, private val credentials: Credentials) : ViewModel() {

    val emailSent = MutableLiveData<Boolean>()
    val result = MutableLiveData<VerificationResult>()

    companion object {
        @BindingAdapter("email")
        @JvmStatic
        fun bindSentInfo(textView: TextView, email: String) {
            textView.text = Html.fromHtml(textView.context.getString(R.string.email_verification_sent_info, "<b>${TextUtils.htmlEncode(email)}</b>"))
        }
    }

    fun onCloseClicked() {
        emailSent.value = true
    }

    fun markEmailNotSent() {
        emailSent.value = false
    }

    fun onChangeEmailClicked() {
        emailSent.value = false
    }

    fun onResendClicked() {
        ActivationManager.requestActivationEmail(
            email,
            credentials,
            object : ActivationManager.ActivationListener {
                override fun onSuccess() {
                    // postValue can be called from any thread, whereas assigning value directly
                    // requires the main thread.
                    result.postValue(VerificationResult.SUCCESSFUL)
                }

                override fun onFailure() {
                    result.postValue(VerificationResult.FAILED)
                }
            }
        )
    }
}
