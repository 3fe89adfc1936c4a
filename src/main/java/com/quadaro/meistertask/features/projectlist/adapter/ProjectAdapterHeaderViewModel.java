/*
 * Holds display state for one project group header row: the group and three flags passed to the
 * constructor. getName falls back to an empty string when no group is set, so hasName is false
 * both for a missing group and for a group whose name is null or empty. Note that the backPressed
 * parameter is what isExpanded reports.
 */
package com.quadaro.meistertask.features.projectlist.adapter;

import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class ProjectAdapterHeaderViewModel extends BaseViewModel {
    private ProjectGroup projectGroup;
    private boolean collapsed;
    private boolean editable;
    private boolean expanded;

    /**
     * backPressed is stored as expanded and returned by isExpanded; collapsed is returned by
     * isCollapsed.
     */
    public ProjectAdapterHeaderViewModel(ProjectGroup projectGroup, boolean backPressed, boolean collapsed, boolean editable) {
        // No saved-state bundle is handed to the base view model, so this header restores nothing
        // itself.
        super(null);
        this.projectGroup = projectGroup;
        this.collapsed = collapsed;
        this.editable = editable;
        this.expanded = backPressed;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public String getName() {
        return projectGroup != null ? projectGroup.name : "";
    }

    public boolean hasName() {
        String name = getName();
        // The null check is still needed because a non-null group can carry a null name field.
        return name != null && name.length() != 0;
    }

    public boolean isEditable() {
        return editable;
    }
}
