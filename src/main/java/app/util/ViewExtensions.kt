package app.util

import android.view.View
import app.util.view.ViewAnimationUtils

/**
 * Shows the view, or hides it as GONE.
 */
fun View.setVisible(visible: Boolean) = ViewAnimationUtils.setVisible(this, visible)

/**
 * Like setVisible, with a short fade.
 */
fun View.setVisibleAnimated(visible: Boolean) = ViewAnimationUtils.animateVisibility(this, visible)
