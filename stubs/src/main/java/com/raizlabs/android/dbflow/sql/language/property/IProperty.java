// Stand-in for DBFlow 4 (not served): a column (or expression) usable in select lists and conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;

public interface IProperty<P extends IProperty> extends Query {

    /** A copy with a result alias ("... AS `alias`"). */
    P as(String aliasName);

    P distinct();

    /** A copy qualified with the model's table name. */
    P withTable();

    /** A copy qualified with the given table alias, e.g. `T`.`remoteId`. */
    P withTable(NameAlias tableNameAlias);

    P plus(IProperty iProperty);

    P minus(IProperty iProperty);

    P div(IProperty iProperty);

    P times(IProperty iProperty);

    P rem(IProperty iProperty);

    P concatenate(IProperty iProperty);

    NameAlias getNameAlias();

    String getCursorKey();

    Class<?> getTable();

    OrderBy asc();

    OrderBy desc();
}
