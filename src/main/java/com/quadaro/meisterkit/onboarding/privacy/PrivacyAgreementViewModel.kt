/*
 * Mirrors the onboarding repository's state into observable toggles for the privacy screen and
 * writes user toggles back to the repository.
 */
package com.quadaro.meisterkit.onboarding.privacy

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.quadaro.meisterkit.onboarding.OnBoardingRepository

class PrivacyAgreementViewModel(private val repository: OnBoardingRepository) : ViewModel() {

    class Toggles {
        val privacyAccepted = ObservableBoolean(false)
        val termsAccepted = ObservableBoolean(false)
        val allAccepted = ObservableBoolean(false)
    }
    val toggles = Toggles()

    init {
        // The toggles are set only here; a null state sets all three to false.
        repository.state.observeForever { state ->
            val dataCompletion = state?.dataCompletion ?: false
            val socialSignIn = state?.socialSignIn ?: false

            toggles.privacyAccepted.set(dataCompletion)
            toggles.termsAccepted.set(socialSignIn)
            toggles.allAccepted.set(dataCompletion)
        }
    }

    /**
     * Writes the opposite of the current toggle; the toggle itself is not set here and changes
     * only through the state observer in init.
     */
    fun toggleTerms() { repository.socialSignIn = !toggles.termsAccepted.get() }
    fun togglePrivacy() { repository.dataCompletion = !toggles.privacyAccepted.get() }
}
