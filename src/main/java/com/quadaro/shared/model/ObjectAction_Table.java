package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.l.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.l.FlowCursor;

import g.h.a.a.b.ConflictAction;
import g.h.a.a.h.QueryBuilder;
import g.h.a.a.h.f.OperatorGroup;
import g.h.a.a.h.f.SQLite;
import g.h.a.a.h.f.z.IProperty;
import g.h.a.a.h.f.z.Property;

/**
 * Maps ObjectAction to its table, keyed by remoteId. The key is not auto-increment, so it must be
 * set before saving, and this adapter has no auto-increment overrides.
 */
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
     * Keep this order in step with the column order in getCreationQuery.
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
        switch (QueryBuilder.d(columnName)) {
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

    /**
     * With IGNORE, inserting an existing remoteId leaves the stored row unchanged and raises no
     * error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    /**
     * remoteId is bound with the other columns because SQLite does not assign it. The eight
     * indexes start+1 to start+8 match the eight placeholders of getCompiledStatementQuery.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ObjectAction model,
                                            int start) {
        statement.a(start + 1, model.remoteId);
        statement.a(start + 2, model.createdAt);
        statement.a(start + 3, model.updatedAt);
        statement.a(start + 4, model.internalID);
        statement.a(start + 5, model.getTriggerId());
        statement.b(start + 6, model.getTriggerType());
        statement.b(start + 7, model.getHandler());
        statement.b(start + 8, model.getParams());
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
        // remoteId is bound at 1 for SET and at 9 for the WHERE. Both take model.remoteId, so
        // changing the key on the model makes the update miss the old row.
        statement.a(1, model.remoteId);
        statement.a(2, model.createdAt);
        statement.a(3, model.updatedAt);
        statement.a(4, model.internalID);
        statement.a(5, model.getTriggerId());
        statement.b(6, model.getTriggerType());
        statement.b(7, model.getHandler());
        statement.b(8, model.getParams());
        statement.a(9, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ObjectAction model) {
        statement.a(1, model.remoteId);
    }

    @Override
    public final boolean exists(ObjectAction model, DatabaseWrapper wrapper) {
        // This always queries, because 0 is a possible key here. LocalChange_Table instead skips
        // the query for ids of 0 or less.
        return SQLite.b()
                .a(ObjectAction.class).a(getPrimaryConditionClause(model))
                .d(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ObjectAction model) {
        OperatorGroup clause = OperatorGroup.B();
        clause.a(remoteId.b(model.remoteId)); // primary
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
        // PRIMARY KEY without AUTOINCREMENT, so uniqueness of remoteId depends on the values
        // callers supply.
        return "CREATE TABLE IF NOT EXISTS `ObjectAction`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `triggerId` INTEGER, `triggerType` TEXT, `handler` TEXT, `params` TEXT, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ObjectAction model) {
        model.remoteId = cursor.c("remoteId");
        model.createdAt = cursor.a("createdAt");
        model.updatedAt = cursor.a("updatedAt");
        // internalID and triggerId are read with null as the fallback, so a NULL column stays
        // null. remoteId is read without one.
        model.internalID = cursor.a("internalID", (Long) null);
        model.setTriggerId(cursor.a("triggerId", (Long) null));
        model.setTriggerType(cursor.d("triggerType"));
        model.setHandler(cursor.d("handler"));
        model.setParams(cursor.d("params"));
    }
}
