// Stand-in for DBFlow 4 (not served): a SELECT whose rows load into model objects.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.sql.language.CursorResult;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public interface ModelQueriable<TModel> extends Queriable {

    Class<TModel> getTable();

    CursorResult<TModel> queryResults();

    CursorResult<TModel> queryResults(DatabaseWrapper databaseWrapper);

    List<TModel> queryList();

    List<TModel> queryList(DatabaseWrapper databaseWrapper);

    /** The first row, or null. */
    TModel querySingle();

    TModel querySingle(DatabaseWrapper databaseWrapper);

    /** Rows loaded through the adapter (query model or table) of another class. */
    <TQueryModel> List<TQueryModel> queryCustomList(Class<TQueryModel> queryModelClass);

    <TQueryModel> TQueryModel queryCustomSingle(Class<TQueryModel> queryModelClass);

    /** Runs this query on the transaction thread; results are delivered to the main thread. */
    AsyncQuery<TModel> async();
}
