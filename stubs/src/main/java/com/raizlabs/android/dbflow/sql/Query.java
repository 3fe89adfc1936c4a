// Stand-in for DBFlow 4 (not served): anything that renders to an SQL string.
package com.raizlabs.android.dbflow.sql;

public interface Query {
    String getQuery();
}
