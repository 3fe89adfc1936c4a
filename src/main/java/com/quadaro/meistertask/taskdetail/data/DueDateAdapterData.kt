package com.quadaro.meistertask.taskdetail.data

/**
 * Model for Due Date information
 */
data class DueDateData(
    val date: String,
    val time: String,
    val isDueDatePassedOrToday: Boolean
)
