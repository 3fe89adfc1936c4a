package com.quadaro.shared.mvvm.viewmodel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quadaro.shared.R;
import com.quadaro.shared.model.BaseMeisterModel;

public abstract class FragmentViewModel<T extends BaseMeisterModel> extends BaseViewModel<T> implements FragmentManager.OnBackStackChangedListener {

    protected FragmentViewModel(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    protected FragmentViewModel(Bundle savedInstanceState, long itemID) {
        super(savedInstanceState, itemID);
    }

    /**
     * The top entry's name is used as a fragment tag. This only works because showFragment uses
     * one string as both tag and back-stack name. Returns null with no FragmentManager, an empty
     * stack, or no fragment under that tag.
     */
    private Fragment getTopFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        if(fragmentManager == null)
            return null;

        FragmentManager.BackStackEntry backStackEntry;
        Fragment topFragment = null;

        int backStackCount = fragmentManager.getBackStackEntryCount();

        if (backStackCount == 0) {
            return null;
        }

        // Find the fragment of the top back stack entry by its name.
        backStackEntry = fragmentManager.getBackStackEntryAt(backStackCount - 1);
        topFragment = fragmentManager.findFragmentByTag(backStackEntry.getName());

        return topFragment;
    }

    /**
     * Show the fragment of this viewmodel in a container view
     *
     * @param containerId container view id
     */
    void showFragment(int containerId) {
        Fragment frag = getFragmentToShow();
        if(frag == null)
            return;

        FragmentManager fm = getFragmentManager();
        if(fm == null)
            return;

        FragmentTransaction ft = fm.beginTransaction();
        if (isReversed()) {
            // Reversed display uses no enter or exit animation, only the pop animations.
            ft.setCustomAnimations(0, 0, R.anim.enter_from_left, R.anim.exit_to_right);
        } else {
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }
        if (isAddToBackStack()) {
            // The same string serves as tag and back-stack name so getTopFragment can look the
            // fragment up.
            String fragName = frag.getClass().toString();
            ft.add(containerId, frag, fragName);
            ft.addToBackStack(fragName);

        }
        else {
            // Without a tag or back-stack entry, this fragment is never reported by
            // getTopFragment.
            ft.add(containerId, frag);
        }

        // Read before the commit below, so this is the previous top, not frag.
        Fragment topFragment = getTopFragment();
        if(topFragment != null) {
            // Comparing by class name means any instance of the same fragment class counts as a
            // match.
            if (topFragment.getClass().getName().equals(frag.getClass().getName())) {
                ft.remove(topFragment);
                try {
                    fm.popBackStack();
                } catch (Exception e) {
                    // just disregard this if it raises an exception
                }
            } else {
                ft.hide(topFragment);
            }
        }
        ft.commitAllowingStateLoss();

        fm.removeOnBackStackChangedListener(this);
        fm.addOnBackStackChangedListener(this);
    }

    /**
     * Called when the top fragment of this viewmodel changes.
     *
     * @param fragment top fragment of this viewmodel
     */
    protected void onTopFragmentChanged(Fragment fragment) {

    }

    /**
     * Called when the back stack changes, e.g. on top fragment changed
     *
     * Internally handles the onTopFragmentChanged method invocation
     */
    @Override
    public void onBackStackChanged() {
        // May pass null when there is no FragmentManager or the back stack is empty.
        onTopFragmentChanged(getTopFragment());
    }

    /**
     * Provides the fragment to be shown
     *
     * @return fragment to be shown.
     */
    protected abstract Fragment getFragmentToShow();

    /**
     * Provides the FragmentManager the fragment is shown with
     *
     * @return The FragmentManager, or <code>null</code>
     */
    protected abstract FragmentManager getFragmentManager();

    /**
     * Determine whether the fragment be displayed in reverse.
     *
     * @return <code>true</code> If the fragment to be shown should be displayed in reverse
     */
    protected boolean isReversed() { return false; }

    /**
     * If the fragment should be included in the backstack
     *
     * @return <code>true</code> if this fragment should be added to back stack
     */
    public boolean isAddToBackStack() {
        // Returning false shows the fragment untagged and off the back stack, so
        // onTopFragmentChanged won't receive it.
        return true;
    }
}
