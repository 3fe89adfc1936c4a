/*
 * Describes a project's custom field definition and reads these definitions from the local DBFlow
 * database. getCustomFieldTypesForProject runs an asynchronous query ordered by sequence. It
 * narrows the rows with the OR group built by getSupportedCustomFieldTypes, so rows whose
 * fieldType is not a FieldType value are left out. getNextCustomFieldTypeSequence picks a sequence
 * that puts a new definition after the project's existing ones.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * Entity that represents a custom field definition for a [Project]. Used when creating [CustomField]s for [Task]s.
 */
class CustomFieldType : SequencedModel() {

	/**
	 * Supported field types.
 	 */
	enum class FieldType(var value: Int) {
		/**
		 * Each constant's value is the integer stored in fieldType, and the query helpers match
		 * rows against these values.
		 */
		TEXT(1),
		NUMBER(2),
		DROPDOWN(3)
	}

	@Expose
	@SerializedName("project_id")
	var projectID: Long? = null
	@Expose
	var name: String? = null
	@Expose
	var description: String? = null
	@Expose
    @SerializedName("field_type")
	var fieldType: Int = 0
	@Expose
	var unit: String? = null

	override fun getItemType(): String {
		return Change.ObjectType.CustomFieldType.name
	}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", project_id=").append(projectID)
		s.append(", name=").append(name)
		s.append(", description=").append(description)
		s.append(", field_type=").append(fieldType)
        s.append(", unit=").append(unit)
		s.append(", sequence=").append(sequence)
		s.append("}")
		return s.toString()
	}

	companion object {

		/**
		 * Get full list of supported [CustomFieldType]s for a [Project], ordered by sequence.
		 */
		@JvmStatic
		fun getCustomFieldTypesForProject(id: Long, callback: QueryTransaction.QueryResultListCallback<CustomFieldType>) {
			// The alias must match the "CFT" passed to as() below, because both the project filter
			// and the supported-type group qualify their columns with it.
			val customFieldTypeAlias = NameAlias.builder("CFT").build()
			val supportedCustomFieldTypes = getSupportedCustomFieldTypes(customFieldTypeAlias)

			val cursor = SQLite.select().from(CustomFieldType::class.java).`as`("CFT")
				.where(
					CustomFieldType_Table.projectID_remoteId.withTable(customFieldTypeAlias).`is`(id)
				).and(supportedCustomFieldTypes)
				.orderBy(CustomFieldType_Table.sequence.withTable(customFieldTypeAlias), true)
				.async()
			// The callback is registered before execute() so that it receives the result list when
			// it is delivered asynchronously.
			cursor.queryListResultCallback(callback)
			cursor.execute()
		}

		/**
		 * Get next sequence to insert item at the end of the list.
		 */
		@JvmStatic
		fun getNextCustomFieldTypeSequence(projectID: Long): Double {
			// Selects the row that holds the project's highest sequence, and a new item goes 15000
			// after it: a max of 30000.0 gives 45000.0, and a null result gives 0.0.
			val someCustomFieldType = Select(Property.ALL_PROPERTY,
				Method.max(CustomFieldType_Table.sequence)
			).from(CustomFieldType::class.java)
				.where(
					CustomFieldType_Table.projectID_remoteId.`is`(projectID)
				).querySingle() as CustomFieldType?
			return if (someCustomFieldType != null) someCustomFieldType.sequence + 15000.0 else 0.0
		}

		/**
		 * Builds a condition group matching any of the supported [FieldType]s.
		 */
		@JvmStatic
		fun getSupportedCustomFieldTypes(customFieldTypeAlias: NameAlias): OperatorGroup {
			// Adds one OR alternative per FieldType, here fieldType = 1, 2 or 3 on the aliased
			// table, so a new enum constant widens the filter without changing the query.
			val customFieldTypeConditions = OperatorGroup.clause()
			for (fieldTypeIndex in FieldType.values()) {
				customFieldTypeConditions.or(
					CustomFieldType_Table.fieldType.withTable(
						customFieldTypeAlias
					).`is`(fieldTypeIndex.value)
				)
			}
			return customFieldTypeConditions
		}
	}
}
