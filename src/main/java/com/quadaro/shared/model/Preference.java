/*
 * Holds one named setting for a person as a text value. getRecentTasks reads the "recent_tasks"
 * setting as a comma-separated list of task ids and resolves each to a stored Task.
 * onImportFinished acts on a few setting names once an import finishes: it refreshes widgets for
 * "dashboard_background" and rewrites project sequences from "project_order".
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import app.util.LoginManager;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.List;

public class Preference extends BaseMeisterModel {

    @Expose
    public String name;

    @Expose
    public String value;

    @Expose
    @SerializedName("person_id")
    public long personId;

    /**
     * Returns tasks in the order their ids appear and skips ids with no stored Task; an id that
     * fails to parse is logged and skipped, so "12,x,7" yields tasks 12 and 7 when both exist. A
     * missing setting or null value gives an empty list, never null.
     */
    public static List<Task> getRecentTasks() {
        //noinspection unchecked
        Where preferenceQuery = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Preference.class)
                .where(new SQLOperator[]{Preference_Table.name.eq("recent_tasks")});
        preferenceQuery.limit(1);
        Preference preference = (Preference) preferenceQuery.querySingle();

        List<Task> recentTasks = new ArrayList<Task>();

        if (preference != null && preference.value != null) {
            String allRecentTaskIDs = preference.value;
            String[] recentTaskIDs = allRecentTaskIDs.split(",");
            for (String recentTaskID : recentTaskIDs) {
                try {
                    long taskID = Long.parseLong(recentTaskID);
                    //noinspection unchecked
                    Where taskQuery = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                            .from(Task.class)
                            .where(new SQLOperator[]{Task_Table.remoteId.eq(taskID)});
                    taskQuery.limit(1);
                    Task task = (Task) taskQuery.querySingle();
                    if (task != null) {
                        recentTasks.add(task);
                    }
                } catch (Exception e) {
                    timber.log.Timber.d(e);
                }
            }
        }

        return recentTasks;
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Preference.name();
    }

    @Override
    public void onImportFinished() {
        timber.log.Timber.d("onImportFinished %s, %s", name, value);
        if (name == null)
            return;

        // This check comes before the null-value check, so widgets refresh even when value is
        // null.
        if (name.equals("dashboard_background")) {
            LoginManager.refreshWidgets();

        } else if (value == null) {
            return;
        } else if (name.equals("project_order")) {
            // Reset Sequence
            String[] projectsIDs = value.split(",");
            List<Project> projects = findAllModelsOfClass(Project.class);
            if (projects != null) {
                for (Project p : projects) {
                    p.sequence = null;
                    p.saveWithoutChangeEntry(false);
                }
            }

            // index counts list positions, not matches, so an unparsable or unknown id leaves a
            // gap: "5,x,9" gives project 5 sequence 0 and project 9 sequence 2. Only the save for
            // the last list position passes true.
            int index = 0;
            for (String projectId : projectsIDs) {
                try {
                    long remoteId = Long.parseLong(projectId);
                    Project project = BaseMeisterModel.findModelWithId(Project.class, remoteId);
                    if (null != project) {
                        project.sequence = index;
                        project.saveWithoutChangeEntry((index == projectsIDs.length - 1));
                    }
                } catch (Exception ignored) {
                }
                index++;
            }
        }
    }
}
