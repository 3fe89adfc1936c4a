package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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
 * Maps Pin to the `Pin` table. The column order in ALL_COLUMN_PROPERTIES, the bind indexes and the
 * SQL column lists must stay in step.
 */
public final class Pin_Table extends ModelAdapter<Pin> {
  /**
   * Primary Key
   */
  public static final b<Long> remoteId = new b<Long>(Pin.class, "remoteId");

  public static final b<Double> createdAt = new b<Double>(Pin.class, "createdAt");

  public static final b<Double> updatedAt = new b<Double>(Pin.class, "updatedAt");

  public static final b<Long> internalID = new b<Long>(Pin.class, "internalID");

  public static final b<Double> sequence = new b<Double>(Pin.class, "sequence");

  public static final b<Long> personId_remoteId = new b<Long>(Pin.class, "personId_remoteId");

  public static final b<String> name = new b<String>(Pin.class, "name");

  public static final b<String> color = new b<String>(Pin.class, "color");

  public static final b<Boolean> isImmutable = new b<Boolean>(Pin.class, "isImmutable");

  /**
   * Keep this order identical to the column lists in the INSERT and UPDATE strings and to the bind
   * indexes.
   */
  public static final a[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,sequence,personId_remoteId,name,color,isImmutable};

  public Pin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Pin> getModelClass() {
    return Pin.class;
  }

  @Override
  public final b getProperty(String columnName) {
    // The case labels are backtick-quoted, so a name must reach the switch in that form. Any other
    // name throws.
    switch (c.d(columnName)) {
      case "`remoteId`":
        return remoteId;
      case "`createdAt`":
        return createdAt;
      case "`updatedAt`":
        return updatedAt;
      case "`internalID`":
        return internalID;
      case "`sequence`":
        return sequence;
      case "`personId_remoteId`":
        return personId_remoteId;
      case "`name`":
        return name;
      case "`color`":
        return color;
      case "`isImmutable`":
        return isImmutable;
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
    return "`Pin`";
  }

  @Override
  public final g.h.a.a.b.b getUpdateOnConflictAction() {
    // Matches "UPDATE OR IGNORE" below: an update that conflicts is skipped rather than raising an
    // error.
    return g.h.a.a.b.b.IGNORE;
  }

  @Override
  public final g.h.a.a.b.b getInsertOnConflictAction() {
    // Matches "INSERT OR IGNORE": inserting an existing remoteId leaves the stored row unchanged
    // and raises no error.
    return g.h.a.a.b.b.IGNORE;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Pin model, int start) {
    // Parameters start+1..start+9 follow the INSERT column order. Shifting one column means
    // shifting all later indexes.
    statement.a(start + 1,model.remoteId);
    statement.a(start + 2,model.createdAt);
    statement.a(start + 3,model.updatedAt);
    statement.a(start + 4,model.internalID);
    statement.a(start + 5,model.sequence);
    statement.a(start + 6,model.getPersonId());
    // A null name is stored as "", and loading also defaults to "", so null and empty cannot be
    // told apart after a round trip.
    if (model.getName() != null) {
      statement.a(start + 7, model.getName());
    } else {
      statement.a(start + 7,"");
    }
    if (model.getColor() != null) {
      statement.a(start + 8, model.getColor());
    } else {
      statement.a(start + 8,"");
    }
    // The boolean is stored in an INTEGER column as 1 or 0.
    statement.a(start + 9,model.isImmutable()?1L:0L);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Pin model) {
    statement.a(1,model.remoteId);
    statement.a(2,model.createdAt);
    statement.a(3,model.updatedAt);
    statement.a(4,model.internalID);
    statement.a(5,model.sequence);
    statement.a(6,model.getPersonId());
    if (model.getName() != null) {
      statement.a(7, model.getName());
    } else {
      statement.a(7,"");
    }
    if (model.getColor() != null) {
      statement.a(8, model.getColor());
    } else {
      statement.a(8,"");
    }
    statement.a(9,model.isImmutable()?1L:0L);
    // The 10th parameter is the WHERE key. It reuses the model's current remoteId, so the row
    // matched is the one with that id.
    statement.a(10,model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Pin model) {
    statement.a(1,model.remoteId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Pin model) {
    values.put("`remoteId`",model.remoteId);
    values.put("`createdAt`",model.createdAt);
    values.put("`updatedAt`",model.updatedAt);
    values.put("`internalID`",model.internalID);
    values.put("`sequence`",model.sequence);
    values.put("`personId_remoteId`",model.getPersonId());
    if (model.getName() != null) {
      values.put("`name`", model.getName());
    } else {
      values.put("`name`","");
    }
    if (model.getColor() != null) {
      values.put("`color`", model.getColor());
    } else {
      values.put("`color`","");
    }
    values.put("`isImmutable`",model.isImmutable()?1:0);
  }

  @Override
  public final boolean exists(Pin model, DatabaseWrapper wrapper) {
    return r.b().a(Pin.class).a(new q[]{getPrimaryConditionClause(model)}).d(wrapper);
  }

  @Override
  public final o_2 getPrimaryConditionClause(Pin model) {
    o_2 clause = o_2.B();
    clause.a(remoteId.b(model.remoteId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Pin model) {
    model.remoteId = cursor.c("remoteId");
    model.createdAt = cursor.a("createdAt");
    model.updatedAt = cursor.a("updatedAt");
    // internalID and the person reference load as null when absent.
    model.internalID = cursor.a("internalID",(Long) null);
    model.sequence = cursor.a("sequence");
    model.setPersonId(cursor.a("personId_remoteId",(Long) null));
    model.setName(cursor.a("name",""));
    model.setColor(cursor.a("color",""));
    // A missing isImmutable column or a NULL value both load as false.
    int index_isImmutable = cursor.getColumnIndex("isImmutable");
    if(index_isImmutable != -1 && !cursor.isNull(index_isImmutable)) {
      model.setImmutable(cursor.a(index_isImmutable));
    } else {
      model.setImmutable(false);
    }
  }

  @Override
  public final String getCreationQuery() {
    // Pins reference a Person row by remoteId. Deleting that person deletes its pins, and a
    // changed person remoteId is carried into personId_remoteId.
    return "CREATE TABLE IF NOT EXISTS `Pin`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `personId_remoteId` INTEGER, `name` TEXT, `color` TEXT, `isImmutable` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personId_remoteId`) REFERENCES " + FlowManager.j(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
  }

  @Override
  public final Pin newInstance() {
    return new Pin();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR IGNORE INTO `Pin`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`personId_remoteId`,`name`,`color`,`isImmutable`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Pin` WHERE `remoteId`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR IGNORE `Pin` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`personId_remoteId`=?,`name`=?,`color`=?,`isImmutable`=? WHERE `remoteId`=?";
  }
}
