/*
 * Abstract binding base that holds a protected OnBoardingViewModel. Subclasses assign it in
 * setOnboardingModel, and getOnboardingModel returns it, which is null until then.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.onboarding.OnBoardingViewModel;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {
  // variables
  protected OnBoardingViewModel mOnboardingModel;

  protected OnboardingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnboardingModel(OnBoardingViewModel OnboardingModel);

  public OnBoardingViewModel getOnboardingModel() {
    // Returns the field as stored; nothing here creates a default model.
    return mOnboardingModel;
  }
}
