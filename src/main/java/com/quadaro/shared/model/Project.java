package com.quadaro.shared.model;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import app.core.util.LongArrayKt;
import app.util.ProjectUtil;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.Arrays;
import java.util.List;

/**
 * Local model of a project. Query helpers select by this project's remoteId; the static variants
 * take the project id as an argument.
 */
public class Project extends BaseMeisterModel {

    @Expose
    public String name;

    @Expose
    public String notes;

    @Expose
    @SerializedName("status")
    public int status_;

    @Expose
    public String token;

    @Expose
    @SerializedName("mail_token")
    public String mailToken;

    @SerializedName("internalSequence")
    public Integer sequence;

    @Expose
    @SerializedName("share_mode")
    public int shareMode_;

    @Expose
    @SerializedName("team_id")
    public long teamId;

    /**
     * Stored as an int flag; any nonzero value reads as true, and setSyncInProgress only ever
     * writes 0 or 1.
     */
    public int syncInProgress_;


    public boolean isSyncInProgress() {
        return syncInProgress_ != 0;
    }


    public ShareMode getShareMode() {
        return ShareMode.byValue(shareMode_);
    }


    public void setSyncInProgress(boolean value) {
        syncInProgress_ = value ? 1 : 0;
    }


    /**
     * Only the codes 0 and 2 are mapped. Any other code, such as 1, reads back as Private.
     */
    public enum ShareMode {
        Private(0),
        Team(2);

        private int _val;

        ShareMode(int val) {
            _val = val;
        }

        /**
         * Falls back to Private instead of throwing, so unknown share_mode values from the server
         * never fail parsing.
         */
        public static ShareMode byValue(int val) {

            for (ShareMode s : ShareMode.values()) {
                if (s.getValue() == val) {
                    return s;
                }
            }
            return Private;
        }


        public int getValue() {
            return _val;
        }

    }


    /**
     * SparseArray.get yields null for a missing key, so any status_ outside 0 to 5 returns null
     * here.
     */
    public ProjectStatus getStatus() {
        return ProjectStatus.valueOf(status_);
    }

    /**
     * A null status throws NullPointerException.
     */
    public void setStatus(ProjectStatus status) {
        this.status_ = status.getValue();
    }


    /**
     * ProjectStatus
     */
    public enum ProjectStatus {
        NotStarted(0),
        Active(1),
        Completed(2),
        Cancelled(3),
        Trashed(4),
        Archived(5);

        private int _val;

        ProjectStatus(int val) {
            _val = val;
        }

        //////////////////
        // Static Helpers
        //////////////////

        private static SparseArray<ProjectStatus> map = new SparseArray<>(6);


        static {
            // The lookup table is filled once when the enum class loads, keyed by each constant's
            // value at that moment.
            for (ProjectStatus projectStatus : values()) {
                map.put(projectStatus.getValue(), projectStatus);
            }
        }

        public static ProjectStatus valueOf(int status) {
            return map.get(status);
        }


        public int getValue() {
            return _val;
        }

        public void setValue(int value) {
            _val = value;
        }


        ;
    }


    /**
     * Returns a list of all active {@link com.quadaro.shared.model.Section Sections} of this project
     */
    public List<Section> getActiveSections() {
        // Only sections with Active status are returned, ordered by sequence. The static
        // getActiveSections applies the same filter and order asynchronously.
        Where<Section> where = SQLite.select().from(Section.class)
                .where(Section_Table.projectID_remoteId.is(remoteId));
        where.and(Section_Table.status_.is(Section.SectionStatus.Active.getValue()));
        where.orderBy(Section_Table.sequence, true);
        return where.queryList();
    }


    /**
     * Returns a List of all Label objects associated with this Project
     */
    public List<Label> getLabels() {
        return SQLite.select().from(Label.class).where(Label_Table.projectID_remoteId.eq(remoteId)).queryList();
    }


