package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import g.h.a.a.h.c;
import g.h.a.a.h.f.o_2;
import g.h.a.a.h.f.q;
import g.h.a.a.h.f.r;
import g.h.a.a.h.f.z.a;
import g.h.a.a.h.f.z.b;

/**
 * Maps Preference to the `Preference` table. Unlike Pin, personId is a plain INTEGER column with
 * no foreign key, so preferences are not removed with their person.
 */
public final class Preference_Table extends ModelAdapter<Preference> {
  public static final b<Long> remoteId = new b<Long>(Preference.class, "remoteId");

  public static final b<Double> createdAt = new b<Double>(Preference.class, "createdAt");

  public static final b<Double> updatedAt = new b<Double>(Preference.class, "updatedAt");

  public static final b<Long> internalID = new b<Long>(Preference.class, "internalID");

  public static final b<String> name = new b<String>(Preference.class, "name");

  public static final b<String> value = new b<String>(Preference.class, "value");

  public static final b<Long> personId = new b<Long>(Preference.class, "personId");

  /**
   * The order must match the INSERT and UPDATE column lists and the bind indexes.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,name,value,personId};

  public Preference_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Preference> getModelClass() {
    return Preference.class;
  }

  @Override
  public final b getProperty(String columnName) {
    // Only these backtick-quoted names are accepted. Any other name throws.
    switch (c.d(columnName)) {
      case "`remoteId`":
        return remoteId;
      case "`createdAt`":
        return createdAt;
      case "`updatedAt`":
        return updatedAt;
      case "`internalID`":
        return internalID;
      case "`name`":
        return name;
      case "`value`":
        return value;
      case "`personId`":
        return personId;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
  @Override
  public final a[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Preference`";
  }

  @Override
  public final g.h.a.a.b.b getUpdateOnConflictAction() {
    // Pairs with "UPDATE OR IGNORE": a conflicting update is skipped without an error.
    return g.h.a.a.b.b.IGNORE;
  }

  @Override
  public final g.h.a.a.b.b getInsertOnConflictAction() {
    // Pairs with "INSERT OR IGNORE": an existing remoteId keeps its stored row.
    return g.h.a.a.b.b.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Preference model,
      int start) {
    statement.a(start + 1,model.remoteId);
    statement.a(start + 2,model.createdAt);
    statement.a(start + 3,model.updatedAt);
    statement.a(start + 4,model.internalID);
    // Unlike Pin_Table, name and value are handed over as they are, with no empty-string
    // substitute.
    statement.b(start + 5, model.name);
    statement.b(start + 6, model.value);
    statement.a(start + 7,model.personId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Preference model) {
    statement.a(1,model.remoteId);
    statement.a(2,model.createdAt);
    statement.a(3,model.updatedAt);
    statement.a(4,model.internalID);
    statement.b(5, model.name);
    statement.b(6, model.value);
    statement.a(7,model.personId);
    // The 8th parameter is the WHERE key. It is the same remoteId bound to SET, so the update
    // targets the row with the model's current id.
    statement.a(8,model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Preference model) {
    statement.a(1,model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Preference model) {
    values.put("`remoteId`",model.remoteId);
    values.put("`createdAt`",model.createdAt);
    values.put("`updatedAt`",model.updatedAt);
    values.put("`internalID`",model.internalID);
    values.put("`name`", model.name);
    values.put("`value`", model.value);
    values.put("`personId`",model.personId);
  }

  @Override
  public final boolean exists(Preference model, DatabaseWrapper wrapper) {
    return r.b().a(Preference.class).a(new q[]{getPrimaryConditionClause(model)}).d(wrapper);
  }

  @Override
  public final o_2 getPrimaryConditionClause(Preference model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Preference model) {
    // The primitive personId and remoteId are read without a default. name and value take whatever
    // the column holds.
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    model.internalID = cursor.a("internalID",(Long) null);
    model.name = cursor.d("name");
    model.value = cursor.d("value");
    model.personId = cursor.c("personId");
  }

  @Override
  public final String getCreationQuery() {
    // The column here is `personId`, not `personId_remoteId` as in Pin. Queries must use this
    // table's property names.
    return "CREATE TABLE IF NOT EXISTS `Preference`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `name` TEXT, `value` TEXT, `personId` INTEGER, PRIMARY KEY(`remoteId`))";
  }

  @Override
  public final Preference newInstance() {
    return new Preference();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Preference`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`name`,`value`,`personId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Preference` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Preference` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`name`=?,`value`=?,`personId`=? WHERE `remoteId`=?";
  }
}
