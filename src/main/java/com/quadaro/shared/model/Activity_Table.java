package com.quadaro.shared.model;

import android.content.ContentValues;

import com.google.gson.n_2;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import app.persistence.JSONConverter;
import g.h.a.a.c.h_2;
import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.b;
import g.h.a.a.h.f.z.d;

/**
 * Maps Activity to the `Activity` table. The column order must stay the same in
 * ALL_COLUMN_PROPERTIES, the bind methods and the SQL strings. A column added in only one of these
 * places shifts every later placeholder onto the wrong value.
 */
public final class Activity_Table extends ModelAdapter<Activity> {
    public static final b<Long> remoteId;

    public static final b<Double> createdAt;

    public static final b<Double> updatedAt;

    public static final b<Long> internalID;

    public static final b<String> itemType;

    public static final b<String> event;

    public static final b<String> personAvatarURLString;

    public static final b<Long> personID;

    public static final b<String> personName;

    public static final b<Long> taskID;

    public static final b<String> taskToken;

    public static final b<String> taskName;

    public static final b<Long> projectID;

    public static final b<String> projectName;

    public static final b<String> projectToken;

    public static final b<Integer> voteCount;

    public static final b<Boolean> votedByUser;

    public static final d<String, n_2> item;

    public static final b<Boolean> forProject;

    public static final g.h.a.a.h.f.z.a[] ALL_COLUMN_PROPERTIES;

    static {
        remoteId = new b<Long>(Activity.class, "remoteId");

        createdAt = new b<Double>(Activity.class, "createdAt");

        updatedAt = new b<Double>(Activity.class, "updatedAt");

        internalID = new b<Long>(Activity.class, "internalID");

        itemType = new b<String>(Activity.class, "itemType");

        event = new b<String>(Activity.class, "event");

        personAvatarURLString = new b<String>(Activity.class, "personAvatarURLString");

        personID = new b<Long>(Activity.class, "personID");

        personName = new b<String>(Activity.class, "personName");

        taskID = new b<Long>(Activity.class, "taskID");

        taskToken = new b<String>(Activity.class, "taskToken");

        taskName = new b<String>(Activity.class, "taskName");

        projectID = new b<Long>(Activity.class, "projectID");

        projectName = new b<String>(Activity.class, "projectName");

        projectToken = new b<String>(Activity.class, "projectToken");

        voteCount = new b<Integer>(Activity.class, "voteCount");

        votedByUser = new b<Boolean>(Activity.class, "votedByUser");

        item = new d<String, n_2>(Activity.class, "item", true, new d.b() {
            @Override
            public h_2 getTypeConverter(Class<?> modelClass) {
                // The converter is an instance field, so the property reaches it through the
                // adapter obtained for modelClass. The cast requires that adapter to be an
                // Activity_Table.
                return ((Activity_Table) FlowManager.c(modelClass)).typeConverterJSONConverter;
            }
        });
        forProject = new b<Boolean>(Activity.class, "forProject");

        // Same order as the columns in getCreationQuery and the insert statement.
        ALL_COLUMN_PROPERTIES = new g.h.a.a.h.f.z.a[]{remoteId, createdAt, updatedAt, internalID, itemType, event, personAvatarURLString, personID, personName, taskID, taskToken, taskName, projectID, projectName, projectToken, voteCount, votedByUser, item, forProject};
    }

    private final JSONConverter typeConverterJSONConverter = new JSONConverter();

    public Activity_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final g.h.a.a.h.f.z.a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final g.h.a.a.b.b getInsertOnConflictAction() {
        // Matches the INSERT OR IGNORE statement. Inserting a row whose remoteId already exists
        // leaves the stored row unchanged and raises no error.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final Class<Activity> getModelClass() {
        return Activity.class;
    }