    /**
     * Finds all the people who are members of the Project and returns them in list. This is a simple version which
     * returns the list of members. If you need the ProjectRight for more specific info, see getProjectRight(long
     * userId).
     *
     * @see #getProjectRight(long)
     */
    public List<Person> getMembers() {
        // Selects only P.* so that each row maps back onto Person columns, leaving out the joined
        // ProjectRight columns.
        From<Person> personFromQuery = new Select(new Property<>(Person.class, NameAlias.rawBuilder("P.*").build())).from(Person.class);
        personFromQuery.as("P");
        Join<ProjectRight, Person> rightJoin = personFromQuery.join(ProjectRight.class, Join.JoinType.LEFT_OUTER);
        rightJoin.as("PR");
        // The projectID filter needs a matching PR row, so persons without a right in this project
        // drop out despite the outer join.
        List<Person> persons = rightJoin.on(Person_Table.remoteId.withTable(NameAlias.builder("P").build())
                .eq(ProjectRight_Table.personID_remoteId.withTable(NameAlias.builder("PR").build())))
                .where(ProjectRight_Table.projectID_remoteId.is(remoteId)).queryList();

        // Appends group and team members to the same list without duplicating anyone already in
        // it.
        addTeamGroupMembers(persons, this.remoteId);

        return persons;
    }


