package com.quadaro.shared.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadaro.shared.network.model.Change;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import app.util.LoginManager;

import java.util.List;

public class Person extends BaseMeisterModel {

    /**
     * Shared remoteId for placeholders built by getUnassignedUser. It is not final, so each
     * placeholder takes whatever value is set when it is created.
     */
    public static long UNASSIGNED_PERSON_ID;

    @Expose
    public String name;

    @Expose
    public String email;

    @Expose
    public String firstname;

    @Expose
    public String lastname;

    public String displayName;

    @Expose
    public String avatar;

    @Expose
    public String avatar_thumb;

    @Expose
    @SerializedName("team_id")
    public long teamId;

    @Expose
    @SerializedName("start_of_week")
    public Integer startOfWeek;

    public Person() {}

    /**
     * Returns null in two cases: no user is logged in, or the logged-in id has no Person row.
     * Callers must handle both.
     */
    public static Person getCurrentUser() {
        Long currentUserRemoteId = getCurrentUserId();
        if (currentUserRemoteId == null) {
            return null;
        }

        // Lookup by primary key, so at most one row can match.
        Person currentPerson = SQLite.select(new IProperty[0]).from(Person.class).where(Person_Table.remoteId.is(currentUserRemoteId)).querySingle();
        if (currentPerson == null) {
            timber.log.Timber.d("currentPerson is null " + currentUserRemoteId);
        }

        return currentPerson;
    }

    public static Long getCurrentUserId() {
        return LoginManager.getCurrentUserId();
    }

    /**
     * Creates a new Person with the parameters given. Use an unassigned ID to reflect an unassigned task
     *
     * @param firstname New Person's first name
     * @return The new Person
     */
    public static Person getUnassignedUser(String firstname) {
        Person unassignedPerson = new Person();
        unassignedPerson.firstname = firstname;
        // Empty, not null, so hasFullName is false and getFullName returns the first name followed
        // by a trailing space.
        unassignedPerson.lastname = "";
        unassignedPerson.remoteId = UNASSIGNED_PERSON_ID;
        // Holds a marker string rather than an avatar URL.
        unassignedPerson.avatar_thumb = "UNASSIGNED";

        return unassignedPerson;
    }


    // region Lifecycle/Utils

    @Override
    public String getItemType() {
        return Change.ObjectType.Person.name();
    }

    /**
     * Constructor for creating a Person model.
     *
     * @param lastname  Last name of new person
     * @param firstname First name of the new person
     * @param avatarUrl Avatar URL of the new person
     * @param email     New Person's email
     */
    public Person(String lastname, String firstname, String avatarUrl, String email) {
        this.lastname = lastname;
        this.firstname = firstname;
        this.avatar_thumb = avatarUrl;
        this.email = email;
    }

    @Override
    public void onImportFinished() {
        // Only this person's displayName is recomputed. Others with the same first name keep their
        // earlier label until they are imported again.
        super.onImportFinished();

        // Update display names based on this import
        updateDisplayNames();
    }

    /**
     * Picks the shortest label that tells this person apart from others with the same first name,
     * then saves it. Example with first name "Ann": if no other Ann exists, the label is "Ann".
     * With "Ann Lee" and "Ann Kim", Lee gets "Ann L.". With "Ann Lee" and "Ann Long", Lee gets
     * "Ann Lee".
     */
    private void updateDisplayNames() {
        // Find all persons with the same first name
        List<Person> persons = SQLite.select(new IProperty[0]).from(Person.class).where(Person_Table.firstname.eq(firstname)).queryList();

        // A single matching row means there is no clash. If the query returns no rows, for example
        // before this person is stored, the other branches run.
        if (persons.size() == 1) {
            displayName = firstname;
        } else if (lastname == null || lastname.length() <= 0) {
            displayName = firstname;
        } else {
            // lastname is non-empty here, so taking the first character cannot throw.
            String lnameInitial = lastname.substring(0, 1);
            boolean isUnique = true;

            // If there are multiple users with the same fname, check their lastname initial to see if
            // it matches our Lastname initial
            for (Person p : persons) {
                // Do not compare with our own id
                if (p.remoteId == remoteId) {
                    continue;
                }

                // startsWith is case-sensitive, so "lee" and "Lee" count as different initials.
                if (p.lastname != null && (p.lastname.startsWith(lnameInitial))) {
                    isUnique = false;
                    break;
                }
            }

            if (isUnique) {
                // First Name [Lastname Initial].
                displayName = firstname + " " + lnameInitial + ".";
            } else {
                // FirstName Lastname
                displayName = firstname + " " + lastname;
            }
        }

        // DB store
        saveWithoutChangeEntry(false);
    }

