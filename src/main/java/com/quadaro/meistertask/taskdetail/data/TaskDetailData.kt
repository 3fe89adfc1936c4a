package com.quadaro.meistertask.taskdetail.data

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.Task

/**
 * Data container for Task Details
 */
data class TaskDetailData(
    val task: Task?,
    var taskProject: Project? = null,
    var userRole: Role.Type = Role.Type.UNDEFINED,
    var isTaskFocus: Boolean = false,
    var isCurrentUserAssignee: Boolean = false,
    var currentPerson: Person? = null,
    var isTimeTrackingActive: Boolean = false,
    var isWatching: Boolean = false
)
