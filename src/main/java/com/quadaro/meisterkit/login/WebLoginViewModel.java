/*
 * Stateless observable model for the web login layout; the constructor ignores its context.
 */
package com.quadaro.meisterkit.login;

import android.content.Context;

import androidx.databinding.BaseObservable;

/**
 * ViewModel of {@link WebLoginView}.
 */
public class WebLoginViewModel extends BaseObservable {

    public WebLoginViewModel(Context context) {
    }
}
