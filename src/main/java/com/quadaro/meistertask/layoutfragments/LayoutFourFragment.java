/*
 * A login page that inflates fragment_layout_four without attaching it to the container, which is
 * left to the fragment host. animateOverlay ignores its fraction and overlay, so this page draws
 * no overlay animation.
 */
package com.quadaro.meistertask.layoutfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import com.quadaro.meisterkit.login.LoginPageFragment;
import com.quadaro.meistertask.R;

public class LayoutFourFragment extends LoginPageFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_four, container, false);
    }

    @Override
    public void animateOverlay(float fraction, ViewGroupOverlay overlay) {
        // noop
    }
}
