package app.mvvm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Forwards to the view model the same way as BaseViewModelActivity, except that onResume also
 * notifies the view model before super.
 */
public abstract class BaseViewModelFragment extends Fragment {

    private BaseViewModel viewModel;

    protected abstract BaseViewModel createViewModel(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel(savedInstanceState);

        if (viewModel != null) {
            // The options menu is requested only when the view model allows back. With no view
            // model, the fragment never asks for one.
            setHasOptionsMenu(viewModel.allowsBack());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (viewModel != null) {
            // The view model's items are added before super runs.
            viewModel.inflateOptionsMenu(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (viewModel != null) {
            return viewModel.onOptionsItemSelected(item);
        }

        return false;
    }

    @Override
    public void onResume() {
        if (viewModel != null) {
            viewModel.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (viewModel != null) {
            viewModel.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewModel != null) {
            viewModel.onStart();
        }
    }

    @Override
    public void onStop() {
        if (viewModel != null) {
            viewModel.onStop();
        }

        // Hides the soft keyboard on stop. getActivity() or getView() can be null here, and any
        // failure is swallowed so that super.onStop always runs.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception ignored) {}

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (viewModel != null) {
            viewModel.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }
}
