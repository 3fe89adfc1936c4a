/*
 * Inflates the view_sign layout through DataBindingUtil and checks that the binding class it picks
 * is CredentialsFormBindingImpl. A SignViewModel is then bound as the model variable. After that,
 * the submit button must show the title_login string and the password field must be GONE.
 */
package com.quadaro.meisterkit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding.CredentialsFormBindingImpl;
import app.binding.ViewSignBinding;
import app.resources.AppLayouts;
import app.resources.BindingVariables;
import app.resources.StringResources;

/**
 * An app.binding layout, found by DataBindingUtil through the second mapper: the sign form shows
 * the login title of its view model and hides the sign-up field.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingSignViewTest {

  @Test
  public void loginModelReachesTheFormViews() {
    // The layout is inflated under the app theme, so its views find the attributes they take from
    // it.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    ViewSignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppLayouts.view_sign, null, false);

    assertTrue(binding instanceof CredentialsFormBindingImpl);

    SignViewModel model = new SignViewModel(context, false, false, null);
    // setVariable gives true only when the layout declares a variable with this id, so a wrong id
    // fails here.
    assertTrue(binding.setVariable(BindingVariables.model, model));
    // Applies the bound values now rather than on the next frame, so the views can be read right
    // after.
    binding.executePendingBindings();

    assertEquals(context.getString(StringResources.title_login), binding.submitButton.getText().toString());
    // The field is checked for GONE, which INVISIBLE would not pass.
    assertEquals(View.GONE, binding.passwordField.getVisibility());
  }
}
