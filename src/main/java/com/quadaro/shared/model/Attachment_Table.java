/*
 * Maps Attachment objects to the SQLite `Attachment` table for DBFlow. The static Property fields
 * name each column for typed queries, and the query methods supply the CREATE, INSERT, UPDATE and
 * DELETE SQL. The bind methods fill those statements' placeholders from an Attachment's fields,
 * and loadFromCursor does the reverse, filling an instance made by newInstance from one row. Rows
 * are keyed by remoteId alone, which the delete and update WHERE clauses,
 * getPrimaryConditionClause and exists all rely on. Placeholder positions are fixed by order, so a
 * column added to one list has to be added at the same position in the SQL strings, bind methods,
 * getProperty and loadFromCursor.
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

public final class Attachment_Table extends ModelAdapter<Attachment> {
	/**
	 * Primary key column; every WHERE clause in this adapter (delete, update, exists) matches on
	 * it alone.
	 */
	public static final Property<Long> remoteId = new Property<>(
			Attachment.class, "remoteId");

	public static final Property<Double> createdAt = new Property<>(
			Attachment.class, "createdAt");

	public static final Property<Double> updatedAt = new Property<>(
			Attachment.class, "updatedAt");

	public static final Property<Long> internalID = new Property<>(
			Attachment.class, "internalID");

	public static final Property<String> name = new Property<>(
			Attachment.class, "name");

	public static final Property<Long> size = new Property<>(
			Attachment.class, "size");

	public static final Property<Integer> source = new Property<>(
			Attachment.class, "source");

	public static final Property<String> contentType = new Property<>(
			Attachment.class, "contentType");

	public static final Property<String> thumbURLString = new Property<>(
			Attachment.class, "thumbURLString");

	public static final Property<String> urlString = new Property<>(
			Attachment.class, "urlString");

	public static final Property<String> mediumURL = new Property<>(
			Attachment.class, "mediumURL");

	public static final Property<String> largeURL = new Property<>(
			Attachment.class, "largeURL");

	public static final Property<String> localFilePath = new Property<>(
			Attachment.class, "localFilePath");

	/**
	 * The column names here differ from the Attachment field names personID and taskID, so binding
	 * and cursor loading map them by hand; only taskID_remoteId gets a foreign key in the creation
	 * query.
	 */
	public static final Property<Long> personID_remoteId = new Property<>(
			Attachment.class, "personID_remoteId");

	public static final Property<Long> taskID_remoteId = new Property<>(
			Attachment.class, "taskID_remoteId");

	/**
	 * Same order as the column list in the insert query and the placeholder offsets used in
	 * bindToInsertStatement.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {
			remoteId, createdAt, updatedAt, internalID, name, size, source,
			contentType, thumbURLString, urlString, mediumURL, largeURL,
			localFilePath, personID_remoteId, taskID_remoteId};

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final String getCreationQuery() {
		// The foreign key cascades, so deleting a Task row, or changing its remoteId, deletes or
		// rewrites its attachments; personID_remoteId has no such constraint. The Task table name
		// is looked up through FlowManager when the query is built.
		return "CREATE TABLE IF NOT EXISTS `Attachment`(`remoteId` INTEGER, "
				+ "`createdAt` REAL, `updatedAt` REAL, `internalID` INTEGER, "
				+ "`name` TEXT, `size` INTEGER, `source` INTEGER, "
				+ "`contentType` TEXT, `thumbURLString` TEXT, "
				+ "`urlString` TEXT, `mediumURL` TEXT, `largeURL` TEXT, "
				+ "`localFilePath` TEXT, `personID_remoteId` INTEGER, "
				+ "`taskID_remoteId` INTEGER, " + "PRIMARY KEY(`remoteId`), "
				+ "FOREIGN KEY(`taskID_remoteId`) REFERENCES "
				+ FlowManager.getTableName(Task.class)
				+ "(`remoteId`) ON UPDATE CASCADE ON DELETE CASCADE);";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Sixteen placeholders: fifteen SET values in column order, then the remoteId in WHERE,
		// all filled by bindToUpdateStatement; OR IGNORE skips the row instead of failing on a
		// constraint conflict.
		return "UPDATE OR IGNORE `Attachment` SET `remoteId`=?,`createdAt`=?,"
				+ "`updatedAt`=?,`internalID`=?,`name`=?,`size`=?,`source`=?,"
				+ "`contentType`=?,`thumbURLString`=?,`urlString`=?,"
				+ "`mediumURL`=?,`largeURL`=?,`localFilePath`=?,"
				+ "`personID_remoteId`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// OR IGNORE means inserting a remoteId that already exists leaves the stored row unchanged
		// without raising an error, matching getInsertOnConflictAction.
		return "INSERT OR IGNORE INTO `Attachment`(`remoteId`,`createdAt`,"
				+ "`updatedAt`,`internalID`,`name`,`size`,`source`,`contentType`,"
				+ "`thumbURLString`,`urlString`,`mediumURL`,`largeURL`,"
				+ "`localFilePath`,`personID_remoteId`,"
				+ "`taskID_remoteId`) VALUES "
				+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getTableName() {
		return "`Attachment`";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `Attachment` WHERE `remoteId`=?";
	}

	@Override
	public final Class<Attachment> getModelClass() {
		return Attachment.class;
	}

	/**
	 * IGNORE here agrees with the OR IGNORE keyword written into the insert SQL.
	 */
	@Override
	public final com.raizlabs.android.dbflow.annotation.ConflictAction getInsertOnConflictAction() {
		return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
	}

	/**
	 * IGNORE here agrees with the OR IGNORE keyword written into the update SQL.
	 */
	@Override
	public final com.raizlabs.android.dbflow.annotation.ConflictAction getUpdateOnConflictAction() {
		return com.raizlabs.android.dbflow.annotation.ConflictAction.IGNORE;
	}

	public Attachment_Table(DatabaseDefinition holder) {
		super(holder);
	}

	@Override
	public final Property getProperty(String str) {
		// quoteIfNeeded wraps a bare name in backticks, so "name" and "`name`" both reach the same
		// case; any other name, including a field name such as "taskID", throws.
		switch (QueryBuilder.quoteIfNeeded(str)) {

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
			case "`size`":
				return size;
			case "`source`":
				return source;
			case "`contentType`":
				return contentType;
			case "`thumbURLString`":
				return thumbURLString;
			case "`urlString`":
				return urlString;
			case "`mediumURL`":
				return mediumURL;
			case "`largeURL`":
				return largeURL;
			case "`localFilePath`":
				return localFilePath;
			case "`personID_remoteId`":
				return personID_remoteId;
			case "`taskID_remoteId`":
				return taskID_remoteId;
			default:
				throw new IllegalArgumentException(
						"Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, Attachment attachment) {
		// The delete query has a single placeholder, the remoteId.
		statement.bindLong(1, attachment.remoteId);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Attachment attachment,
	                                        int n) {
		// n shifts every index so these values can follow earlier placeholders in a shared
		// statement; with n = 0 they fill positions 1 to 15. The first three are bound as
		// primitives, and the OrNull binds write SQL NULL when a field is null.
		statement.bindLong(n + 1, attachment.remoteId);
		statement.bindDouble(n + 2, attachment.createdAt);
		statement.bindDouble(n + 3, attachment.updatedAt);
		statement.bindNumberOrNull(n + 4, attachment.internalID);
		statement.bindStringOrNull(n + 5, attachment.name);
		statement.bindNumberOrNull(n + 6, attachment.size);
		statement.bindNumberOrNull(n + 7, attachment.source);
		statement.bindStringOrNull(n + 8, attachment.contentType);
		statement.bindStringOrNull(n + 9, attachment.thumbURLString);
		statement.bindStringOrNull(n + 10, attachment.urlString);
		statement.bindStringOrNull(n + 11, attachment.mediumURL);
		statement.bindStringOrNull(n + 12, attachment.largeURL);
		statement.bindStringOrNull(n + 13, attachment.localFilePath);
		statement.bindNumberOrNull(n + 14, attachment.personID);
		statement.bindNumberOrNull(n + 15, attachment.taskID);
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
	                                     Attachment attachment) {
		// Keys are the backquoted column names, matching the SQL strings, and personID and taskID
		// go to their _remoteId columns.
		contentValues.put("`remoteId`", attachment.remoteId);
		contentValues.put("`createdAt`", attachment.createdAt);
		contentValues.put("`updatedAt`", attachment.updatedAt);
		contentValues.put("`internalID`", attachment.internalID);
		contentValues.put("`name`", attachment.name);
		contentValues.put("`size`", attachment.size);
		contentValues.put("`source`", attachment.source);
		contentValues.put("`contentType`", attachment.contentType);
		contentValues.put("`thumbURLString`", attachment.thumbURLString);
		contentValues.put("`urlString`", attachment.urlString);
		contentValues.put("`mediumURL`", attachment.mediumURL);
		contentValues.put("`largeURL`", attachment.largeURL);
		contentValues.put("`localFilePath`", attachment.localFilePath);
		contentValues.put("`personID_remoteId`", attachment.personID);
		contentValues.put("`taskID_remoteId`", attachment.taskID);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement,
	                                        Attachment attachment) {

		// Positions 1 to 15 follow the SET order of getUpdateStatementQuery.
		statement.bindLong(1, attachment.remoteId);
		statement.bindDouble(2, attachment.createdAt);
		statement.bindDouble(3, attachment.updatedAt);
		statement.bindNumberOrNull(4, attachment.internalID);
		statement.bindStringOrNull(5, attachment.name);
		statement.bindNumberOrNull(6, attachment.size);
		statement.bindNumberOrNull(7, attachment.source);
		statement.bindStringOrNull(8, attachment.contentType);
		statement.bindStringOrNull(9, attachment.thumbURLString);
		statement.bindStringOrNull(10, attachment.urlString);
		statement.bindStringOrNull(11, attachment.mediumURL);
		statement.bindStringOrNull(12, attachment.largeURL);
		statement.bindStringOrNull(13, attachment.localFilePath);
		statement.bindNumberOrNull(14, attachment.personID);
		statement.bindNumberOrNull(15, attachment.taskID);
		// Position 16 is the WHERE remoteId and gets the same value as the SET remoteId at
		// position 1, so an update rewrites the row with that key but never moves it to another
		// key.
		statement.bindLong(16, attachment.remoteId);
	}

	@Override
	public final boolean exists(Attachment attachment,
	                            DatabaseWrapper databaseWrapper) {
		// Counts rows matching the primary key clause, so the result depends only on remoteId and
		// no other field is compared.
		return SQLite.selectCountOf()
				.from(Attachment.class)
				.where(new SQLOperator[]{getPrimaryConditionClause(attachment)})
				.hasData(databaseWrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(Attachment attachment) {
		// A clause with the single condition remoteId = attachment.remoteId, used by exists and by
		// DBFlow's own keyed operations.
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(remoteId.eq(attachment.remoteId));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor flowCursor, Attachment attachment) {
		// The three primitive fields use the single-argument readers, which give a primitive
		// default for a NULL or missing column.
		attachment.remoteId = flowCursor.getLongOrDefault("remoteId");
		attachment.createdAt = flowCursor.getDoubleOrDefault("createdAt");
		attachment.updatedAt = flowCursor.getDoubleOrDefault("updatedAt");
		// Passing null as the default makes a NULL column leave the wrapper field null rather than
		// 0, mirroring bindNumberOrNull on the way in.
		attachment.internalID = flowCursor.getLongOrDefault("internalID", (Long) null);
		attachment.name = flowCursor.getStringOrDefault("name");
		attachment.size = flowCursor.getLongOrDefault("size", (Long) null);
		attachment.source = flowCursor.getIntOrDefault("source", (Integer) null);
		attachment.contentType = flowCursor.getStringOrDefault("contentType");
		attachment.thumbURLString = flowCursor.getStringOrDefault("thumbURLString");
		attachment.urlString = flowCursor.getStringOrDefault("urlString");
		attachment.mediumURL = flowCursor.getStringOrDefault("mediumURL");
		attachment.largeURL = flowCursor.getStringOrDefault("largeURL");
		attachment.localFilePath = flowCursor.getStringOrDefault("localFilePath");
		// Reads back from the _remoteId column names, not the field names.
		attachment.personID = flowCursor.getLongOrDefault("personID_remoteId", (Long) null);
		attachment.taskID = flowCursor.getLongOrDefault("taskID_remoteId", (Long) null);
	}

	@Override
	public final Attachment newInstance() {
		// Supplies the empty instance that DBFlow then fills through loadFromCursor.
		return new Attachment();
	}
}
