/*
 * DBFlow model adapter that moves Section objects to and from the Section table. Static Property
 * fields name each column for query building. ALL_COLUMN_PROPERTIES and the binding methods list
 * the same eleven columns in one fixed order, which matches the insert and update SQL strings.
 * loadFromCursor fills a Section from a result row, while the bind methods copy fields into
 * prepared statements or ContentValues. Rows are keyed by remoteId, and both insert and update
 * ignore conflicts instead of failing.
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
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Section_Table extends ModelAdapter<Section> {
	/**
	 * {@link Section#remoteId}
	 */
	public static final Property<Long> remoteId = new Property<>(Section.class, "remoteId");

	/**
	 * {@link Section#createdAt}
	 */
	public static final Property<Double> createdAt = new Property<>(Section.class, "createdAt");

	/**
	 * {@link Section#updatedAt}
	 */
	public static final Property<Double> updatedAt = new Property<>(Section.class, "updatedAt");

	/**
	 * {@link Section#internalID}
	 */
	public static final Property<Long> internalID = new Property<>(Section.class, "internalID");

	/**
	 * {@link Section#sequence}
	 */
	public static final Property<Double> sequence = new Property<>(Section.class, "sequence");

	/**
	 * {@link Section#name}
	 */
	public static final Property<String> name = new Property<>(Section.class, "name");

	/**
	 * {@link Section#notes}
	 */
	public static final Property<String> notes = new Property<>(Section.class, "notes");

	/**
	 * {@link Section#status_}
	 */
	public static final Property<Integer> status_ = new Property<>(Section.class, "status_");

	/**
	 * {@link Section#indicator}
	 */
	public static final Property<Integer> indicator = new Property<>(Section.class, "indicator");

	/**
	 * {@link Section#color_}
	 */
	public static final Property<String> color_ = new Property<>(Section.class, "color_");

	/**
	 * {@link Section#projectID}
	 */
	public static final Property<Long> projectID_remoteId = new Property<>(Section.class, "projectID_remoteId");

	/**
	 * This order matches the placeholder order in getCompiledStatementQuery and in the bind
	 * methods. Reordering one without the others shifts values into the wrong columns.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {
			remoteId,createdAt,updatedAt,internalID,sequence,name,notes,status_,indicator,color_,projectID_remoteId
	};

	@Override
	public final Class<Section> getModelClass() { return Section.class; }

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both name and `name` match the backticked case labels. Any other name
		// throws IllegalArgumentException.
		columnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName) {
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
			case "`notes`": {
				return notes;
			}
			case "`status_`": {
				return status_;
			}
			case "`indicator`": {
				return indicator;
			}
			case "`color_`": {
				return color_;
			}
			case "`projectID_remoteId`": {
				return projectID_remoteId;
			}
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final String getTableName() {return "`Section`";}

	public Section_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, Section model) {
		// The plain OrDefault reads fall back to the cursor's default when a column is null.
		// internalID and projectID instead pass an explicit null, so absent values stay null in
		// their nullable Long fields.
		model.remoteId = cursor.getLongOrDefault("remoteId");
		model.createdAt = cursor.getDoubleOrDefault("createdAt");
		model.updatedAt = cursor.getDoubleOrDefault("updatedAt");
		model.internalID = cursor.getLongOrDefault("internalID", (Long)null);
		model.sequence = cursor.getDoubleOrDefault("sequence");
		model.name = cursor.getStringOrDefault("name");
		model.notes = cursor.getStringOrDefault("notes");
		model.status_ = cursor.getIntOrDefault("status_");
		model.indicator = cursor.getIntOrDefault("indicator");
		model.color_ = cursor.getStringOrDefault("color_");
		model.projectID = cursor.getLongOrDefault("projectID_remoteId", (Long)null);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Section model) {
		OperatorGroup clause = OperatorGroup.clause();
		// remoteId alone identifies a row, matching PRIMARY KEY(remoteId) in the creation query.
		clause.and(remoteId.eq(model.remoteId));
		return clause;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Section model, int start) {
		// Positions are offset by start, so with start 0 remoteId binds to 1 and projectID binds
		// to 11. Nullable fields use the OrNull binders so that they write SQL NULL.
		statement.bindLong(1 + start, model.remoteId);
		statement.bindDouble(2 + start, model.createdAt);
		statement.bindDouble(3 + start, model.updatedAt);
		statement.bindNumberOrNull(4 + start, model.internalID);
		statement.bindDouble(5 + start, model.sequence);
		statement.bindStringOrNull(6 + start, model.name);
		statement.bindStringOrNull(7 + start, model.notes);
		statement.bindLong(8 + start, model.status_);
		statement.bindLong(9 + start, model.indicator);
		statement.bindStringOrNull(10 + start, model.color_);
		statement.bindNumberOrNull(11 + start, model.projectID);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, Section model) {
		// Positions 1 to 11 fill the SET list and position 12 binds the WHERE remoteId, so the row
		// is matched by the same key it is written with.
		statement.bindLong(1, model.remoteId);
		statement.bindDouble(2, model.createdAt);
		statement.bindDouble(3, model.updatedAt);
		statement.bindNumberOrNull(4, model.internalID);
		statement.bindDouble(5, model.sequence);
		statement.bindStringOrNull(6, model.name);
		statement.bindStringOrNull(7, model.notes);
		statement.bindLong(8, model.status_);
		statement.bindLong(9, model.indicator);
		statement.bindStringOrNull(10, model.color_);
		statement.bindNumberOrNull(11, model.projectID);
		statement.bindLong(12, model.remoteId);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Section model) {
		// Binds the single placeholder of getDeleteStatementQuery.
		statement.bindLong(1, model.remoteId);
	}

	@Override
	public final void bindToInsertValues(ContentValues values, Section model) {
		// Keys are backticked column names, matching how the SQL strings quote identifiers.
		values.put("`remoteId`", model.remoteId);
		values.put("`createdAt`", model.createdAt);
		values.put("`updatedAt`", model.updatedAt);
		values.put("`internalID`", model.internalID);
		values.put("`sequence`", model.sequence);
		values.put("`name`", model.name);
		values.put("`notes`", model.notes);
		values.put("`status_`", model.status_);
		values.put("`indicator`", model.indicator);
		values.put("`color_`", model.color_);
		values.put("`projectID_remoteId`", model.projectID);
	}

	@Override
	public final boolean exists(Section model, DatabaseWrapper wrapper) {
		// Counts rows that carry this model's remoteId, and hasData is true when at least one
		// exists.
		return SQLite.selectCountOf()
		.from(Section.class)
		.where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final String getCreationQuery() {
		// Deleting or re-keying a project cascades to its sections through the foreign key on
		// projectID_remoteId.
		return "CREATE TABLE IF NOT EXISTS `Section`(`remoteId` INTEGER, `createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, `sequence` REAL, `name` TEXT, `notes` TEXT, `status_` INTEGER, `indicator` INTEGER, `color_` TEXT, `projectID_remoteId` INTEGER, PRIMARY KEY(`remoteId`), FOREIGN KEY(`projectID_remoteId`) REFERENCES " + FlowManager.getTableName(Project.class) + "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
	}

	@Override
	public final Section newInstance() {
		return new Section();
	}

	@Override
	public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
		// With IGNORE, an insert whose remoteId already exists leaves the stored row untouched and
		// reports no error.
		return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
	}

	@Override
	public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
		// An update that would break a constraint is skipped without error.
		return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT OR IGNORE INTO `Section`(`remoteId`,`createdAt`,`updatedAt`,`internalID`,`sequence`,`name`,`notes`,`status_`,`indicator`,`color_`,`projectID_remoteId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE OR IGNORE `Section` SET `remoteId`=?,`createdAt`=?,`updatedAt`=?,`internalID`=?,`sequence`=?,`name`=?,`notes`=?,`status_`=?,`indicator`=?,`color_`=?,`projectID_remoteId`=? WHERE `remoteId`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Section` WHERE `remoteId`=?";
	}
}
