package com.quadaro.meistertask.screens.task.watching.adapter

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.TaskSubscription

/**
 * What the watcher list asks of its screen when a member's checkbox changes.
 */
interface WatchersCallback {
    fun removeSubscription(taskSubscription: TaskSubscription?)
    fun subscribe(person: Person): TaskSubscription
}
