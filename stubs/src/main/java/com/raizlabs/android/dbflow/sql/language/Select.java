// Stand-in for DBFlow 4 (not served): "SELECT [DISTINCT] columns" (all columns when none are given).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Select implements Query {

    private final List<IProperty> propertyList = new ArrayList<>();
    private boolean distinct;

    public Select(IProperty... properties) {
        if (properties != null) propertyList.addAll(Arrays.asList(properties));
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(this, table);
    }

    public Select distinct() {
        distinct = true;
        return this;
    }

    /** True for a single COUNT(...) column, as built by SQLite.selectCountOf(). */
    boolean isCountSelect() {
        return propertyList.size() == 1 && propertyList.get(0) instanceof Method
                && "COUNT".equalsIgnoreCase(((Method) propertyList.get(0)).getMethodName());
    }

    @Override
    public String getQuery() {
        StringBuilder sb = new StringBuilder("SELECT ");
        if (distinct) sb.append("DISTINCT ");
        if (propertyList.isEmpty()) {
            sb.append("*");
        } else {
            for (int i = 0; i < propertyList.size(); i++) {
                if (i > 0) sb.append(", ");
                sb.append(propertyList.get(i).getNameAlias().getFullQuery());
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
