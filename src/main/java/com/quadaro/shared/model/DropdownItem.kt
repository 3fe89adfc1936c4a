package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

import g.h.a.a.h.f.l_2
import g.h.a.a.h.f.r
import g.h.a.a.h.f.s
import g.h.a.a.h.f.z.b

/**
 * Entity that represents an item of a dropdown [CustomFieldType].
 */
open class DropdownItem : SequencedModel() {

	@Expose
	var name: String? = null

	/**
	 * Ties the item to its dropdown CustomFieldType. The id passed to both lookup helpers is
	 * compared with this reference.
	 */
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
			return r.a().a(DropdownItem::class.java)
				.a(
					DropdownItem_Table.customFieldTypeId_remoteId.e(id)
				).a(DropdownItem_Table.sequence, true).g()
		}

		/**
		 * Get next sequence to insert item at the end of the list.
		 */
		fun getNextDropdownItemSequence(id: Long): Double {
			// Uses the same scheme as CustomFieldType: 15000.0 past the found item's sequence, or
			// 0.0 when nothing is found. For example, 15000.0 gives 30000.0.
			val someDropdownItem = s(b.i,
				l_2.b(DropdownItem_Table.sequence)
			).a(DropdownItem::class.java)
				.a(
					DropdownItem_Table.customFieldTypeId_remoteId.e(id)
				).h() as DropdownItem?
			return if (someDropdownItem != null) someDropdownItem.sequence + 15000.0 else 0.0
		}
	}
}
