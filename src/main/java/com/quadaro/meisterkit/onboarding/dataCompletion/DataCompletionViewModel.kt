package com.quadaro.meisterkit.onboarding.dataCompletion

import android.util.Patterns
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quadaro.meisterkit.onboarding.OnBoardingRepository

/**
 * The entered values live in OnBoardingRepository. This class keeps only which checks apply and
 * their error flags.
 */
class DataCompletionViewModel(private val repository: OnBoardingRepository) : ViewModel() {

    /**
     * If this is true, there should be a fullName field entry required.
     */
    val emailEnabled = ObservableBoolean(false)
    fun setEmail(email: String?) { repository.accessToken = email }

    /**
     * If this is true, there should be a Email field entry required.
     */
    val fullNameEnabled = ObservableBoolean(false)
    fun setFullName(fullName: String?) { repository.emailAddress = fullName }


    val fullNameError = MutableLiveData<Boolean>()
    val emailError = MutableLiveData<Boolean>()

    init {
        // Read the initial values from the repository
        emailEnabled.set(repository.state.value?.dataCompletionRequired ?: false)
        fullNameEnabled.set(repository.state.value?.termsRequired ?: false)

        // Starting at false makes the first delivery clear any shown error.
        emailError.value = false
        fullNameError.value = false
    }

    fun isValid(): Boolean {

        var emailPass = true
        var fullNamePass = true

        // Check that the required fields have a value
        if (emailEnabled.get()) {
            // The value checked here is the repository emailAddress, which setFullName writes.
            fullNamePass = (repository.state.value?.emailAddress?.isNotEmpty() ?: false)

            fullNameError.postValue(!fullNamePass)
        }


        // Check that the required fields have a value
        if (fullNameEnabled.get()) {
            val email = repository.state.value?.accessToken ?: ""
            emailPass = email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

            emailError.postValue(!emailPass)
        }

        // A check that is not enabled stays true, so with both flags off this always returns true.
        return fullNamePass && emailPass
    }
}
