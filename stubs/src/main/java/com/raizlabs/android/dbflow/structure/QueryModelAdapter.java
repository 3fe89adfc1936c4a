// Stand-in for DBFlow 4 (not served): adapter for a query model (filled from query rows, no table).
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class QueryModelAdapter<TQueryModel> extends InstanceAdapter<TQueryModel> {

    public QueryModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(TQueryModel model) {
        throw new UnsupportedOperationException("Query models have no primary key");
    }

    @Override
    public boolean exists(TQueryModel model, DatabaseWrapper databaseWrapper) {
        throw new UnsupportedOperationException("Query models are not stored in a table");
    }
}
