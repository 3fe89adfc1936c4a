// Stand-in for DBFlow 4 (not served): the SQLite storage classes used in column definitions.
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB;

    /** The storage class for a Java type name (e.g. "java.lang.Long"), TEXT when unknown. */
    public static SQLiteType get(String className) {
        if (className == null) return TEXT;
        switch (className) {
            case "byte": case "short": case "int": case "long": case "boolean": case "char":
            case "java.lang.Byte": case "java.lang.Short": case "java.lang.Integer": case "java.lang.Long":
            case "java.lang.Boolean": case "java.lang.Character":
                return INTEGER;
            case "float": case "double": case "java.lang.Float": case "java.lang.Double":
                return REAL;
            case "byte[]": case "[B":
                return BLOB;
            default:
                return TEXT;
        }
    }
}
