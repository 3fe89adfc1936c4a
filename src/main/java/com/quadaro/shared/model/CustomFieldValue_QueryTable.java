/*
 * Turns rows of a custom query result into CustomFieldValue objects. As a QueryModelAdapter it has
 * no creation SQL, key or write statements. Its Property constants name the result columns for
 * building queries, and loadFromCursor copies each column into the model through its setters,
 * looked up by name. A column missing from the result, or NULL in it, leaves the matching field
 * null, or 0 for fieldType.
 */
package com.quadaro.shared.model;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.QueryModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This table is for managing DB columns/properties
 */
public final class CustomFieldValue_QueryTable extends QueryModelAdapter<CustomFieldValue> {
  /**
   * Column: `customFieldId`
   */
  public static final Property<Long> customFieldId =
      new Property<>(CustomFieldValue.class, "customFieldId");

  /**
   * Column: `customFieldItemId`
   */
  public static final Property<Long> customFieldItemId =
      new Property<>(CustomFieldValue.class, "customFieldItemId");

  /**
   * Column: `customFieldItemType`
   */
  public static final Property<String> customFieldItemType =
      new Property<>(CustomFieldValue.class, "customFieldItemType");

  /**
   * Column: `customFieldTypeId`
   */
  public static final Property<Long> customFieldTypeId =
      new Property<>(CustomFieldValue.class, "customFieldTypeId");

  /**
   * Column: `name`
   */
  public static final Property<String> name =
      new Property<>(CustomFieldValue.class, "name");

  /**
   * Column: `description`
   */
  public static final Property<String> description =
      new Property<>(CustomFieldValue.class, "description");

  /**
   * Column: `fieldType`
   */
  public static final Property<Integer> fieldType =
      new Property<>(CustomFieldValue.class, "fieldType");

  /**
   * Column: `unit`
   */
  public static final Property<String> unit =
      new Property<>(CustomFieldValue.class, "unit");

  /**
   * Column: `value`
   */
  public static final Property<String> value =
      new Property<>(CustomFieldValue.class, "value");

  /**
   * The definition is passed to the DBFlow base adapter.
   */
  public CustomFieldValue_QueryTable(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CustomFieldValue> getModelClass() {
    return CustomFieldValue.class;
  }

  /**
   * Fills the model from the current row of the cursor.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CustomFieldValue model) {
    // Each lookup is by column name, so the query must produce columns named exactly as here, such
    // as `customFieldId` and `value`. If it does not, the field stays null.
    model.setCustomFieldId(cursor.getLongOrDefault("customFieldId", (Long) null));
    model.setCustomFieldItemId(cursor.getLongOrDefault("customFieldItemId", (Long) null));
    model.setCustomFieldItemType(cursor.getStringOrDefault("customFieldItemType"));
    model.setCustomFieldTypeId(cursor.getLongOrDefault("customFieldTypeId", (Long) null));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    // getIntOrDefault gives 0 when `fieldType` is NULL or not in the result.
    model.setFieldType(cursor.getIntOrDefault("fieldType"));
    model.setUnit(cursor.getStringOrDefault("unit"));
    model.setValue(cursor.getStringOrDefault("value"));
  }

  @Override
  public final CustomFieldValue newInstance() {
    // Creates the empty object that loadFromCursor fills for each row read.
    return new CustomFieldValue();
  }
}
