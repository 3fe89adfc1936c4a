// Stand-in for DBFlow 4 (not served): DatabaseStatement over android.database.sqlite.SQLiteStatement.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

public class AndroidDatabaseStatement implements DatabaseStatement {

    private final SQLiteStatement statement;
    private final SQLiteDatabase database;

    public static AndroidDatabaseStatement from(SQLiteStatement statement, SQLiteDatabase database) {
        return new AndroidDatabaseStatement(statement, database);
    }

    AndroidDatabaseStatement(SQLiteStatement statement, SQLiteDatabase database) {
        this.statement = statement;
        this.database = database;
    }

    public SQLiteStatement getStatement() {
        return statement;
    }

    @Override
    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    @Override
    public void execute() {
        statement.execute();
    }

    @Override
    public void close() {
        statement.close();
    }

    @Override
    public long simpleQueryForLong() {
        try {
            // When the query returns no rows, this stub returns 0, and simpleQueryForString
            // returns null. DBFlow instead lets the SQLiteDoneException from SQLiteStatement
            // propagate.
            return statement.simpleQueryForLong();
        } catch (SQLiteDoneException noRows) {
            return 0;
        }
    }

    @Override
    public String simpleQueryForString() {
        try {
            return statement.simpleQueryForString();
        } catch (SQLiteDoneException noRows) {
            return null;
        }
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public void bindString(int index, String s) {
        // In this stub a null string binds SQL NULL. DBFlow's AndroidDatabaseStatement passes null
        // straight to SQLiteStatement.bindString, which throws IllegalArgumentException.
        if (s == null) statement.bindNull(index);
        else statement.bindString(index, s);
    }

    @Override
    public void bindStringOrNull(int index, String s) {
        bindString(index, s);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public void bindLong(int index, long aLong) {
        statement.bindLong(index, aLong);
    }

    @Override
    public void bindNumber(int index, Number number) {
        bindNumberOrNull(index, number);
    }

    @Override
    public void bindNumberOrNull(int index, Number number) {
        if (number == null) {
            statement.bindNull(index);
        } else if (number instanceof Double || number instanceof Float) {
            statement.bindDouble(index, number.doubleValue());
        } else {
            statement.bindLong(index, number.longValue());
        }
    }

    @Override
    public void bindDouble(int index, double aDouble) {
        statement.bindDouble(index, aDouble);
    }

    @Override
    public void bindDoubleOrNull(int index, Double aDouble) {
        bindNumberOrNull(index, aDouble);
    }

    @Override
    public void bindFloatOrNull(int index, Float aFloat) {
        bindNumberOrNull(index, aFloat);
    }

    @Override
    public void bindBlob(int index, byte[] bytes) {
        bindBlobOrNull(index, bytes);
    }

    @Override
    public void bindBlobOrNull(int index, byte[] bytes) {
        if (bytes == null) statement.bindNull(index);
        else statement.bindBlob(index, bytes);
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }
}
