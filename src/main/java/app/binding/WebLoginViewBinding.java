/*
 * Abstract binding base for the web login view. It keeps the error text, the loading image and the
 * web view as public final fields. It also offers inflate methods that build the view_web_login
 * layout through the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.login.WebLoginViewModel;
import com.quadaro.meisterkit.views.LollipopFixedWebView;

import app.resources.AppLayouts;

public abstract class WebLoginViewBinding extends ViewDataBinding {
  // views
  public final TextView errorTextView;

  public final ImageView loadingView;

  public final LollipopFixedWebView webView;

  protected WebLoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTextView, ImageView loadingView, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTextView = errorTextView;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  /**
   * Implementations receive the model through this method, and setVariable passes it on here.
   */
  public abstract void setWebLoginModel(WebLoginViewModel WebLoginModel);

  public static WebLoginViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the library's default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebLoginViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot is passed through unchanged, and the binding returned by inflateInternal is
    // cast to this type.
    return ((WebLoginViewBinding) ViewDataBinding.inflateInternal(inflater, AppLayouts.view_web_login, root, attachToRoot, component));
  }
}
