package com.quadaro.meistertask.util.toolbar

import com.quadaro.meistertask.R

/**
 * ResourceKeys are used to reference configuration from a resource.
 *
 * @param resourceKey used directly with context.getString(resourceKey) to get the true String value
 * @param value is the value associated with the resourceKey
 */
sealed class ResourceKey(val resourceKey: Int, val value: Any) {
    object NavigateToReferrerAfterArchive: ResourceKey(R.string.navigateToReferrerAfterArchive, value = true)
    object NavigateToReferrerAfterDelete: ResourceKey(R.string.navigateToReferrerAfterDelete, value = true)
    object NavigateToReferrerAfterRestore: ResourceKey(R.string.navigateToReferrerAfterRestore, value = true)

    object MigrationCompleted: ResourceKey(R.string.migrationCompleted, value = 0)
    object MigrationShouldPerform: ResourceKey(R.string.migrationShouldPerform, value = "ignored")
    object UserRevision: ResourceKey(R.string.userRevision, value = "1")
}
