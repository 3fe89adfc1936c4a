/*
 * Holds a custom field's value in one flat object, together with its definition and the item it
 * belongs to, and can turn itself back into a new CustomField entity.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.SerializedName

/**
 * A convenience class to display the combination of [CustomField] and [CustomFieldType].
 */
class CustomFieldValue {

	companion object {
		const val CUSTOMFIELD_ID = "customFieldId"
		const val CUSTOMFIELDTYPE_ID = "customFieldTypeId"
	}

	/**
	 * The SerializedName keys come from the companion constants, so other code can refer to the
	 * same key strings.
	 */
	@SerializedName(CUSTOMFIELD_ID)
	var customFieldId: Long? = null
	var customFieldItemId: Long? = null
	var customFieldItemType: String? = null
	@SerializedName(CUSTOMFIELDTYPE_ID)
	var customFieldTypeId: Long? = null

	var name: String? = null
	var description: String? = null
	@SerializedName("field_type")
	var fieldType: Int = 0
	var unit: String? = null
	var value: String? = null
	var lastEntry: Boolean = false
	var dropdownItems: List<DropdownItem>? = null

	/**
	 * For convenience - tries to [BaseMeisterModel#createEntity] with the required parameters.
	 */
	fun generateCustomField(): CustomField {
		// Only the type id and the parent item are copied, so value and customFieldId stay unset
		// on the new entity.
		val customField = BaseMeisterModel.createEntity(CustomField::class.java)
		customField.customFieldTypeId = this.customFieldTypeId
		customField.parentItemId = this.customFieldItemId
		customField.parentItemType = this.customFieldItemType
		return customField
	}

	/**
	 * lastEntry and dropdownItems are not included in this text.
	 */
	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", customFieldId=").append(this.customFieldId)
		s.append(", customFieldItemId=").append(this.customFieldItemId)
		s.append(", customFieldItemType=").append(this.customFieldItemType)
		s.append(", customFieldTypeId=").append(this.customFieldTypeId)
		s.append(", name=").append(name)
		s.append(", description=").append(description)
		s.append(", fieldType=").append(fieldType)
        s.append(", unit=").append(unit)
		s.append(", value=").append(value)
		s.append("}")
		return s.toString()
	}
}
