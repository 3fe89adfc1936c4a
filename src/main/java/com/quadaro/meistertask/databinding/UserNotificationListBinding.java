/*
 * Declares the abstract data-binding base for the user notification list screen; it exposes the
 * list's RecyclerView and keeps a UserNotificationListViewModel that subclasses store through
 * setViewModel.
 */
package com.quadaro.meistertask.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;

public abstract class UserNotificationListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * Set only by the subclass's setViewModel; this class has no getter for it.
     */
    protected UserNotificationListViewModel mViewModel;

    protected UserNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(UserNotificationListViewModel viewModel);
}
