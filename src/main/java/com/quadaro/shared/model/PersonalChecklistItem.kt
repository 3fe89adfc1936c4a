package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

import app.util.DateHelper
import g.h.a.a.h.f.l_2
import g.h.a.a.h.f.r
import g.h.a.a.h.f.s
import g.h.a.a.h.f.z.b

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
			statusUpdatedAt = DateHelper.pos()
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
			val someChecklistItem: PersonalChecklistItem? = s(b.i,
				l_2.b(PersonalChecklistItem_Table.sequence)
			).a(PersonalChecklistItem::class.java)
				.h() as PersonalChecklistItem?
			return if (someChecklistItem == null) 0.0 else someChecklistItem.sequence + 15000.0
		}

		/**
		 * Get the [PersonalChecklistItem]s filtered by status and status update time,
		 * ordered by sequence and creation date.
		 */
		fun myTaskChecklistItems(): List<PersonalChecklistItem> {

			// The 4000.0 cutoff is subtracted from DateHelper.pos(), the same clock that stamps
			// statusUpdatedAt, so both sides are in that clock's units.
			return r.a().a(PersonalChecklistItem::class.java).a(
				PersonalChecklistItem_Table.status.b(ChecklistItem.ChecklistStatus.Actionable.value)
			).b(
				PersonalChecklistItem_Table.statusUpdatedAt.c(DateHelper.pos() - 4000.0)
			).a(
				PersonalChecklistItem_Table.sequence,
				true
			).a(PersonalChecklistItem_Table.createdAt, true).g()
		}
	}
}
