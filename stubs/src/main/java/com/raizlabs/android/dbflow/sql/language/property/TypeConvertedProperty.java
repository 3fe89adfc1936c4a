// Stand-in for DBFlow 4 (not served): a column whose model type is stored through a TypeConverter;
// values compared against it are converted to their database form.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * @param <T> the database (column) type
 * @param <V> the model (field) type
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    /** Supplies the converter lazily (it usually lives on the table's adapter instance). */
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;
    private TypeConvertedProperty<V, T> databaseProperty;

    public TypeConvertedProperty(Class<?> table, NameAlias nameAlias, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, nameAlias);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    protected Operator<V> getCondition() {
        return Operator.op(getNameAlias(), getter.getTypeConverter(table), convertToDB);
    }

    /** The same column typed by its database value (values are then used without conversion). */
    public Property<T> invertProperty() {
        if (databaseProperty == null) {
            databaseProperty = new TypeConvertedProperty<>(table, nameAlias, !convertToDB,
                    modelClass -> getter.getTypeConverter(modelClass));
        }
        return databaseProperty;
    }

    @Override
    public TypeConvertedProperty<T, V> withTable(NameAlias tableNameAlias) {
        return new TypeConvertedProperty<>(getTable(),
                getNameAlias().newBuilder().withTable(tableNameAlias.getQuery()).build(), convertToDB, getter);
    }

    @Override
    public TypeConvertedProperty<T, V> as(String aliasName) {
        return new TypeConvertedProperty<>(getTable(),
                getNameAlias().newBuilder().as(aliasName).build(), convertToDB, getter);
    }
}
