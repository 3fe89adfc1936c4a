/*
 * Abstract binding base that keeps the root FrameLayout passed in by its subclass constructor as a
 * public final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  // views
  public final FrameLayout rootLayout;

  protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout rootLayout) {
      super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
