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
 * Adapter between Attachment and the `Attachment` table. Column order is shared by
 * ALL_COLUMN_PROPERTIES, the SQL strings and every bind method, so adding or moving a column means
 * changing all of them together.
 */
public final class Attachment_Table extends ModelAdapter<Attachment> {
	public static final b<Long> remoteId = new b<>(
			Attachment.class, "remoteId");

	public static final b<Double> createdAt = new b<>(
			Attachment.class, "createdAt");

	public static final b<Double> updatedAt = new b<>(
			Attachment.class, "updatedAt");

	public static final b<Long> internalID = new b<>(
			Attachment.class, "internalID");

	public static final b<String> name = new b<>(
			Attachment.class, "name");

	public static final b<Long> size = new b<>(
			Attachment.class, "size");

	public static final b<Integer> source = new b<>(
			Attachment.class, "source");

	public static final b<String> contentType = new b<>(
			Attachment.class, "contentType");

	public static final b<String> thumbURLString = new b<>(
			Attachment.class, "thumbURLString");

	public static final b<String> urlString = new b<>(
			Attachment.class, "urlString");

	public static final b<String> mediumURL = new b<>(
			Attachment.class, "mediumURL");

	public static final b<String> largeURL = new b<>(
			Attachment.class, "largeURL");

	public static final b<String> localFilePath = new b<>(
			Attachment.class, "localFilePath");

	public static final b<Long> personID_remoteId = new b<>(
			Attachment.class, "personID_remoteId");

	public static final b<Long> taskID_remoteId = new b<>(
			Attachment.class, "taskID_remoteId");

	public static final a[] ALL_COLUMN_PROPERTIES = {
			remoteId, createdAt, updatedAt, internalID, name, size, source,
			contentType, thumbURLString, urlString, mediumURL, largeURL,
			localFilePath, personID_remoteId, taskID_remoteId};

	@Override
	public final a[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final String getCreationQuery() {
		// Only taskID_remoteId has a foreign key. Deleting or re-keying a Task cascades to its
		// attachments, while personID_remoteId is not constrained.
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
		// OR IGNORE matches getUpdateOnConflictAction, so a constraint conflict skips the row
		// without raising an error.
		return "UPDATE OR IGNORE `Attachment` SET `remoteId`=?,`createdAt`=?,"
				+ "`updatedAt`=?,`internalID`=?,`name`=?,`size`=?,`source`=?,"
				+ "`contentType`=?,`thumbURLString`=?,`urlString`=?,"
				+ "`mediumURL`=?,`largeURL`=?,`localFilePath`=?,"
				+ "`personID_remoteId`=?,`taskID_remoteId`=? WHERE `remoteId`=?";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// The 15 placeholders follow the column list in order, and bindToInsertStatement fills
		// them in that same order. A conflicting remoteId leaves the existing row unchanged.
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

	@Override
	public final g.h.a.a.b.b getInsertOnConflictAction() {
		return g.h.a.a.b.b.IGNORE;
	}

	@Override
	public final g.h.a.a.b.b getUpdateOnConflictAction() {
		return g.h.a.a.b.b.IGNORE;
	}

	public Attachment_Table(DatabaseDefinition holder) {
		super(holder);
	}

	@Override
	public final b getProperty(String str) {
		// Names are matched in backtick-quoted form, as they appear in the SQL. Any name not
		// listed throws instead of returning null.
		switch (c.d(str)) {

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
		// Binds only the primary key, the single placeholder in getDeleteStatementQuery.
		statement.a(1, attachment.remoteId);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, Attachment attachment,
	                                        int n) {
		// Positions are offset by n so the caller decides where this row's 15 parameters start in
		// the statement; with n = 0 they fill slots 1 to 15.
		statement.a(n + 1, attachment.remoteId);
		statement.a(n + 2, attachment.createdAt);
		statement.a(n + 3, attachment.updatedAt);
		statement.a(n + 4, attachment.internalID);
		statement.b(n + 5, attachment.name);
		statement.a(n + 6, attachment.size);
		statement.a(n + 7, attachment.source);
		statement.b(n + 8, attachment.contentType);
		statement.b(n + 9, attachment.thumbURLString);
		statement.b(n + 10, attachment.urlString);
		statement.b(n + 11, attachment.mediumURL);
		statement.b(n + 12, attachment.largeURL);
		statement.b(n + 13, attachment.localFilePath);
		// The model's personID and taskID fields are stored in the personID_remoteId and
		// taskID_remoteId columns; loadFromCursor reads them back into the same fields.
		statement.a(n + 14, attachment.personID);
		statement.a(n + 15, attachment.taskID);
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
	                                     Attachment attachment) {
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

		statement.a(1, attachment.remoteId);
		statement.a(2, attachment.createdAt);
		statement.a(3, attachment.updatedAt);
		statement.a(4, attachment.internalID);
		statement.b(5, attachment.name);
		statement.a(6, attachment.size);
		statement.a(7, attachment.source);
		statement.b(8, attachment.contentType);
		statement.b(9, attachment.thumbURLString);
		statement.b(10, attachment.urlString);
		statement.b(11, attachment.mediumURL);
		statement.b(12, attachment.largeURL);
		statement.b(13, attachment.localFilePath);
		statement.a(14, attachment.personID);
		statement.a(15, attachment.taskID);
		// Parameter 16 fills the WHERE clause with the same remoteId already written to column 1,
		// so an update rewrites the existing row and never moves it to another key.
		statement.a(16, attachment.remoteId);
	}

	@Override
	public final boolean exists(Attachment attachment,
	                            DatabaseWrapper databaseWrapper) {
		// Reports whether a row with this attachment's remoteId is present in the table.
		return r.b()
				.a(Attachment.class)
				.a(new q[]{getPrimaryConditionClause(attachment)})
				.d(databaseWrapper);
	}

	@Override
	public final o_2 getPrimaryConditionClause(Attachment attachment) {
		// remoteId alone identifies a row, so exists() and the key-based statements all rely on
		// this one condition.
		o_2 clause = o_2.B();
		clause.a(remoteId.b(attachment.remoteId));
		return clause;
	}

	@Override
	public final void loadFromCursor(FlowCursor flowCursor, Attachment attachment) {
		attachment.remoteId = flowCursor.c("remoteId");
		attachment.createdAt = flowCursor.a("createdAt");
		attachment.updatedAt = flowCursor.a("updatedAt");
		attachment.internalID = flowCursor.a("internalID", (Long) null);
		attachment.name = flowCursor.d("name");
		attachment.size = flowCursor.a("size", (Long) null);
		attachment.source = flowCursor.a("source", (Integer) null);
		attachment.contentType = flowCursor.d("contentType");
		attachment.thumbURLString = flowCursor.d("thumbURLString");
		attachment.urlString = flowCursor.d("urlString");
		attachment.mediumURL = flowCursor.d("mediumURL");
		attachment.largeURL = flowCursor.d("largeURL");
		attachment.localFilePath = flowCursor.d("localFilePath");
		// Columns named *_remoteId are read back into personID and taskID, mirroring the insert
		// bindings.
		attachment.personID = flowCursor.a("personID_remoteId", (Long) null);
		attachment.taskID = flowCursor.a("taskID_remoteId", (Long) null);
	}

	@Override
	public final Attachment newInstance() {
		return new Attachment();
	}
}
