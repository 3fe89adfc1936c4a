/*
 * Static helpers, each forwarding a view to a view model or attaching a listener with a single
 * call.
 */
package com.quadaro.shared.mvvm.viewmodel;

import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public class ViewModelBindings {

    /**
     * The container's view id becomes the target of the fragment transaction, so the view group
     * needs an id.
     */
    public static void showFragmentIn(ViewGroup viewGroup, FragmentViewModel fragmentViewModel) {
        fragmentViewModel.showFragment(viewGroup.getId());
    }

    public static void attachRecyclerViewTo(RecyclerView recyclerView, RecyclerViewViewModel viewModel) {
        viewModel.attachRecyclerView(recyclerView);
    }

    public static void setToolbar(Toolbar toolbar, BaseViewModel viewModel) {
        viewModel.setupToolbar(toolbar);
    }

    public static void setSpinnerListener(Spinner spinner, AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    /**
     * addTextChangedListener adds a watcher rather than replacing one, so calling this twice
     * leaves both watchers attached.
     */
    public static void bindTextWatcher(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }
}
