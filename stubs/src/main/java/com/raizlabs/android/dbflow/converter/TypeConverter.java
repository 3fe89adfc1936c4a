// Stand-in for DBFlow 4 (not served): converts a model field type to a column type and back.
package com.raizlabs.android.dbflow.converter;

/**
 * @param <DataClass>  the type stored in the database column
 * @param <ModelClass> the type of the model field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
