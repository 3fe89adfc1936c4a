// Stand-in for DBFlow 4 (not served): a compiled statement with null-aware bind helpers.
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    /** Runs an UPDATE/DELETE and returns the number of changed rows. */
    long executeUpdateDelete();

    void execute();

    void close();

    long simpleQueryForLong();

    String simpleQueryForString();

    /** Runs an INSERT and returns the new row id, or -1 when nothing was inserted. */
    long executeInsert();

    void bindString(int index, String s);

    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    /** Binds a number: Float/Double as REAL, any other Number as INTEGER. */
    void bindNumber(int index, Number number);

    void bindNumberOrNull(int index, Number number);

    void bindDouble(int index, double aDouble);

    void bindDoubleOrNull(int index, Double aDouble);

    void bindFloatOrNull(int index, Float aFloat);

    void bindBlob(int index, byte[] bytes);

    void bindBlobOrNull(int index, byte[] bytes);

    void clearBindings();
}
