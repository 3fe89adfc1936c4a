/*
 * Maps the Activity model onto the SQLite table `Activity` through a DBFlow ModelAdapter. It
 * provides the column properties used to build queries, the SQL for creating the table and for
 * insert, update and delete, and binders that copy model fields into prepared statements by
 * position and read them back from cursors. One 19-column order is shared by
 * ALL_COLUMN_PROPERTIES, the creation, insert and update SQL, and all of the bind methods, so the
 * column lists and bind positions must change together. remoteId is the primary key behind delete,
 * the update WHERE clause and exists. The item JsonObject is stored as text through a
 * JsonConverter owned by the adapter instance.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import app.persistence.JsonConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;

public final class Activity_Table extends ModelAdapter<Activity> {
    /**
     * Primary-key column; getPrimaryConditionClause builds its equality test from this property
     * alone.
     */
    public static final Property<Long> remoteId;

    public static final Property<Double> createdAt;

    public static final Property<Double> updatedAt;

    public static final Property<Long> internalID;

    public static final Property<String> itemType;

    public static final Property<String> event;

    public static final Property<String> personAvatarURLString;

    public static final Property<Long> personID;

    public static final Property<String> personName;

    public static final Property<Long> taskID;

    public static final Property<String> taskToken;

    public static final Property<String> taskName;

    public static final Property<Long> projectID;

    public static final Property<String> projectName;

    public static final Property<String> projectToken;

    public static final Property<Integer> voteCount;

    public static final Property<Boolean> votedByUser;

    /**
     * Column whose stored type is String while the model field is a JsonObject; conversion goes
     * through the adapter's converter.
     */
    public static final TypeConvertedProperty<String, JsonObject> item;

    public static final Property<Boolean> forProject;

    /**
     * Listed in the same order as the columns in getCreationQuery and getCompiledStatementQuery.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_COLUMN_PROPERTIES;

    static {
        remoteId = new Property<Long>(Activity.class, "remoteId");

        createdAt = new Property<Double>(Activity.class, "createdAt");

        updatedAt = new Property<Double>(Activity.class, "updatedAt");

        internalID = new Property<Long>(Activity.class, "internalID");

        itemType = new Property<String>(Activity.class, "itemType");

        event = new Property<String>(Activity.class, "event");

        personAvatarURLString = new Property<String>(Activity.class, "personAvatarURLString");

        personID = new Property<Long>(Activity.class, "personID");

        personName = new Property<String>(Activity.class, "personName");

        taskID = new Property<Long>(Activity.class, "taskID");

        taskToken = new Property<String>(Activity.class, "taskToken");

        taskName = new Property<String>(Activity.class, "taskName");

        projectID = new Property<Long>(Activity.class, "projectID");

        projectName = new Property<String>(Activity.class, "projectName");

        projectToken = new Property<String>(Activity.class, "projectToken");

        voteCount = new Property<Integer>(Activity.class, "voteCount");

        votedByUser = new Property<Boolean>(Activity.class, "votedByUser");

        // The static property has no adapter instance of its own, so the getter asks FlowManager
        // for the adapter registered for the model class and borrows its converter field. The cast
        // assumes that registered adapter is an Activity_Table.
        item = new TypeConvertedProperty<String, JsonObject>(Activity.class, "item", true, new TypeConvertedProperty.TypeConverterGetter() {
            @Override
            public TypeConverter getTypeConverter(Class<?> modelClass) {
                return ((Activity_Table) FlowManager.getInstanceAdapter(modelClass)).typeConverterJSONConverter;
            }
        });
        forProject = new Property<Boolean>(Activity.class, "forProject");

        ALL_COLUMN_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{remoteId, createdAt, updatedAt, internalID, itemType, event, personAvatarURLString, personID, personName, taskID, taskToken, taskName, projectID, projectName, projectToken, voteCount, votedByUser, item, forProject};
    }

    /**
     * Turns a JsonObject into the String stored in the item column and back again. It is used by
     * every bind method, by loadFromCursor and by the item property's getter.
     */
    private final JsonConverter typeConverterJSONConverter = new JsonConverter();

    public Activity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.property.IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final Class<Activity> getModelClass() {
        return Activity.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "remoteId" and "`remoteId`" both reach
        // the same case below.
        String name = QueryBuilder.quoteIfNeeded(columnName);
        switch (name) {
            case "`remoteId`":
                return remoteId;

            case "`createdAt`":
                return createdAt;

            case "`updatedAt`":
                return updatedAt;

            case "`internalID`":
                return internalID;

            case "`itemType`":
                return itemType;

            case "`event`":
                return event;

            case "`personAvatarURLString`":
                return personAvatarURLString;

            case "`personID`":
                return personID;

            case "`personName`":
                return personName;

            case "`taskID`":
                return taskID;

            case "`taskToken`":
                return taskToken;

            case "`taskName`":
                return taskName;

            case "`projectID`":
                return projectID;

            case "`projectName`":
                return projectName;

            case "`projectToken`":
                return projectToken;

            case "`voteCount`":
                return voteCount;

            case "`votedByUser`":
                return votedByUser;

            case "`item`":
                return item;

            case "`forProject`":
                return forProject;

            default:
                // An unknown column name throws instead of returning null, so a column name from
                // another table fails straight away.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
        // IGNORE matches "UPDATE OR IGNORE" in getUpdateStatementQuery, so an update that breaks a
        // constraint is skipped and raises no error.
        return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Activity model) {
        // Position 1 is the only placeholder in getDeleteStatementQuery, `remoteId`=?.
        databaseStatement.bindLong(1, model.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Activity model, int start) {
        // Every position is offset by start, so a caller can place these 19 values after its own.
        // With start 0, remoteId goes to position 1 and forProject to 19, matching the column
        // order of the insert SQL.
        databaseStatement.bindLong(start + 1, model.remoteId);
        databaseStatement.bindDouble(start + 2, model.createdAt);
        databaseStatement.bindDouble(start + 3, model.updatedAt);
        // Boxed fields use the OrNull binders, so a null model value is stored as SQL NULL.
        // Primitive fields are bound directly and cannot be null.
        databaseStatement.bindNumberOrNull(start + 4, model.internalID);
        databaseStatement.bindStringOrNull(start + 5, model.itemType);
        databaseStatement.bindStringOrNull(start + 6, model.event);
        databaseStatement.bindStringOrNull(start + 7, model.personAvatarURLString);
        databaseStatement.bindNumberOrNull(start + 8, model.personID);
        databaseStatement.bindStringOrNull(start + 9, model.personName);
        databaseStatement.bindNumberOrNull(start + 10, model.taskID);
        databaseStatement.bindStringOrNull(start + 11, model.taskToken);
        databaseStatement.bindStringOrNull(start + 12, model.taskName);
        databaseStatement.bindNumberOrNull(start + 13, model.projectID);
        databaseStatement.bindStringOrNull(start + 14, model.projectName);
        databaseStatement.bindStringOrNull(start + 15, model.projectToken);
        databaseStatement.bindLong(start + 16, model.voteCount);
        // Booleans are stored as 1 or 0 in INTEGER columns. loadFromCursor reads them back with
        // getBoolean.
        databaseStatement.bindLong(start + 17, model.votedByUser ? 1L : 0L);
        JsonObject item = model.item;
        // A null JsonObject is stored as NULL without calling the converter. Otherwise the
        // converter's String is stored.
        databaseStatement.bindStringOrNull(start + 18, item != null ? this.typeConverterJSONConverter.getDBValue(item) : null);
        databaseStatement.bindLong(start + 19, model.forProject ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Activity model) {
        // Keys carry the same backtick quoting as the column names in the SQL strings.
        values.put("`remoteId`", Long.valueOf(model.remoteId));
        values.put("`createdAt`", Double.valueOf(model.createdAt));
        values.put("`updatedAt`", Double.valueOf(model.updatedAt));
        values.put("`internalID`", model.internalID);
        values.put("`itemType`", model.itemType);
        values.put("`event`", model.event);
        values.put("`personAvatarURLString`", model.personAvatarURLString);
        values.put("`personID`", model.personID);
        values.put("`personName`", model.personName);
        values.put("`taskID`", model.taskID);
        values.put("`taskToken`", model.taskToken);
        values.put("`taskName`", model.taskName);
        values.put("`projectID`", model.projectID);
        values.put("`projectName`", model.projectName);
        values.put("`projectToken`", model.projectToken);
        values.put("`voteCount`", Integer.valueOf(model.voteCount));
        values.put("`votedByUser`", Integer.valueOf(model.votedByUser ? 1 : 0));
        JsonObject item = model.item;
        values.put("`item`", item != null ? this.typeConverterJSONConverter.getDBValue(item) : null);
        values.put("`forProject`", Integer.valueOf(model.forProject ? 1 : 0));
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Activity model) {
        // Positions 1 to 19 follow the SET list of getUpdateStatementQuery in the same column
        // order as the insert binding.
        databaseStatement.bindLong(1, model.remoteId);
        databaseStatement.bindDouble(2, model.createdAt);
        databaseStatement.bindDouble(3, model.updatedAt);
        databaseStatement.bindNumberOrNull(4, model.internalID);
        databaseStatement.bindStringOrNull(5, model.itemType);
        databaseStatement.bindStringOrNull(6, model.event);
        databaseStatement.bindStringOrNull(7, model.personAvatarURLString);
        databaseStatement.bindNumberOrNull(8, model.personID);
        databaseStatement.bindStringOrNull(9, model.personName);
        databaseStatement.bindNumberOrNull(10, model.taskID);
        databaseStatement.bindStringOrNull(11, model.taskToken);
        databaseStatement.bindStringOrNull(12, model.taskName);
        databaseStatement.bindNumberOrNull(13, model.projectID);
        databaseStatement.bindStringOrNull(14, model.projectName);
        databaseStatement.bindStringOrNull(15, model.projectToken);
        databaseStatement.bindLong(16, model.voteCount);
        databaseStatement.bindLong(17, model.votedByUser ? 1L : 0L);
        JsonObject item = model.item;
        databaseStatement.bindStringOrNull(18, item != null ? this.typeConverterJSONConverter.getDBValue(item) : null);
        databaseStatement.bindLong(19, model.forProject ? 1L : 0L);
        // Position 20 fills WHERE `remoteId`=?. Positions 1 and 20 both take model.remoteId, so an
        // update can match the row by its key but never changes the key.
        databaseStatement.bindLong(20, model.remoteId);
    }

    @Override
    public final boolean exists(Activity model, DatabaseWrapper wrapper) {
        // Counts rows that match this model's remoteId and reports whether that query has data, so
        // existence depends on the key alone.
        return SQLite.selectCountOf().from(Activity.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Activity model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause holds only remoteId because the primary key has that single column.
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Activity model) {
        // The single-argument getters fall back to the library's default when the column is
        // missing from the cursor or is NULL.
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        // The nullable id fields pass an explicit null default, so a missing or NULL column gives
        // null rather than 0.
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.itemType = cursor.getStringOrDefault("itemType");
        model.event = cursor.getStringOrDefault("event");
        model.personAvatarURLString = cursor.getStringOrDefault("personAvatarURLString");
        model.personID = cursor.getLongOrDefault("personID", (Long) null);
        model.personName = cursor.getStringOrDefault("personName");
        model.taskID = cursor.getLongOrDefault("taskID", (Long) null);
        model.taskToken = cursor.getStringOrDefault("taskToken");
        model.taskName = cursor.getStringOrDefault("taskName");
        model.projectID = cursor.getLongOrDefault("projectID", (Long) null);
        model.projectName = cursor.getStringOrDefault("projectName");
        model.projectToken = cursor.getStringOrDefault("projectToken");
        model.voteCount = cursor.getIntOrDefault("voteCount");
        // getColumnIndex returns -1 when the cursor's projection lacks the column. A missing
        // column and a NULL value both leave votedByUser false.
        int index_votedByUser = cursor.getColumnIndex("votedByUser");
        if (index_votedByUser != -1 && !cursor.isNull(index_votedByUser)) {
            model.votedByUser = cursor.getBoolean(index_votedByUser);
        } else {
            model.votedByUser = false;
        }
        int index_item = cursor.getColumnIndex("item");
        if (index_item != -1 && !cursor.isNull(index_item)) {
            // The stored text is parsed back into a JsonObject by the same converter that produced
            // it.
            model.item = this.typeConverterJSONConverter.getModelValue(cursor.getString(index_item));
        } else {
            // A missing or NULL column still goes through the converter with null, so the
            // converter decides what model.item becomes.
            model.item = this.typeConverterJSONConverter.getModelValue((String) null);
        }
        int index_forProject = cursor.getColumnIndex("forProject");
        if (index_forProject != -1 && !cursor.isNull(index_forProject)) {
            model.forProject = cursor.getBoolean(index_forProject);
        } else {
            model.forProject = false;
        }
    }

    @Override
    public final Activity newInstance() {
        return new Activity();
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column order here must match the positions used in bindToInsertStatement, because
        // the placeholders are filled by position.
        return "INSERT OR IGNORE INTO `Activity`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`itemType`,`event`,`personAvatarURLString`,`personID`,`personName`,`taskID`,`taskToken`,`taskName`,`projectID`,`projectName`,`projectToken`,`voteCount`,`votedByUser`,`item`,`forProject`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a repeated call harmless but never alters an existing table. Boolean
        // fields are INTEGER and item is TEXT, matching how the bind methods store them.
        return "CREATE TABLE IF NOT EXISTS `Activity`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `itemType` TEXT, `event` TEXT, `personAvatarURLString` TEXT, `personID` INTEGER, `personName` TEXT, `taskID` INTEGER, `taskToken` TEXT, `taskName` TEXT, `projectID` INTEGER, `projectName` TEXT, `projectToken` TEXT, `voteCount` INTEGER, `votedByUser` INTEGER, `item` TEXT, `forProject` INTEGER, PRIMARY KEY(`remoteId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Activity` WHERE `remoteId`=?";
    }

    @Override
    public final String getTableName() {
        return "`Activity`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The 20 placeholders are the 19 SET columns followed by the WHERE key, matching
        // bindToUpdateStatement.
        return "UPDATE OR IGNORE `Activity` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`itemType`=?,`event`=?,`personAvatarURLString`=?,`personID`=?,`personName`=?,`taskID`=?,`taskToken`=?,`taskName`=?,`projectID`=?,`projectName`=?,`projectToken`=?,`voteCount`=?,`votedByUser`=?,`item`=?,`forProject`=? WHERE `remoteId`=?";
    }
}
