// Stand-in for DBFlow 4 (not served): properties for literal values and sub-queries, usable on the
// left-hand side of a condition.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static Property<Character> from(char c) {
        return raw(Character.class, "'" + c + "'");
    }

    public static Property<Integer> from(int i) {
        return raw(Integer.class, String.valueOf(i));
    }

    public static Property<Double> from(double d) {
        return raw(Double.class, String.valueOf(d));
    }

    public static Property<Long> from(long l) {
        return raw(Long.class, String.valueOf(l));
    }

    public static Property<Float> from(float f) {
        return raw(Float.class, String.valueOf(f));
    }

    public static Property<Short> from(short s) {
        return raw(Short.class, String.valueOf(s));
    }

    public static Property<Byte> from(byte b) {
        return raw(Byte.class, String.valueOf(b));
    }

    /** A literal value (escaped as in conditions). */
    public static <T> Property<T> from(T value) {
        return new Property<>(null, NameAlias.rawBuilder(BaseOperator.convertValueToString(value, false)).build());
    }

    /** A sub-query in parentheses. */
    public static <T> Property<T> from(BaseModelQueriable<T> queriable) {
        return from(queriable.getTable(), "(" + queriable.getQuery().trim() + ")");
    }

    /** A raw SQL expression. */
    public static <T> Property<T> from(Class<T> type, String stringRepresentation) {
        return new Property<>(null, NameAlias.rawBuilder(stringRepresentation).build());
    }

    private static <T> Property<T> raw(Class<T> type, String text) {
        return new Property<>(null, NameAlias.rawBuilder(text).build());
    }
}
