/*
 * Maps ObjectAction objects to the ObjectAction SQLite table for DBFlow, with remoteId as a
 * primary key that the caller supplies rather than one SQLite assigns. It lists the eight columns,
 * holds the create, insert, update and delete SQL, binds fields to statement slots or
 * ContentValues in column order, and refills models in loadFromCursor. internalID and triggerId
 * may be null and pass through nullable binds and reads. triggerType, handler and params go
 * through the model's getters and setters, and all writes use OR IGNORE.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ObjectAction_Table extends ModelAdapter<ObjectAction> {

    /**
     * Primary Key
     */
    public static final Property<Long> remoteId = new Property<>(ObjectAction.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(ObjectAction.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(ObjectAction.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(ObjectAction.class, "internalID");

    public static final Property<Long> triggerId = new Property<>(ObjectAction.class, "triggerId");

    public static final Property<String> triggerType = new Property<>(ObjectAction.class, "triggerType");

    public static final Property<String> handler = new Property<>(ObjectAction.class, "handler");

    public static final Property<String> params = new Property<>(ObjectAction.class, "params");

    /**
     * The order matches the create statement and every bind method: remoteId, createdAt,
     * updatedAt, internalID, triggerId, triggerType, handler, params.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId, createdAt, updatedAt, internalID, triggerId, triggerType, handler, params};

    public ObjectAction_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<ObjectAction> getModelClass() {
        return ObjectAction.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The cases are backtick-quoted names, so the input is quoted first; an unknown name
        // throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`triggerId`":
                return triggerId;
            case "`triggerType`":
                return triggerType;
            case "`handler`":
                return handler;
            case "`params`":
                return params;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`ObjectAction`";
    }

    @Override
    public final ObjectAction newInstance() {
        return new ObjectAction();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE means an insert whose remoteId already exists is skipped without error, so the
        // stored row keeps its old values.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ObjectAction model,
                                            int start) {
        // Slots start+1 to start+8 follow the column order of getCompiledStatementQuery, key
        // included, because remoteId is bound by the caller rather than assigned by the database.
        statement.bindLong(start + 1, model.remoteId);
        statement.bindDouble(start + 2, model.createdAt);
        statement.bindDouble(start + 3, model.updatedAt);
        // bindNumberOrNull writes SQL NULL for a null value, so an absent internalID or triggerId
        // is stored as NULL.
        statement.bindNumberOrNull(start + 4, model.internalID);
        statement.bindNumberOrNull(start + 5, model.getTriggerId());
        statement.bindStringOrNull(start + 6, model.getTriggerType());
        statement.bindStringOrNull(start + 7, model.getHandler());
        statement.bindStringOrNull(start + 8, model.getParams());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ObjectAction model) {
        contentValues.put("`remoteId`", model.remoteId);
        contentValues.put("`createdAt`", model.createdAt);
        contentValues.put("`updatedAt`", model.updatedAt);
        contentValues.put("`internalID`", model.internalID);
        contentValues.put("`triggerId`", model.getTriggerId());
        contentValues.put("`triggerType`", model.getTriggerType());
        contentValues.put("`handler`", model.getHandler());
        contentValues.put("`params`", model.getParams());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ObjectAction model) {
        // Slots 1 to 8 are the SET values and slot 9 is the WHERE key. Both take remoteId, so the
        // row is matched and its key kept.
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindNumberOrNull(5, model.getTriggerId());
        statement.bindStringOrNull(6, model.getTriggerType());
        statement.bindStringOrNull(7, model.getHandler());
        statement.bindStringOrNull(8, model.getParams());
        statement.bindLong(9, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ObjectAction model) {
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final boolean exists(ObjectAction model, DatabaseWrapper wrapper) {
        // Runs the count query for any remoteId, 0 included, because no autoincrement default is
        // checked first.
        return SQLite.selectCountOf()
                .from(ObjectAction.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ObjectAction model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.remoteId)); // primary
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ObjectAction`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`triggerId`,`triggerType`,`handler`,`params`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `ObjectAction` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`triggerId`=?,`triggerType`=?,`handler`=?,`params`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ObjectAction` WHERE `remoteId`=?";
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is an INTEGER primary key without AUTOINCREMENT, so the value bound on insert
        // becomes the key.
        return "CREATE TABLE IF NOT EXISTS `ObjectAction`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `triggerId` INTEGER, `triggerType` TEXT, `handler` TEXT, `params` TEXT, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ObjectAction model) {
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        // Passing null as the default keeps a NULL column as null instead of turning it into 0.
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.setTriggerId(cursor.getLongOrDefault("triggerId", (Long) null));
        // The text columns are written through setters, and a missing or NULL value arrives as
        // null.
        model.setTriggerType(cursor.getStringOrDefault("triggerType"));
        model.setHandler(cursor.getStringOrDefault("handler"));
        model.setParams(cursor.getStringOrDefault("params"));
    }
}