    /**
     * Finds all the people who are members of the Project and returns them in list. This is a async version which will
     * run in the DBflow DB Thread
     *
     * @see #getMembers()
     */
    public static void getMembers(final long projectId, final QueryTransaction.QueryResultListCallback<Person> callback) {
        From<Person> personFromQuery = new Select(new Property<>(Person.class, NameAlias.rawBuilder("P.*").build())).from(Person.class);
        personFromQuery.as("P");
        Join<ProjectRight, Person> rightJoin = personFromQuery.join(ProjectRight.class, Join.JoinType.LEFT_OUTER);
        rightJoin.as("PR");
        AsyncQuery<Person> query = rightJoin.on(Person_Table.remoteId.withTable(NameAlias.builder("P").build())
                .eq(ProjectRight_Table.personID_remoteId.withTable(NameAlias.builder("PR").build())))
                .where(ProjectRight_Table.projectID_remoteId.is(projectId))
                .async();
        // Team and group members are merged before the caller's callback runs, so it receives the
        // same combined list as the synchronous getMembers.
        query.queryListResultCallback(new QueryTransaction.QueryResultListCallback<Person>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, List<Person> results) {
                addTeamGroupMembers(results, projectId);
                callback.onListQueryResult(transaction, results);
            }
        });
        query.execute();
    }

    /**
     * Mutates the given list in place. A null list or a projectId of -1 leaves it untouched.
     * Direct members keep their positions, and the others are appended in membership order.
     */
    private static void addTeamGroupMembers(List<Person> persons, long projectId) {

        if (persons == null || projectId == -1)
            return;

        // Used as a set of person remoteIds, so someone reached through several groups or teams is
        // added only once.
        LongSparseArray<Boolean> personsHashSet = new LongSparseArray<>(persons.size());
        for (int i = 0, length = persons.size(); i < length; i++) {
            personsHashSet.put(persons.get(i).remoteId, true);
        }

        List<ProjectMembership> members = SQLite.select().from(ProjectMembership.class).where(ProjectMembership_Table.projectID_remoteId.eq(projectId)).queryList();

        if (members.size() > 0) {

            for (int i = 0, length = members.size(); i < length; i++) {
                ProjectMembership membership = members.get(i);

                List<Long> activePerms = null;
                // Memberships that are neither group nor team, or whose group or team row is
                // missing, contribute no one.
                if (membership.isGroupMembership()) {
                    Group group = SQLite.select().from(Group.class).where(Group_Table.remoteId.eq(membership.getMemberId())
                    ).querySingle();
                    if (group != null) {
                        activePerms = LongArrayKt.toLongList(group.getActivePersons());
                    }
                } else if (membership.isTeamMembership()) {
                    Team team = SQLite.select().from(Team.class).where(Team_Table.remoteId.eq(membership.getMemberId())
                    ).querySingle();
                    if (team != null) {
                        activePerms = LongArrayKt.toLongList(team.getActivePersons());
                    }
                }

                // Skips the lookup when there are no ids, so no query runs with an empty id list.
                if (activePerms != null && activePerms.size() > 0) {

                    List<Person> groupPersons = new Select().from(Person.class)
                            .where(Person_Table.remoteId.in(activePerms)).queryList();

                    for (int j = 0, glength = groupPersons.size(); j < glength; j++) {
                        Person groupPers = groupPersons.get(j);
                        if (personsHashSet.indexOfKey(groupPers.remoteId) < 0) {
                            persons.add(groupPers);
                            personsHashSet.put(groupPers.remoteId, true);
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns the Project which the given section is a part of.
     */
    public static Project getProjectBySectionId(long sectionId) {
        // Inner join, so a section with no matching project gives null.
        NameAlias projectA = NameAlias.builder("P").build();
        NameAlias sectionA = NameAlias.builder("S").build();
        From<Project> projectQuery = SQLite.select(new Property<>(Project.class, NameAlias.rawBuilder("P.*").build())).from(Project.class);
        projectQuery.as("P");
        Join<Section, Project> sectionJoin = projectQuery.join(Section.class, Join.JoinType.INNER);
        sectionJoin.as("S");
        return (Project) sectionJoin.on(Project_Table.remoteId.withTable(projectA
        ).eq(Section_Table.projectID_remoteId.withTable(sectionA)))
                .where(Section_Table.remoteId.withTable(sectionA).eq(sectionId)).querySingle();
    }

    /**
     * To check whether a Person is a member of the project or not. Use this method very rarely! Usually, you will need
     * the ProjectRight object anyways or do not care whether someone is a member. This exists for faster lookup when it
     * is *really* that important.
     */
    public static boolean isMember(long personId, long projectId, DatabaseWrapper databaseWrapper) {
        // Counts direct ProjectRight rows only. Group and team access is checked by isTeamMember
        // and isTeamOrGroupMember.
        Where<ProjectRight> where = SQLite.selectCountOf().from(ProjectRight.class).where(ProjectRight_Table.projectID_remoteId.eq(projectId));
        where.and(ProjectRight_Table.personID_remoteId.eq(personId));

        // With a DatabaseWrapper the count runs on that connection, so it works inside an open
        // transaction. Otherwise the default database is used.
        return databaseWrapper != null ? where.count(databaseWrapper) > 0 : where.count() > 0;
    }

    /**
     * To check whether a Person is a member of the project or not. Use this method very rarely! Usually, you will need
     * the ProjectRight object anyways or do not care whether someone is a member. This exists for faster lookup when it
     * is *really* that important.
     */
    public static boolean isTeamMember(long personId, long projectId, DatabaseWrapper databaseWrapper) {
        return hasProjectMembership(false, true, personId, projectId, databaseWrapper);
    }

    /**
     * To check whether a Person is a member of the project or not. Use this method very rarely! Usually, you will need
     * the ProjectRight object anyways or do not care whether someone is a member. This exists for faster lookup when it
     * is *really* that important.
     */
    public static boolean isTeamOrGroupMember(long personId, long projectId, DatabaseWrapper databaseWrapper) {
        return hasProjectMembership(true, true, personId, projectId, databaseWrapper);
    }

    /**
     * The two flags choose which membership kinds are checked. The first group or team containing
     * the person returns true. Every query uses the same wrapper rule as isMember.
     */
    private static boolean hasProjectMembership(boolean groupMembershipLists, boolean teamMembershipLists, long personId, long projectId, DatabaseWrapper databaseWrapper) {
        SQLOperator[] projectCondition = new SQLOperator[]{ProjectMembership_Table.projectID_remoteId.eq(projectId)};
        Where<ProjectMembership> membershipWhere = SQLite.select().from(ProjectMembership.class).where(projectCondition);

        List<ProjectMembership> projectMemberships = databaseWrapper != null ? membershipWhere.queryList(databaseWrapper) : membershipWhere.queryList();
        for (ProjectMembership membership : projectMemberships) {
            if (groupMembershipLists && membership.isGroupMembership()) {
                Where<Group> groupWhere = SQLite.select().from(Group.class).where(Group_Table.remoteId.eq(membership.getMemberId()));
                List<Group> groups = databaseWrapper != null ? groupWhere.queryList(databaseWrapper) : groupWhere.queryList();
                for (Group group : groups) {
                    if (group.contains(personId)) {
                        return true;
                    }
                }
            } else if (teamMembershipLists && membership.isTeamMembership()) {
                Where<Team> teamWhere = SQLite.select().from(Team.class).where(Team_Table.remoteId.eq(membership.getMemberId()));
                List<Team> teams = databaseWrapper != null ? teamWhere.queryList(databaseWrapper) : teamWhere.queryList();
                for (Team team : teams) {
                    if (team.contains(personId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * To check whether a Person is a group member of the project or not. Use this method very rarely! Usually, you will need
     * the ProjectRight object anyways or do not care whether someone is a member. This exists for faster lookup when it
     * is *really* that important.
     */
    public static boolean isGroupMember(long personId, long projectId, DatabaseWrapper databaseWrapper) {
        return hasProjectMembership(true, false, personId, projectId, databaseWrapper);
    }


    /**
     * If you need to easily find the Member object for a given Person in a project, this is the way to go.
     *
     * @param personId   - the remote_id of the User
     * @return - a ProjectRight object with the role of the User in this Project
     * @see com.quadaro.shared.model.ProjectRight
     */
    @Deprecated
    public ProjectRight getProjectRight(long personId) {
        // Gives one matching row, or null when the person has no direct right in this project.
        SQLOperator[] projCon = {ProjectRight_Table.projectID_remoteId.eq(this.remoteId)};
        Where<ProjectRight> where = SQLite.select().from(ProjectRight.class).where(projCon);
        where.and(ProjectRight_Table.personID_remoteId.eq(personId));

        return where.querySingle();
    }

    /**
     * Returns null when the RolesAndPermissions setting is off or no role is found. Callers such
     * as getUserRoleType and isCurrentUserRole treat null as ADMIN. Lookup order is the direct
     * ProjectRight role first, then group roles, then the team role.
     */
    public Role getUserRole(final long personIDRemoteId) {

        if (!isProjectSettingEnabled(ProjectSetting.Name.RolesAndPermissions)) {
            return null;
        }

        final ProjectRight pr = getProjectRight(personIDRemoteId);
        if (pr != null) {
            Role role = pr.getRole();
            if (role != null) {
                return role;
            }
        }
        final NameAlias roleTable = NameAlias.builder("R").build();
        final NameAlias memberShipTable = NameAlias.builder("PMS").build();
        final NameAlias groups = NameAlias.builder("G").build();
        final NameAlias teams = NameAlias.builder("T").build();
        // activePersons holds ids joined by commas, e.g. "3,42,15"; only a whole entry matches.
        final String personId = Long.toString(personIDRemoteId);

        // Get right from group
        Role role = null;
        From<Role> roleFromQuery = SQLite.select(new Property<>(Role.class, NameAlias.rawBuilder("R.*").build())).from(Role.class);
        roleFromQuery.as("R");
        Join<Group, Role> groupRoleJoin = roleFromQuery.innerJoin(Group.class);
        groupRoleJoin.as("G");
        Join<ProjectMembership, Role> membershipRoleJoin = groupRoleJoin.on(
                ((Property) ProjectMembership_Table.memberType.withTable(memberShipTable))
                        .eq((Object) ProjectMembership.MemberType.Group.getValue()),
                ProjectMembership_Table.memberId.withTable(memberShipTable).eq(Group_Table.remoteId.withTable(groups)))
                .innerJoin(ProjectMembership.class);
        membershipRoleJoin.as("PMS");
        Where<Role> groupRoleWhere = membershipRoleJoin.on(Role_Table.remoteId.withTable(roleTable).eq(ProjectMembership_Table.roleId_remoteId.withTable(
                        memberShipTable)))
                .where(ProjectMembership_Table.projectID_remoteId.withTable(memberShipTable).eq(remoteId));
        groupRoleWhere.and(ProjectUtil.activePersonsContain((Property) Group_Table.activePersons.invertProperty().withTable(groups), personId));


        final List<Role> roles = groupRoleWhere.queryList();
        // UNDEFINED roles are ignored. Among the rest, the type declared earliest in Role.Type
        // wins when the person is in several groups.
        for (int idx = 0; idx < roles.size(); idx++) {
            final Role roleCandidate = roles.get(idx);
            if (roleCandidate.getType() == Role.Type.UNDEFINED) {
                continue;
            }

            if (role == null || roleCandidate.getType().ordinal() < role.getType().ordinal()) {
                role = roleCandidate;
            }
        }

        if (role != null) {
            return role;
        }

        // Get right from team
        roleFromQuery = SQLite.select(new Property<>(Role.class, NameAlias.rawBuilder("R.*").build())).from(Role.class);
        roleFromQuery.as("R");
        Join<Team, Role> teamRoleJoin = roleFromQuery.innerJoin(Team.class);
        teamRoleJoin.as("T");
        Join<ProjectMembership, Role> membershipRoleTeamJoin = teamRoleJoin.on(
                ((Property) ProjectMembership_Table.memberType.withTable(memberShipTable))
                        .eq((Object) ProjectMembership.MemberType.Team.getValue()),
                ProjectMembership_Table.memberId.withTable(memberShipTable).eq(Team_Table.remoteId.withTable(teams)))
                .innerJoin(ProjectMembership.class);
        membershipRoleTeamJoin.as("PMS");
        Where<Role> teamRoleWhere = membershipRoleTeamJoin.on(Role_Table.remoteId.withTable(roleTable).eq(ProjectMembership_Table.roleId_remoteId.withTable(
                        memberShipTable)))
                .where(ProjectMembership_Table.projectID_remoteId.withTable(memberShipTable).eq(remoteId));
        teamRoleWhere.and(ProjectUtil.activePersonsContain((Property) Team_Table.activePersons.invertProperty(), personId));

        // Only a single team role is taken; team roles are not ranked the way group roles are.
        final Role teamRole = teamRoleWhere.querySingle();

        if (teamRole != null && teamRole.getType() != Role.Type.UNDEFINED) return teamRole;

        return null;
    }


    /**
     * Use this if you need to know the users Role type because you need ProjectRight specific information. This does
     * NOT use the ProjectRight table, unless needed.
     */
    public Role.Type getUserRoleType(Person person) {

        // Non-members get READONLY when they share the project's team and the project is shared
        // with the team, otherwise UNDEFINED. Members whose role lookup gives null are treated as
        // ADMIN.
        if (!this.isMember(person.remoteId, remoteId, null) && !this.isTeamOrGroupMember(person.remoteId, remoteId, null)) {

            // check if user belongs to the project's team and the project is shared with the team
            if (person.teamId == teamId && this.getShareMode() == ShareMode.Team) {
                return Role.Type.READONLY;
            }

            return Role.Type.UNDEFINED;
        }

        // Check if user has a role and return his roles
        Role role = getUserRole(person.remoteId);
        if (role != null) {
            return role.getType();
        }
        return Role.Type.ADMIN;
    }


    /**
     * Use this to have an easy check if the current user has any/or all of the provided roles (logical OR is being
     * applied)
     *
     * @param roles list of roles
     * @return if true, the current users has the role in this project
     */
    public boolean isCurrentUserRole(Role.Type... roles) {
        // A null role counts as ADMIN here too, so the check passes only if ADMIN is among the
        // requested roles. With no roles passed, a null role gives false.
        Role role = getUserRole(Person.getCurrentUserId());
        if (role == null) {
            if (Arrays.asList(roles).contains(Role.Type.ADMIN)) {
                return true;
            } else {
                return false;
            }
        }

        return role.isType(roles);
    }

    public Role.Type getCurrentUserRoleType() {
        return getUserRoleType(Person.getCurrentUser());
    }


    /**
     * Loading sections is asynchronous. You will need to provide a callback
     */
    public static void getActiveSections(final long projectId, QueryTransaction.QueryResultListCallback<Section
            > callback) {
        // Same conditions and ordering as the instance getActiveSections, delivered through the
        // callback.
        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(Section_Table.projectID_remoteId.is(projectId));
        conditionGroup.and(Section_Table.status_.is(Section.SectionStatus.Active.getValue()));
        Where<Section> where = SQLite.select().from(Section.class).where(conditionGroup);
        where.orderBy(Section_Table.sequence, true);
        AsyncQuery<Section> asyncQuery = where.async();
        asyncQuery.queryListResultCallback(callback);
        asyncQuery.execute();
    }

    /**
     * Used for ordering Activities
     *
     * @param projectId project remoteId
     * @param callback  result callback
     */
    public static void loadProjectActivities(final long projectId, QueryTransaction.QueryResultListCallback<Activity
            > callback) {
        // Restricts the itemType column with the literal "Comment" and orders by createdAt.
        Where<Activity> where = SQLite.select().from(Activity.class).where(Activity_Table.projectID.is(projectId));
        where.and(Activity_Table.itemType.notEq("Comment"));
        where.orderBy(Activity_Table.createdAt, false);
        AsyncQuery<Activity> asyncQuery = where.async();
        asyncQuery.queryListResultCallback(callback);
        asyncQuery.execute();
    }

    public List<ProjectBackground> getProjectBackgrounds() {
        return SQLite.select().from(ProjectBackground.class).where(ProjectBackground_Table.projectID_remoteId.eq(this.remoteId)).queryList();
    }


    @Override
    public String getItemType() {
        // The item type string is the enum constant's name, so renaming Change.ObjectType.Project
        // changes this value.
        return Change.ObjectType.Project.name();
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(super.toString());
        b.append(", name=");
        b.append(name);
        b.append(", notes=");
        b.append(notes);
        b.append(", status_=");
        b.append(status_);
        b.append(", token=");
        b.append(token);
        b.append(", mail_token=");
        b.append(mailToken);
        b.append(", sequence=");
        b.append(sequence);
        return b.toString() + "}";
    }

    public static Project getProjectByToken(String token) {
        return SQLite.select().from(Project.class).where(((Property) Project_Table.token).eq((Object) token)).querySingle();
    }

    /**
     * When there are several images, a negative remoteId in first position wins; otherwise the
     * last one is used. With ids ordered -3, 5, 9 the result is -3; with 2, 5, 9 it is 9.
     */
    private ProjectImage getProjectImage() {
        Where<ProjectImage> where = SQLite.select().from(ProjectImage.class).where(ProjectImage_Table.projectID_remoteId.eq(this.remoteId
        ));
        where.orderBy(ProjectImage_Table.remoteId, true);
        List<ProjectImage> availableImage = where.queryList();

        if (availableImage.size() == 0) { // No image set
            return null;
        }

        if (availableImage.size() == 1) {
            return availableImage.get(0);
        }

        if (availableImage.get(0).remoteId < 0) { // If the first one has a negative id, use the first
            return availableImage.get(0);
        }

        return availableImage.get(availableImage.size() - 1); // Else pick the last
    }


    /**
     * Open means Active only; NotStarted and the other statuses are excluded.
     */
    public static Operator getOperatorForOpenProjects() {
        return Project_Table.status_.is(ProjectStatus.Active.getValue());
    }

    public boolean isProjectSettingEnabled(ProjectSetting.Name name) {
        ProjectSetting projectSetting = getProjectSetting(name);
        // A setting with no stored row counts as disabled.
        return (projectSetting != null && projectSetting.isEnabled());
    }

    public ProjectSetting getProjectSetting(ProjectSetting.Name name) {
        // The setting name is matched against the enum's toString, so the stored names must match
        // it exactly.
        Where<ProjectSetting> where = SQLite.select().from(ProjectSetting.class).where(ProjectSetting_Table.projectID_remoteId.eq(this.remoteId));
        where.and(((Property) ProjectSetting_Table.name).eq((Object) name.toString()));

        return where.querySingle();
    }

    /**
     * Returns the timestamp of the newest activity on this project.
     *
     * @param projectId ID of the project
     * @return timestamp of the newest activity on this project
     */
    public static double getNewestProjectActivityTimestamp(long projectId) {
        // Only activities flagged forProject count. Returns 0 when the project has none.
        Where<Activity> where = SQLite.select().from(Activity.class).where(Activity_Table.projectID.eq(projectId));

        where.and(Activity_Table.forProject.is(true));
        where.orderBy(Activity_Table.createdAt, false);
        where.limit(1);

        Activity latestActivity = where.querySingle();
        return latestActivity != null ? latestActivity.createdAt : 0d;
    }

    /**
     * Returns the timestamp of the oldest activity on this project.
     *
     * @param projectId ID of the project
     * @return timestamp of the oldest activity on this project
     */
    public static double getOldestProjectActivityTimestamp(long projectId) {
        // Mirror of getNewestProjectActivityTimestamp, with ascending order so the earliest
        // createdAt is picked. Returns 0 when none exist.
        Where<Activity> where = SQLite.select().from(Activity.class).where(Activity_Table.projectID.eq(projectId));

        where.and(Activity_Table.forProject.is(true));
        where.orderBy(Activity_Table.createdAt, true);
        where.limit(1);

        Activity oldestActivity = where.querySingle();

        return oldestActivity != null ? oldestActivity.createdAt : 0d;
    }

    /**
     * Returns all actionable or completed tasks which belong to a section of the project.
     */
    public static List<Task> getActiveTaskList(final long projectRemoteId) {
        // Tasks are tied to the project through their section; tasks not in any section of the
        // project are excluded.
        final NameAlias sectionTable = NameAlias.builder("S").build();
        final NameAlias taskTable = NameAlias.builder("T").build();
        // looks for all tasks of a selected project
        From<Task> taskListFromQuery = SQLite.select(new Property<>(Task.class, NameAlias.rawBuilder("T.*").build())).from(Task.class);
        taskListFromQuery.as("T");
        Join<Section, Task> sectionJoin = taskListFromQuery.innerJoin(Section.class);
        sectionJoin.as("S");
        Where<Task> where = sectionJoin
                .on(Task_Table.sectionID_remoteId.withTable(taskTable)
                        .eq(Section_Table.remoteId.withTable(sectionTable)))
                .where(Section_Table.projectID_remoteId.withTable(sectionTable)
                        .is(projectRemoteId));

        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(Task_Table.status.is(Task.TaskStatus.Actionable.getValue()));
        conditionGroup.or(Task_Table.status.is(Task.TaskStatus.Completed.getValue()));

        where.and(conditionGroup);

        return where.queryList();
    }

    /**
     * Returns the number of actionable or completed tasks which belong to a section of the project.
     */
    public static long getActiveTaskCount(final long projectRemoteId) {
        // Must keep the same join and status filter as getActiveTaskList so the count matches that
        // list's size.
        final NameAlias sectionTable = NameAlias.builder("S").build();
        final NameAlias taskTable = NameAlias.builder("T").build();
        // looks for all tasks of a selected project
        From<Task> taskListFromQuery = SQLite.selectCountOf().from(Task.class);
        taskListFromQuery.as("T");
        Join<Section, Task> sectionJoin = taskListFromQuery.innerJoin(Section.class);
        sectionJoin.as("S");
        Where<Task> where = sectionJoin
                .on(Task_Table.sectionID_remoteId.withTable(taskTable)
                        .eq(Section_Table.remoteId.withTable(sectionTable)))
                .where(Section_Table.projectID_remoteId.withTable(sectionTable)
                        .is(projectRemoteId));

        OperatorGroup conditionGroup = OperatorGroup.clause();
        conditionGroup.and(Task_Table.status.is(Task.TaskStatus.Actionable.getValue()));
        conditionGroup.or(Task_Table.status.is(Task.TaskStatus.Completed.getValue()));

        where.and(conditionGroup);

        return where.count();
    }

    /**
     * Order of precedence is the image's own URL, then the template URL when templateId is
     * positive; otherwise null.
     */
    public String getProjectIconUrl(boolean useTemplate) {
        ProjectImage projectImage = getProjectImage();
        if (projectImage == null) return null;

        String urlString = projectImage.getURLString();
        if (urlString != null) return urlString;

        if (projectImage.templateId > 0) {
            ProjectImageTemplate imageTemplate = SQLite.select().from(ProjectImageTemplate.class).where(ProjectImageTemplate_Table.remoteId
                    .eq(projectImage.templateId)).querySingle();
            if (imageTemplate != null) {
                return imageTemplate.getUrl();
            }
        }
        return null;
    }

    public Project() { }
}
