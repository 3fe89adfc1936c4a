/*
 * Maps Pin objects to and from rows of the SQLite table `Pin` for DBFlow. The typed column
 * properties let queries name columns. The bind methods copy model fields, in one fixed column
 * order, into the prepared insert, update and delete SQL returned at the end, or into
 * ContentValues. loadFromCursor copies a row back into a model. remoteId keys every statement, and
 * a foreign key ties each pin to a Person row.
 */
package com.quadaro.shared.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Pin_Table extends ModelAdapter<Pin> {
  /**
   * Primary Key
   */
  public static final Property<Long> remoteId = new Property<Long>(Pin.class, "remoteId");

  public static final Property<Double> createdAt = new Property<Double>(Pin.class, "createdAt");

  public static final Property<Double> updatedAt = new Property<Double>(Pin.class, "updatedAt");

  public static final Property<Long> internalID = new Property<Long>(Pin.class, "internalID");

  public static final Property<Double> sequence = new Property<Double>(Pin.class, "sequence");

  /**
   * Holds the owning Person's remoteId; the model reads and writes it through getPersonId and
   * setPersonId rather than a field.
   */
  public static final Property<Long> personId_remoteId = new Property<Long>(Pin.class, "personId_remoteId");

  public static final Property<String> name = new Property<String>(Pin.class, "name");

  public static final Property<String> color = new Property<String>(Pin.class, "color");

  public static final Property<Boolean> isImmutable = new Property<Boolean>(Pin.class, "isImmutable");

  /**
   * Same order as the column lists in the insert and update SQL and bind slots 1 to 9, so a new
   * column has to be added in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {remoteId,createdAt,updatedAt,internalID,sequence,personId_remoteId,name,color,isImmutable};

  public Pin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Pin> getModelClass() {
    return Pin.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "color" and "`color`" resolve to the
    // color property; a name not in this table throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getTableName() {
    return "`Pin`";
  }

  /**
   * IGNORE matches the OR IGNORE in the insert and update SQL: a row that breaks a constraint,
   * such as a duplicate remoteId on insert, is skipped without an error.
   */
  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  @Override
  public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
    return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
  }

  /**
   * Fills the nine insert placeholders shifted by start, so values can follow ones already bound;
   * with start 0, remoteId goes to slot 1 and isImmutable to slot 9.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Pin model, int start) {
    statement.bindLong(start + 1, model.remoteId);
    statement.bindDouble(start + 2, model.createdAt);
    statement.bindDouble(start + 3, model.updatedAt);
    // internalID and the person id are bound as SQL NULL when absent.
    statement.bindNumberOrNull(start + 4, model.internalID);
    statement.bindDouble(start + 5, model.sequence);
    statement.bindNumberOrNull(start + 6, model.getPersonId());
    // A null name or color is stored as an empty string, not NULL, and loadFromCursor also falls
    // back to an empty string.
    if (model.getName() != null) {
      statement.bindString(start + 7, model.getName());
    } else {
      statement.bindString(start + 7, "");
    }
    if (model.getColor() != null) {
      statement.bindString(start + 8, model.getColor());
    } else {
      statement.bindString(start + 8, "");
    }
    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
    statement.bindLong(start + 9, model.isImmutable()?1L:0L);
  }

  /**
   * Slots 1 to 9 fill the SET list and slot 10 repeats remoteId for the WHERE clause, so the
   * update targets the row whose key equals the model's remoteId.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Pin model) {
    statement.bindLong(1, model.remoteId);
    statement.bindDouble(2, model.createdAt);
    statement.bindDouble(3, model.updatedAt);
    statement.bindNumberOrNull(4, model.internalID);
    statement.bindDouble(5, model.sequence);
    statement.bindNumberOrNull(6, model.getPersonId());
    if (model.getName() != null) {
      statement.bindString(7, model.getName());
    } else {
      statement.bindString(7, "");
    }
    if (model.getColor() != null) {
      statement.bindString(8, model.getColor());
    } else {
      statement.bindString(8, "");
    }
    statement.bindLong(9, model.isImmutable()?1L:0L);
    statement.bindLong(10, model.remoteId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Pin model) {
    statement.bindLong(1, model.remoteId);
  }

  /**
   * Puts the same columns under their quoted names, with the same empty-string and 1/0 conversions
   * as the statement binds; internalID and the person id are put as given, null included.
   */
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
    // Counts rows whose remoteId equals the model's; only the key is compared, so a stored row
    // whose other fields differ still counts as existing.
    return SQLite.selectCountOf().from(Pin.class).where(new SQLOperator[]{getPrimaryConditionClause(model)}).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Pin model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(remoteId.eq(model.remoteId));
    return clause;
  }

  /**
   * Reverses the binds: internalID and the person id fall back to null, name and color to an empty
   * string, and the other numbers to the cursor's defaults.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Pin model) {
    model.remoteId = cursor.getLongOrDefault("remoteId");
    model.createdAt = cursor.getDoubleOrDefault("createdAt");
    model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
    model.internalID = cursor.getLongOrDefault("internalID",(Long) null);
    model.sequence = cursor.getDoubleOrDefault("sequence");
    model.setPersonId(cursor.getLongOrDefault("personId_remoteId",(Long) null));
    model.setName(cursor.getStringOrDefault("name",""));
    model.setColor(cursor.getStringOrDefault("color",""));
    // Reading by index lets a missing column (index -1) or a NULL value leave isImmutable false
    // instead of failing.
    int index_isImmutable = cursor.getColumnIndex("isImmutable");
    if(index_isImmutable != -1 && !cursor.isNull(index_isImmutable)) {
      model.setImmutable(cursor.getBoolean(index_isImmutable));
    } else {
      model.setImmutable(false);
    }
  }

  @Override
  public final String getCreationQuery() {
    // personId_remoteId references the Person table's remoteId with cascades, so where SQLite
    // enforces foreign keys, deleting a person deletes its pins and changing its remoteId rewrites
    // theirs.
    return "CREATE TABLE IF NOT EXISTS `Pin`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `personId_remoteId` INTEGER, `name` TEXT, `color` TEXT, `isImmutable` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`personId_remoteId`) REFERENCES " + FlowManager.getTableName(Person.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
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
