/*
 * Declares the binding contract for a new-task widget layout that exposes its close and send
 * buttons, hint text, title input and container as public fields. A subclass implements
 * setViewModel and assigns viewModel, which getViewModel then hands back to callers.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel;
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent;

public abstract class AbstractNewTaskWidgetBinding extends ViewDataBinding {


    public final ImageView closeButton;

    public final ImageView sendButton;

    public final TextView hintText;

    public final EditTextBackEvent titleInput;

    public final FrameLayout container;

    protected NewTaskWidgetViewModel viewModel;

    protected AbstractNewTaskWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton, ImageView sendButton, TextView hintText, EditTextBackEvent titleInput
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.sendButton = sendButton;
        this.hintText = hintText;
        this.titleInput = titleInput;
        this.container = container;
    }

  public abstract void setViewModel(NewTaskWidgetViewModel viewModel);

  /**
   * Returns whatever the subclass last stored, or null if setViewModel has not run yet; the getter
   * does no lookup of its own.
   */
  public NewTaskWidgetViewModel getViewModel() {
    return viewModel;
  }

}
