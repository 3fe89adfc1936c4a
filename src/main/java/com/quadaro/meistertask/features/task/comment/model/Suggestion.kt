package com.quadaro.meistertask.features.task.comment.model

import com.quadaro.meistertask.assignee.model.AssigneeModel

/**
 * A mention suggestion in the comment editor: a project member, or a command such as "all".
 */
typealias Suggestion = AssigneeModel
