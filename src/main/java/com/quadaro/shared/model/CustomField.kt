package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose
import com.quadaro.shared.network.model.Change

/**
 * Entity to assign values to [CustomFieldType] for a [BaseMeisterModel] entity.
 */
class CustomField : BaseMeisterModel() {

	/**
	 * All avaiable entites that support [CustomField]s.
	 * Note: We only support [CustomField]s on [Task]s at the moment.
	 */
	enum class ItemType(var value: String?) {
		/**
		 * ItemType.Task.value is the string meant for parentItemType, which together with
		 * parentItemId identifies the entity that owns the value.
		 */
		Task("Task")
	}

	@Expose
	@SerializedName("item_id")
	var parentItemId: Long? = null

	@Expose
	@SerializedName("item_type")
	var parentItemType: String? = null

	@Expose
	@SerializedName("custom_field_type_id")
	var customFieldTypeId: Long? = null

	/**
	 * Kept as a string for every FieldType, so a NUMBER value is stored as text and parsed by the
	 * reader.
	 */
	@Expose
	var value: String? = null

	override fun getItemType(): String {
		return Change.ObjectType.CustomField.name
	}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", item_id=").append(parentItemId)
		s.append(", item_type=").append(parentItemType)
		s.append(", custom_field_type_id=").append(customFieldTypeId)
		s.append(", value=").append(value)
		s.append("}")
		return s.toString()
	}
}
