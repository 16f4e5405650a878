/*
 * Wraps the earn-page task list, itself nullable, under a nullable data field.
 */
package com.branevan.game.commongamenew.drama.data

class TaskDataBean {
    var data: Data? = null

    class Data {
        val taskList: MutableList<TaskItem>? = null
    }
}
