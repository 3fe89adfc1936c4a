/*
 * Models a project section that is stored in the local database and exchanged as JSON, and offers
 * static and instance queries over sections and their tasks. Gson fills the exposed fields from
 * payload keys such as description, status, color and project_id, while Section_Table maps the
 * same fields to database columns. Instance task queries filter on this section's remoteId and run
 * either synchronously or as DBFlow async queries whose results arrive in a callback. The parent
 * project is looked up lazily and cached in cachedProject, and only the setProject overloads clear
 * that cache. The change-tracking overrides report which Project rows are affected when a section
 * is created or moves between projects.
 */
package com.quadaro.shared.model;

import android.graphics.Color;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import app.core.util.ErrorReporter;
import app.shared.R;
import app.util.ProjectUtil;
import app.util.SectionIcons;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a Section of a project
 */
public class Section extends SequencedModel {

    /**
     * Key passed to getIconResourceForIndicator to pick the section's drawable.
     */
    @Expose()
    public int indicator;
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String notes;
    /**
     * Holds a SectionStatus value, 1 for Active or 2 for Trashed, and is serialized as status.
     */
    @SerializedName("status")
    @Expose
    public int status_;
    /**
     * Hex color without the leading '#', which getColor(String) adds before parsing.
     */
    @SerializedName("color")
    @Expose
    public String color_;
    /**
     * Remote id of the owning project, stored in the projectID_remoteId column.
     */
    @SerializedName("project_id")
    @Expose
    public Long projectID;

    /**
     * Result of the last lookup in getProject. Null means either not loaded yet or not found, and
     * both cases cause a fresh query.
     */
    private Project cachedProject;

    /**
     * Loads a section by ID
     * @param id the {@link Section}'s remote_id
     * @param listener the model listener
     */
    public static void loadSectionById(long id, QueryTransaction.QueryResultSingleCallback<Section> listener) {
        // Built as an async query, so the lookup does not block the caller and the single result
        // is handed to listener.
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery loader = SQLite.select()
                .from(Section.class)
                .where(Section_Table.remoteId.is(id))
                .async();
        // The callback must be registered before execute starts the transaction.
        loader.querySingleResultCallback(listener);
        loader.execute();
    }

    /**
     * Synchronous counterpart of loadSectionById. It blocks the calling thread and returns null
     * when no row has that remoteId.
     */
    public static Section getSectionById(long id) {
        return SQLite.select().from(Section.class).where(Section_Table.remoteId.is(id)).querySingle();
    }

    /**
     * This loads all sections and filters for the not deleted.
     *
     * @return a list of {@link Section}'s
     */
    public static List<Section> getValidSections() {
        // The aliases S and P must match the as() calls below so that the join and filter columns
        // resolve to the right table.
        NameAlias s = NameAlias.builder("S").build();
        NameAlias p = NameAlias.builder("P").build();

        // Only S.* is selected, so each row carries just Section columns and maps onto a Section
        // instance.
        From<Section> statement = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.Property(Section.class, NameAlias.rawBuilder("S.*").build())).from(Section.class);
        statement.as("S");
        Join leftJoin = statement.join(Project.class, Join.JoinType.LEFT_OUTER);
        leftJoin.as("P");
        // A row is kept only when the section is Active, its joined project is Active, and the
        // project's remoteId is among ProjectUtil.getProjectIds().
        Where where = leftJoin.on(
                Section_Table.projectID_remoteId.withTable(s).eq(Project_Table.remoteId.withTable(p))
        ).where(
                Section_Table.status_.withTable(s).eq(SectionStatus.Active.getValue())
        );

        where.and(
                Project_Table.status_.withTable(p).eq(Project.ProjectStatus.Active.getValue())
        );

        where.and(Project_Table.remoteId.withTable(p).in(ProjectUtil.getProjectIds()));

