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
import g.h.a.a.h.f.h_2;
import g.h.a.a.h.f.k_2;
import g.h.a.a.h.f.l_2;
import g.h.a.a.h.f.m_2;
import g.h.a.a.h.f.n_2;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.x;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a Section of a project
 */
public class Section extends SequencedModel {

    @Expose()
    public int indicator;
    @Expose
    public String name;
    /**
     * Serialized as "description" but stored in the `notes` column of Section_Table, and toString
     * prints it as "description"; keep these names in step when renaming.
     */
    @SerializedName("description")
    @Expose
    public String notes;
    /**
     * Holds a SectionStatus value (Active 1, Trashed 2). getValidSections compares it against
     * Active.
     */
    @SerializedName("status")
    @Expose
    public int status_;
    @SerializedName("color")
    @Expose
    public String color_;
    /**
     * Nullable. getProject and getParentIdForChange return null while it is unset. It is stored as
     * projectID_remoteId.
     */
    @SerializedName("project_id")
    @Expose
    public Long projectID;

    /**
     * Filled lazily by getProject and cleared by both setProject overloads. Assigning projectID
     * directly leaves it holding the earlier project.
     */
    private Project cachedProject;

    /**
     * Loads a section by ID
     * @param id the {@link Section}'s remote_id
     * @param listener the model listener
     */
    public static void loadSectionById(long id, QueryTransaction.QueryResultSingleCallback<Section> listener) {
        g.h.a.a.h.h.a loader = r.a()
                .a(Section.class)
                .a(Section_Table.remoteId.e(id))
                .e();
        loader.a(listener);
        loader.b();
    }

    public static Section getSectionById(long id) {
        return r.a().a(Section.class).a(Section_Table.remoteId.e(id)).h();
    }

    /**
     * This loads all sections and filters for the not deleted.
     *
     * @return a list of {@link Section}'s
     */
    public static List<Section> getValidSections() {
        // The alias strings "S" and "P" must match the ones given to the statement and the join
        // below, because every condition reaches the tables only through these aliases.
        m_2 s = m_2.a("S").a();
        m_2 p = m_2.a("P").a();

        // Only S.* is selected, so each row maps back to a Section even though Project is joined.
        h_2<Section> statement = r.a(new g.h.a.a.h.f.z.b(Section.class, m_2.c("S.*").a())).a(Section.class);
        statement.a("S");
        k_2 leftJoin = statement.a(Project.class, k_2.a.LEFT_OUTER);
        leftJoin.a("P");
        // The conditions below involve the section's project link, the section status against
        // Active, the project status against Active, and the project IDs returned by
        // ProjectUtil.getProjectIds().
        x where = leftJoin.a(
                Section_Table.projectID_remoteId.a(s).a(Project_Table.remoteId.a(p))
        ).a(
                Section_Table.status_.a(s).b(SectionStatus.Active.getValue())
        );

        where.a(
                Project_Table.status_.a(p).b(Project.ProjectStatus.Active.getValue())
        );

        where.a(Project_Table.remoteId.a(p).a(ProjectUtil.getProjectIds()));

        return where.g();
    }

