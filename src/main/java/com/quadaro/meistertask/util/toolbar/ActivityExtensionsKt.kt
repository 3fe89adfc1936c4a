/*
 * Extension helpers for activity setup: binding a data-binding layout as the content view, drawing
 * content behind a transparent status bar, and installing a Toolbar as the support action bar with
 * an optional up button and title.
 */
package com.quadaro.meistertask.util.toolbar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates the given contentView Layout and returns DataBinding object
 */
fun <T : ViewDataBinding> AppCompatActivity.setDataBindingContentView(@LayoutRes layoutResId: Int): T =
    DataBindingUtil.setContentView<ViewDataBinding>(this, layoutResId) as T

/**
 * This activity will declare itself as transparent - even status bar
 */
fun AppCompatActivity.setStatusBarTransparent() {
    // The status bar color only shows when translucent status is cleared and the window draws
    // system bar backgrounds, and these window APIs need API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
    // This runs on every API level: LAYOUT_FULLSCREEN lays content out under the status bar, and
    // LAYOUT_STABLE keeps the insets steady.
    window.decorView.systemUiVisibility = (
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
}

fun Toolbar.setInActivity(activity: AppCompatActivity?, useHomeAsUp: Boolean = false, title: String? = null) {
    // With a null activity nothing is installed.
    activity?.let { act ->
        act.setSupportActionBar(this)

        if (useHomeAsUp == true) {
            act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            act.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        // The title is applied even when it is null, so the default argument sets a null title
        // instead of keeping the previous one.
        act.supportActionBar?.title = title
    }
}
