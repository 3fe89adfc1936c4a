/*
 * Keeps the bottom navigation in step with the dashboard pager: each page selection asks the
 * scroll behavior to hide the bar, then marks the matching navigation item as selected.
 */
package com.quadaro.meistertask.features.dashboard.ui

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.DeviceUtils
import com.quadaro.meistertask.view.behaviors.BottomBarScrollBehavior

class BottomNavPageListener(
    private val behavior: BottomBarScrollBehavior?,
    private val layout: LinearLayout?,
    private val view: BottomNavigationView?
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        behavior?.hideBottomBar(layout)

        // Compact layouts shift pages after 0 up by one, so page 1 maps to side_menu, the inverse
        // of the mapping in DashboardActivity.
        var updatedPosition = if (position > 0 && DeviceUtils.isCompactLayout()) position + 1 else position

        when (updatedPosition) {
            0 -> view?.selectedItemId = R.id.projects
            1 -> view?.selectedItemId = R.id.activities
            2 -> view?.selectedItemId = R.id.side_menu
        }
    }

}
