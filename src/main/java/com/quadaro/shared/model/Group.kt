/*
 * Models a team group with the ids of its active members and offers a membership check.
 */
package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

class Group : BaseMeisterModel() {

	@Expose
	var name: String? = null
	@Expose
	@SerializedName("team_id")
	var teamId: Long? = null
	@Expose
	@SerializedName("active_persons")
	var activePersons: LongArray = longArrayOf()

	/**
	 * Scans activePersons one by one, so an empty array always gives false.
	 */
	fun contains(personId: Long): Boolean {
		return activePersons.any { it == personId }
	}

	override fun getItemType(): String {
		return Change.ObjectType.Group.name
	}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", name=").append(name)
		s.append(", team_id=").append(teamId)
		// contentToString prints the ids themselves instead of the array reference.
		s.append(", active_persons=").append(activePersons.contentToString())
		s.append("}")
		return s.toString()
	}
}
