package com.quadaro.meistertask.features.dashboard.viewmodel.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.projectlist.ui.ProjectListFragment
import com.quadaro.meistertask.mytasks.ui.MyTasksFragment
import com.quadaro.meistertask.usernotifications.fragment.UserNotificationListFragment
import com.quadaro.meistertask.util.DeviceUtils
import java.util.Locale

/**
 * Adapter for displaying the pages of the application during Dashboard
 */
class DashboardPagerAdapter(private val context: Context, fm: FragmentManager, private val pageCount: Int) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * @return `true` if the notifications page is left out, so every following page is shifted by one.
     */
    private fun shouldShiftPages(): Boolean {
        return DeviceUtils.isCompactLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // In compact layout every position moves up by one, as the page titles do: position 0 is
        // instantiated as item 1 (projects) and position 1 as item 2 (my tasks).
        return super.instantiateItem(container, if (shouldShiftPages()) position + 1 else position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        var pos = position
        if (DeviceUtils.isCompactLayout) {
            // In compact layout every title moves up by one, so position 0 is titled as projects
            // and position 1 as my tasks.
            pos++
        }
        return when (pos) {
            0 -> context.getString(R.string.title_notifications).toUpperCase(Locale.getDefault())
            1 -> context.getString(R.string.projects).toUpperCase(Locale.getDefault())
            2 -> context.getString(R.string.title_my_tasks).toUpperCase(Locale.getDefault())
            else -> null
        }
    }

    /**
     * Only positions 0 to 2 exist, so a pageCount above 3 makes this throw.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return UserNotificationListFragment.newInstance()
            1 -> return ProjectListFragment.newInstance(setRetain = true)
            2 -> return MyTasksFragment.newInstance(true)
            else -> throw Exception("Fragment for position: $position was not found")
        }
    }

    override fun getCount(): Int {
        return pageCount
    }

}