    // endregion

    // region Display logic

    /**
     * Returns the String used to represent the user based on the TeamPreferences for ShowFullNames. Depending on that setting and this users data,
     * the String this returns will be the full name, the stored display name, the 'firstname' or the email
     *
     * @return Special display name
     */
    public String getDisplayName() {
        // The team full-names setting is read on every call and overrides the stored displayName
        // completely.
        if (TeamPreference.isUseFullNamesEnabledBlocking()) {
            return getFullName();
        } else {
            if (!TextUtils.isEmpty(displayName)) {
                return displayName;
            } else if (TextUtils.isEmpty(firstname)) {
                if (!TextUtils.isEmpty(email)) {
                    return email;
                }

                // Last resort when there is no displayName, no first name and no email.
                return "Unknown User";
            } else {
                return firstname;
            }
        }
    }

    /**
     * Used for the full name display -Is just a concatenated string of {firstname lastname} with a space.
     *
     * @return Returns the full name of this user
     */
    public String getFullName() {
        // When both names are empty, the result is the email, or an empty string if there is none.
        if (TextUtils.isEmpty(firstname) && TextUtils.isEmpty(lastname)) {
            if (!TextUtils.isEmpty(email)) {
                return email;
            }

            return "";
        } else if (firstname == null || lastname == null) {
            return firstname != null ? firstname : lastname;
        } else {
            return firstname + " " + lastname;
        }
    }

    public String getInitials() {
        if (hasFullName()) {
            // hasFullName guarantees both names are non-empty, so both substrings are in range.
            // "Ann" and "Lee" give "AL".
            return String.format("%s%s", firstname.substring(0, 1), lastname.substring(0, 1));
        } else if (!TextUtils.isEmpty(email) && email.length() > 1) {
            // Without a full name, the first two characters of the email are used. A one-character
            // email gives an empty string.
            return email.substring(0, 2);
        }

        return "";
    }

    public boolean hasFullName() {
        return !TextUtils.isEmpty(firstname) && !TextUtils.isEmpty(lastname);
    }

    // endregion

    // region Checking

    public boolean isCurrentUser() {
        return remoteId == Person.getCurrentUserId();
    }

    // endregion

    // region DB POSITION QUERY METHODS

    public List<WorkInterval> getWorkIntervals() {
        List<WorkInterval> result = SQLite.select(new IProperty[0]).from(WorkInterval.class)
                .where(WorkInterval_Table.personID_remoteId.eq(remoteId)).queryList();
        return result;
    }

    public List<Task> getAssignedTasks() {
        return SQLite.select(new IProperty[0]).from(Task.class).where(Task_Table.assigneeID_remoteId.eq(remoteId)).queryList();
    }

    /**
     * Adds a status condition against Completed's stored value on top of the assignee filter.
     */
    public List<Task> getAssignedActionableOrCompletedTasks() {
        Where<Task> query = SQLite.select(new IProperty[0]).from(Task.class)
                .where(Task_Table.assigneeID_remoteId.eq(remoteId));

        // Condition on the completed status
        query.and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.getValue()));

        return query.queryList();
    }

    // End DB POSITION QUERY METHODS

    public List<TaskSubscription> getSubscriptions() {
        return SQLite.select(new IProperty[0]).from(TaskSubscription.class)
                .where(TaskSubscription_Table.personID_remoteId.eq(remoteId)).queryList();
    }

    // endregion

}
