/*
 * Abstract data-binding base for a credentials form. It keeps the submit button and the email and
 * password fields passed to its constructor as public final views, plus a protected
 * DataCompletionViewModel slot that subclasses fill.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.onboarding.dataCompletion.DataCompletionViewModel;

public abstract class CredentialsFormBinding extends ViewDataBinding {
  // views
  public final Button submitButton;

  public final EditText emailField;

  public final EditText passwordField;

  // variables
  protected DataCompletionViewModel actionModel;

  protected CredentialsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, EditText emailField, EditText passwordField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
  }

  /**
   * getActionModel only returns actionModel, so it reads null until an implementation of this
   * setter stores a model there.
   */
  public abstract void setActionModel(DataCompletionViewModel ActionModel);

  public DataCompletionViewModel getActionModel() {
    return actionModel;
  }
}
