package com.quadaro.meistertask.util.toolbar

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Title setter for fragments
 */
fun Fragment.setToolbarTitle(title: String?) {
    (activity as AppCompatActivity?)?.supportActionBar?.title = title
}

/**
 * Title setter for fragments
 */
@Suppress("unused")
fun Fragment.setToolbarTitleRes(@StringRes titleRes: Int) {
    (activity as AppCompatActivity?)?.supportActionBar?.title = context?.getString(titleRes)
}

/**
 * Shows the back button in the toolbar of the hosting activity
 */
@Suppress("unused")
fun Fragment.enableToolbarBackButton() {
    (activity as AppCompatActivity?)?.let { act ->
        act.supportActionBar?.setHomeButtonEnabled(true)
        // A host that is not an AppCompatActivity makes the cast throw; a detached fragment does
        // nothing. Taps arrive in the activity as android.R.id.home.
        act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
