/*
 * Maps ProjectBackground objects to and from the `ProjectBackground` SQLite table for the DBFlow
 * framework. The static Property fields name the seven columns for typed queries. The adapter
 * methods bind a model's fields into the insert, update and delete SQL strings in one fixed column
 * order, and read them back from a cursor. Rows are keyed by remoteId and point at a project row
 * through a cascading foreign key. The OR IGNORE in the insert and update strings matches the
 * IGNORE conflict actions.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ProjectBackground_Table extends ModelAdapter<ProjectBackground> {
    /**
     * Primary key column; the delete statement, the update WHERE clause and the exists check all
     * match on it.
     */
    public static final Property<Long> remoteId = new Property<>(ProjectBackground.class, "remoteId");

    public static final Property<Double> createdAt = new Property<>(ProjectBackground.class, "createdAt");

    public static final Property<Double> updatedAt = new Property<>(ProjectBackground.class, "updatedAt");

    public static final Property<Long> internalID = new Property<>(ProjectBackground.class, "internalID");

    public static final Property<String> urlString = new Property<>(ProjectBackground.class, "urlString");

    public static final Property<String> thumbnailURLString = new Property<>(ProjectBackground.class, "thumbnailURLString");

    /**
     * Column holding the owning project's remoteId, which the model keeps in its field named
     * projectID rather than under the column's name.
     */
    public static final Property<Long> projectID_remoteId = new Property<>(ProjectBackground.class, "projectID_remoteId");

    /**
     * Kept in the same order as the placeholders in the insert string, so a new column must be
     * added at the same position in both.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt,
            updatedAt, internalID, urlString, thumbnailURLString, projectID_remoteId};

    public ProjectBackground_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // IGNORE makes an insert whose remoteId is already present do nothing instead of raising
        // an error, so the row already stored stays unchanged.
        return ConflictAction.IGNORE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.IGNORE;
    }

    @Override
    public final String getCreationQuery() {
        // The Project table name is looked up at run time, so the foreign key follows whatever
        // name DBFlow gives that table; deleting a project deletes its backgrounds, and changing
        // its remoteId rewrites their projectID_remoteId through the cascades.
        return "CREATE TABLE IF NOT EXISTS `ProjectBackground`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `urlString` TEXT, `thumbnailURLString` TEXT, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProjectBackground model, int i) {
        statement.bindLong(1 + i, model.remoteId);
        statement.bindDouble(2 + i, model.createdAt);
        statement.bindDouble(3 + i, model.updatedAt);
        // bindNumberOrNull writes SQL NULL when the value is null, unlike the bindLong and
        // bindDouble calls above, which take plain numbers.
        statement.bindNumberOrNull(4 + i, model.internalID);
        statement.bindStringOrNull(5 + i, model.urlString);
        statement.bindStringOrNull(6 + i, model.thumbnailURLString);
        statement.bindNumberOrNull(7 + i, model.projectID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ProjectBackground model) {
        statement.bindLong(1, model.remoteId);
        statement.bindDouble(2, model.createdAt);
        statement.bindDouble(3, model.updatedAt);
        statement.bindNumberOrNull(4, model.internalID);
        statement.bindStringOrNull(5, model.urlString);
        statement.bindStringOrNull(6, model.thumbnailURLString);
        statement.bindNumberOrNull(7, model.projectID);
        // The same remoteId fills the SET value in slot 1 and the WHERE placeholder in slot 8, so
        // the key is rewritten with itself and the matched row never changes identity here.
        statement.bindLong(8, model.remoteId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ProjectBackground model) {
        values.put("`remoteId`", model.remoteId);
        values.put("`createdAt`", model.createdAt);
        values.put("`updatedAt`", model.updatedAt);
        values.put("`internalID`", model.internalID);
        values.put("`urlString`", model.urlString);
        values.put("`thumbnailURLString`", model.thumbnailURLString);
        // Stored under the projectID_remoteId column name although the model field is projectID,
        // mirroring the statement binds above.
        values.put("`projectID_remoteId`", model.projectID);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ProjectBackground model) {
        // Fills the single placeholder of getDeleteStatementQuery, so only the row with this
        // remoteId is removed.
        statement.bindLong(1, model.remoteId);
    }

    @Override
    public final boolean exists(ProjectBackground model, DatabaseWrapper wrapper) {
        // Runs a count query limited by the remoteId clause from getPrimaryConditionClause to tell
        // whether this model already has a row.
        return SQLite.selectCountOf().from(ProjectBackground.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final Class<ProjectBackground> getModelClass() {
        return ProjectBackground.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ProjectBackground model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(remoteId.eq(model.remoteId));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks when they are missing, so "urlString" and "`urlString`"
        // both resolve; a column name from another table reaches the default branch and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`createdAt`":
                return createdAt;
            case "`updatedAt`":
                return updatedAt;
            case "`internalID`":
                return internalID;
            case "`urlString`":
                return urlString;
            case "`thumbnailURLString`":
                return thumbnailURLString;
            case "`projectID_remoteId`":
                return projectID_remoteId;
            case "`remoteId`":
                return remoteId;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ProjectBackground model) {
        model.remoteId = cursor.getLongOrDefault("remoteId");
        model.createdAt = cursor.getDoubleOrDefault("createdAt");
        model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
        // The explicit null default keeps internalID null when the column is absent or NULL,
        // instead of turning it into a number.
        model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
        model.urlString = cursor.getStringOrDefault("urlString");
        model.thumbnailURLString = cursor.getStringOrDefault("thumbnailURLString");
        // Reads the foreign key column back into projectID, the reverse of the binds in
        // bindToInsertStatement.
        model.projectID = cursor.getLongOrDefault("projectID_remoteId", (Long) null);
    }

    @Override
    public final ProjectBackground newInstance() {
        return new ProjectBackground();
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR IGNORE INTO `ProjectBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ProjectBackground` WHERE `remoteId`=?";
    }

    @Override
    public final String getTableName() {
        return "`ProjectBackground`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // remoteId is both set and matched, so this statement has eight placeholders while the
        // insert has seven.
        return "UPDATE OR IGNORE `ProjectBackground` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`urlString`=?,`thumbnailURLString`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
    }
}