    /**
     * Get icon resource for section, if found
     *
     * @param indicator {@link Section#indicator} to get icon resource for
     * @return the resource (if not found, fallback will be 'bug' icon
     */
    public static int getIconResourceForIndicator(int indicator) {
        // This fallback stays if the lookup throws. The failure is logged with the indicator and
        // reported, never rethrown.
        int resourceId = R.drawable.icon_section_bug;
        try {
            resourceId = SectionIcons.getSectionIconResources().get(indicator);
        } catch (Exception e) {
            o.a.a.a("Section icon could not be loaded for indicator %s", indicator);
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
        // Color.TRANSPARENT is 0, so a null or unparseable value yields 0 rather than an
        // exception.
        int color = Color.TRANSPARENT;
        if (hexColor != null) {
            try {
                // The hex is expected without "#": "ff0000" gives 0xFFFF0000 (opaque red), and
                // "80ff0000" carries alpha 0x80. An empty string or a bad length throws
                // IllegalArgumentException, which is swallowed below.
                color = Color.parseColor("#" + hexColor);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return color;
    }

    public static List<Section> fetchInconsistentSection() {
        o_2 whereStatement = o_2.B();
        whereStatement.b(Section_Table.color_.e());
        whereStatement.b(Section_Table.name.e());

        x something = r.a().a(Section.class)
                .a(Section_Table.remoteId.c(0L));

        something.a(whereStatement);

        return something.g();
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
        // Returns null, not an empty list, when oldVersion isn't a Section or the project is
        // unchanged.
        if (oldVersion instanceof Section) {
            Long oldProjectID = ((Section) oldVersion).projectID;
            // This comparison is null-safe: null→5 and 5→null both count as a change, and
            // null→null doesn't.
            boolean projectChanged = oldProjectID == null ? projectID != null : !oldProjectID.equals(projectID);
            if (projectChanged) {
                List<Pair> result = new ArrayList<>();
                // Only the new project is listed. If the new projectID is null, the pair carries
                // null.
                result.add(new Pair(Project.class, projectID));

                return result;
            }
        }

        return null;
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // Same contract as above: with no project the result is null rather than an empty list.
        if (projectID == null) {
            return null;
        }

        List<Pair> result = new ArrayList<>();
        result.add(new Pair(Project.class, projectID));

        return result;
    }

    public Project getProject() {

        // Checked before the cache, so a section whose projectID is null never returns an earlier
        // cachedProject.
        if (projectID == null) {
            o.a.a.a("Project id was null in section %s", remoteId);
            return null;
        }

        if (cachedProject != null) {
            return cachedProject;
        }

        // A null lookup result isn't cached, so the query repeats on each call until the project
        // exists.
        cachedProject = r.a().a(Project.class).a(Project_Table.remoteId.b(projectID)).h();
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

        List<Task.TaskStatus> statusList = new ArrayList<>();
        statusList.add(Task.TaskStatus.Actionable);
        statusList.add(Task.TaskStatus.Completed);

        // Tasks of any other status are ignored.
        List<Task> allTasks = getTasks(statusList);
        if (allTasks == null || allTasks.size() == 0) {
            return 0;
        }

        // Starting at 0 means the result is never below 1 once any task exists. Sequences 2.5 and
        // 7 give 8; sequences -3 and -1 give 1.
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
        // Delegates with an empty list, not null, so the status-group branch still runs, with no
        // states.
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
        // A null status gives the same empty list as the one-argument overload.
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
        o_2 whereStatement = o_2.B();
        whereStatement.a(Task_Table.sectionID_remoteId.e(remoteId));
        // Null skips the status condition entirely. Otherwise the states are collected in their
        // own group, which is nested into the section condition so they combine among themselves
        // first.
        if (taskStates != null) {
            o_2 statusWhereStatement = o_2.B();
            for (Task.TaskStatus state : taskStates) {
                statusWhereStatement.b(Task_Table.status.e(state.getValue()));
            }
            whereStatement.a(statusWhereStatement);
        }

        x where = r.a().a(Task.class)
                .a(whereStatement);
        where.a(Task_Table.sequence, true);

        g.h.a.a.h.h.a loader = where.e();
        loader.a(listener);
        loader.b();
    }

    public void getTasks(QueryTransaction.QueryResultListCallback<Task> listener, List<Task.TaskStatus> statusList, Long assigneeID, ArrayList<Long> labelIDs, kotlin.Pair<Double, Double> dueDates) {

        o_2 whereClause = o_2.B();
        whereClause.a(Task_Table.sectionID_remoteId.e(remoteId));
        if (statusList != null) {
            o_2 statusWhereStatement = o_2.B();
            for (Task.TaskStatus status : statusList) {
                statusWhereStatement.b(Task_Table.status.e(status.getValue()));
            }
            whereClause.a(statusWhereStatement);
        }

        h_2<Task> taskStatement = r.a().a(Task.class);
        // The label subquery below refers to this alias "T"; renaming either one breaks the
        // correlation.
        taskStatement.a("T");
        x statement = taskStatement.a(whereClause);

        //Filter by assignee
        //<=0: Nobody, assignee_remoteId is null
        //>0: assignee_remoteId equals assigneeID
        //null: skip
        if (assigneeID != null) {
            if (assigneeID > 0) {
                statement.a(Task_Table.assigneeID_remoteId.b(assigneeID));
            } else {
                statement.a(Task_Table.assigneeID_remoteId.e());
            }
        }

        //Filter by labels
        if (labelIDs != null && !labelIDs.isEmpty()) {
            //select * from Task as T where (
            // select count(*) from TaskLabel
            // where labelID_remoteId in (1,2) and T.remoteId = TaskLabel.taskID_remoteId
            // ) = 2
            g.h.a.a.h.f.z.b<Integer> select = g.h.a.a.h.f.z.c.a(labelIDs.size());
            // Per the sketch above, the count must equal labelIDs.size(), so a task must carry
            // every listed label, not just any. With [1,2] it needs both. A repeated ID raises the
            // size without adding matches, so labelIDs should hold distinct IDs.
            x query = r.a(l_2.a())
                    .a(TaskLabel.class)
                    .a(
                            TaskLabel_Table.taskID_remoteId.a(Task_Table.remoteId.a(m_2.a("T").a()))
                    );

            query.a(TaskLabel_Table.labelID_remoteId.a(labelIDs));

            statement.a(
                    select.a(query)
            );

        }

        //Filter by due date
        if (dueDates != null) {
            n_2.b between = Task_Table.dueDate.a(dueDates.c());
            between.a(dueDates.d());
            statement.a(between);
        }

        // Set order
        statement.a(Task_Table.sequence, true);

        g.h.a.a.h.h.a loader = statement.e();
        loader.a(listener);
        loader.b();
    }

    /**
     * Execute a database query and returns the sections tasks
     *
     * @param taskStates {@link Task.TaskStatus} to load
     * @return list of tasks
     */
    public List<Task> getTasks(List<Task.TaskStatus> taskStates) {

        o_2 whereStatement = o_2.B();
        whereStatement.a(Task_Table.sectionID_remoteId.e(remoteId));
        if (taskStates != null) {
            o_2 statusWhereStatement = o_2.B();
            for (Task.TaskStatus state : taskStates) {
                statusWhereStatement.b(Task_Table.status.e(state.getValue()));
            }
            whereStatement.a(statusWhereStatement);
        }

        // Unlike the callback overloads, this applies no sequence ordering. getHighestSequence
        // scans the whole list, so order doesn't matter there.
        return r.a().a(Task.class)
                .a(whereStatement)
                .g();
    }

    public void setProject(long projectId) {
        // Cleared so getProject reloads for the new ID.
        cachedProject = null;
        projectID = projectId;
    }

    public void setProject(Project project) {
        cachedProject = null;
        // Only the ID is kept; the passed Project is not put into the cache.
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
     * These numbers are stored in status_ and serialized as "status", so changing them misreads
     * existing rows.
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

        /**
         * Mutates the shared enum constant for the whole process, so every later getValue() and
         * every status written afterwards uses the new number.
         */
        public void setValue(int value) {
            this._val = value;
        }
    }
}
