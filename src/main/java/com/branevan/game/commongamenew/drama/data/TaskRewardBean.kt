/*
 * Wraps a task list plus rewardPoint under a nullable data field, both defaulting to empty or
 * zero.
 */
package com.branevan.game.commongamenew.drama.data

class TaskRewardBean {
    var data: Data? = null

    class Data {
        val taskList: MutableList<TaskItem>? = null
        val rewardPoint: Int = 0
    }
}
