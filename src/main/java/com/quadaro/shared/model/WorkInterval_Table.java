/*
 * Maps WorkInterval objects to and from the SQLite table `WorkInterval` for DBFlow. The static
 * properties name each column for query building, and getProperty resolves a column name back to
 * one of them. The bind methods fill the positional placeholders of the insert, update and delete
 * statement strings in one fixed column order, and loadFromCursor reads a row back into a model.
 * remoteId is the primary key, and it alone selects rows for exists, the primary clause, update
 * and delete. Insert and update conflicts are ignored rather than raised.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class WorkInterval_Table extends ModelAdapter<WorkInterval> {
    /**
     * Primary Key
     */
    public static final Property<Long> remoteId = new Property<>(WorkInterval.class, "remoteId");
    /**
     * Timestamps are stored as REAL columns; createdAt and updatedAt are bound with bindDouble
     * directly, while the later columns may be NULL.
     */
    public static final Property<Double> createdAt = new Property<>(WorkInterval.class, "createdAt");
    public static final Property<Double> updatedAt = new Property<>(WorkInterval.class, "updatedAt");
    public static final Property<Long> internalID = new Property<>(WorkInterval.class, "internalID");
    public static final Property<Double> startedAt = new Property<>(WorkInterval.class, "startedAt");
    public static final Property<Double> finishedAt = new Property<>(WorkInterval.class, "finishedAt");
    /**
     * The creation query gives no FOREIGN KEY constraint for this column, unlike taskID_remoteId.
     */
    public static final Property<Long> personID_remoteId = new Property<>(WorkInterval.class, "personID_remoteId");
    /**
     * Foreign Key references
     */
    public static final Property<Long> taskID_remoteId = new Property<>(WorkInterval.class, "taskID_remoteId");

    /**
     * Same order as the columns in the creation, insert and update statements.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId, createdAt, updatedAt, internalID, startedAt, finishedAt, personID_remoteId, taskID_remoteId};

    public WorkInterval_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final String getCreationQuery() {
        // The Task table name is looked up through FlowManager when the query is built; deleting a
        // Task, or changing its remoteId, cascades to its intervals.
        return "CREATE TABLE IF NOT EXISTS `WorkInterval`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `startedAt` REAL, `finishedAt` REAL, `personID_remoteId` INTEGER, `taskID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`taskID_remoteId`) REFERENCES " + FlowManager.getTableName(Task.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final Class<WorkInterval> getModelClass() {
        return WorkInterval.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps the name in backticks, so "startedAt" and "`startedAt`" both reach
        // the same case; any other name throws.
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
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
            case "`startedAt`": {
                return startedAt;
            }
            case "`finishedAt`": {
                return finishedAt;
            }
            case "`personID_remoteId`": {
                return personID_remoteId;
            }
            case "`taskID_remoteId`": {
                return taskID_remoteId;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`WorkInterval`";
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        // Matches the INSERT OR IGNORE statement: inserting a remoteId that already exists leaves
        // the stored row unchanged and raises no error.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, WorkInterval model) {
        // Fills the single placeholder of the delete statement's WHERE `remoteId`=?.
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, WorkInterval model, int start) {
        // The start offset shifts every placeholder; with start 0 the indices 1 to 8 line up with
        // the VALUES list of the compiled insert statement. bindNumberOrNull writes NULL when the
        // boxed value is null.
        statement.bindLong(start + 1, model.remoteId);
        statement.bindDouble(start + 2, model.createdAt);
        statement.bindDouble(start + 3, model.updatedAt);
        statement.bindNumberOrNull(start + 4, model.internalID);
        statement.bindNumberOrNull(start + 5, model.startedAt);
        statement.bindNumberOrNull(start + 6, model.finishedAt);
        // The model fields personID and taskID are stored under the columns personID_remoteId and
        // taskID_remoteId.
        statement.bindNumberOrNull(start + 7, model.personID);
        statement.bindNumberOrNull(start + 8, model.taskID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, WorkInterval model) {
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindNumberOrNull(5, model.startedAt);
        statement.bindNumberOrNull(6, model.finishedAt);
        statement.bindNumberOrNull(7, model.personID);
        statement.bindNumberOrNull(8, model.taskID);
        // Placeholder 9 is the WHERE clause, bound to the model's own remoteId, so the key column
        // is rewritten with the value it already has.
        statement.bindLong(9, model.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues listToStore, WorkInterval model) {
        listToStore.put("`remoteId`", model.remoteId);
        listToStore.put("`createdAt`", model.createdAt);
        listToStore.put("`updatedAt`", model.updatedAt);
        listToStore.put("`internalID`", model.internalID);
        listToStore.put("`startedAt`", model.startedAt);
        listToStore.put("`finishedAt`", model.finishedAt);
        listToStore.put("`personID_remoteId`", model.personID);
        listToStore.put("`taskID_remoteId`", model.taskID);
    }

    @Override
    public final boolean exists(WorkInterval model, DatabaseWrapper wrapper) {
        // Counts rows whose remoteId equals the model's, so only the primary key decides
        // existence.
        return SQLite.selectCountOf().from(WorkInterval.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WorkInterval model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WorkInterval model) {
        // The three non-null columns fall back to the cursor's default when the value is absent,
        // while the nullable ones below fall back to null so an empty column stays null on the
        // model.
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.startedAt = cursor.getDoubleOrDefault("startedAt", (Double) null);
        model.finishedAt = cursor.getDoubleOrDefault("finishedAt", (Double) null);
        model.personID = cursor.getLongOrDefault("personID_remoteId", (Long) null);
        model.taskID = cursor.getLongOrDefault("taskID_remoteId", (Long) null);
    }

    @Override
    public final WorkInterval newInstance() {
        return new WorkInterval();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Column order and placeholder count (eight) must stay in step with bindToInsertStatement.
        return "INSERT OR IGNORE INTO `WorkInterval`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`startedAt`,`finishedAt`,`personID_remoteId`,`taskID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight SET placeholders followed by the WHERE key make nine, as bound in
        // bindToUpdateStatement.
        return "UPDATE OR IGNORE `WorkInterval` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`startedAt`=?,`finishedAt`=?,`personID_remoteId`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WorkInterval` WHERE `remoteId`=?";
    }
}