    @Override
    public final b getProperty(String columnName) {
        // The switch keys are backtick-quoted, as in the SQL strings. An unmatched name throws
        // IllegalArgumentException rather than returning null.
        String name = c.d(columnName);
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
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final g.h.a.a.b.b getUpdateOnConflictAction() {
        // Matches UPDATE OR IGNORE. An update that would break a constraint, such as moving
        // remoteId onto a key already in use, is skipped instead of failing.
        return g.h.a.a.b.b.IGNORE;
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Activity model) {
        databaseStatement.a(1, model.remoteId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Activity model, int start) {
        // Positions run from start + 1 to start + 19 in the column order of
        // getCompiledStatementQuery. The caller can offset them with start; with start 0, remoteId
        // lands on placeholder 1.
        databaseStatement.a(start + 1, model.remoteId);
        databaseStatement.a(start + 2, model.createdAt);
        databaseStatement.a(start + 3, model.updatedAt);
        databaseStatement.a(start + 4, model.internalID);
        databaseStatement.b(start + 5, model.itemType);
        databaseStatement.b(start + 6, model.event);
        databaseStatement.b(start + 7, model.personAvatarURLString);
        databaseStatement.a(start + 8, model.personID);
        databaseStatement.b(start + 9, model.personName);
        databaseStatement.a(start + 10, model.taskID);
        databaseStatement.b(start + 11, model.taskToken);
        databaseStatement.b(start + 12, model.taskName);
        databaseStatement.a(start + 13, model.projectID);
        databaseStatement.b(start + 14, model.projectName);
        databaseStatement.b(start + 15, model.projectToken);
        databaseStatement.a(start + 16, model.voteCount);
        // Stored as 1 or 0 because the column is declared INTEGER.
        databaseStatement.a(start + 17, model.votedByUser ? 1L : 0L);
        n_2 item = model.item;
        // A null item is bound as SQL NULL without calling the converter. Only non-null values are
        // turned into text for the TEXT column.
        databaseStatement.b(start + 18, item != null ? this.typeConverterJSONConverter.a(item) : null);
        databaseStatement.a(start + 19, model.forProject ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Activity model) {
        // ContentValues keys keep the backticks of the SQL column names. Booleans go in as Integer
        // 1 or 0, the same values the statements bind as longs.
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
        n_2 item = model.item;
        values.put("`item`", item != null ? this.typeConverterJSONConverter.a(item) : null);
        values.put("`forProject`", Integer.valueOf(model.forProject ? 1 : 0));
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Activity model) {
        databaseStatement.a(1, model.remoteId);
        databaseStatement.a(2, model.createdAt);
        databaseStatement.a(3, model.updatedAt);
        databaseStatement.a(4, model.internalID);
        databaseStatement.b(5, model.itemType);
        databaseStatement.b(6, model.event);
        databaseStatement.b(7, model.personAvatarURLString);
        databaseStatement.a(8, model.personID);
        databaseStatement.b(9, model.personName);
        databaseStatement.a(10, model.taskID);
        databaseStatement.b(11, model.taskToken);
        databaseStatement.b(12, model.taskName);
        databaseStatement.a(13, model.projectID);
        databaseStatement.b(14, model.projectName);
        databaseStatement.b(15, model.projectToken);
        databaseStatement.a(16, model.voteCount);
        databaseStatement.a(17, model.votedByUser ? 1L : 0L);
        n_2 item = model.item;
        databaseStatement.b(18, item != null ? this.typeConverterJSONConverter.a(item) : null);
        databaseStatement.a(19, model.forProject ? 1L : 0L);
        // The 20th placeholder fills the WHERE `remoteId`=? of the update query after the 19 SET
        // values. It binds the same remoteId that was just set, so the row is matched by its own
        // key.
        databaseStatement.a(20, model.remoteId);
    }

    @Override
    public final boolean exists(Activity model, DatabaseWrapper wrapper) {
        return r.b().a(Activity.class).a(new q[]{getPrimaryConditionClause(model)}).d(wrapper);
    }

    @Override
    public final o_2 getPrimaryConditionClause(Activity model) {
        o_2 clause = o_2.B();
        // remoteId is the only primary key column, so exists, delete and update all match a row by
        // remoteId alone.
        clause.a(remoteId.b(model.remoteId));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Activity model) {
        model.remoteId = cursor.c("remoteId");
        model.createdAt = cursor.a("createdAt");
        model.updatedAt = cursor.a("updatedAt");
        model.internalID = cursor.a("internalID", (Long) null);
        model.itemType = cursor.d("itemType");
        model.event = cursor.d("event");
        model.personAvatarURLString = cursor.d("personAvatarURLString");
        model.personID = cursor.a("personID", (Long) null);
        model.personName = cursor.d("personName");
        model.taskID = cursor.a("taskID", (Long) null);
        model.taskToken = cursor.d("taskToken");
        model.taskName = cursor.d("taskName");
        model.projectID = cursor.a("projectID", (Long) null);
        model.projectName = cursor.d("projectName");
        model.projectToken = cursor.d("projectToken");
        model.voteCount = cursor.b("voteCount");
        int index_votedByUser = cursor.getColumnIndex("votedByUser");
        // A missing column (index -1) or a NULL value reads as false, so a cursor without this
        // column still loads.
        if (index_votedByUser != -1 && !cursor.isNull(index_votedByUser)) {
            model.votedByUser = cursor.a(index_votedByUser);
        } else {
            model.votedByUser = false;
        }
        int index_item = cursor.getColumnIndex("item");
        // Unlike the boolean columns, the else branch still calls the converter, passing null. So
        // model.item gets whatever the converter makes of null rather than being set directly.
        if (index_item != -1 && !cursor.isNull(index_item)) {
            model.item = this.typeConverterJSONConverter.a(cursor.getString(index_item));
        } else {
            model.item = this.typeConverterJSONConverter.a((String) null);
        }
        int index_forProject = cursor.getColumnIndex("forProject");
        if (index_forProject != -1 && !cursor.isNull(index_forProject)) {
            model.forProject = cursor.a(index_forProject);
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
        return "INSERT OR IGNORE INTO `Activity`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`itemType`,`event`,`personAvatarURLString`,`personID`,`personName`,`taskID`,`taskToken`,`taskName`,`projectID`,`projectName`,`projectToken`,`voteCount`,`votedByUser`,`item`,`forProject`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // remoteId is the primary key. Flags and counts are INTEGER, timestamps REAL, and item is
        // TEXT produced by the converter.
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
        return "UPDATE OR IGNORE `Activity` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`itemType`=?,`event`=?,`personAvatarURLString`=?,`personID`=?,`personName`=?,`taskID`=?,`taskToken`=?,`taskName`=?,`projectID`=?,`projectName`=?,`projectToken`=?,`voteCount`=?,`votedByUser`=?,`item`=?,`forProject`=? WHERE `remoteId`=?";
    }
}
