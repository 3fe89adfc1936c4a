/*
 * Hosts the onboarding flow by binding OnBoardingViewModel to the layout and showing the fragment
 * for each screen the model emits. Back presses and the continue button go to the model, which
 * decides whether to change screens or finish. The activity ends with RESULT_OK when continue
 * passes the last screen, and with RESULT_CANCELED when back leaves the first screen or the model
 * cancels.
 */
package com.quadaro.meisterkit.onboarding

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quadaro.meisterkit.R
import app.binding.OnboardingFragmentBinding as ActivityOnboardingBinding
import app.viewmodel.OnboardingViewModelFactory
import com.quadaro.meisterkit.onboarding.dataCompletion.DataCompletionFragment
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementFragment

class OnBoardingActivity : AppCompatActivity() {

    /**
     * The first read of this lazy property inflates the layout and sets it as the content view, so
     * the read in onCreate does the setContentView.
     */
    private val binding by lazy { DataBindingUtil.setContentView<ActivityOnboardingBinding>(this, R.layout.activity_onboarding) }
    private val viewModel by lazy {
        // The provider keeps the same model across configuration changes, so the screen list and
        // the current screen survive rotation.
        ViewModelProvider(this, OnboardingViewModelFactory()).get(OnBoardingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.onboardingModel = viewModel
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.currentScreen.observe(this, object : Observer<OnBoardingScreen> {
            override fun onChanged(screen: OnBoardingScreen?) {
                if (screen == null) {
                    return
                }

                when (screen) {
                    OnBoardingScreen.DATA_COMPLETION -> {
                        showFragment(DataCompletionFragment(), "DataCompletionFragment")
                    }
                    OnBoardingScreen.PRIVACY_AGREEMENT -> {
                        showFragment(PrivacyAgreementFragment(), "PrivacyAgreementFragment")
                    }
                }
            }
        })
        viewModel.finished.observe(this, object : Observer<Boolean> {
            override fun onChanged(finished: Boolean?) {
                if (finished == null) {
                    return
                }
                if (finished) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        })
    }

    private fun showFragment(fragment: Fragment, tag: String) {
        // After recreation, the restored fragment already has this tag when the retained model
        // sends its screen again, so returning here keeps a second copy from replacing it.
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            // Fragment already open
            return
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, fragment, tag)
            commit()
        }
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    fun onClickContinue(view: View?) {
        viewModel.onContinue()
    }
}
