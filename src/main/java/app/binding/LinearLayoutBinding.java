/*
 * Abstract binding base that keeps the root LinearLayoutCompat supplied by its subclass
 * constructor as a public final field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBinding extends ViewDataBinding {
  // views
  public final LinearLayoutCompat rootLayout;

  protected LinearLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat rootLayout) {
      super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
