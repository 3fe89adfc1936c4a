/*
 * Maps RecurringEvent objects to and from the RecurringEvent SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name the thirteen columns for building
 * queries. The bind methods fill the parameter slots of the INSERT, UPDATE and DELETE strings
 * returned further down, in the same column order, and loadFromCursor does the reverse by reading
 * each column by name into the model. Null text values are written as empty strings and read back
 * as empty strings, so a null string never survives a round trip. Rows are keyed by remoteId, and
 * each row links to a section row through sectionID_remoteId with cascading update and delete.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public final class RecurringEvent_Table extends ModelAdapter<RecurringEvent> {
    /**
     * Each Property pairs the model class with a column name so callers can build typed where
     * clauses, for example RecurringEvent_Table.remoteId.eq(5L).
     */
    public static final Property<Long> remoteId = new Property(RecurringEvent.class, "remoteId");
    public static final Property<Double> createdAt = new Property(RecurringEvent.class, "createdAt");

    public static final Property<Double> updatedAt = new Property(RecurringEvent.class, "updatedAt");

    public static final Property<Long> internalID = new Property(RecurringEvent.class, "internalID");

    public static final Property<Integer> recurringType = new Property(RecurringEvent.class, "recurringType");

    public static final Property<Long> sectionID_remoteId = new Property(RecurringEvent.class, "sectionID_remoteId");

    public static final Property<String> time = new Property(RecurringEvent.class, "time");

    public static final Property<String> iterationDate = new Property(RecurringEvent.class, "iterationDate");

    public static final Property<String> timezoneCreator = new Property(RecurringEvent.class, "timezoneCreator");

    public static final Property<String> days = new Property(RecurringEvent.class, "days");

    public static final Property<Integer> interval = new Property(RecurringEvent.class, "interval");

    public static final Property<String> startOn = new Property(RecurringEvent.class, "startOn");

    public static final Property<Integer> status = new Property(RecurringEvent.class, "status");

    /**
     * The order here matches the column order of the creation, insert and update statements;
     * getAllColumnProperties hands out this same array, so every caller shares one instance.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, recurringType, sectionID_remoteId, time, iterationDate, timezoneCreator, days, interval, startOn, status};


    public RecurringEvent_Table(DatabaseDefinition dbFlowDatabase) {
        super(dbFlowDatabase);
    }

    @Override
    public final Class<RecurringEvent> getModelClass() {
        return RecurringEvent.class;
    }

    @Override
    public final String getTableName() {
        return "`RecurringEvent`";
    }

    @Override
    public final RecurringEvent newInstance() {
        return new RecurringEvent();
    }

    /**
     * Resolves a column name to its Property. quoteIfNeeded wraps a bare name in backticks, so
     * "time" and "`time`" both reach the time case. Any other name, including a column of another
     * table, throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String columnName) {
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch (quotedName) {
            case "`remoteId`":
                return remoteId;
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`recurringType`":
                return recurringType;
            case "`sectionID_remoteId`":
                return sectionID_remoteId;
            case "`time`":
                return time;
            case "`iterationDate`":
                return iterationDate;
            case "`timezoneCreator`":
                return timezoneCreator;
            case "`days`":
                return days;
            case "`interval`":
                return interval;
            case "`startOn`":
                return startOn;
            case "`status`":
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Fills ContentValues keyed by the quoted column name. Primitive fields are boxed; internalID
     * and the section id are put as they are, so a null stays null, while each null string is
     * replaced by "".
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, RecurringEvent model) {
        contentValues.put("`remoteId`", Long.valueOf(model.remoteId));
        contentValues.put("`createdAt`", Double.valueOf(model.createdAt));
        contentValues.put("`updatedAt`", Double.valueOf(model.updatedAt));
        contentValues.put("`internalID`", model.internalID);
        contentValues.put("`recurringType`", Integer.valueOf(model.getRecurringType()));
        contentValues.put("`sectionID_remoteId`", model.getSectionID());
        contentValues.put("`time`", model.getTime() != null ? model.getTime() : "");
        contentValues.put("`iterationDate`", model.getIterationDate() != null ? model.getIterationDate() : "");
        contentValues.put("`timezoneCreator`", model.getTimezoneCreator() != null ? model.getTimezoneCreator() : "");
        contentValues.put("`days`", model.getDays() != null ? model.getDays() : "");
        contentValues.put("`interval`", Integer.valueOf(model.getInterval()));
        contentValues.put("`startOn`", model.getStartOn() != null ? model.getStartOn() : "");
        contentValues.put("`status`", Integer.valueOf(model.getStatus()));
    }

    /**
     * Binds the thirteen insert parameters, with start shifting every index. With start 0,
     * remoteId lands in slot 1 and status in slot 13, matching the VALUES list of
     * getCompiledStatementQuery. Adding or changing a column means keeping this order, the SQL
     * string and ALL_COLUMN_PROPERTIES aligned.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, RecurringEvent model, int start) {
        databaseStatement.bindLong(1 + start, model.remoteId);
        databaseStatement.bindDouble(2 + start, model.createdAt);
        databaseStatement.bindDouble(3 + start, model.updatedAt);
        // bindNumberOrNull binds SQL NULL when the boxed value is null, so a missing internal id
        // or section reference is stored as NULL rather than 0.
        databaseStatement.bindNumberOrNull(4 + start, model.internalID);
        databaseStatement.bindLong(5 + start, model.getRecurringType());
        databaseStatement.bindNumberOrNull(6 + start, model.getSectionID());
        // A null string becomes "" here and in the update binding, matching the "" default that
        // loadFromCursor uses when reading the row back.
        if (model.getTime() != null) {
            databaseStatement.bindString(7 + start, model.getTime());
        } else {
            databaseStatement.bindString(7 + start, "");
        }
        if (model.getIterationDate() != null) {
            databaseStatement.bindString(8 + start, model.getIterationDate());
        } else {
            databaseStatement.bindString(8 + start, "");
        }
        if (model.getTimezoneCreator() != null) {
            databaseStatement.bindString(9 + start, model.getTimezoneCreator());
        } else {
            databaseStatement.bindString(9 + start, "");
        }
        if (model.getDays() != null) {
            databaseStatement.bindString(10 + start, model.getDays());
        } else {
            databaseStatement.bindString(10 + start, "");
        }
        databaseStatement.bindLong(11 + start, model.getInterval());
        if (model.getStartOn() != null) {
            databaseStatement.bindString(12 + start, model.getStartOn());
        } else {
            databaseStatement.bindString(12 + start, "");
        }
        databaseStatement.bindLong(13 + start, model.getStatus());
    }

    /**
     * Slots 1 to 13 fill the SET list of getUpdateStatementQuery in order. Slot 14 is the WHERE
     * remoteId, so the row updated is the one whose key equals the model's current remoteId.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, RecurringEvent model) {
        databaseStatement.bindLong(1, model.remoteId);
        databaseStatement.bindDouble(2, model.createdAt);
        databaseStatement.bindDouble(3, model.updatedAt);
        databaseStatement.bindNumberOrNull(4, model.internalID);
        databaseStatement.bindLong(5, model.getRecurringType());
        databaseStatement.bindNumberOrNull(6, model.getSectionID());
        if (model.getTime() != null) {
            databaseStatement.bindString(7, model.getTime());
        } else {
            databaseStatement.bindString(7, "");
        }
        if (model.getIterationDate() != null) {
            databaseStatement.bindString(8, model.getIterationDate());
        } else {
            databaseStatement.bindString(8, "");
        }
        if (model.getTimezoneCreator() != null) {
            databaseStatement.bindString(9, model.getTimezoneCreator());
        } else {
            databaseStatement.bindString(9, "");
        }
        if (model.getDays() != null) {
            databaseStatement.bindString(10, model.getDays());
        } else {
            databaseStatement.bindString(10, "");
        }
        databaseStatement.bindLong(11, model.getInterval());
        if (model.getStartOn() != null) {
            databaseStatement.bindString(12, model.getStartOn());
        } else {
            databaseStatement.bindString(12, "");
        }
        databaseStatement.bindLong(13, model.getStatus());
        databaseStatement.bindLong(14, model.remoteId);
    }

    /**
     * Slot 1 is the only parameter of the DELETE statement, the primary key.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, RecurringEvent model) {
        databaseStatement.bindLong(1, model.remoteId);
    }

    @Override
    public final String getCreationQuery() {
        // The foreign key target is built from Section's table name when this is called. ON DELETE
        // CASCADE removes a section's recurring events together with the section, and ON UPDATE
        // CASCADE rewrites sectionID_remoteId when that section's remoteId changes.
        return "CREATE TABLE IF NOT EXISTS `RecurringEvent`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `recurringType` INTEGER, `sectionID_remoteId` INTEGER, `time` TEXT, `iterationDate` TEXT, `timezoneCreator` TEXT, `days` TEXT, `interval` INTEGER, `startOn` TEXT, `status` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`sectionID_remoteId`) REFERENCES " + FlowManager.getTableName(Section.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Reads columns by name rather than by index, so the column order in the cursor does not
     * matter. remoteId, the timestamps, recurringType, interval and status fall back to the
     * library's numeric default when NULL. internalID and the section id fall back to null, and
     * the text fields fall back to "".
     */
    @Override
    public final void loadFromCursor(FlowCursor flowCursor, RecurringEvent model) {
        model.remoteId = flowCursor.getLongOrDefault("remoteId");
        model.createdAt = flowCursor.getDoubleOrDefault("createdAt");
        model.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
        model.internalID = flowCursor.getLongOrDefault("internalID", (Long) null);

        model.setRecurringType(flowCursor.getIntOrDefault("recurringType"));
        model.setSectionID(flowCursor.getLongOrDefault("sectionID_remoteId", (Long) null));
        model.setTime(flowCursor.getStringOrDefault("time", ""));
        model.setIterationDate(flowCursor.getStringOrDefault("iterationDate", ""));
        model.setTimezoneCreator(flowCursor.getStringOrDefault("timezoneCreator", ""));
        model.setDays(flowCursor.getStringOrDefault("days", ""));
        model.setInterval(flowCursor.getIntOrDefault("interval"));
        model.setStartOn(flowCursor.getStringOrDefault("startOn", ""));
        model.setStatus(flowCursor.getIntOrDefault("status"));
    }

    /**
     * IGNORE makes SQLite skip a conflicting row without an error. Inserting a second event with
     * an existing remoteId leaves the stored row unchanged, and the new values are dropped.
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
        // A fixed insert with thirteen placeholders, filled by bindToInsertStatement; its OR
        // IGNORE clause puts the conflict action above into the SQL.
        return "INSERT OR IGNORE INTO `RecurringEvent`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`recurringType`,`sectionID_remoteId`,`time`,`iterationDate`,`timezoneCreator`,`days`,`interval`,`startOn`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The fourteenth placeholder selects the row. OR IGNORE skips an update that would break a
        // constraint, such as moving remoteId onto another row's key.
        return "UPDATE OR IGNORE `RecurringEvent` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`recurringType`=?,`sectionID_remoteId`=?,`time`=?,`iterationDate`=?,`timezoneCreator`=?,`days`=?,`interval`=?,`startOn`=?,`status`=? WHERE `remoteId`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `RecurringEvent` WHERE `remoteId`=?";
    }

    /**
     * Builds the remoteId = value condition that identifies one row; exists uses it to check for
     * that row.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(RecurringEvent model) {
        OperatorGroup clause = OperatorGroup.clause();

        clause.and(remoteId.eq(Long.valueOf(model.remoteId)));
        return clause;
    }

    /**
     * Runs a count query with the primary key condition. The result is true when a row with the
     * model's remoteId is stored, whatever its other values are.
     */
    @Override
    public final boolean exists(RecurringEvent model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(RecurringEvent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }
}
