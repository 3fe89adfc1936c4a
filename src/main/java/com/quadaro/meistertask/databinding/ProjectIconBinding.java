/*
 * Abstract binding base that exposes the project icon ImageView as a public final field, set once
 * in the constructor, and leaves setViewModel for a ProjectIconViewModel to subclasses.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.avatar.viewmodel.ProjectIconViewModel;

public abstract class ProjectIconBinding extends ViewDataBinding {
    public final ImageView icon;

    protected ProjectIconViewModel mViewModel;

    protected ProjectIconBinding(Object o, View view, int i, ImageView avatarView) {
        super(o, view, i);
        this.icon = avatarView;
    }

    public abstract void setViewModel(ProjectIconViewModel viewModel);
}