        return where.queryList();
    }

    /**
     * Get icon resource for section, if found
     *
     * @param indicator {@link Section#indicator} to get icon resource for
     * @return the resource (if not found, fallback will be 'bug' icon
     */
    public static int getIconResourceForIndicator(int indicator) {
        // Default that is returned when the lookup below throws.
        int resourceId = R.drawable.icon_section_bug;
        try {
            resourceId = SectionIcons.getSectionIconResources().get(indicator);
        } catch (Exception e) {
            // Any exception from the lookup is logged and reported, and the bug icon is kept.
            timber.log.Timber.d("Section icon could not be loaded for indicator %s", indicator);
            ErrorReporter.report(e);
        }
        return resourceId;
    }

    /**
     * Gets a section's colors as an int
     *
     * @param hexColor the {@link Section}'s color in a Hex representation
     * @return int color, 0 if the color is missing or invalid
     */
    public static int getColor(String hexColor) {
        // Color.TRANSPARENT is 0, which is the value returned for a null or unparsable color.
        int color = Color.TRANSPARENT;
        if (hexColor != null) {
            try {
                // Example: "FF0000" becomes "#FF0000" and parses to opaque red, 0xFFFF0000. An
                // invalid string throws IllegalArgumentException, which leaves the transparent
                // default.
                color = Color.parseColor("#" + hexColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return color;
    }

    /**
     * Returns sections with a positive remoteId whose color_ or name is null.
     */
    public static List<Section> fetchInconsistentSection() {
        // The two null checks are OR-ed inside one group, so the AND with the remoteId condition
        // applies to both.
        OperatorGroup whereStatement = OperatorGroup.clause();
        whereStatement.or(Section_Table.color_.isNull());
        whereStatement.or(Section_Table.name.isNull());

        Where something = SQLite.select().from(Section.class)
                .where(Section_Table.remoteId.greaterThan(0L));

        something.and(whereStatement);

        return something.queryList();
    }

    public int getColor() {
        return getColor(color_);
    }

    @Override
    public String getItemType() {
        return Change.ObjectType.Section.name();
    }

    @Override
    public List<Pair> getModelsToNotifyAboutUpdateFromOldModel(BaseMeisterModel oldVersion) {
        // Returns the projects to refresh when this section replaces an older saved version.
        // Returns null when the old model is not a Section or the project is unchanged. Example:
        // moving from project 5 to project 9 yields Project 9 and then Project 5.
        if (oldVersion instanceof Section) {
            Long oldProjectID = ((Section) oldVersion).projectID;
            // Null-safe comparison: null to null counts as unchanged, and null to a value counts
            // as changed.
            boolean projectChanged = oldProjectID == null ? projectID != null : !oldProjectID.equals(projectID);
            if (projectChanged) {
                List<Pair> result = new ArrayList<>();
                // The new project is listed, and the old one too when it was set. If the new
                // projectID is null, its pair carries null.
                result.add(new Pair(Project.class, projectID));
                if (oldProjectID != null) {
                    result.add(new Pair(Project.class, oldProjectID));
                }

                return result;
            }
        }

        return null;
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Returns null rather than an empty list when the section has no project.
        if (projectID == null) {
            return null;
        }

        List<Pair> result = new ArrayList<>();
        result.add(new Pair(Project.class, projectID));

        return result;
    }

    public Project getProject() {

        // Returns null without querying when projectID is null. Otherwise it returns the cached
        // project, or loads the project by remoteId and caches it. A lookup that finds nothing
        // stores null, so the query is repeated on the next call.
        if (projectID == null) {
            timber.log.Timber.d("Project id was null in section %s", remoteId);
            return null;
        }

        if (cachedProject != null) {
            return cachedProject;
        }

        cachedProject = SQLite.select().from(Project.class).where(Project_Table.remoteId.eq(projectID)).querySingle();
        return cachedProject;
    }

    public int getSectionIconResourceID() {
        return getIconResourceForIndicator(indicator);
    }

    public void setStatus(SectionStatus status) {
        status_ = status.getValue();
    }

    /**
     * @return the sequence position after the highest one of this section's actionable and completed tasks, 0 if there are none
     */
    public double getHighestSequence() {

        // Only Actionable and Completed tasks count, so tasks with other statuses do not move the
        // next position.
        List<Task.TaskStatus> statusList = new ArrayList<>();
        statusList.add(Task.TaskStatus.Actionable);
        statusList.add(Task.TaskStatus.Completed);

        List<Task> allTasks = getTasks(statusList);
        if (allTasks == null || allTasks.size() == 0) {
            return 0;
        }

        // Starting at 0 means that sequences at or below 0 yield 1. Example: sequences 2.5 and 7
        // give 7 + 1 = 8.
        double maxPosition = 0;
        for (int i = 0, iMax = allTasks.size(); i < iMax; i++) {
            if (allTasks.get(i).sequence > maxPosition) {
                maxPosition = allTasks.get(i).sequence;
            }
        }

        maxPosition = maxPosition + 1;

        return maxPosition;
    }

    /**
     * Loads the section's tasks with an empty status filter
     *
     * @param listener called when the query is finished
     */
    public void getTasks(QueryTransaction.QueryResultListCallback<Task> listener) {
        getTasks(listener, new ArrayList<Task.TaskStatus>());
    }

    /**
     * Loads the section's tasks
     *
     * @param listener  called when the query is finished
     * @param status    {@link Task.TaskStatus} to load
     */
    public void getTasks(QueryTransaction.QueryResultListCallback<Task> listener, Task.TaskStatus status) {

        List<Task.TaskStatus> statusList = new ArrayList<>();
        // A null status leaves the list empty, the same as the no-status overload.
        if (status != null) {
            statusList.add(status);
        }

        getTasks(listener, statusList);
    }

    /**
     * Loads the section's tasks
     *
     * @param listener   called when the query is finished
     * @param taskStates {@link Task.TaskStatus} to load
     */
    public void getTasks(QueryTransaction.QueryResultListCallback<Task> listener, List<Task.TaskStatus> taskStates) {
        // The section condition is AND-ed with one group of OR-ed status checks, for example
        // status = Actionable OR status = Completed. A null list skips the status filter entirely.
        OperatorGroup whereStatement = OperatorGroup.clause();
        whereStatement.and(Task_Table.sectionID_remoteId.is(remoteId));
        if (taskStates != null) {
            OperatorGroup statusWhereStatement = OperatorGroup.clause();
            for (Task.TaskStatus state : taskStates) {
                statusWhereStatement.or(Task_Table.status.is(state.getValue()));
            }
            whereStatement.and(statusWhereStatement);
        }

        Where where = SQLite.select().from(Task.class)
                .where(whereStatement);
        where.orderBy(Task_Table.sequence, true);

        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery loader = where.async();
        loader.queryListResultCallback(listener);
        loader.execute();
    }

    /**
     * Works like the status-filtered async getTasks and adds optional filters for assignee, labels
     * and due date. Each filter is skipped when its argument is null, and the label filter is also
     * skipped when the list is empty.
     */
    public void getTasks(QueryTransaction.QueryResultListCallback<Task> listener, List<Task.TaskStatus> statusList, Long assigneeID, ArrayList<Long> labelIDs, kotlin.Pair<Double, Double> dueDates) {

        OperatorGroup whereClause = OperatorGroup.clause();
        whereClause.and(Task_Table.sectionID_remoteId.is(remoteId));
        if (statusList != null) {
            OperatorGroup statusWhereStatement = OperatorGroup.clause();
            for (Task.TaskStatus status : statusList) {
                statusWhereStatement.or(Task_Table.status.is(status.getValue()));
            }
            whereClause.and(statusWhereStatement);
        }

        From<Task> taskStatement = SQLite.select().from(Task.class);
        // The alias T lets the label subquery below refer to the outer task row.
        taskStatement.as("T");
        Where statement = taskStatement.where(whereClause);

        //Filter by assignee
        //<=0: Nobody, assignee_remoteId is null
        //>0: assignee_remoteId equals assigneeID
        //null: skip
        if (assigneeID != null) {
            if (assigneeID > 0) {
                statement.and(Task_Table.assigneeID_remoteId.eq(assigneeID));
            } else {
                statement.and(Task_Table.assigneeID_remoteId.isNull());
            }
        }

        //Filter by labels
        if (labelIDs != null && !labelIDs.isEmpty()) {
            //select * from Task as T where (
            // select count(*) from TaskLabel
            // where labelID_remoteId in (1,2) and T.remoteId = TaskLabel.taskID_remoteId
            // ) = 2
            com.raizlabs.android.dbflow.sql.language.property.Property<Integer> select = com.raizlabs.android.dbflow.sql.language.property.PropertyFactory.from(labelIDs.size());
            // Correlated count of this task's TaskLabel rows whose label is in labelIDs; the task
            // matches only when that count equals labelIDs.size(). Example: labelIDs [1, 2] needs
            // rows for both labels, so a task labeled only 1 counts 1 and is dropped. An ID
            // repeated in the list still adds to the size.
            Where query = SQLite.select(Method.count())
                    .from(TaskLabel.class)
                    .where(
                            TaskLabel_Table.taskID_remoteId.eq(Task_Table.remoteId.withTable(NameAlias.builder("T").build()))
                    );

            query.and(TaskLabel_Table.labelID_remoteId.in(labelIDs));

            statement.and(
                    select.eq(query)
            );

        }

        //Filter by due date
        if (dueDates != null) {
            // SQL BETWEEN includes both ends, so tasks due exactly on either bound are kept.
            Operator.Between between = Task_Table.dueDate.between(dueDates.getFirst());
            between.and(dueDates.getSecond());
            statement.and(between);
        }

        // Set order
        statement.orderBy(Task_Table.sequence, true);

        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery loader = statement.async();
        loader.queryListResultCallback(listener);
        loader.execute();
    }

    /**
     * Execute a database query and returns the sections tasks
     *
     * @param taskStates {@link Task.TaskStatus} to load
     * @return list of tasks
     */
    public List<Task> getTasks(List<Task.TaskStatus> taskStates) {

        // Synchronous variant used by getHighestSequence. It applies the same filter as the async
        // list overload but does not order the results.
        OperatorGroup whereStatement = OperatorGroup.clause();
        whereStatement.and(Task_Table.sectionID_remoteId.is(remoteId));
        if (taskStates != null) {
            OperatorGroup statusWhereStatement = OperatorGroup.clause();
            for (Task.TaskStatus state : taskStates) {
                statusWhereStatement.or(Task_Table.status.is(state.getValue()));
            }
            whereStatement.and(statusWhereStatement);
        }

        return SQLite.select().from(Task.class)
                .where(whereStatement)
                .queryList();
    }

    /**
     * Both setters clear cachedProject so that the next getProject call loads the new project.
     */
    public void setProject(long projectId) {
        cachedProject = null;
        projectID = projectId;
    }

    public void setProject(Project project) {
        cachedProject = null;
        // Precondition: project must be non-null, since reading its remoteId from a null argument
        // throws NullPointerException.
        projectID = project.remoteId;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", name=" + name +
                ", description=" + notes +
                ", status=" + status_ +
                ", indicator=" + indicator +
                ", color=" + color_ +
                ", sequence=" + sequence +
                ", project_id=" + projectID +
                "}";
    }

    /**
     * Maps section states to the integers stored in status_.
     */
    public enum SectionStatus {
        Active(1), Trashed(2);

        private int _val;

        SectionStatus(int val) {
            _val = val;
        }

        public int getValue() {
            return _val;
        }

        public void setValue(int value) {
            this._val = value;
        }
    }
}
