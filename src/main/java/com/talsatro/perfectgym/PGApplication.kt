/*
 * Registers itself with DI on start so later translate calls can resolve strings.
 */
package com.talsatro.perfectgym

import android.app.Application

class PGApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        DI.application = this
    }
}
