package com.quadaro.meistertask.util

import com.quadaro.meistertask.R

object AppSettings {

    /**
     * Settings stored under the text of a string resource, with the value used while nothing is
     * stored.
     */
    sealed class ResourceKey(val resourceKey: Int, val initialValue: Any) {
        /**
         * Task-detail activity filter: 0 shows every item, 1 only the comments.
         */
        object filterActivities : ResourceKey(R.string.filterActivities, 0)
    }
}
