// Stand-in for DBFlow 4 (not served): a column or table name with optional table prefix and alias.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

/**
 * builder("remoteId") quotes the name (`remoteId`); rawBuilder("P.*") keeps it as written.
 * getQuery() is the reference form (`T`.`remoteId`, or the alias when there is one);
 * getFullQuery() / toString() is the select-list form (`T`.`remoteId` AS `id`).
 */
public class NameAlias implements Query {

    private final String name;
    private final String aliasName;
    private final String tableName;
    private final String keyword;
    private final boolean shouldStripIdentifier;
    private final boolean shouldStripAliasName;
    private final boolean shouldAddIdentifierToQuery;
    private final boolean shouldAddIdentifierToAliasName;

    private NameAlias(Builder builder) {
        shouldStripIdentifier = builder.shouldStripIdentifier;
        shouldStripAliasName = builder.shouldStripAliasName;
        shouldAddIdentifierToQuery = builder.shouldAddIdentifierToName;
        shouldAddIdentifierToAliasName = builder.shouldAddIdentifierToAlias;
        name = shouldStripIdentifier ? QueryBuilder.stripQuotes(builder.name) : builder.name;
        aliasName = builder.aliasName == null ? null
                : (shouldStripAliasName ? QueryBuilder.stripQuotes(builder.aliasName) : builder.aliasName);
        tableName = builder.tableName == null || builder.tableName.isEmpty() ? null
                : QueryBuilder.quoteIfNeeded(builder.tableName);
        keyword = builder.keyword;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    /** A name used exactly as written: no quoting or stripping. */
    public static Builder rawBuilder(String name) {
        return new Builder(name).shouldStripIdentifier(false).shouldAddIdentifierToName(false);
    }

    public static NameAlias of(String name) {
        return builder(name).build();
    }

    public static NameAlias of(String name, String aliasName) {
        return builder(name).as(aliasName).build();
    }

    public static NameAlias ofTable(String tableName, String name) {
        return builder(name).withTable(tableName).build();
    }

    /** Joins names with an operation into one raw name, e.g. joinNames("+", "a", "b") = "a + b". */
    public static NameAlias joinNames(String operation, String... names) {
        return rawBuilder(QueryBuilder.join(" " + operation + " ", names)).build();
    }

    /** The (quoted unless raw) name without table or alias. */
    public String name() {
        if (name == null) return null;
        return shouldAddIdentifierToQuery ? QueryBuilder.quoteIfNeeded(name) : name;
    }

    /** The name without quotes. */
    public String nameRaw() {
        return shouldStripIdentifier ? name : QueryBuilder.stripQuotes(name);
    }

    public String getAliasName() {
        if (aliasName == null) return null;
        return shouldAddIdentifierToAliasName ? QueryBuilder.quoteIfNeeded(aliasName) : aliasName;
    }

    public String getAliasNameRaw() {
        return aliasName == null ? null : QueryBuilder.stripQuotes(aliasName);
    }

    public boolean hasAlias() {
        return aliasName != null;
    }

    /** The quoted table prefix, or null. */
    public String tableName() {
        return tableName;
    }

    public String keyword() {
        return keyword;
    }

    public boolean shouldStripIdentifier() {
        return shouldStripIdentifier;
    }

    public boolean shouldStripAliasName() {
        return shouldStripAliasName;
    }

    /** `table`.`name` (no alias). */
    public String fullName() {
        return (tableName != null ? tableName + "." : "") + name();
    }

    /** The alias when set, else the full name. */
    @Override
    public String getQuery() {
        return aliasName != null ? getAliasName() : fullName();
    }

    /** The alias (unquoted) when set, else the unquoted name: the column name in a result cursor. */
    public String getNameAsKey() {
        return aliasName != null ? getAliasNameRaw() : nameRaw();
    }

    /** [keyword ]`table`.`name`[ AS `alias`]. */
    public String getFullQuery() {
        String query = (keyword != null ? keyword + " " : "") + fullName();
        if (aliasName != null) query += " AS " + getAliasName();
        return query;
    }

    @Override
    public String toString() {
        return getFullQuery();
    }

    public Builder newBuilder() {
        Builder builder = new Builder(name)
                .keyword(keyword)
                .as(aliasName)
                .shouldStripIdentifier(shouldStripIdentifier)
                .shouldStripAliasName(shouldStripAliasName)
                .shouldAddIdentifierToName(shouldAddIdentifierToQuery)
                .shouldAddIdentifierToAliasName(shouldAddIdentifierToAliasName);
        builder.tableName = tableName;
        return builder;
    }

    public static class Builder {
        private final String name;
        private String keyword;
        private String aliasName;
        private String tableName;
        private boolean shouldStripIdentifier = true;
        private boolean shouldStripAliasName = true;
        private boolean shouldAddIdentifierToName = true;
        private boolean shouldAddIdentifierToAlias = true;

        public Builder(String name) {
            this.name = name;
        }

        /** A keyword placed before the name, e.g. "DISTINCT". */
        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder as(String aliasName) {
            this.aliasName = aliasName;
            return this;
        }

        public Builder withTable(String tableName) {
            this.tableName = tableName;
            return this;
        }

        public Builder shouldStripIdentifier(boolean shouldStripIdentifier) {
            this.shouldStripIdentifier = shouldStripIdentifier;
            return this;
        }

        public Builder shouldStripAliasName(boolean shouldStripAliasName) {
            this.shouldStripAliasName = shouldStripAliasName;
            return this;
        }

        public Builder shouldAddIdentifierToName(boolean shouldAddIdentifierToName) {
            this.shouldAddIdentifierToName = shouldAddIdentifierToName;
            return this;
        }

        public Builder shouldAddIdentifierToAliasName(boolean shouldAddIdentifierToAliasName) {
            this.shouldAddIdentifierToAlias = shouldAddIdentifierToAliasName;
            return this;
        }

        public NameAlias build() {
            return new NameAlias(this);
        }
    }
}
