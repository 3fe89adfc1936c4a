/*
 * Maps LocalChange objects to the LocalChange SQLite table for DBFlow. It names the columns, holds
 * the SQL text for create, insert, update and delete, and binds model fields to statement slots or
 * ContentValues in one fixed column order. The id column is an AUTOINCREMENT key, so plain inserts
 * leave it out, and updateAutoIncrement writes the assigned row id back into the model. All write
 * SQL uses OR IGNORE, and loadFromCursor fills a model from a query row.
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
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;

public final class LocalChange_Table extends ModelAdapter<LocalChange> {

    /**
     * Primary Key
     */
    public static final Property<Long> id = new Property<>(LocalChange.class, "id");

    public static final Property<Double> createdAt = new Property<>(LocalChange.class, "createdAt");

    public static final Property<Long> localItemId = new Property<>(LocalChange.class, "localItemId");

    public static final Property<String> item = new Property<>(LocalChange.class, "item");

    public static final Property<String> itemType = new Property<>(LocalChange.class, "itemType");

    public static final Property<String> event = new Property<>(LocalChange.class, "event");

    public static final Property<Boolean> isResync = new Property<>(LocalChange.class, "isResync");

    /**
     * The order matches the column order of the create statement: id, createdAt, localItemId,
     * item, itemType, event, isResync.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {id, createdAt, localItemId, item,
            itemType, event, isResync};

    public LocalChange_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<LocalChange> getModelClass() {
        return LocalChange.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Property getProperty(String columnName) {
        // The cases are backtick-quoted names, so the input is quoted first; a name that matches
        // no case throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`createdAt`":
                return createdAt;
            case "`localItemId`":
                return localItemId;
            case "`item`":
                return item;
            case "`itemType`":
                return itemType;
            case "`event`":
                return event;
            case "`isResync`":
                return isResync;
            default:
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column whose value SQLite assigns on insert. getAutoIncrementingId and
        // updateAutoIncrement read and write that value on the model.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(LocalChange model) {
        return model.id;
    }

    @Override
    public final void updateAutoIncrement(LocalChange model, Number id) {
        // Stores the row id that the database assigned, so later updates and deletes can find this
        // row.
        model.id = id.longValue();
    }

    @Override
    public final String getTableName() {
        return "`LocalChange`";
    }

    @Override
    public final LocalChange newInstance() {
        return new LocalChange();
    }

    @Override
    public final ModelSaver<LocalChange> createSingleModelSaver() {
        // Pairs the model with DBFlow's saver for autoincrement keys, which matches the id-free
        // insert query below.
        return new AutoIncrementModelSaver<LocalChange>();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE makes a conflicting insert or update skip the row silently instead of failing.
        // The SQL texts below carry the same OR IGNORE.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, LocalChange model,
                                            int start) {
        // Slots start+1 to start+6 hold the six non-key columns. With start 0 they fill the six
        // placeholders of getInsertStatementQuery. With start 1, from bindToStatement, they fill
        // slots 2 to 7 after id.
        statement.bindDouble(start + 1, model.createdAt);
        statement.bindLong(start + 2, model.localItemId);
        statement.bindStringOrNull(start + 3, model.item);
        statement.bindStringOrNull(start + 4, model.itemType);
        statement.bindStringOrNull(start + 5, model.event);
        statement.bindLong(start + 6, model.isResync ? 1L : 0L);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, LocalChange model) {
        // Puts the key first and reuses bindToInsertValues for the rest, so the two binding paths
        // stay in step.
        contentValues.put("`id`", model.id);

        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, LocalChange model) {
        // Slot 1 takes id to match the first column of getCompiledStatementQuery, and the
        // remaining columns follow from slot 2.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, LocalChange model) {
        contentValues.put("`createdAt`", model.createdAt);
        contentValues.put("`localItemId`", model.localItemId);
        contentValues.put("`item`", model.item);
        contentValues.put("`itemType`", model.itemType);
        contentValues.put("`event`", model.event);
        // Booleans are stored as the integers 1 and 0.
        contentValues.put("`isResync`", model.isResync ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, LocalChange model) {
        // Slots 1 to 7 are the SET values and slot 8 is the WHERE key. Both use model.id, so the
        // key is rewritten to itself and the row is found by its current id.
        statement.bindLong(1, model.id);
        statement.bindDouble(2, model.createdAt);
        statement.bindLong(3, model.localItemId);
        statement.bindStringOrNull(4, model.item);
        statement.bindStringOrNull(5, model.itemType);
        statement.bindStringOrNull(6, model.event);
        statement.bindLong(7, model.isResync ? 1L : 0L);
        statement.bindLong(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, LocalChange model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final boolean exists(LocalChange model, DatabaseWrapper wrapper) {
        // An id of 0 or less, which is the default for a model never saved, returns false without
        // running a query.
        return model.id > 0 && SQLite.selectCountOf()
                .from(LocalChange.class).where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(LocalChange model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id)); // primary
        return clause;
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves id out, so SQLite assigns the next AUTOINCREMENT value.
        return "INSERT OR IGNORE INTO `LocalChange`(`createdAt`,`localItemId`,`item`,`itemType`,`event`,`isResync`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `LocalChange`(`id`,`createdAt`,`localItemId`,`item`,`itemType`,`event`,`isResync`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR IGNORE `LocalChange` SET `id`=?,`createdAt`=?,`localItemId`=?,`item`=?,`itemType`=?,`event`=?,`isResync`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `LocalChange` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `LocalChange`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `createdAt` REAL, `localItemId` INTEGER, `item` TEXT, `itemType` TEXT, `event` TEXT, `isResync` INTEGER)";
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, LocalChange model) {
        model.id = cursor.getLongOrDefault("id");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.localItemId = cursor.getLongOrDefault("localItemId");
        model.item = cursor.getStringOrDefault("item");
        model.itemType = cursor.getStringOrDefault("itemType");
        model.event = cursor.getStringOrDefault("event");
        int index_isResync = cursor.getColumnIndex("isResync");
        // If the column is absent from the cursor (index -1) or holds NULL, the result is false
        // rather than a read value.
        if (index_isResync != -1 && !cursor.isNull(index_isResync)) {
            model.isResync = cursor.getBoolean(index_isResync);
        } else {
            model.isResync = false;
        }
    }
}
