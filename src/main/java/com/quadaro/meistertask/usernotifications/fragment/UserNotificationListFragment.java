/*
 * Shows user notifications through data binding. createViewModel builds the view model and keeps
 * it in a field, and onCreateView inflates the layout and gives that same instance to the binding.
 * The binding gets whatever the field holds, so createViewModel must run before onCreateView for a
 * model to be bound.
 */
package com.quadaro.meistertask.usernotifications.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.UserNotificationListBinding;
import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import app.mvvm.ui.BaseViewModelFragment;

public class UserNotificationListFragment extends BaseViewModelFragment {

    private UserNotificationListViewModel viewModel;

    public static UserNotificationListFragment newInstance() {
        return new UserNotificationListFragment();
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {
        // The saved state and the host activity are passed straight through, and the field copy is
        // what onCreateView binds.
        viewModel = new UserNotificationListViewModel(savedInstanceState, getActivity());
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserNotificationListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_notification_list, container, false);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }
}
