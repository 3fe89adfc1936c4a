/*
 * Maps Person objects to and from the SQLite `Person` table for DBFlow, and Person's own queries
 * use the static Property objects in their where clauses, remoteId for the current user and
 * firstname for display-name grouping. Writes go through bind methods that fill the positional
 * parameters of the SQL strings returned further down, so the order inside each bind method must
 * match the column order of those strings and of ALL_COLUMN_PROPERTIES. Reads go the other way
 * through loadFromCursor. remoteId is the one key used by updates, deletes, existence checks and
 * the primary condition clause.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class Person_Table extends ModelAdapter<Person> {

    /**
     * Primary Key
     */
    public static final Property<Long> remoteId = new Property<>(Person.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(Person.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(Person.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(Person.class, "internalID");

    public static final Property<String> name = new Property<>(Person.class, "name");

    public static final Property<String> email = new Property<>(Person.class, "email");

    public static final Property<String> firstname = new Property<>(Person.class, "firstname");

    public static final Property<String> lastname = new Property<>(Person.class, "lastname");

    public static final Property<String> displayName = new Property<>(Person.class, "displayName");

    public static final Property<String> avatar = new Property<>(Person.class, "avatar");

    public static final Property<String> avatar_thumb = new Property<>(Person.class, "avatar_thumb");

    public static final Property<Long> teamId = new Property<>(Person.class, "teamId");

    public static final Property<Integer> startOfWeek = new Property<>(Person.class, "startOfWeek");

    /**
     * Same order as the INSERT and UPDATE column lists; a new column has to be added here, in
     * every bind method, in getProperty, in loadFromCursor and in the CREATE string alike.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
            remoteId,
            createdAt,
            updatedAt,
            internalID,
            name,
            email,
            firstname,
            lastname,
            displayName,
            avatar,
            avatar_thumb,
            teamId,
            startOfWeek};

    @Override
    public final Class<Person> getModelClass() {
        return Person.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`Person`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Person model, int start) {
        // Statement parameters are one-based and shifted by start, so this binding can fill a
        // statement whose first parameters are already taken; with start 0, remoteId lands on ?1
        // and startOfWeek on ?13, matching getCompiledStatementQuery.
        databaseStatement.bindLong(start + 1, model.remoteId);
        databaseStatement.bindDouble(start + 2, model.createdAt);
        databaseStatement.bindDouble(start + 3, model.updatedAt);
        // bindNumberOrNull writes SQL NULL for a null value instead of unboxing it; startOfWeek,
        // an Integer, goes through the same call.
        databaseStatement.bindNumberOrNull(start + 4, model.internalID);
        databaseStatement.bindStringOrNull(start + 5, model.name);
        databaseStatement.bindStringOrNull(start + 6, model.email);
        databaseStatement.bindStringOrNull(start + 7, model.firstname);
        databaseStatement.bindStringOrNull(start + 8, model.lastname);
        databaseStatement.bindStringOrNull(start + 9, model.displayName);
        databaseStatement.bindStringOrNull(start + 10, model.avatar);
        databaseStatement.bindStringOrNull(start + 11, model.avatar_thumb);
        databaseStatement.bindLong(start + 12, model.teamId);
        databaseStatement.bindNumberOrNull(start + 13, model.startOfWeek);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Person model) {
        // Keys carry the same backticks as the SQL column names, and a null String or Integer is
        // stored as NULL for that column.
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`name`", model.name);
        values.put("`email`", model.email);
        values.put("`firstname`", model.firstname);
        values.put("`lastname`", model.lastname);
        values.put("`displayName`", model.displayName);
        values.put("`avatar`", model.avatar);
        values.put("`avatar_thumb`", model.avatar_thumb);
        values.put("`teamId`", model.teamId);
        values.put("`startOfWeek`", model.startOfWeek);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Person model) {
        // The thirteen SET values come first in column order, and ?14 binds remoteId again for the
        // WHERE clause, so the row changed is the one whose key equals the model's current
        // remoteId.
        databaseStatement.bindLong(1, model.remoteId);
        databaseStatement.bindDouble(2, model.createdAt);
        databaseStatement.bindDouble(3, model.updatedAt);
        databaseStatement.bindNumberOrNull(4, model.internalID);
        databaseStatement.bindStringOrNull(5, model.name);
        databaseStatement.bindStringOrNull(6, model.email);
        databaseStatement.bindStringOrNull(7, model.firstname);
        databaseStatement.bindStringOrNull(8, model.lastname);
        databaseStatement.bindStringOrNull(9, model.displayName);
        databaseStatement.bindStringOrNull(10, model.avatar);
        databaseStatement.bindStringOrNull(11, model.avatar_thumb);
        databaseStatement.bindLong(12, model.teamId);
        databaseStatement.bindNumberOrNull(13, model.startOfWeek);
        databaseStatement.bindLong(14, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Person model) {
        databaseStatement.bindLong(1, model.remoteId);
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the primary key, so at most one row exists per remote id; no column is NOT
        // NULL or has a default.
        return "CREATE TABLE IF NOT EXISTS `Person`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `email` TEXT, `firstname` TEXT, `lastname` TEXT, `displayName` TEXT, `avatar` TEXT, `avatar_thumb` TEXT, `teamId` INTEGER, `startOfWeek` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE matches getInsertOnConflictAction: inserting a Person whose remoteId is
        // already stored leaves that row unchanged and raises no error, so new values for a known
        // person need the update path.
        return "INSERT OR IGNORE INTO `Person`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`email`,`firstname`,`lastname`,`displayName`,`avatar`,`avatar_thumb`,`teamId`,`startOfWeek`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // An update that would break a constraint, such as moving remoteId onto an id that is
        // already taken, is skipped without an error.
        return "UPDATE OR IGNORE `Person` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`email`=?,`firstname`=?,`lastname`=?,`displayName`=?,`avatar`=?,`avatar_thumb`=?,`teamId`=?,`startOfWeek`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Person` WHERE `remoteId`=?";
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final boolean exists(Person model, DatabaseWrapper databaseWrapper) {
        // Only the model's remoteId is compared, so a stored row with the same id but different
        // fields still counts as existing.
        return SQLite.selectCountOf().from(Person.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "email" and "`email`" reach the same
        // case; any other name reaches the default and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`remoteId`": {
                return remoteId;
            }
            case "`createdAt`": {
                return createdAt;
            }
            case "`updatedAt`": {
                return updatedAt;
            }
            case "`internalID`": {
                return internalID;
            }
            case "`name`": {
                return name;
            }
            case "`email`": {
                return email;
            }
            case "`firstname`": {
                return firstname;
            }
            case "`lastname`": {
                return lastname;
            }
            case "`displayName`": {
                return displayName;
            }
            case "`avatar`": {
                return avatar;
            }
            case "`avatar_thumb`": {
                return avatar_thumb;
            }
            case "`teamId`": {
                return teamId;
            }
            case "`startOfWeek`": {
                return startOfWeek;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Person model) {
        // Columns are read by name, so the cursor's column order does not matter; a NULL in a
        // primitive column such as remoteId or teamId reads back as 0, while NULL strings stay
        // null.
        model.remoteId = flowCursor.getLongOrDefault("remoteId");
        model.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        model.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        // The explicit null default lets a NULL written by bindNumberOrNull come back as null
        // rather than 0; startOfWeek below does the same.
        model.internalID = flowCursor.getLongOrDefault("internalID", (Long) null);
        model.name = flowCursor.getStringOrDefault("name");
        model.email = flowCursor.getStringOrDefault("email");
        model.firstname = flowCursor.getStringOrDefault("firstname");
        model.lastname = flowCursor.getStringOrDefault("lastname");
        model.displayName = flowCursor.getStringOrDefault("displayName");
        model.avatar = flowCursor.getStringOrDefault("avatar");
        model.avatar_thumb = flowCursor.getStringOrDefault("avatar_thumb");
        model.teamId = flowCursor.getLongOrDefault("teamId");
        model.startOfWeek = flowCursor.getIntOrDefault("startOfWeek", (Integer) null);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Person model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause holds only remoteId = model.remoteId, the same key the update and delete
        // statements use.
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final Person newInstance() {
        return new Person();
    }

    public Person_Table(DatabaseDefinition db) {
        super(db);
    }
}
