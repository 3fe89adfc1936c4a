/*
 * Maps Role objects to and from the Role SQLite table through DBFlow's ModelAdapter contract,
 * keyed by remoteId. The static Property fields name the six columns for queries. The bind methods
 * fill the insert, update and delete statements below in their column order, and loadFromCursor
 * reads rows back by column name. name and description keep nulls: they are bound as SQL NULL and
 * come back as null.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public final class Role_Table extends ModelAdapter<Role> {
    public static final Property<Long> remoteId = new Property(Role.class, "remoteId");
    public static final Property<Double> createdAt = new Property(Role.class, "createdAt");

    public static final Property<Double> updatedAt = new Property(Role.class, "updatedAt");

    public static final Property<Long> internalID = new Property(Role.class, "internalID");

    public static final Property<String> name = new Property(Role.class, "name");

    public static final Property<String> description = new Property(Role.class, "description");

    /**
     * Uses the same column order as the creation, insert and update statements;
     * getAllColumnProperties returns this shared array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, name, description};

    public Role_Table(DatabaseDefinition dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    @Override
    public final Class<Role> getModelClass() {
        return Role.class;
    }

    @Override
    public final String getTableName() {
        return "`Role`";
    }

    @Override
    public final Role newInstance() {
        return new Role();
    }

    /**
     * Looks up the Property in two steps: the quoted name first picks an index from 0 to 5, and
     * that index then picks the Property. For example, "name" is quoted to "`name`", gets index 4
     * and returns name. An unmatched name leaves the index at -1, which reaches the default branch
     * and throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int columnIndex = -1;
        switch (quotedName) {
            case "`internalID`":
                columnIndex = 3;
                break;
            case "`description`":
                columnIndex = 5;
                break;
            case "`updatedAt`":
                columnIndex = 2;
                break;
            case "`remoteId`":
                columnIndex = 0;
                break;
            case "`name`":
                columnIndex = 4;
                break;
            case "`createdAt`":
                columnIndex = 1;
                break;
        }

        switch (columnIndex) {
            case 0:
                return remoteId;
            case 1:
                return createdAt;
            case 2:
                return updatedAt;
            case 3:
                return internalID;
            case 4:
                return name;
            case 5:
                return description;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, Role model) {
        contentValues.put("`remoteId`", Long.valueOf(model.remoteId));
        contentValues.put("`createdAt`", Double.valueOf(model.createdAt));
        contentValues.put("`updatedAt`", Double.valueOf(model.updatedAt));
        contentValues.put("`internalID`", model.internalID);
        contentValues.put("`name`", model.name);
        contentValues.put("`description`", model.description);
    }

    /**
     * The slot numbers follow the insert column list, and start offsets all six, so with start 0
     * remoteId is bound to slot 1 and description to slot 6. bindStringOrNull binds NULL for a
     * null name or description.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Role model, int start) {
        databaseStatement.bindLong(1 + start, model.remoteId);
        databaseStatement.bindDouble(2 + start, model.createdAt);
        databaseStatement.bindDouble(3 + start, model.updatedAt);
        databaseStatement.bindNumberOrNull(4 + start, model.internalID);
        databaseStatement.bindStringOrNull(5 + start, model.name);
        databaseStatement.bindStringOrNull(6 + start, model.description);
    }

    /**
     * Slots 1 to 6 fill the SET list in order and slot 7 holds the WHERE key, so the row changed
     * is the one matching the model's remoteId.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Role model) {
        databaseStatement.bindLong(1, model.remoteId);
        databaseStatement.bindDouble(2, model.createdAt);
        databaseStatement.bindDouble(3, model.updatedAt);
        databaseStatement.bindNumberOrNull(4, model.internalID);
        databaseStatement.bindStringOrNull(5, model.name);
        databaseStatement.bindStringOrNull(6, model.description);
        databaseStatement.bindLong(7, model.remoteId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Role model) {
        databaseStatement.bindLong(1, model.remoteId);
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the primary key, so each role id maps to at most one row; unlike
        // RecurringEvent, this table declares no foreign keys.
        return "CREATE TABLE IF NOT EXISTS `Role`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `description` TEXT, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Reads columns by name. The numeric columns fall back to the library default when NULL,
     * internalID falls back to null, and name and description come back as null for a NULL column.
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, Role model) {
        model.remoteId = flowCursor.getLongOrDefault("remoteId");
        model.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        model.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        model.internalID = flowCursor.getLongOrDefault("internalID", (Long) null);
        model.name = flowCursor.getStringOrDefault("name");
        model.description = flowCursor.getStringOrDefault("description");
    }

    /**
     * With IGNORE, inserting a role whose remoteId already exists keeps the stored row and drops
     * the new values without an error.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `Role`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`description`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR IGNORE skips an update that would collide with another row's key instead of failing.
        return "UPDATE OR IGNORE `Role` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`description`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Role` WHERE `remoteId`=?";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Role model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(remoteId.eq(Long.valueOf(model.remoteId)));
        return clause;
    }

    /**
     * Runs a count query on the remoteId condition from getPrimaryConditionClause; the result is
     * true when a row with that key is stored.
     */
    @Override
    public final boolean exists(Role model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(Role.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }
}
