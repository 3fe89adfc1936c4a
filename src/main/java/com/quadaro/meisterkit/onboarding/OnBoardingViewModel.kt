/*
 * Builds the ordered screen list from repository state once, at creation, and moves through it
 * with back and continue. Going past either end sets finished, to false before the first screen
 * and true after the last.
 */
package com.quadaro.meisterkit.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OnBoardingViewModel(onBoardingRepository: OnBoardingRepository) : ViewModel() {

    private val screens = mutableListOf<OnBoardingScreen>()

    val currentScreen = MutableLiveData<OnBoardingScreen>()
    val finished = MutableLiveData<Boolean>()

    private fun moveBack(): Boolean {
        currentScreen.value?.let {
            val index = screens.indexOf(it)
            // On the first screen index - 1 is -1, getOrNull returns null, and the caller finishes
            // with false.
            screens.getOrNull(index - 1)?.let { screen ->
                currentScreen.postValue(screen)
                return true
            }
        }
        return false
    }

    private fun moveForward(): Boolean {
        currentScreen.value?.let {
            val index = screens.indexOf(it)
            screens.getOrNull(index + 1)?.let { screen ->
                currentScreen.postValue(screen)
                return true
            }
        }
        return false
    }

    fun onBackPressed() {
        if (!moveBack()) {
            finished.value = false
        }
    }

    fun cancel() {
        finished.value = false
    }

    fun onContinue() {
        if (!moveForward()) {
            finished.value = true
        }
    }

    init {
        if (onBoardingRepository.state.value?.needsOnboarding() == true) {
            screens.add(OnBoardingScreen.DATA_COMPLETION)
        }
        if (onBoardingRepository.state.value?.privacyAgreement == true) {
            screens.add(OnBoardingScreen.PRIVACY_AGREEMENT)
        }

        // first() throws if the list is empty, so create this only when getIsOnboardingRequired is
        // true.
        currentScreen.value = screens.first()
    }
}
