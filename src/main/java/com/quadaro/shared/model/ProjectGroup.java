/*
 * Model for a named group of projects, with a flag for whether the group is expanded. Its main job
 * is a query that loads the group's active projects through ProjectGroupOrder rows, ordered by
 * each entry's sequence.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import app.util.ProjectUtil;

import java.util.List;

public class ProjectGroup extends BaseMeisterModel {

    @Expose
    public String name;

    @Expose
    public boolean expanded;

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectGroup.name();
    }

    public List<Project> getProjects() {
        return getProjects(false);
    }

    /**
     * Only a null or empty name makes a group fake; a name made only of spaces does not.
     */
    public boolean isFakeGroup() {
        return name == null || name.isEmpty();
    }

    /**
     * When explicitAccessible is true, the query also keeps only projects whose remoteId is in
     * ProjectUtil.getProjectIds(); the no-argument overload passes false.
     */
    public List<Project> getProjects(boolean explicitAccessible) {

        // The aliases P and PG let withTable qualify columns from each joined table, which matters
        // because both tables have a remoteId column.
        NameAlias alphaProject = NameAlias.builder("P").build();
        NameAlias alphaProjectGroupOrder = NameAlias.builder("PG").build();

        // Selecting the raw P.* returns only the project columns, so each joined row can be loaded
        // as a Project.
        From<Project> from = SQLite
                .select(new Property(Project.class, NameAlias.rawBuilder("P.*").build()))
                .from(Project.class);

        from.as("P");

        // Active projects of this group, joined through their group order entries
        Join join = from.innerJoin(ProjectGroupOrder.class);
        join.as("PG");

        // The ON clause matches each order entry to its project, and the WHERE clause keeps only
        // entries that point at this group's remoteId.
        Where where = join
                .on(ProjectGroupOrder_Table.projectId_remoteId.withTable(alphaProjectGroupOrder).eq(Project_Table.remoteId.withTable(alphaProject)))
                .where(ProjectGroupOrder_Table.projectGroupId_remoteId.withTable(alphaProjectGroupOrder).eq(remoteId));

        where.and(Project_Table.status_.withTable(alphaProject).eq(Project.ProjectStatus.Active.getValue()));
        if (explicitAccessible) {
            where.and(Project_Table.remoteId.withTable(alphaProject).in(ProjectUtil.getProjectIds()));
        }

        where.orderBy(ProjectGroupOrder_Table.sequence.withTable(alphaProjectGroupOrder), true);

        // Rows come back in ascending sequence of their PG entries, because orderBy was given
        // true.
        return where.queryList();

    }

}
