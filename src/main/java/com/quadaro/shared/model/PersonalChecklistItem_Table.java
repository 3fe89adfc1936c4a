/*
 * Maps PersonalChecklistItem objects to and from the SQLite `PersonalChecklistItem` table for
 * DBFlow, with eight columns keyed by remoteId. The bind methods fill the INSERT and UPDATE
 * parameters in the column order of ALL_COLUMN_PROPERTIES, and loadFromCursor fills an instance
 * made by newInstance, reading each column by name. The first five columns are read and written as
 * fields, while name, status and statusUpdatedAt go through the model's getters and setters, so
 * any logic in those accessors runs on every save and load. Insert and update conflicts are
 * ignored rather than raised.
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

public final class PersonalChecklistItem_Table extends ModelAdapter<PersonalChecklistItem> {

    /**
     * Primary Key
     */
    public static final Property<Long> remoteId = new Property<>(PersonalChecklistItem.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(PersonalChecklistItem.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(PersonalChecklistItem.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(PersonalChecklistItem.class, "internalID");

    public static final Property<Double> sequence = new Property<>(PersonalChecklistItem.class, "sequence");

    public static final Property<String> name = new Property<>(PersonalChecklistItem.class, "name");

    public static final Property<Integer> status = new Property<>(PersonalChecklistItem.class, "status");

    public static final Property<Double> statusUpdatedAt = new Property<>(PersonalChecklistItem.class, "statusUpdatedAt");

    /**
     * Same order as the INSERT and UPDATE column lists; a new column has to be added here and in
     * every bind, load and lookup method, and in the CREATE string.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
            remoteId,
            createdAt,
            updatedAt,
            internalID,
            sequence,
            name,
            status,
            statusUpdatedAt};

    @Override
    public final Class<PersonalChecklistItem> getModelClass() {
        return PersonalChecklistItem.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getTableName() {
        return "`PersonalChecklistItem`";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PersonalChecklistItem model, int start) {
        // Parameters are one-based and shifted by start; with start 0, remoteId lands on ?1 and
        // statusUpdatedAt on ?8, matching getCompiledStatementQuery.
        databaseStatement.bindLong(start + 1, model.remoteId);
        databaseStatement.bindDouble(start + 2, model.createdAt);
        databaseStatement.bindDouble(start + 3, model.updatedAt);
        databaseStatement.bindNumberOrNull(start + 4, model.internalID);
        databaseStatement.bindDouble(start + 5, model.sequence);
        databaseStatement.bindStringOrNull(start + 6, model.getName());
        // status is written through bindLong into an INTEGER column and read back with
        // getIntOrDefault.
        databaseStatement.bindLong(start + 7, model.getStatus());
        databaseStatement.bindDouble(start + 8, model.getStatusUpdatedAt());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, PersonalChecklistItem model) {
        // The ContentValues path uses the same getters as the statement path, so both write the
        // same values.
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`sequence`", model.sequence);
        values.put("`name`", model.getName());
        values.put("`status`", model.getStatus());
        values.put("`statusUpdatedAt`", model.getStatusUpdatedAt());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PersonalChecklistItem model) {
        // Eight SET values come first in column order, and ?9 binds remoteId again for the WHERE
        // clause, so the row changed is the one whose key equals the model's current remoteId.
        databaseStatement.bindLong(1, model.remoteId);
        databaseStatement.bindDouble(2, model.createdAt);
        databaseStatement.bindDouble(3, model.updatedAt);
        databaseStatement.bindNumberOrNull(4, model.internalID);
        databaseStatement.bindDouble(5, model.sequence);
        databaseStatement.bindStringOrNull(6, model.getName());
        databaseStatement.bindLong(7, model.getStatus());
        databaseStatement.bindDouble(8, model.getStatusUpdatedAt());
        databaseStatement.bindLong(9, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PersonalChecklistItem model) {
        databaseStatement.bindLong(1, model.remoteId);
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the primary key, so at most one row exists per remote id; no column is NOT
        // NULL or has a default.
        return "CREATE TABLE IF NOT EXISTS `PersonalChecklistItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `status` INTEGER, `statusUpdatedAt` REAL, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR IGNORE matches getInsertOnConflictAction: inserting an item whose remoteId is already
        // stored leaves that row unchanged and raises no error.
        return "INSERT OR IGNORE INTO `PersonalChecklistItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`status`,`statusUpdatedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // An update that would break a constraint, such as moving remoteId onto an id that is
        // already taken, is skipped without an error.
        return "UPDATE OR IGNORE `PersonalChecklistItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`status`=?,`statusUpdatedAt`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PersonalChecklistItem` WHERE `remoteId`=?";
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
    public final boolean exists(PersonalChecklistItem model, DatabaseWrapper databaseWrapper) {
        // Only remoteId is compared, so a stored row with the same id but a different name or
        // status still counts as existing.
        return SQLite.selectCountOf().from(PersonalChecklistItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "status" and "`status`" reach the same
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
            case "`sequence`": {
                return sequence;
            }
            case "`name`": {
                return name;
            }
            case "`status`": {
                return status;
            }
            case "`statusUpdatedAt`": {
                return statusUpdatedAt;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, PersonalChecklistItem model) {
        // Columns are read by name, so the cursor's column order does not matter; a NULL in a
        // primitive column reads back as 0.
        model.remoteId = flowCursor.getLongOrDefault("remoteId");
        model.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        model.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        // The explicit null default lets a NULL internalID come back as null rather than 0.
        model.internalID = flowCursor.getLongOrDefault("internalID", (Long) null);
        model.sequence = flowCursor.getDoubleOrDefault("sequence");
        model.setName(flowCursor.getStringOrDefault("name"));
        // No default is given here, so a NULL status reaches setStatus as 0 and a NULL
        // statusUpdatedAt reaches its setter as 0.0.
        model.setStatus(flowCursor.getIntOrDefault("status"));
        model.setStatusUpdatedAt(flowCursor.getDoubleOrDefault("statusUpdatedAt"));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(PersonalChecklistItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause holds only remoteId = model.remoteId, the same key the update and delete
        // statements use.
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final PersonalChecklistItem newInstance() {
        return new PersonalChecklistItem();
    }

    public PersonalChecklistItem_Table(DatabaseDefinition db) {
        super(db);
    }
}
