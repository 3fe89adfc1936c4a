/*
 * Models an automation action attached either to a Section or to a RecurringEvent, and loads such
 * actions from the local database. triggerType says which of the two triggerId points to, handler
 * names the action by a Handler value, and params holds its settings as JSON text that
 * paramsAsJson reads. getAutomationsForSection joins against RecurringEvent, so both kinds of
 * trigger can be found for one section. getObjectAction fetches one action by its remote id, and
 * both queries deliver their results through asynchronous callbacks.
 */
package com.quadaro.shared.model

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.model.annotations.OverrideOnImport
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction

import app.core.util.ErrorReporter
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.Property

/**
 * Database [Entity] for the automation actions defined by a [RecurringEvent] or a [Section].
 */
class ObjectAction : BaseMeisterModel() {

	/**
	 * The [Entity]s that can trigger an automation.
	 */
	enum class TriggerType(var value: String) {
		/**
		 * The value is what triggerType holds, and it is what the section query compares that
		 * column with.
		 */
		Section("Section"),
		RecurringEvent("RecurringEvent")
	}

	/**
	 * Available automation action handlers.
	 */
	enum class Handler(var value: String) {
		/**
		 * Each value is compared with the handler column, and the section query returns only rows
		 * whose handler matches one of these values.
		 */
		Unknown(""),
		AutoStatusHandler("AutoStatusHandler"),
		AutoTaskMoveHandler("AutoTaskMoveHandler"),
		AutoEmailHandler("AutoEmailHandler"),
		AutoDueDateHandler("AutoDueDateHandler"),
		AutoTagsHandler("AutoTagsHandler"),
		AutoTimeTrackingHandler("AutoTimeTrackingHandler"),
		AutoAssignHandler("AutoAssignHandler"),
		RecurringTaskHandler("RecurringTaskHandler"),
		Office365groupsWebhookHandler("Office365groupsWebhookHandler"),
		SlackApiHandler("SlackApiHandler")
	}

	// This and params are taken over from the server's answer to a sync (OverrideOnImport), which names the event
	// and task created in the same batch by their real ids
	@Expose
	@SerializedName("trigger_id")
	@OverrideOnImport
	var triggerId: Long? = null

	@Expose
	@SerializedName("trigger_type")
	var triggerType: String? = null

	@Expose
	var handler: String? = null

	@Expose
	@OverrideOnImport
	var params: String? = null

	override fun getItemType(): String {
		return Change.ObjectType.ObjectAction.name
	}

	/**
	 * @returns [params] as a [JsonObject], or an empty one if they cannot be parsed.
	 */
	val paramsAsJson: JsonObject
		get() {
            return try {
                // Malformed text, or JSON that is not an object, throws here; the exception is
                // reported and an empty object is returned instead.
                val element = JsonParser.parseString(params)
                element.asJsonObject ?: JsonObject()

            } catch (e: Exception) {
                ErrorReporter.report(e)
                JsonObject()
            }
		}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", trigger_id=").append(triggerId)
		s.append(", trigger_type=").append(triggerType)
		s.append(", handler=").append(handler)
		s.append(", params=").append(params)
		s.append("}")
		return s.toString()
	}

	companion object {

		const val JSON_DUE_IN = "due_in"
		const val JSON_SECTION_ID = "section_id"
		const val JSON_TASK_ID = "task_id"

		/**
		 * Fetches all automations that are defined for a [Section].
		 */
		@JvmStatic
		fun getAutomationsForSection(sectionId: Long, callback: QueryTransaction.QueryResultListCallback<ObjectAction>) {
			val objectActionTableAlias = NameAlias.builder("OA").build()
			val recurringEventTableAlias = NameAlias.builder("RE").build()

			// Adds one OR alternative per Handler value, and the group is reused in both branches
			// of the where clause.
			val supportedHandlersCondition = OperatorGroup.clause()
			for (handler in Handler.values()) {
				supportedHandlersCondition.or(ObjectAction_Table.handler.withTable(objectActionTableAlias).`is`(handler.value))
			}

			// Only OA.* is selected, so each joined row maps onto ObjectAction columns, and the
			// left outer join keeps actions with no matching RecurringEvent, which the Section
			// branch needs. SQL evaluates AND before OR, so the chain reads as two alternatives:
			// actions of a recurring event in this section, or actions triggered by the section
			// itself, each limited to the supported handlers.
			val selectCursor = SQLite.select(Property<Any>(ObjectAction::class.java, NameAlias.rawBuilder("OA.*").build())).from(
				ObjectAction::class.java
			).`as`("OA")
				.join(RecurringEvent::class.java, Join.JoinType.LEFT_OUTER).`as`("RE")
				.on(
					ObjectAction_Table.triggerId.withTable(objectActionTableAlias).eq(
						RecurringEvent_Table.remoteId.withTable(recurringEventTableAlias)
					)
				).where(
					RecurringEvent_Table.sectionID_remoteId.withTable(recurringEventTableAlias).`is`(sectionId)
				).and(
					ObjectAction_Table.triggerType.withTable(objectActionTableAlias).`is`(TriggerType.RecurringEvent.value)
				)
				.and(supportedHandlersCondition)
				.or(
					ObjectAction_Table.triggerType.withTable(objectActionTableAlias).`is`(TriggerType.Section.value)
				)
				.and(ObjectAction_Table.triggerId.withTable(objectActionTableAlias).`is`(sectionId))
				.and(supportedHandlersCondition)
				.async()

			selectCursor.queryListResultCallback(callback)
			selectCursor.execute()
		}

		/**
		 * Fetch a specific [ObjectAction]
		 */
		@JvmStatic
		fun getObjectAction(objectActionId: Long, callback: QueryTransaction.QueryResultSingleCallback<ObjectAction>) {
			val selectCursor = SQLite.select().from(ObjectAction::class.java).where(
				ObjectAction_Table.remoteId.`is`(objectActionId)
			).async()

			selectCursor.querySingleResultCallback(callback)
			selectCursor.execute()
		}
	}
}
