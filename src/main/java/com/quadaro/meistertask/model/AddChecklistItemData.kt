/*
 * Mutable holder pairing a nullable checklist id with two flags about that checklist.
 */
package com.quadaro.meistertask.model

class AddChecklistItemData(
        var checklistId: Long?,
        var isEmpty: Boolean,
        var isLastChecklist: Boolean
)
