/*
 * Stores one named setting of a project as a string value, with Name giving the known setting keys
 * in their wire form. enable and disable write "true" or "false", and isEnabled reads the value
 * back while also accepting other true spellings. enableTimeTracking uses all of these to find or
 * create a project's time tracking setting and save it when it changes.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;

import java.util.ArrayList;
import java.util.List;

public class ProjectSetting extends BaseMeisterModel {
    @SerializedName("project_id")
    @Expose
    public Long projectID;

    @Expose
    public String name;

    @Expose
    public String value;

    public enum Name {
        TimeTracking("enable_timetracking"),
        TaskRelationships("enable_taskrelationships"),
        RolesAndPermissions("enable_roles_and_permissions"),
        Office365Groups("office365groups_group_name"),
        Timeline("enable_timeline"),
        ;

        private final String name;

        private Name(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            // A null argument gives false. The comparison is case sensitive, so "Enable_Timeline"
            // doesn't match Timeline.
            return (otherName == null) ? false : name.equals(otherName);
        }

        /**
         * Returns the wire string, which enableTimeTracking stores as the setting's name.
         */
        public String toString() {
            return name;
        }
    }

    public static void enableTimeTracking(Project project) {
        ProjectSetting timeTrackingSetting = project.getProjectSetting(Name.TimeTracking);
        if (timeTrackingSetting == null) {
            timeTrackingSetting = BaseMeisterModel.createEntity(ProjectSetting.class);
            timeTrackingSetting.projectID = project.remoteId;
            timeTrackingSetting.name = Name.TimeTracking.toString();
        }

        // A setting that isEnabled already reports as on is not saved again, whether it was found
        // or freshly created.
        if (!timeTrackingSetting.isEnabled()) {
            timeTrackingSetting.enable();
            timeTrackingSetting.save();
        }
    }

    // -----------------------------------------CHANGES-------------------------------------

    @Override
    public List<Pair> getParentIdForChange() {
        if (projectID == null) return null;
        List<Pair> parents = new ArrayList<>();
        parents.add(new Pair(Project.class, projectID));
        return parents;
    }


    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectSetting.name();
    }

    // -----------------------------------------Methods-------------------------------------

    public void enable() {
        value = "true";
    }


    public void disable() {
        value = "false";
    }


    public boolean isEnabled() {
        // Any other value counts as disabled, including null, "TRUE" and "yes".
        if ("true".equals(value) || "1".equals(value) || "t".equals(value)) {
            return true;
        }
        return false;
    }

    // -------------------------------------------MISC--------------------------------------

    @Override
    public String toString() {
        return super.toString() +
          ", name=" + name +
          ", value=" + value +
          ", project_id=" + projectID +
          "}";
    }
}
