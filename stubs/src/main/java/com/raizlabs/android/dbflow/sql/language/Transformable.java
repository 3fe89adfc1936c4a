// Stand-in for DBFlow 4 (not served): GROUP BY / HAVING / ORDER BY / LIMIT / OFFSET.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public interface Transformable<T> {

    Where<T> groupBy(NameAlias... nameAliases);

    Where<T> groupBy(IProperty... properties);

    Where<T> having(SQLOperator... conditions);

    Where<T> orderBy(NameAlias nameAlias, boolean ascending);

    Where<T> orderBy(IProperty property, boolean ascending);

    Where<T> orderBy(OrderBy orderBy);

    Where<T> orderByAll(List<OrderBy> orderBies);

    Where<T> limit(int count);

    Where<T> offset(int offset);
}
