// Stand-in for DBFlow 4 (not served): an expression (column, method) that can be the right-hand side
// of a comparison, rendered through getQuery() instead of as an escaped value.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

public interface IConditional extends Query {
}
