/*
 * Writes any value's text to the Android log at the level's priority.
 */
package com.talsatro.perfectgym.util

import android.util.Log

enum class LogLevel(val priority: Int) {
    ERROR(Log.ERROR)
}

fun log(message: Any?, level: LogLevel, tag: String) {
    Log.println(level.priority, tag, message.toString())
}
