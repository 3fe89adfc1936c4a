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

/**
 * A group whose name is null or empty counts as fake (see isFakeGroup).
 */
public class ProjectGroup extends BaseMeisterModel {

    @Expose
    public String name;

    @Expose
    public boolean expanded;

    @Override
    public String getItemType() {
        return Change.ObjectType.ProjectGroup.name();
    }

    /**
     * Same as getProjects(false), so no filter on ProjectUtil.getProjectIds() is applied.
     */
    public List<Project> getProjects() {
        return getProjects(false);
    }

    public boolean isFakeGroup() {
        return name == null || name.isEmpty();
    }

    public List<Project> getProjects(boolean explicitAccessible) {

        NameAlias alphaProject = NameAlias.a("P").a();
        NameAlias alphaProjectGroupOrder = NameAlias.a("PG").a();

        // Selecting only P.* keeps out the join table's columns, such as remoteId and createdAt,
        // which have the same names as Project's and would clash in the rows loaded as Project.
        From<Project> from = SQLite
                .a(new Property(Project.class, NameAlias.c("P.*").a()))
                .a(Project.class);

        from.a("P");

        // Active projects of this group, joined through their group order entries
        Join join = from.b(ProjectGroupOrder.class);
        // The aliases P and PG must match the aliased properties used in the join condition and
        // filters below.
        join.a("PG");

        Where where = join
                .a(ProjectGroupOrder_Table.projectId_remoteId.a(alphaProjectGroupOrder).a(Project_Table.remoteId.a(alphaProject)))
                .a(ProjectGroupOrder_Table.projectGroupId_remoteId.a(alphaProjectGroupOrder).b(remoteId));

        where.a(Project_Table.status_.a(alphaProject).b(Project.ProjectStatus.Active.getValue()));
        // Only here are results also limited to remoteIds in ProjectUtil.getProjectIds().
        if (explicitAccessible) {
            where.a(Project_Table.remoteId.a(alphaProject).a(ProjectUtil.getProjectIds()));
        }

        where.a(ProjectGroupOrder_Table.sequence.a(alphaProjectGroupOrder), true);

        return where.g();

    }

}
