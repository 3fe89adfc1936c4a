/*
 * Maps DashboardBackground to a six-column SQLite table whose key is remoteId. The static
 * properties let queries name columns with types. The bind methods fill the prepared statements
 * whose SQL strings are further down, and loadFromCursor copies a row back into a model made by
 * newInstance. Placeholder positions in the bind methods must stay in step with the column lists
 * in those SQL strings. Inserts and updates both use IGNORE on conflict, so a clash with an
 * existing remoteId skips the write instead of raising an error.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Database adapter for {@link DashboardBackground}.
 */
public final class DashboardBackground_Table extends ModelAdapter<DashboardBackground> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<>(DashboardBackground.class, "remoteId");

  /**
   * Each property names a column for typed conditions such as remoteId.eq(id). The string must
   * match a column in getCreationQuery.
   */
  public static final Property<Double> createdAt = new Property<>(DashboardBackground.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<>(DashboardBackground.class, "updatedAt");

  public static final Property<Long> internalID = new Property<>(DashboardBackground.class, "internalID");

  public static final Property<String> urlString = new Property<>(DashboardBackground.class, "urlString");

  public static final Property<String> thumbnailURLString = new Property<>(DashboardBackground.class, "thumbnailURLString");

  /**
   * The order here matches the column order in the creation and insert SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, urlString, thumbnailURLString};

  public DashboardBackground_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DashboardBackground> getModelClass() {
    return DashboardBackground.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so "urlString" and "`urlString`" both reach the
    // same case. Any other name throws.
    String colName = QueryBuilder.quoteIfNeeded(columnName);
    switch (colName) {
      case "`remoteId`":
        return remoteId;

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

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DashboardBackground model) {
    // ContentValues keys keep the backticks used in the SQL strings.
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`urlString`", model.urlString);
    values.put("`thumbnailURLString`", model.thumbnailURLString);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DashboardBackground model, int start) {
    // start shifts every index so these values can follow other bound parameters. With start 0,
    // remoteId fills the first "?" of getCompiledStatementQuery and thumbnailURLString fills the
    // sixth. The OrNull binders write SQL NULL for a null field.
    statement.bindLong(1 + start, model.remoteId);
    statement.bindDouble(2 + start, model.createdAt);
    statement.bindDouble(3 + start, model.updatedAt);
    statement.bindNumberOrNull(4 + start, model.internalID);
    statement.bindStringOrNull(5 + start, model.urlString);
    statement.bindStringOrNull(6 + start, model.thumbnailURLString);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DashboardBackground model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindStringOrNull(5, model.urlString);
    statement.bindStringOrNull(6, model.thumbnailURLString);
    // The seventh placeholder is the WHERE remoteId=? of getUpdateStatementQuery, so the row is
    // found by the model's current key.
    statement.bindLong(7, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DashboardBackground model) {
    // Binds the single WHERE placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.remoteId);
  }

  @Override
  public final boolean exists(DashboardBackground model, DatabaseWrapper wrapper) {
    // Counts the rows that match the key clause. hasData is true when that count is above zero.
    return SQLite.selectCountOf().from(DashboardBackground.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DashboardBackground model) {
    // The single-argument getters fall back to the library default, zero or null, when the column
    // is null or absent. internalID is given an explicit null default, so a missing id stays null
    // instead of becoming 0.
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    model.urlString = cursor.getStringOrDefault("urlString");
    model.thumbnailURLString = cursor.getStringOrDefault("thumbnailURLString");
  }

  @Override
  public final DashboardBackground newInstance() {
    return new DashboardBackground();
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DashboardBackground model) {
    // A clause on remoteId alone, shared by exists and by the library's single-row operations.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the only key and no column is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `DashboardBackground`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `urlString` TEXT, `thumbnailURLString` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting a remoteId that already exists leaves the stored row as it was.
    // This agrees with getInsertOnConflictAction.
    return "INSERT OR IGNORE INTO `DashboardBackground`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`urlString`,`thumbnailURLString`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The key column is set as well as used in WHERE. A constraint clash makes the statement skip
    // the row.
    return "UPDATE OR IGNORE `DashboardBackground` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`urlString`=?,`thumbnailURLString`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DashboardBackground` WHERE `remoteId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can go straight into SQL text.
    return "`DashboardBackground`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.IGNORE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.IGNORE;
  }
}
