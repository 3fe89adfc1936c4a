package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

import app.util.DateHelper
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * The [PersonalSubtask] of a [PersonalTask].
 */
open class PersonalChecklistItem : SequencedModel() {

	@SerializedName("text")
	@Expose
	var name: String? = null
	@SerializedName("status_updated_at")
	@Expose
	var statusUpdatedAt: Double = 0.0
	@SerializedName("status")
	@Expose
	var status: Int = 1
		set(s) {
			// Every assignment, even of an unchanged value, restamps statusUpdatedAt, and
			// isCompleted goes through here too. Gson writes the backing field directly, so
			// deserialized items keep their received status_updated_at.
			field = s
			statusUpdatedAt = DateHelper.nowMillis()
		}

	override fun getItemType(): String {
		return Change.ObjectType.PersonalChecklistItem.name
	}

	/**
	 * Status 2 means completed and any other value reads as not completed. Setting false writes 1.
	 */
	var isCompleted: Boolean
		get() = status == 2
		set(completed) {
			status = if (completed) 2 else 1
		}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", text=").append(name)
		s.append(", sequence=").append(sequence)
		s.append(", status=").append(status)
		s.append(", status_updated_at=").append(statusUpdatedAt)
		s.append("}")
		return s.toString()
	}

	companion object {

		/**
		 * Get next sequence to insert item at the end of the list.
		 */
		fun getSequenceForNextChecklistItem(): Double {
			// Takes no parent id, so all personal checklist items share one sequence range. The
			// gap is 15000.0, and the result is 0.0 when nothing is found.
			val someChecklistItem: PersonalChecklistItem? = Select(Property.ALL_PROPERTY,
				Method.max(PersonalChecklistItem_Table.sequence)
			).from(PersonalChecklistItem::class.java)
				.querySingle() as PersonalChecklistItem?
			return if (someChecklistItem == null) 0.0 else someChecklistItem.sequence + 15000.0
		}

		/**
		 * Get the [PersonalChecklistItem]s filtered by status and status update time,
		 * ordered by sequence and creation date.
		 */
		fun myTaskChecklistItems(): List<PersonalChecklistItem> {

			// The 4000.0 cutoff is subtracted from DateHelper.nowMillis(), the same clock that stamps
			// statusUpdatedAt, so both sides are in that clock's units.
			return SQLite.select().from(PersonalChecklistItem::class.java).where(
				PersonalChecklistItem_Table.status.eq(ChecklistItem.ChecklistStatus.Actionable.value)
			).or(
				PersonalChecklistItem_Table.statusUpdatedAt.greaterThan(DateHelper.nowMillis() - 4000.0)
			).orderBy(
				PersonalChecklistItem_Table.sequence,
				true
			).orderBy(PersonalChecklistItem_Table.createdAt, true).queryList()
		}
	}
}
