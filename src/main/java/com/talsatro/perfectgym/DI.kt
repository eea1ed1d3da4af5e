/*
 * Exposes the Application for string lookups; assign it before any translate call.
 */
package com.talsatro.perfectgym

import android.app.Application

object DI {
    lateinit var application: Application

    fun translate(id: Int): String = application.getString(id)
}
