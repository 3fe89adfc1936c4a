/*
 * Persists a task and answers most questions about it from the local database: its section,
 * project, assignee, subscribers, labels, checklists, attachments, custom fields, activities and
 * work intervals. Most lookups are DBFlow queries keyed on the task's remoteId, and several
 * results are kept in private per-instance caches. The methods that change the related rows set
 * the matching cache back to null, so the next getter queries again. Status is a bit mask built
 * from the TaskStatus flags, and section changes and assignment are linked: moving the task can
 * clear its assignee. The change-tracking overrides report the section as parent, and the old
 * section when a task moves.
 */
package com.quadaro.shared.model;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import androidx.core.util.Pair;

import app.core.util.ErrorReporter;
import app.util.DateHelper;
import app.util.LoginManager;
import app.util.PendingChangesManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Task extends SequencedModel {
    /**
     * Kept package-private. Outside code reads it through getSectionID and changes it through
     * setSection, which also clears cachedSection and checks the assignee.
     */
    @Expose(serialize = true, deserialize = true) @SerializedName("section_id") Long sectionID;
    @Expose(serialize = true, deserialize = true) @SerializedName("assigned_to_id") Long assigneeID;
    /**
     * Read as epoch milliseconds: it is passed as a long to DateUtils.formatDateTime. Values below
     * 1 are treated as "no due date" by the formatting and due checks.
     */
    @Expose(serialize = true, deserialize = true) @SerializedName("due") public Double dueDate;
    @Expose(serialize = true, deserialize = true) @SerializedName("status_changed_by_id") public Long statusChangeById;

    @Expose(serialize = true, deserialize = true) public String name;
    @Expose(serialize = true, deserialize = true) public String notes;
    public Double trend;
    public Double hotness;

    /**
     * These four counts are only read from JSON (serialize = false). The two checklist counts are
     * also recomputed locally by updateChecklistNumbers.
     */
    @Expose(serialize = false, deserialize = true) @SerializedName("comments_count") public int commentCount;
    @Expose(serialize = false, deserialize = true) @SerializedName("attachments_count") public int attachmentsCount;
    @Expose(serialize = false, deserialize = true) @SerializedName("closed_cl_items_count") public int numberOfCompletedChecklistItems;
    @Expose(serialize = false, deserialize = true) @SerializedName("total_cl_items_count") public int numberOfTotalItems;

    /**
     * A bit mask of TaskStatus values rather than a single value. For example, 3 means Actionable
     * plus Completed. Decode it with getStatus or hasStatus.
     */
    @Expose(serialize = true, deserialize = true) @SerializedName("status") public int status;
    /**
     * Set to the current time in milliseconds only by setStatus(TaskStatus). The list overload
     * leaves it unchanged.
     */
    @Expose(serialize = true, deserialize = true) @SerializedName("status_updated_at") public double statusUpdatedAt;
    @Expose(serialize = true, deserialize = true) public String token;

    // Cached section
    private Section cachedSection;

    // Lazy-loading relationships by dbflow
    private List<Activity> mActivities;
    private List<Comment> mComments;
    /**
     * Cached assignee. Only returned while assigneeID is non-null, and cleared together with it by
     * unassign.
     */
    private Person mAssignee;
    /**
     * Cached result of getSubscribersWithoutAssignee. Every method that adds or removes a
     * subscription, or changes the assignee, sets it to null.
     */
    private List<Person> mSubscriber;
    private List<Label> mLabels;
    private List<CustomFieldValue> mCustomFieldValues;
    private List<Attachment> mAttachments;
    private List<ChecklistItem> mChecklistItems;
    private List<TaskPersonalTag> mTaskPersonalTags;

    /**
     * Delete all invalid tasks.
     */
    static public void deleteInvalidTasks() {
        // Matches only rows that have a server id but no section, no name and no token. A row
        // missing just one of these is kept.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(Task_Table.remoteId.greaterThan(0L));
        conditionGroup.and(Task_Table.sectionID_remoteId.isNull());
        conditionGroup.and(Task_Table.name.isNull());
        conditionGroup.and(Task_Table.token.isNull());
        com.raizlabs.android.dbflow.sql.language.Delete.table(Task.class, conditionGroup);
    }

    /**
     * Fetch all tasks that are in an inconsistent state.
     */
    static public List<Task> fetchInconsistentTask() {
        // Selects server-backed rows that have a name and a section but no token, the complement
        // of the rows deleteInvalidTasks removes for missing name and section.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Task.class).where(Task_Table.remoteId.greaterThan(0L));
        where.and(Task_Table.token.isNull());
        where.and(Task_Table.name.isNotNull());
        where.and(Task_Table.sectionID_remoteId.isNotNull());
        return where.queryList();
    }

    /**
     * Serves both getAttachments overloads. With a callback it returns null and hands the list
     * over through the callback instead. Without one it returns the list directly.
     */
    private List<Attachment> getInternalAttachments(final QueryTransaction.QueryResultListCallback<Attachment> queryResultListCallback) {
        if (mAttachments != null) {
            // When cached, the callback runs at once on the calling thread with a null transaction
            // rather than through an async query.
            if (queryResultListCallback != null) {
                queryResultListCallback.onListQueryResult(null, mAttachments);
                return null;
            } else {
                return mAttachments;
            }
        }

        // The false flag sorts descending, so the most recently updated attachment comes first.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Attachment.class).where(Attachment_Table.taskID_remoteId.eq(remoteId));
        where.orderBy(Attachment_Table.updatedAt, false);
        // The async branch stores the loaded list in mAttachments before forwarding it. The
        // blocking branch below returns a fresh query result and leaves mAttachments unset.
        if (queryResultListCallback != null) {
            com.raizlabs.android.dbflow.sql.queriable.AsyncQuery asyncQ = where.async();
            asyncQ.queryListResultCallback(new QueryTransaction.QueryResultListCallback<Attachment>() {
                @Override
                public void onListQueryResult(QueryTransaction transaction, List<Attachment> list) {
                    mAttachments = list;
                    queryResultListCallback.onListQueryResult(null, mAttachments);
                }
            });
            asyncQ.execute();

            return null;
        }

        return where.queryList();
    }

    /**
     * Use this on the MyTasks-List. It only contains actionable Tasks where
     * - the task is assigned to the current user (and, if focusTasks is set, is a focus'd task)
     * - the tasks are in active Sections
     * - the tasks are in active projects
     */
    static public List<Task> getMyTasks(boolean focusTasks, OrderBy orderBy) {
        // These alias names must match the as("S"), as("T") and as("P") calls on the joins below,
        // or the withTable conditions point at unknown tables.
        NameAlias s = NameAlias.builder("S").build();
        NameAlias t = NameAlias.builder("T").build();
        NameAlias p = NameAlias.builder("P").build();

        Where where;
        // In focus mode, a LEFT OUTER JOIN to personal tags plus the WHERE on TPT.type = 1 keeps
        // only tasks that have a focus tag. Tasks without one get NULL there and drop out.
        if (focusTasks) {
            NameAlias t_pt = NameAlias.builder("TPT").build();
            From from = new Select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build())).from(Task.class);
            from.as("T");
            Join leftJoin = from.join(TaskPersonalTag.class, Join.JoinType.LEFT_OUTER);
            leftJoin.as("TPT");
            Join join = leftJoin.on(Task_Table.remoteId.withTable(t).eq(TaskPersonalTag_Table.taskID_remoteId.withTable(t_pt))).innerJoin(Section.class);
            join.as("S");
            Join joinS = join.on(Task_Table.sectionID_remoteId.withTable(t).eq(Section_Table.remoteId.withTable(s))).innerJoin(Project.class);
            joinS.as("P");
            where = joinS.on(Section_Table.projectID_remoteId.withTable(s).eq(Project_Table.remoteId.withTable(p)))
                    .where(TaskPersonalTag_Table.type.withTable(t_pt).is(1L));
            where.and(Task_Table.assigneeID_remoteId.withTable(t).is(Person.getCurrentUserId()));
        } else {
            // Selects only T.*, so the joined section and project columns filter rows without
            // being mapped into the Task objects.
            From from = SQLite.select(new Property(Task.class, NameAlias.rawBuilder("T.*").build())).from(Task.class);
            from.as("T");
            Join join = from.innerJoin(Section.class);
            join.as("S");
            Join joinSection = join.on(Task_Table.sectionID_remoteId.withTable(t).eq(Section_Table.remoteId.withTable(s))).innerJoin(Project.class);
            joinSection.as("P");
            where = joinSection.on(Section_Table.projectID_remoteId.withTable(s).eq(Project_Table.remoteId.withTable(p)))
                    .where(Task_Table.assigneeID_remoteId.withTable(t).is(Person.getCurrentUserId()));
        }

        where.and(Task_Table.status.withTable(t).is(TaskStatus.Actionable.getValue()));
        where.and(Section_Table.status_.withTable(s).is(Section.SectionStatus.Active.getValue()));
        where.and(Project_Table.status_.withTable(p).is(Project.ProjectStatus.Active.getValue()));

        // Without an orderBy, the row order is whatever SQLite returns.
        if (orderBy != null) {
            where.orderBy(orderBy);
        }

        return where.queryList();
    }

    static public void getTask(String token, QueryTransaction.QueryResultSingleCallback<Task> callback) {
        // Runs off the calling thread. The callback receives the first row with that token, or
        // null if none.
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery query = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Task.class).where((Task_Table.token.eq(token))).async();
        query.querySingleResultCallback(callback);
        query.execute();
    }

    static public Task getTaskByToken(String token) {
        return (Task) SQLite.select(new IProperty[0]).from(Task.class).where((Task_Table.token.eq(token))).querySingle();
    }

    /**
     * Splits on "/" and returns the segment right after the first "task" segment. For
     * "a/task/X1/b" this returns "X1". A URL ending in "task", or one without such a segment,
     * yields null.
     */
    static public String getTaskTokenFromUrl(String url) {
        String token = null;
        if (url == null) {
            return null;
        }

        // The token is the path segment following "task"
        String[] commaSeparatedString = url.split("/");
        // Fewer than two segments cannot hold both "task" and a token.
        if (commaSeparatedString == null || commaSeparatedString.length < 2) {
            return null;
        }
        for (int i = 0, commaSeparatedStringLength = commaSeparatedString.length; i < commaSeparatedStringLength; i++) {
            if (commaSeparatedString[i].equals("task") && (i + 1) < commaSeparatedString.length) {
                token = commaSeparatedString[i + 1];
                break;
            }
        }

        return token;
    }

    /**
     * getStatus lists flags in enum declaration order, so "last" means last in that order. For
     * example, status 129 gives [BeingCreated, Actionable] and returns Actionable. A mask of 0
     * also falls back to Actionable.
     */
    public TaskStatus getLastStatus() {
        List<TaskStatus> statuses = getStatus();

        if (statuses == null || statuses.size() == 0)
            return TaskStatus.Actionable;

        return statuses.get(statuses.size() - 1);
    }

    public boolean hasAssignee() {
        return assigneeID != null;
    }

    /**
     * assignee must be non-null, since its remoteId is read directly. Reassigning to the current
     * assignee returns early, with no subscription changes.
     */
    public void assignTo(Person assignee, boolean skipNetworkUpdate) {
        if (assigneeID != null) {
            if (assigneeID == assignee.remoteId) {
                // Already assigned to that person
                return;
            }
        }

        assigneeID = assignee.remoteId;
        mAssignee = assignee;

        // The new assignee's own subscription row is removed, which matches
        // getSubscribersWithoutAssignee leaving the assignee out. skipNetworkUpdate chooses
        // deleteWithoutChangeEntry over plain delete.
        List<TaskSubscription> taskSubscriptions = getSubscriptions();
        for (TaskSubscription s : taskSubscriptions) {
            if (s.personID.equals(assigneeID)) {
                if (skipNetworkUpdate) {
                    s.deleteWithoutChangeEntry();
                } else {
                    s.delete();
                }
            }
        }
        // Cleared so the subscriber list is reloaded without the new assignee.
        mSubscriber = null;
    }

    public interface OnDueDateEditListener {
        void onDueDateEdit(boolean dateClick);
    }

    /**
     * Builds "date time" text with two click regions. The date part calls the listener with true
     * and the time part with false. The whole text is tinted passedColor when the due date is
     * today or earlier.
     */
    public Spannable getDueDateFormatted(int passedColor, final OnDueDateEditListener onDueDateEditListener) {
        if (dueDate == null)
            return new SpannableString("");

        androidx.core.util.Pair<String, Integer> dateTimeLenghts = getFormattedDueDate(true);
        if (dateTimeLenghts == null) {
            return new SpannableString("");
        }
        // Fallback length for the date region, used only when no split index is supplied.
        // getFormattedDueDate always supplies one.
        int dateFormatLen = 10;
        if (dateTimeLenghts.second != null) {
            dateFormatLen = dateTimeLenghts.second;
        }

        Spannable dueDateFormatted = new SpannableString(dateTimeLenghts.first);

        // Click for date
        ClickableSpan dateClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                timber.log.Timber.d("on date clicked");
                if (onDueDateEditListener != null)
                    onDueDateEditListener.onDueDateEdit(true);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                super.updateDrawState(p);
                p.setUnderlineText(false);
            }
        };
        // Example: a date part of 8 characters followed by " 9:30 AM" gives a 16-character string.
        // The date span covers 0 to 8, and the time span below covers 8 to 16, including the
        // separating space.
        dueDateFormatted.setSpan(dateClick, 0, dateFormatLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Click for time
        ClickableSpan timeClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                timber.log.Timber.d("on time clicked");
                if (onDueDateEditListener != null)
                    onDueDateEditListener.onDueDateEdit(false);
            }

            @Override
            public void updateDrawState(TextPaint p) {
                super.updateDrawState(p);
                p.setUnderlineText(false);
            }
        };
        dueDateFormatted.setSpan(timeClick, dateFormatLen, dueDateFormatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Color of date and time
        if (isDueDatePassed() || isDueDateToday()) {
            dueDateFormatted.setSpan(new ForegroundColorSpan(passedColor), 0, dueDateFormatted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return dueDateFormatted;
    }

    /**
     * Returns the text and the length of its date part, which getDueDateFormatted uses as the
     * boundary between its date and time spans. Returns null when there is no usable due date.
     */
    public androidx.core.util.Pair<String, Integer> getFormattedDueDate(boolean withTime) {
        if (dueDate == null || dueDate < 1)
            return null;

        String dueDateFormatted = DateUtils.formatDateTime(LoginManager.getContext(), dueDate.longValue(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        // Measured before the time is appended, so it marks where the date ends in the combined
        // string.
        int dueDateSplit_at = dueDateFormatted.length();
        if (withTime) {
            String time = DateUtils.formatDateTime(LoginManager.getContext(), dueDate.longValue(), DateUtils.FORMAT_SHOW_TIME);
            dueDateFormatted = String.format("%s %s", dueDateFormatted, time);
        }

        return new androidx.core.util.Pair<>(dueDateFormatted, dueDateSplit_at);
    }

    /**
     * The dueDate >= 1 check keeps an unset or zero date from counting as overdue.
     */
    public boolean isDueDatePassed() {
        return dueDate != null && dueDate >= 1 && dueDate < DateHelper.startOfToday();
    }

    public boolean isDueDateToday() {
        // True for any time within the current day, including times already past today.
        return dueDate != null && dueDate >= 1 && dueDate >= DateHelper.startOfToday() && dueDate < DateHelper.startOfTomorrow();
    }

    public void clearLabelsCache() {
        mLabels = null;
    }

    /**
     * Removes the task's dependent local rows without recording changes: checklists, checklist
     * items, subscriptions, custom fields, attachments, label links and the timeline item. The
     * Task row itself is not deleted here.
     */
    public void clearTask() {
        for (Checklist checklist : getChecklists()) {
            checklist.deleteWithoutChangeEntry();
        }

        // getChecklistItems and getAttachments return their cached lists when set, so these loops
        // delete whatever those caches hold.
        for (ChecklistItem checklistItem : getChecklistItems()) {
            checklistItem.deleteWithoutChangeEntry();
        }

        for (TaskSubscription taskSubscription : getSubscriptions()) {
            taskSubscription.deleteWithoutChangeEntry();
        }

        for (CustomField customField : getCustomFields()) {
            customField.deleteWithoutChangeEntry();
        }

        for (Attachment attachment : getAttachments()) {
            attachment.deleteWithoutChangeEntry();
        }

        for (TaskLabel taskLabel : getTaskLabels()) {
            taskLabel.deleteWithoutChangeEntry();
        }

        TimelineItem timeLineItemByTaskIdBlocking = TimelineItem.getTimeLineItemByTaskIdBlocking(remoteId);
        if (timeLineItemByTaskIdBlocking != null) {
            timeLineItemByTaskIdBlocking.deleteWithoutChangeEntry();
        }

    }

    /**
     * Comments are cleared here too, so callers reloading a task's activity stream also refetch
     * its comments.
     */
    public void resetActivities() {
        mActivities = null;
        mComments = null;
    }

    public void addSubscriber(Person person) {
        // The existence check prevents a second subscription row for the same person and task.
        if (isPersonSubscriber(person))
            return;

        // A subscription needs both the task and the person set before save. Clearing mSubscriber
        // afterwards makes the next read include the new person.
        TaskSubscription taskSubscription = BaseMeisterModel.createEntity(TaskSubscription.class);
        taskSubscription.setTask(this);
        taskSubscription.setPerson(person);
        taskSubscription.save();
        mSubscriber = null;
    }

    public void removeSubscriber(Person person) {
        // Finds the first subscription row for this task and person. If there is none, nothing is
        // deleted and the cache is kept.
        BaseMeisterModel taskSubscription = (TaskSubscription) SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(TaskSubscription.class).where(TaskSubscription_Table.taskID_remoteId.eq(remoteId))
                .and(TaskSubscription_Table.personID_remoteId.is(person.remoteId))
                .querySingle();

        if (taskSubscription == null)
            return;

        taskSubscription.delete();
        mSubscriber = null;
    }

    public boolean isPersonSubscriber(Person person) {
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(TaskSubscription.class).where(TaskSubscription_Table.taskID_remoteId.eq(remoteId));
        where.and(TaskSubscription_Table.personID_remoteId.is(person.remoteId));

        TaskSubscription s = (TaskSubscription) where.querySingle();

        return s != null;
    }

    /**
     * Each call issues one existence query, then either addSubscriber (which queries again) or
     * removeSubscriber.
     */
    public void toggleSubscriber(Person person) {
        boolean isSubscribed = isPersonSubscriber(person);

        if (!isSubscribed) {
            addSubscriber(person);
        } else {
            removeSubscriber(person);
        }

    }

    /**
     * Uncached and includes the assignee's row if one exists. assignTo and clearTask iterate over
     * this list.
     */
    public List<TaskSubscription> getSubscriptions() {
        return SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(TaskSubscription.class)
                .where(TaskSubscription_Table.taskID_remoteId.eq(remoteId))
                .queryList();
    }

    public List<Comment> getComments() {
        if (mComments != null)
            return mComments;

        // Newest comment first, because false sorts createdAt descending. Cached until
        // resetActivities.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Comment.class).where(Comment_Table.taskID_remoteId.eq(remoteId));
        where.orderBy(Comment_Table.createdAt, false);
        mComments = where.queryList();

        return mComments;
    }

    /**
     * Walks task, then section, then project. A missing section or project gives UNDEFINED instead
     * of null.
     */
    public Role.Type getRoleType() {
        Section section = getSection();
        Project project = section != null ? section.getProject() : null;

        return project != null ? project.getCurrentUserRoleType() : Role.Type.UNDEFINED;
    }

    public Project getProject() {
        Section section = getSection();
        if (section != null) {
            return section.getProject();
        }

        return null;
    }

    /**
     * Reads the id stored on the section, so it needs the section row to be present locally even
     * though only its id is returned.
     */
    public Long getProjectID() {
        Section section = getSection();
        if (section != null) {
            return section.projectID;
        }

        return null;
    }

    /**
     * Returns null whenever assigneeID is null, regardless of mAssignee. Otherwise it loads the
     * person once and reuses it.
     */
    public Person getAssignee() {
        if (assigneeID == null) {
            return null;
        }

        if (mAssignee != null) {
            return mAssignee;
        }

        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Person.class).where(Person_Table.remoteId.eq(assigneeID));
        mAssignee = (Person) where.querySingle();

        return mAssignee;
    }

    /**
     * Returns the subscribers of this task without the assignee.
     */
    public List<Person> getSubscribersWithoutAssignee() {
        if (mSubscriber != null)
            return mSubscriber;

        // Joins people to this task's subscription rows. The assignee is then taken out of the
        // loaded list, and that trimmed list is what gets cached.
        mSubscriber = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Person.class)
                .leftOuterJoin(TaskSubscription.class).on(Person_Table.remoteId.withTable().eq(TaskSubscription_Table.personID_remoteId.withTable()))
                .where(TaskSubscription_Table.taskID_remoteId.is(remoteId))
                .queryList();

        Person assignee = getAssignee();
        if (assignee != null)
            mSubscriber.remove(assignee);

        return mSubscriber;
    }

    /**
     * Unordered and includes both task and project activities. Cached until resetActivities.
     */
    public List<Activity> getActivitiesForTaskDetail() {
        if (mActivities != null)
            return mActivities;

        mActivities = SQLite.select(new IProperty[0]).from(Activity.class).where(Activity_Table.taskID.eq(remoteId)).queryList();
        return mActivities;
    }

    public double getNewestTaskActivityTimestamp() {
        // Limited to task-level activities. The descending createdAt order with limit 1 picks the
        // newest one, and the result is 0 when the task has none.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Activity.class).where(Activity_Table.taskID.eq(remoteId));
        where.and(Activity_Table.forProject.is(false));
        where.orderBy(Activity_Table.createdAt, false);
        where.limit(1);
        Activity activity = (Activity) where.querySingle();

        return activity == null ? 0 : activity.createdAt;
    }

    public double getOldestTaskActivityTimestamp() {
        // Same filter as the newest lookup, but ascending, so the earliest task-level activity is
        // picked. The result is 0 when there are none.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Activity.class).where(Activity_Table.taskID.eq(remoteId));
        where.and(Activity_Table.forProject.is(false));
        where.orderBy(Activity_Table.createdAt, true);
        where.limit(1);
        Activity activity = (Activity) where.querySingle();

        return activity == null ? 0 : activity.createdAt;
    }

    /**
     * The cache is not checked against sectionID here. Both setSection overloads clear it before
     * changing the id, which keeps it matching.
     */
    public Section getSection() {
        if (sectionID == null) {
            timber.log.Timber.d("Section id was null in task %s", remoteId);
            return null;
        }

        if (cachedSection != null) {
            return cachedSection;
        }

        cachedSection = (Section) SQLite.select(new IProperty[0]).from(Section.class).where(Section_Table.remoteId.eq(sectionID)).querySingle();
        return cachedSection;
    }

    public void setSection(Section section) {
        cachedSection = null;

        // A null section only clears the assignee, and sectionID keeps its previous value.
        if (section == null) {
            unassign();
            return;
        }

        // Same id means no move, so the assignee is left alone.
        if (sectionID != null) {
            if (sectionID == section.remoteId) {
                // Already in that section
                return;
            }
        }

        sectionID = section.remoteId;

        // Unassign if the assignee is not a member of the new section's project
        Person assignee = getAssignee();
        if (assignee != null) {
            boolean assigneeInProject = false;
            Project project = section.getProject();
            if (project != null) {
                List<Person> projectMembers = project.getMembers();
                for (Person p : projectMembers) {
                    if (p.remoteId == assignee.remoteId) {
                        assigneeInProject = true;
                        break;
                    }
                }
            }

            if (!assigneeInProject) {
                unassign();
            }
        }
    }

    /**
     * Moves the task by id. It resolves the Section and delegates to setSection(Section) so the
     * assignee check runs.
     */
    public void setSection(long sectionId) {
        cachedSection = null;

        if (sectionID != null) {
            if (sectionID == sectionId) {
                // Already in that section
                return;
            }
        }

        sectionID = sectionId;
        // getSection can only load the section after sectionID is set, because the lookup reads
        // that field.
        Section section = getSection();
        // Example: moving from 5 to 7 sets the id to 7, loads section 7, sets the id back to null,
        // and the delegated call then sets 7 again and checks the assignee. If section 7 is not
        // stored locally, setSection(null) only unassigns, and the id stays 7.
        if (section != null) {
            // Cleared so that the delegated call applies the move and checks the assignee
            sectionID = null;
        }
        setSection(section);
    }

    public Long getSectionID() {
        return sectionID;
    }

    /**
     * Toggles the focus tag of this task.
     */
    public void toggleFocus() {
        List<TaskPersonalTag> taskPersonalTags = getPersonalTags();
        if (taskPersonalTags.size() > 0) {
            taskPersonalTags.get(0).delete();
        } else {
            TaskPersonalTag taskPersonalTag = BaseMeisterModel.createEntity(TaskPersonalTag.class);
            taskPersonalTag.setTask(this);
            taskPersonalTag.type = 1L;
            taskPersonalTag.save();
        }
        // Cleared so isFocusTask reflects the change at once, before the update notification goes
        // out.
        mTaskPersonalTags = null;

        sendSaveNotification("update", this);
    }

    /**
     * Recounts from getChecklistItems, which may be the cached list, and stores both totals.
     * Example: 5 items with 2 completed gives 5 total and 2 closed. Saved without a change entry.
     */
    public void updateChecklistNumbers() {
        int numberOfCompletedItems = 0;
        List<ChecklistItem> checklistItems = getChecklistItems();
        for (int i = 0, checklistItemsSize = checklistItems.size(); i < checklistItemsSize; i++) {
            if (checklistItems.get(i).getStatus() == ChecklistItem.ChecklistStatus.Completed) {
                numberOfCompletedItems++;
            }
        }
        numberOfTotalItems = checklistItems.size();
        numberOfCompletedChecklistItems = numberOfCompletedItems;

        saveWithoutChangeEntry(false);
    }

    /**
     * Places a new item after the checklist's highest sequence. A highest value of 30000 gives
     * 45000. An empty checklist starts at 0.
     */
    public double getNextSequenceOfCheckList(Checklist checklist) {
        ChecklistItem checkListItem = (ChecklistItem) new Select(new IProperty[0]).from(ChecklistItem.class)
                .where(ChecklistItem_Table.checklistID_remoteId.is(checklist.remoteId))
                .orderBy(ChecklistItem_Table.sequence, false)
                .limit(1)
                .querySingle();

        if (checkListItem == null)
            return 0;

        return checkListItem.sequence + 15000;
    }

    /*
    Getter / Setter
     */

    @Override
    public String getItemType() {
        // The enum constant's name is used as the type string for change records.
        return Change.ObjectType.Task.name();
    }

    @Override
    public List<Pair> getParentIdForChange() {
        // The section is the only parent reported. A task without a section has none.
        if (sectionID == null)
            return null;

        ArrayList<Pair> taskSections = new ArrayList<>();
        taskSections.add(new Pair(Section.class, sectionID));
        return taskSections;
    }

    @Override
    public List<Pair> getModelsToNotifyAboutUpdateFromOldModel(BaseMeisterModel oldObject) {
        // Only a section move is reported. The old section is returned so it can be notified as
        // well as the new one. Example: old sectionID 5, new 7 gives [(Section, 5)]. An unchanged
        // section or a non-Task argument gives null.
        if (oldObject instanceof Task) {
            Task oldTask = (Task) oldObject;
            if (!Objects.equals(oldTask.sectionID, sectionID)) {
                ArrayList<Pair> projects = new ArrayList<>();
                projects.add(new Pair(Section.class, oldTask.sectionID));
                return projects;
            }
        }

        return null;
    }

    public void getAttachments(QueryTransaction.QueryResultListCallback<Attachment> queryResultListCallback) {
        getInternalAttachments(queryResultListCallback);
    }

    public List<Attachment> getAttachments() {
        return getInternalAttachments(null);
    }

    /**
     * Lists every supported custom field type of the task's project with this task's value, if
     * any. The LEFT OUTER JOIN keeps types that have no value for the task, with a null value.
     */
    public List<CustomFieldValue> getCustomFieldValues() {
        if (mCustomFieldValues != null) {
            return mCustomFieldValues;
        }

        // The aliases have to match the joined tables below.
        NameAlias cf = NameAlias.builder("CF").build();
        NameAlias cft = NameAlias.builder("CFT").build();
        NameAlias s = NameAlias.builder("S").build();

        // Built against the CFT alias, so it must use the same alias the FROM clause declares
        // below.
        OperatorGroup condition = CustomFieldType.getSupportedCustomFieldTypes(cft);

        /* Custom field types of the task's project, joined with this task's custom field values */
        From from = SQLite.select(
                CustomField_Table.value.withTable(cf),
                CustomField_Table.remoteId.withTable(cf).as("customFieldId"),
                CustomFieldType_Table.remoteId.withTable(cft).as("customFieldTypeId"),
                CustomFieldType_Table.name.withTable(cft),
                CustomFieldType_Table.description.withTable(cft),
                CustomFieldType_Table.fieldType.withTable(cft),
                CustomFieldType_Table.unit.withTable(cft)
        ).from(CustomFieldType.class);
        from.as("CFT");
        Join sectionJoin = from.join(Section.class, Join.JoinType.INNER);
        sectionJoin.as("S");
        // Types are tied to the task through the section's project: CFT.projectID equals
        // S.projectID, and S is restricted to this task's sectionID.
        Join customFieldJoin = sectionJoin
                .on(CustomFieldType_Table.projectID_remoteId.withTable(cft).eq(Section_Table.projectID_remoteId.withTable(s)))
                .join(CustomField.class, Join.JoinType.LEFT_OUTER);
        customFieldJoin.as("CF");
        Where where = customFieldJoin
                .on(CustomField_Table.customFieldTypeId_remoteId.withTable(cf).eq(CustomFieldType_Table.remoteId.withTable(cft)),
                        CustomField_Table.parentItemId.withTable(cf)
                                .eq(remoteId),
                        CustomField_Table.parentItemType.withTable(cf)
                                .eq(CustomField.ItemType.Task.getValue()))
                .where(Section_Table.remoteId.withTable(s).eq(sectionID));
        where.and(condition);
        where.orderBy(CustomFieldType_Table.sequence.withTable(cft), true);

        List<CustomFieldValue> customFieldValues = where.queryCustomList(CustomFieldValue.class);
        int valueCount = customFieldValues.size();
        for (int i = 0; i < customFieldValues.size(); i++) {
            CustomFieldValue customFieldValue = customFieldValues.get(i);
            // Dropdown values are stored as a DropdownItem id and shown as that item's name. A
            // non-numeric id or a missing item throws, which is logged and reported, and the value
            // is blanked.
            if (customFieldValue.getFieldType() == CustomFieldType.FieldType.DROPDOWN.getValue()) {
                if (!TextUtils.isEmpty(customFieldValue.getValue())) {
                    try {
                        DropdownItem dropdownItem = BaseMeisterModel.findModelWithId(DropdownItem.class, Long.parseLong(customFieldValue.getValue()));
                        customFieldValue.setValue(dropdownItem.getName());
                    } catch (Exception e) {
                        timber.log.Timber.i("CF VALUE " + customFieldValue);
                        ErrorReporter.report(e);
                        customFieldValue.setValue("");
                    }
                }
                // Every dropdown row gets its selectable items, even when no value is set.
                customFieldValue.setDropdownItems(DropdownItem.getDropdownItemsForCustomFieldType(customFieldValue.getCustomFieldTypeId()));
            }

            customFieldValue.setCustomFieldItemId(remoteId);
            customFieldValue.setCustomFieldItemType(CustomField.ItemType.Task.getValue());
            // Only the final row is flagged. With 3 values, only index 2 gets true.
            customFieldValue.setLastEntry(i == valueCount - 1);
        }

        mCustomFieldValues = customFieldValues;
        return mCustomFieldValues;
    }

    /**
     * Raw value rows for this task, used by clearTask for deletion. Distinct from the joined
     * display list above.
     */
    public List<CustomField> getCustomFields() {
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(CustomField.class).where(CustomField_Table.parentItemId.eq(remoteId));
        where.and(CustomField_Table.parentItemType.eq(CustomField.ItemType.Task.getValue()));
        return where.queryList();
    }

    public List<Label> getLabels() {
        return getLabels(false);
    }

    /**
     * forceReload bypasses mLabels but still replaces it with the fresh result.
     */
    public List<Label> getLabels(boolean forceReload) {
        if (!forceReload && mLabels != null) {
            return mLabels;
        }

        From from = new Select(new Property<>(Label.class, NameAlias.rawBuilder("L.*").build())).from(Label.class);

        NameAlias labelAlias = NameAlias.builder("L").build();
        NameAlias taskLabelAlias = NameAlias.builder("TL").build();

        from.as("L");
        Join join = from.join(TaskLabel.class, Join.JoinType.LEFT_OUTER);
        join.as("TL");
        // Only labels linked to this task through TaskLabel rows are kept, despite the outer join.
        Where where = join
                .on(Label_Table.remoteId.withTable(labelAlias).eq(TaskLabel_Table.labelID_remoteId.withTable(taskLabelAlias)))
                .where(TaskLabel_Table.taskID_remoteId.eq(remoteId));
        // NOCASE collation sorts names alphabetically without regard to letter case.
        OrderBy orderBy = OrderBy.fromProperty(Label_Table.name);
        orderBy.collate(com.raizlabs.android.dbflow.annotation.Collate.NOCASE);
        orderBy.ascending();
        where.orderBy(orderBy);
        mLabels = where.queryList();

        return mLabels;
    }

    /**
     * Ascending by sequence, the order the checklists are shown in.
     */
    public List<Checklist> getChecklists() {
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(Checklist.class).where(Checklist_Table.taskID_remoteId.eq(remoteId));
        where.orderBy(Checklist_Table.sequence, true);

        return where.queryList();
    }

    /**
     * Returns the person's running interval for this task, one whose finishedAt is still null. If
     * there are several, querySingle returns just the first row.
     */
    public WorkInterval getActiveWorkInterval(long meisterTaskPersonId) {

        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(WorkInterval.class).where(WorkInterval_Table.taskID_remoteId.eq(remoteId));
        where.and(WorkInterval_Table.finishedAt.isNull());
        where.and(WorkInterval_Table.personID_remoteId.eq(meisterTaskPersonId));
        return (WorkInterval) where.querySingle();
    }

    public List<WorkInterval> getWorkIntervals() {
        return SQLite.select(new IProperty[0]).from(WorkInterval.class).where(WorkInterval_Table.taskID_remoteId.eq(remoteId)).queryList();
    }

    public Person getPersonWhoChangedStatus() {
        if (statusChangeById == null) {
            return null;
        }

        // Looked up on each call, with no caching.
        return BaseMeisterModel.findModelWithId(Person.class, statusChangeById);
    }

    /**
     * Items are linked to the task only through their checklist, so the join filters on the
     * checklist's taskID. Ascending sequence. Cached without any reset path in this class.
     */
    public List<ChecklistItem> getChecklistItems() {
        if (mChecklistItems != null) {
            return mChecklistItems;
        }

        From from = new Select(new Property<>(ChecklistItem.class, NameAlias.rawBuilder("CLI.*").build())).from(ChecklistItem.class);

        NameAlias checklistItemAlias = NameAlias.builder("CLI").build();
        NameAlias checklistAlias = NameAlias.builder("CL").build();

        from.as("CLI");
        Join join = from.join(Checklist.class, Join.JoinType.LEFT_OUTER);
        join.as("CL");
        Where where = join
                .on(ChecklistItem_Table.checklistID_remoteId.withTable(checklistItemAlias).eq(Checklist_Table.remoteId.withTable(checklistAlias)))
                .where(Checklist_Table.taskID_remoteId.is(remoteId));
        where.orderBy(ChecklistItem_Table.sequence, true);

        mChecklistItems = where.queryList();
        return mChecklistItems;
    }

    public List<TaskPersonalTag> getPersonalTags() {
        if (mTaskPersonalTags != null) {
            return mTaskPersonalTags;
        }

        // Only type 1 tags (focus) are loaded, so the cache and isFocusTask ignore any other tag
        // types.
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(TaskPersonalTag.class).where(TaskPersonalTag_Table.taskID_remoteId.eq(remoteId));
        where.and(TaskPersonalTag_Table.type.is(1L));
        mTaskPersonalTags = where.queryList();
        return mTaskPersonalTags;
    }

    public boolean isFocusTask() {
        return getPersonalTags().size() > 0;
    }

    public List<TaskLabel> getTaskLabels() {
        return SQLite.select(new IProperty[0]).from(TaskLabel.class).where(TaskLabel_Table.taskID_remoteId.is(remoteId)).queryList();
    }

    /**
     * Replaces the whole mask with the single flag and stamps statusUpdatedAt, which the list
     * overload does not do.
     */
    public void setStatus(TaskStatus status) {
        List<TaskStatus> taskStatuses = new ArrayList<>();
        taskStatuses.add(status);
        setStatus(taskStatuses);
        statusUpdatedAt = DateHelper.nowMillis();
    }

    public List<TaskStatus> getStatus() {
        return TaskStatus.parseTaskStatus(status);
    }

    /**
     * Decodes the mask on each call instead of reading the cached list.
     */
    public boolean hasStatus(TaskStatus otherStatus) {
        List<TaskStatus> statuses = TaskStatus.parseTaskStatus(status);
        return statuses.contains(otherStatus);
    }

    public enum TaskStatus {
        /**
         * Each value is a separate bit, so any combination decodes uniquely. Declaration order,
         * not value order, fixes the order in which parseTaskStatus returns flags.
         */
        BeingCreated(128), Actionable(1), Completed(2), Cancelled(4), Trashed(8), Archived(16), Template(32);

        private int _val;

        TaskStatus(int val) {
            _val = val;
        }

        public int getValue() {
            return _val;
        }

        /**
         * Collects every flag whose bit is set. For example, 130 gives [BeingCreated, Completed],
         * and 0 gives an empty list.
         */
        public static List<TaskStatus> parseTaskStatus(int status) {
            List<TaskStatus> result = new ArrayList<>();
            for (TaskStatus t : TaskStatus.values()) {
                if ((t.getValue() & status) != 0) {
                    result.add(t);
                }
            }
            return result;
        }
    }

    /**
     * Sums rather than ORs the values. Distinct flags give the same mask, but a repeated flag adds
     * twice: [Completed, Completed] gives 4, which decodes as Cancelled.
     */
    public void setStatus(List<TaskStatus> statusList) {
        int newStatus = 0;
        for (TaskStatus s : statusList) {
            newStatus += s.getValue();
        }
        status = newStatus;
    }

    /**
     * Copies the section's highest sequence unchanged, and nothing happens when the section cannot
     * be loaded.
     */
    public void setSequenceFromSection() {
        Section section = getSection();
        if (section != null) {
            sequence = section.getHighestSequence();
        }
    }

    /**
     * Loads this task's unread notifications asynchronously, then marks each one read and saves
     * them together through one PendingChangesManager. When none are found, nothing is queued.
     */
    public void markAllUserNotificationsAsRead() {
        Where where = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(UserNotification.class)
                .where(UserNotification_Table.targetType.eq(Change.ObjectType.Task.name()));
        where.and(UserNotification_Table.targetID.eq(remoteId));
        where.and(UserNotification_Table.isNew.eq(true));

        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery query = where.async();
        query.queryListResultCallback((QueryTransaction.QueryResultListCallback<UserNotification>) (transaction, userNotifications) -> {
            if (userNotifications.size() > 0) {
                PendingChangesManager manager = new PendingChangesManager();

                for (UserNotification notification : userNotifications) {
                    notification.isNew = false;
                    manager.queueSave(notification);
                }

                manager.saveAll();
            }
        });
        query.execute();
    }

    @Override
    public int hashCode() {
        // Based only on remoteId, so two instances of the same task row hash alike whatever their
        // other fields hold.
        return ((Long) remoteId).hashCode();
    }

    @Override
    public String toString() {
        return super.toString() +
                ", section_id=" + sectionID +
                ", assigned_to_id=" + assigneeID +
                ", mAssignee=" + mAssignee +
                ", status=" + status +
                ", sequence=" + sequence +
                ", name=" + name +
                ", token=" + token +
                ", notes=" + notes +
                ", due=" + dueDate +
                ", comments_count=" + commentCount +
                ", attachments_count=" + attachmentsCount +
                ", closed_cl_items_count=" + numberOfCompletedChecklistItems +
                ", total_cl_items_count=" + numberOfTotalItems +
                ", status_changed_by_id=" + statusChangeById +
                ", status_updated_at=" + statusUpdatedAt +
                '}';
    }

    /**
     * Clears the id and both caches that depend on the assignee. It does not save, so callers
     * persist the task themselves.
     */
    public void unassign() {
        assigneeID = null;
        mAssignee = null;
        mSubscriber = null;
    }
}
