/*
 * Models one option of a dropdown custom field definition and reads options from the local
 * database by their customFieldTypeId. getDropdownItemsForCustomFieldType returns the options
 * ordered by sequence. getNextDropdownItemSequence uses both the max query and that list to place
 * a new option last.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * Entity that represents an item of a dropdown [CustomFieldType].
 */
open class DropdownItem : SequencedModel() {

	@Expose
	var name: String? = null

	@Expose
	@SerializedName("custom_field_type_id")
	var customFieldTypeId: Long? = null

	override fun getItemType(): String {
		return Change.ObjectType.DropdownItem.name
	}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", sequence=").append(sequence)
		s.append(", custom_field_type_id=").append(customFieldTypeId)
		s.append("}")
		return s.toString()
	}

	companion object {

		@JvmStatic
		fun getDropdownItemsForCustomFieldType(id: Long): List<DropdownItem> {
			// Runs synchronously on the calling thread through queryList and returns the options
			// in ascending sequence.
			return SQLite.select().from(DropdownItem::class.java)
				.where(
					DropdownItem_Table.customFieldTypeId_remoteId.`is`(id)
				).orderBy(DropdownItem_Table.sequence, true).queryList()
		}

		/**
		 * Get next sequence to insert item at the end of the list.
		 */
		fun getNextDropdownItemSequence(id: Long): Double {
			// The max-sequence row only counts if the type already has options: an existing max of
			// 15000.0 gives 30000.0, and a type with no options starts at 0.0.
			val someDropdownItem = Select(Property.ALL_PROPERTY,
				Method.max(DropdownItem_Table.sequence)
			).from(DropdownItem::class.java)
				.where(
					DropdownItem_Table.customFieldTypeId_remoteId.`is`(id)
				).querySingle() as DropdownItem?
			return if (someDropdownItem != null && getDropdownItemsForCustomFieldType(id).isNotEmpty()) someDropdownItem.sequence + 15000.0 else 0.0
		}
	}
}
