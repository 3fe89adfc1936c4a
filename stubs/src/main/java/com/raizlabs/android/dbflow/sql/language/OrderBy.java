// Stand-in for DBFlow 4 (not served): one ORDER BY term with optional collation and direction.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.annotation.Collate;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** Without ascending()/descending() no direction is written (SQLite then sorts ascending). */
public class OrderBy implements Query {

    public static final String ASCENDING = "ASC";
    public static final String DESCENDING = "DESC";

    private final NameAlias column;
    private final String orderByString;
    private Boolean isAscending;
    private Collate collation;

    public static OrderBy fromProperty(IProperty property) {
        return new OrderBy(property.getNameAlias(), null);
    }

    public static OrderBy fromNameAlias(NameAlias nameAlias) {
        return new OrderBy(nameAlias, null);
    }

    /** A raw ORDER BY term used as written. */
    public static OrderBy fromString(String orderByString) {
        return new OrderBy(orderByString);
    }

    OrderBy(NameAlias column, Boolean isAscending) {
        this.column = column;
        this.isAscending = isAscending;
        this.orderByString = null;
    }

    OrderBy(NameAlias column, boolean isAscending) {
        this(column, Boolean.valueOf(isAscending));
    }

    private OrderBy(String orderByString) {
        this.column = null;
        this.orderByString = orderByString;
    }

    public OrderBy ascending() {
        isAscending = true;
        return this;
    }

    public OrderBy descending() {
        isAscending = false;
        return this;
    }

    public OrderBy collate(Collate collate) {
        this.collation = collate;
        return this;
    }

    @Override
    public String getQuery() {
        if (orderByString != null) return orderByString;
        StringBuilder sb = new StringBuilder(column.getQuery());
        if (collation != null && collation != Collate.NONE) sb.append(" COLLATE ").append(collation.name());
        if (isAscending != null) sb.append(' ').append(isAscending ? ASCENDING : DESCENDING);
        return sb.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
