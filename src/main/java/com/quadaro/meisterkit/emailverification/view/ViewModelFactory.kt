/*
 * Lets ViewModelProvider build an EmailVerificationViewModel, whose constructor needs the email
 * and credentials, so the default no-argument creation cannot be used.
 */
package com.quadaro.meisterkit.emailverification.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.login.Credentials

internal class ViewModelFactory(private val email: String, private val credentials: Credentials) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return EmailVerificationViewModel(email, credentials) as T
    }
}
