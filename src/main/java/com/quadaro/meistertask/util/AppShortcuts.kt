/*
 * Keeps the launcher's dynamic shortcuts in step with the local database. When at least one open
 * project exists, it publishes a single add-task shortcut. Otherwise it disables that shortcut and
 * removes all dynamic ones. The open-project count comes from a DBFlow query on each call, so the
 * result reflects the database at that moment.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.model.Project
import com.raizlabs.android.dbflow.sql.language.SQLite

object AppShortcuts {

    @JvmStatic
    fun updateShortcuts(context: Context?) {
        // ShortcutManager exists only from API 25, and a null context or a missing service makes
        // the call a no-op.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return
        context ?: return

        context.getSystemService(ShortcutManager::class.java)?.apply {
            val numberOfOpenProjects = SQLite.selectCountOf()
                .from(Project::class.java)
                .where(Project.getOperatorForOpenProjects())
                .count()

            if (numberOfOpenProjects > 0) {
                // The intents form a back stack: the dashboard is started first with CLEAR_TASK,
                // then task detail opens on top, so leaving task detail returns to the dashboard.
                // The id "addTask" must match the one disabled below.
                val singleTaskAction = ShortcutInfo.Builder(context, "addTask")
                    .setShortLabel(context.getString(R.string.fe_dashboard_add_new_task))
                    .setLongLabel(context.getString(R.string.fe_dashboard_add_new_task))
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_add_task_white))
                    .setIntents(arrayOf(
                        Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, DashboardActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, TaskDetailActivity::class.java)
                    ))
                    .build()
                // Assigning dynamicShortcuts replaces the whole set, so this becomes the only
                // dynamic shortcut.
                dynamicShortcuts = listOf(singleTaskAction)
            } else {
                // Disabling also affects pinned copies, which show the zero-state message when
                // tapped. Removing dynamic shortcuts alone would leave pinned ones working.
                disableShortcuts(listOf("addTask"), context.getString(R.string.fe_project_zeroState))
                removeAllDynamicShortcuts()
            }
        }
    }

}
