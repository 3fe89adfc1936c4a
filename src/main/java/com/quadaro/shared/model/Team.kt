package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change

/**
 * A team: its persons share the team's projects (project memberships of type Team).
 */
class Team : BaseMeisterModel() {

	@Expose
	var name: String? = null
	@Expose
	var domain: String? = null
	/**
	 * Defaults to an empty array, so a new Team contains nobody.
	 */
	@Expose
	@SerializedName("active_persons")
	var activePersons: LongArray = longArrayOf()

	/**
	 * Linear scan over activePersons. Returns false when the array is empty.
	 */
	fun contains(personId: Long): Boolean {
		return activePersons.any { it == personId }
	}

	override fun getItemType(): String {
		return Change.ObjectType.Team.name
	}

	override fun toString(): String {
		val s = StringBuilder(super.toString())
		s.append(", name=").append(name)
		s.append(", domain=").append(domain)
		s.append(", active_persons=").append(activePersons.contentToString())
		s.append("}")
		return s.toString()
	}
}
