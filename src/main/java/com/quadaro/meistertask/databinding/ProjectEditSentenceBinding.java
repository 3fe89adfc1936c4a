/*
 * Base for a one-sentence row bound to a ProjectEditSentenceViewModel. It only holds that model,
 * which ProjectEditSentenceBindingImpl sets and turns into a click handler.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditSentenceViewModel;

public abstract class ProjectEditSentenceBinding extends ViewDataBinding {
  protected ProjectEditSentenceViewModel viewModel;

  protected ProjectEditSentenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
