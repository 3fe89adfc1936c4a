/*
 * Maps ProjectImageTemplate objects to and from the SQLite table of the same name for the DBFlow
 * library. The static Property fields name each column for typed queries, and
 * ALL_COLUMN_PROPERTIES lists them in the table's column order, which is also the order in which
 * the bind methods fill statement placeholders. Inserts and updates go through OR IGNORE
 * statements, loadFromCursor rebuilds an object from a row, and remoteId alone identifies a row in
 * the update, delete and exists paths.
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

public final class ProjectImageTemplate_Table extends ModelAdapter<ProjectImageTemplate> {
  public static final Property<Long> remoteId = new Property(ProjectImageTemplate.class, "remoteId");

  public static final Property<Double> createdAt = new Property(ProjectImageTemplate.class, "createdAt");

  public static final Property<Double> updatedAt = new Property(ProjectImageTemplate.class, "updatedAt");

  public static final Property<Long> internalID = new Property(ProjectImageTemplate.class, "internalID");

  public static final Property<String> name = new Property(ProjectImageTemplate.class, "name");

  public static final Property<String> url = new Property(ProjectImageTemplate.class, "url");

  /**
   * Order must match the CREATE TABLE column order and the placeholder positions used by the bind
   * methods.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{remoteId, createdAt, updatedAt, internalID, name, url};

  public ProjectImageTemplate_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ProjectImageTemplate> getModelClass() {
    return ProjectImageTemplate.class;
  }

  @Override
  public final String getTableName() {
    return "`ProjectImageTemplate`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either name or `name`; both reach the same case.
    String quoted = QueryBuilder.quoteIfNeeded(columnName);
    int __cursor;
    // Resolves the column to an index first and to the Property second; e.g. "updatedAt" becomes
    // "`updatedAt`", then index 2, and updatedAt is returned.
    switch(quoted) {
      case "`name`":  {
        __cursor = 4;
        break;
      }
      case "`updatedAt`":  {
        __cursor = 2;
        break;
      }
      case "`remoteId`":  {
        __cursor = 0;
        break;
      }
      case "`url`":  {
        __cursor = 5;
        break;
      }
      case "`createdAt`":  {
        __cursor = 1;
        break;
      }
      case "`internalID`":  {
        __cursor = 3;
        break;
      }
      default:  {
        // Unknown names get -1, which falls to the default branch of the second switch and throws.
        __cursor = -1;
      }
    }
    switch(__cursor) {
      case 0: {
        return remoteId;
      }
      case 1: {
        return createdAt;
      }
      case 2: {
        return updatedAt;
      }
      case 3: {
        return internalID;
      }
      case 4: {
        return name;
      }
      case 5: {
        return url;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // remoteId is the primary key, so two templates with the same server id cannot both be stored.
    return "CREATE TABLE IF NOT EXISTS `ProjectImageTemplate`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `url` TEXT, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means an insert whose remoteId already exists is skipped silently instead of
    // failing, and the stored row stays unchanged.
    return "INSERT OR IGNORE INTO `ProjectImageTemplate`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`url`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the seventh and takes remoteId again; an update that would
    // clash on the key is ignored.
    return "UPDATE OR IGNORE `ProjectImageTemplate` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`url`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ProjectImageTemplate` WHERE `remoteId`=?";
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
  public final void bindToInsertStatement(DatabaseStatement statement,
      ProjectImageTemplate o, int start) {
    // start shifts every index so this row can be bound into a larger statement; with start 0,
    // remoteId goes to placeholder 1 and url to 6.
    statement.bindLong(1 + start, o.remoteId);
    statement.bindDouble(2 + start, o.createdAt);
    statement.bindDouble(3 + start, o.updatedAt);
    // internalID is boxed and may be null, so it is bound as NULL instead of as a number.
    statement.bindNumberOrNull(4 + start, o.internalID);
    statement.bindStringOrNull(5 + start, o.getName());
    statement.bindStringOrNull(6 + start, o.getUrl());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      ProjectImageTemplate o) {
    statement.bindLong(1, o.remoteId);
    statement.bindDouble(2, o.createdAt);
    statement.bindDouble(3, o.updatedAt);
    statement.bindNumberOrNull(4, o.internalID);
    statement.bindStringOrNull(5, o.getName());
    statement.bindStringOrNull(6, o.getUrl());
    // Binds remoteId a second time for the WHERE clause, so the row is matched by the object's
    // current key.
    statement.bindLong(7, o.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      ProjectImageTemplate o) {
    statement.bindLong(1, o.remoteId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ProjectImageTemplate o) {
    // Reads without an explicit default fall back to the library's primitive default when the
    // column is NULL.
    o.remoteId = cursor.getLongOrDefault("remoteId");
    o.createdAt = cursor.getDoubleOrDefault("createdAt");
    o.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    // internalID stays null for a NULL column, matching how it is bound on write.
    o.internalID = cursor.getLongOrDefault("internalID", (Long) null);
    o.setName(cursor.getStringOrDefault("name"));
    o.setUrl(cursor.getStringOrDefault("url"));
  }

  @Override
  public final boolean exists(ProjectImageTemplate o, DatabaseWrapper wrapper) {
    // Counts rows matching the primary key clause; any count above zero means the template is
    // already stored.
    return SQLite.selectCountOf().from(ProjectImageTemplate.class).where(getPrimaryConditionClause(o)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ProjectImageTemplate o) {
    OperatorGroup clause = OperatorGroup.clause();
    // remoteId is the only key column, so this single condition identifies the row.
    clause.and(remoteId.eq(o.remoteId));
    return clause;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ProjectImageTemplate o) {
    values.put("`remoteId`", o.remoteId);
    values.put("`createdAt`", o.createdAt);
    values.put("`updatedAt`", o.updatedAt);
    // A null internalID is stored as NULL in the content values.
    values.put("`internalID`", o.internalID);
    values.put("`name`", o.getName());
    values.put("`url`", o.getUrl());
  }

  @Override
  public final ProjectImageTemplate newInstance() {
    return new ProjectImageTemplate();
  }
}
