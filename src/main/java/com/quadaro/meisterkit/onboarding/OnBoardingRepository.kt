/*
 * Process-wide holder of one mutable OnBoardingState, exposed as LiveData. Each setter changes the
 * current state object in place and then posts that same object so observers are told.
 * setRegistrationContext swaps in a fresh default state, so a flow must call it before the other
 * setters or their values are lost.
 */
package com.quadaro.meisterkit.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object OnBoardingRepository {
    private var mutableState = MutableLiveData<OnBoardingState>()
    val state: LiveData<OnBoardingState>
        get() = mutableState

    init {
        mutableState.value = OnBoardingState()
    }

    var accessToken: String?
        get() = state.value?.accessToken
        set(value) {
            mutableState.value?.accessToken = value
            notifyChanged()
        }

    var emailAddress: String?
        get() = state.value?.emailAddress
        set(value) {
            mutableState.value?.emailAddress = value
            notifyChanged()
        }

    var socialSignIn: Boolean
        get() = state.value?.socialSignIn ?: false
        set(value) {
            mutableState.value?.socialSignIn = value
            notifyChanged()
        }

    var dataCompletion: Boolean
        get() = state.value?.dataCompletion ?: false
        set(value) {
            mutableState.value?.dataCompletion = value
            notifyChanged()
        }

    fun setTermsRequired(required: Boolean) {
        // Only Facebook or Google registration can require terms, so this reads the context set
        // earlier; under EMAIL it always stores false.
        mutableState.value?.termsRequired = isSocialRegistration && required
        notifyChanged()
    }

    fun setDataCompletionRequired(required: Boolean) {
        mutableState.value?.dataCompletionRequired = isSocialRegistration && required
        notifyChanged()
    }

    fun setPrivacyAgreement(agreed: Boolean) {
        mutableState.value?.privacyAgreement = agreed
        notifyChanged()
    }

    fun setRegistrationContext(context: RegistrationContext) {
        mutableState.value = OnBoardingState()
        mutableState.value?.registrationContext = context
        notifyChanged()
    }

    fun getIsOnboardingRequired(): Boolean {
        // Uses the same checks as the ViewModel's screen choice, so it is true when at least one
        // screen will be shown; a fresh state gives true because privacyAgreement starts true.
        return (state.value?.privacyAgreement == true || state.value?.needsOnboarding() == true)
    }

    private val isSocialRegistration: Boolean
        get() = state.value?.registrationContext == RegistrationContext.FACEBOOK || state.value?.registrationContext == RegistrationContext.GOOGLE

    private fun notifyChanged() {
        mutableState.postValue(state.value)
    }
}
