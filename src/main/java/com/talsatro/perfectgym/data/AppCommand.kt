/*
 * A sealed set of side-effect commands for the app layer to carry out: notifying, opening a URL,
 * saving club ids (nullable) or units, requesting permissions or location updates, and navigating.
 */
package com.talsatro.perfectgym.data

import com.talsatro.perfectgym.util.Permission

sealed class AppCommand

data class Notify(val message: String, val throwable: Throwable) : AppCommand()

data class OpenBrowser(val url: String) : AppCommand()

data class SaveSelectedClubsIds(val clubsIds: List<Long>?) : AppCommand()

data class SaveUnits(val units: Units) : AppCommand()

data class RequestPermissions(val permissions: List<Permission>) : AppCommand()

data class RequestLocationUpdates(val enabled: Boolean) : AppCommand()

data class Navigate(val destination: String) : AppCommand()

enum class Units {
    METRIC,
    IMPERIAL
}
