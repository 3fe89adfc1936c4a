/*
 * Abstract view-binding base for an automation tag layout. It holds public references to two
 * FlexboxLayout containers and three ImageView icons, plus the bindable AutomationTagsViewModel
 * that a subclass reads when it binds. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding and stores the five views that have fields.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel;

public abstract class AutomationTagsBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout flexboxOne;

  @NonNull
  public final FlexboxLayout flexboxTwo;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @Bindable
  protected AutomationTagsViewModel mModel;

  /**
   * Each view arrives already located in the inflated layout. Of the views passed in, only the
   * flexboxes and the icons are kept in fields.
   */
  protected AutomationTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyStateLabel, FlexboxLayout flexboxOne, FlexboxLayout flexboxTwo, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, View separatorOne, View separatorTwo,
      TextView taskOnlyTagsHeader, TextView taskOnlyTagsEmpty, TextView projectOnlyTagsEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexboxOne = flexboxOne;
    this.flexboxTwo = flexboxTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
  }
}
