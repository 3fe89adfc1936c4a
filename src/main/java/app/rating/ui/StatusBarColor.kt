package app.rating.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Tints the status bar of the fragment's activity.
 */
object StatusBarColor {

  @JvmStatic
  fun set(fragment: Fragment, colorRes: Int) {
    fragment.activity?.window?.statusBarColor = ContextCompat.getColor(fragment.requireContext(), colorRes)
  }
}
