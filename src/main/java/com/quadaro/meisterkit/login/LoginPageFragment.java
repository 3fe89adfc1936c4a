/*
 * Base for login pager pages, which animate a nullable overlay from the scroll offset.
 */
package com.quadaro.meisterkit.login;

import android.view.ViewGroupOverlay;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LoginPageFragment extends Fragment {
    public abstract void animateOverlay(float positionOffset, @Nullable ViewGroupOverlay overlay);
}
