package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.l.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.l.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.l.FlowCursor;

import g.h.a.a.b.ConflictAction;
import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.Property;
import g.h.a.a.h.f.z.a;

/**
 * Maps DropdownItem rows to the `DropdownItem` table. Insert conflicts, update, delete and exists
 * all identify a row by remoteId alone, so two items with the same remoteId cannot both be stored.
 */
public final class DropdownItem_Table extends ModelAdapter<DropdownItem> {
  public static final Property<Long> remoteId =
      new Property<Long>(DropdownItem.class, "remoteId");

  public static final Property<Double> createdAt =
      new Property<Double>(DropdownItem.class, "createdAt");

  public static final Property<Double> updatedAt =
      new Property<Double>(DropdownItem.class, "updatedAt");

  public static final Property<Long> internalID =
      new Property<Long>(DropdownItem.class, "internalID");

  public static final Property<Double> sequence =
      new Property<Double>(DropdownItem.class, "sequence");

  public static final Property<String> name =
      new Property<String>(DropdownItem.class, "name");

  public static final Property<Long> customFieldTypeId_remoteId =
      new Property<Long>(DropdownItem.class, "customFieldTypeId_remoteId");

  /**
   * This order matches the column lists of the insert and update queries. When adding a column,
   * keep all of them in step.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = new a[]{remoteId, createdAt, updatedAt, internalID, sequence, name, customFieldTypeId_remoteId};

  public DropdownItem_Table(DatabaseDefinition database) {
    super(database);
  }

  @Override
  public final Class<DropdownItem> getModelClass() {
    return DropdownItem.class;
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // The case labels carry backticks, the same way column names appear in the SQL strings. Any
    // name not listed throws instead of returning null.
    switch (c.d(columnName)) {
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
      case "`customFieldTypeId_remoteId`": {
        return customFieldTypeId_remoteId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`DropdownItem`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting a remoteId that is already stored keeps the old row and raises no
    // error.
    return "INSERT OR IGNORE INTO `DropdownItem`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`customFieldTypeId_remoteId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Deleting or renumbering a CustomFieldType removes or renumbers its dropdown items, as long
    // as SQLite foreign key enforcement is on.
    return "CREATE TABLE IF NOT EXISTS `DropdownItem`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `customFieldTypeId_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`customFieldTypeId_remoteId`) REFERENCES " + FlowManager.getTableName(CustomFieldType.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DropdownItem model,
      int start) {
    // Indexes 1 to 7 follow the column list of the insert query. start is added to every index, so
    // the same binding works from any base offset.
    statement.a(start + 1, model.remoteId);
    statement.a(start + 2, model.createdAt);
    statement.a(start + 3, model.updatedAt);
    statement.a(start + 4, model.internalID);
    statement.a(start + 5, model.sequence);
    statement.b(start + 6, model.getName());
    statement.a(start + 7, model.getCustomFieldTypeId());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DropdownItem model) {
    values.put("`remoteId`", model.remoteId);
    values.put("`createdAt`", model.createdAt);
    values.put("`updatedAt`", model.updatedAt);
    values.put("`internalID`", model.internalID);
    values.put("`sequence`", model.sequence);
    values.put("`name`", model.getName());
    values.put("`customFieldTypeId_remoteId`", model.getCustomFieldTypeId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DropdownItem model) {
    statement.a(1, model.remoteId);
    statement.a(2, model.createdAt);
    statement.a(3, model.updatedAt);
    statement.a(4, model.internalID);
    statement.a(5, model.sequence);
    statement.b(6, model.getName());
    statement.a(7, model.getCustomFieldTypeId());
    // Position 8 is the WHERE key and repeats position 1, so an update can never change remoteId.
    // If no row has that remoteId, nothing is written.
    statement.a(8, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DropdownItem model) {
    statement.a(1, model.remoteId);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // A row whose update would break a constraint is skipped without an error.
    return "UPDATE OR IGNORE `DropdownItem` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`customFieldTypeId_remoteId`=? WHERE `remoteId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DropdownItem` WHERE `remoteId`=?";
  }

  @Override
  public final DropdownItem newInstance() {
    return new DropdownItem();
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
  public final boolean exists(DropdownItem model, DatabaseWrapper wrapper) {
    // Matches on remoteId only; the other fields are not compared.
    return r.b().a(DropdownItem.class).a(new q[]{getPrimaryConditionClause(model)}).d(wrapper);
  }

  @Override
  public final o_2 getPrimaryConditionClause(DropdownItem model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DropdownItem model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    // Only internalID and the foreign key pass a null fallback; the other columns do not.
    model.internalID = cursor.a("internalID", (Long) null);
    model.sequence = cursor.a("sequence");
    model.setName(cursor.d("name"));
    model.setCustomFieldTypeId(cursor.a("customFieldTypeId_remoteId", (Long) null));
  }
}
