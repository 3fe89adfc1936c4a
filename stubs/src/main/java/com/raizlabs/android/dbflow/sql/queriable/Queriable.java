// Stand-in for DBFlow 4 (not served): a statement that can be run against a database.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public interface Queriable extends Query {

    /** Runs a SELECT and returns its cursor (other statements are executed and null is returned). */
    FlowCursor query();

    FlowCursor query(DatabaseWrapper databaseWrapper);

    DatabaseStatement compileStatement();

    DatabaseStatement compileStatement(DatabaseWrapper databaseWrapper);

    /** The number of rows a SELECT returns (for a COUNT select: the counted value). */
    long count();

    long count(DatabaseWrapper databaseWrapper);

    /** The first column of the first row as a long (0 when there is no row). */
    long longValue();

    long longValue(DatabaseWrapper databaseWrapper);

    /** Runs an UPDATE/DELETE and returns the number of changed rows. */
    long executeUpdateDelete();

    long executeUpdateDelete(DatabaseWrapper databaseWrapper);

    long executeInsert();

    long executeInsert(DatabaseWrapper databaseWrapper);

    /** count() > 0 */
    boolean hasData();

    boolean hasData(DatabaseWrapper databaseWrapper);

    void execute();

    void execute(DatabaseWrapper databaseWrapper);
}
