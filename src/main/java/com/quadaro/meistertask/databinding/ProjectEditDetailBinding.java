/*
 * Abstract binding for a project detail row that exposes an avatar view, a title and a subtitle as
 * public final fields and keeps a ProjectEditDetailViewModel for subclasses to set through
 * setViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel;
import com.quadaro.meistertask.view.AvatarView;

public abstract class ProjectEditDetailBinding extends ViewDataBinding {
    public final AvatarView avatarView;
    public final TextView titleView;
    public final TextView subtitleView;
    protected ProjectEditDetailViewModel viewModel;

    /**
     * The subclass passes in views it has already located; each is stored once and never
     * reassigned.
     */
    protected ProjectEditDetailBinding(Object bindingComponent, View root, int localFieldCount,
                                       AvatarView avatarView,
                                       TextView titleView,
                                       TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(ProjectEditDetailViewModel ViewModel);

}
