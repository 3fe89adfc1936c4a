/*
 * Maps Label objects to and from the Label SQLite table for DBFlow, keyed by remoteId, with a
 * cascading foreign key to Project through projectID_remoteId. The Property fields are what
 * Label's static queries filter and sort on. The SQL strings returned here go with the bind
 * methods, which fill their placeholders from Label's public fields directly. loadFromCursor
 * writes rows back into those fields. All of these depend on one shared column order.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class Label_Table extends ModelAdapter<Label> {
  public static final Property<Long> remoteId =
      new Property<Long>(Label.class, "remoteId");

  public static final Property<Double> createdAt =
      new Property<Double>(Label.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<Double>(Label.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<Long>(Label.class, "internalID");

  public static final Property<Double> sequence =
      new Property<Double>(Label.class, "sequence");

  public static final Property<String> name =
      new Property<String>(Label.class, "name");

  public static final Property<String> color =
      new Property<String>(Label.class, "color");

  public static final Property<Long> projectID_remoteId =
      new Property<Long>(Label.class, "projectID_remoteId");

  /**
   * Holds the eight columns in the same order as the placeholders of the INSERT and UPDATE
   * strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, sequence, name, color, projectID_remoteId};

  public Label_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<Label> getModelClass() {
    return Label.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded backtick-quotes a bare column name before matching, so both quoted and
    // unquoted names resolve, and anything else throws.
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
      case "`color`": {
        return color;
      }
      case "`projectID_remoteId`": {
        return projectID_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`Label`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE leaves an existing row with the same remoteId in place and drops the new one,
    // matching the IGNORE insert conflict action.
    return "INSERT OR IGNORE INTO `Label`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`color`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Removing a Project deletes its labels, and changing its remoteId rewrites
    // projectID_remoteId, as long as SQLite foreign-key enforcement is enabled.
    return "CREATE TABLE IF NOT EXISTS `Label`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `color` TEXT, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Label model, int start) {
    // With start 0 the eight values occupy slots 1 to 8, remoteId first and projectID last; a null
    // internalID, name, color or projectID is bound as SQL NULL.
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindStringOrNull(start + 6, model.name);
    statement.bindStringOrNull(start + 7, model.color);
    statement.bindNumberOrNull(start + 8, model.projectID);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Label model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.name);
    values.put("`color`", model.color);
    values.put("`projectID_remoteId`", model.projectID);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Label model) {
    // Slots 1 to 8 are the SET values, and slot 9 repeats remoteId for the WHERE clause, giving
    // nine placeholders for this statement.
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindStringOrNull(6, model.name);
    statement.bindStringOrNull(7, model.color);
    statement.bindNumberOrNull(8, model.projectID);
    statement.bindLong(9, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Label model) {
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // A constraint conflict, such as moving to a remoteId that is already used, makes SQLite skip
    // the update quietly.
    return "UPDATE OR IGNORE `Label` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`color`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Label` WHERE `remoteId`=?";
  }

  @Override
  public final Label newInstance() {
    return new Label();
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
  public final boolean exists(Label model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the remoteId clause, so only the primary key decides
    // existence.
    return SQLite.selectCountOf().from(Label.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Label model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Label model) {
    // internalID and projectID use an explicit null default so missing values stay null. Name and
    // color use the one-argument getter and fall back to the library's default when the column is
    // absent or NULL.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.name = cursor.getStringOrDefault("name");
    model.color = cursor.getStringOrDefault("color");
    model.projectID = cursor.getLongOrDefault("projectID_remoteId", (Long) null);
  }
}
