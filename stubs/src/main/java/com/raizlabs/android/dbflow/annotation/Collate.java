// Stand-in for DBFlow 4 (not served): SQLite collating sequences for ORDER BY / comparisons.
package com.raizlabs.android.dbflow.annotation;

public enum Collate {
    NONE, BINARY, NOCASE, RTRIM, LOCALIZED, UNICODE
}
