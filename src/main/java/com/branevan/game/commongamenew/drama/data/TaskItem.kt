package com.branevan.game.commongamenew.drama.data

/**
 * A task of the earn page; taskType 1 is the ad task.
 */
class TaskItem {
    /**
     * Nullable, so a task sent without an id stays apart from id 0.
     */
    val id: Long? = null
    val taskType: Int = 0
    val remainingTimes: Int = 0
    val state: Int = 0
}
