/*
 * Creates the three onboarding view models for ViewModelProvider, handing each one the shared
 * OnBoardingRepository. A request for any other class fails.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.onboarding.OnBoardingRepository
import com.quadaro.meisterkit.onboarding.OnBoardingViewModel
import com.quadaro.meisterkit.onboarding.dataCompletion.DataCompletionViewModel
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel

class OnboardingViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first match wins; isAssignableFrom is also true when
        // the requested class is a supertype of a listed class.
        return when {
            modelClass.isAssignableFrom(OnBoardingViewModel::class.java) -> {
                OnBoardingViewModel(OnBoardingRepository) as T
            }

            modelClass.isAssignableFrom(DataCompletionViewModel::class.java) -> {
                DataCompletionViewModel(OnBoardingRepository) as T
            }

            modelClass.isAssignableFrom(PrivacyAgreementViewModel::class.java) -> {
                PrivacyAgreementViewModel(OnBoardingRepository) as T
            }

            else -> {
                // Reached for any class none of the branches accepts, so the provider gets an
                // exception instead of a null model.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
