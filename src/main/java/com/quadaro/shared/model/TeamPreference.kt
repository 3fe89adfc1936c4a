package com.quadaro.shared.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.network.model.Change
import com.raizlabs.android.dbflow.sql.language.SQLite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A setting of the user's team, e.g. "allow_stats" or "show_full_names", with its value as text.
 */
class TeamPreference : BaseMeisterModel() {

	@Expose
	var name: String? = null
	@Expose
	var value: String? = null
	@Expose
	@SerializedName("team_id")
	var teamId: Long = 0

	/**
	 * Only "true", "1" and "t" count as enabled, as for project settings.
	 */
	val isEnabled: Boolean
		get() = "true" == value || "1" == value || "t" == value

	override fun getItemType(): String {
		return Change.ObjectType.TeamPreference.name
	}

	/**
	 * Imported values replace the cached ones.
	 */
	override fun onImportFinished() {
		resetCache()
	}

	override fun toString(): String {
		return super.toString() +
				", name=" + name +
				", value=" + value +
				", team_id=" + teamId + "}"
	}

	companion object {
		const val SHOW_FULL_NAMES = "show_full_names"

		/**
		 * Read on every display name, so the looked-up value is kept until [resetCache].
		 */
		@Volatile
		private var useFullNames: Boolean? = null

		private fun find(name: String): TeamPreference? {
			return SQLite.select().from(TeamPreference::class.java)
				.where(TeamPreference_Table.name.eq(name))
				.querySingle()
		}

		/**
		 * True when the team has the preference and it is not enabled; a missing preference
		 * counts as allowed.
		 */
		suspend fun isTeamPreferenceDisabled(name: String): Boolean {
			return withContext(Dispatchers.IO) {
				val preference = find(name)
				preference != null && !preference.isEnabled
			}
		}

		/**
		 * Whether persons are shown with their full names, read on the calling thread.
		 */
		@JvmStatic
		fun isUseFullNamesEnabledBlocking(): Boolean {
			return useFullNames ?: (find(SHOW_FULL_NAMES)?.isEnabled ?: false).also { useFullNames = it }
		}

		/**
		 * Forgets the cached values, e.g. on logout.
		 */
		@JvmStatic
		fun resetCache() {
			useFullNames = null
		}
	}
}
