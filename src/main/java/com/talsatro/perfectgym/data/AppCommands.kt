/*
 * Turns app-level event streams into a single stream of AppCommand values and shows error
 * notifications to the user. composeAppCommandS builds running permission sets from permission
 * changes with scan. It turns failures into Notify commands or a delayed Play Store redirect, and
 * merges these with the save, location and navigation commands. Notify.display logs the error and
 * shows a long toast, swapping in a translated text for unauthorized or deprecated-app failures.
 */
package com.talsatro.perfectgym.data

import android.content.Context
import android.widget.Toast
import com.talsatro.perfectgym.DI
import com.talsatro.perfectgym.R
import com.talsatro.perfectgym.appresult.Failure
import com.talsatro.perfectgym.appresult.isAppDeprecated
import com.talsatro.perfectgym.appresult.isUserUnauthorized
import com.talsatro.perfectgym.util.LogLevel
import com.talsatro.perfectgym.util.Optional
import com.talsatro.perfectgym.util.Permission
import com.talsatro.perfectgym.util.PermissionChange
import com.talsatro.perfectgym.util.log
import com.talsatro.perfectgym.util.mapToLatestFrom
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun requestPermission(permission: Permission) = RequestPermissions(listOf(permission))

/**
 * The unauthorized check runs first, so a throwable matching both cases gets the unauthorized
 * text; otherwise the failure's own message is shown.
 */
private fun Notify.getMessageToDisplay(): String =
        if (throwable.isUserUnauthorized()) DI.translate(R.string.android_error_unauthorized)
        else if (throwable.isAppDeprecated()) DI.translate(R.string.android_error_update_needed)
        else message

/**
 * Writes the throwable, then the message, then an empty entry and one entry per stack frame, all
 * under the "error stack trace" tag.
 */
private fun Throwable.logErrorDetails(message: String) {
    log(this, LogLevel.ERROR, "error")
    log(message, LogLevel.ERROR, "error message")
    log("", LogLevel.ERROR, "error stack trace")
    stackTrace.forEach { stack ->
        log(stack, LogLevel.ERROR, "error stack trace")
    }
}

fun Notify.display(context: Context) {
    throwable.logErrorDetails(message)
    Toast.makeText(context, getMessageToDisplay(), Toast.LENGTH_LONG).show()
}

const val PLAY_STORE_APP_URL = "https://play.google.com/store/apps/details?id=com.example.app"

fun composeAppCommandS(failureS: Observable<Failure>,
                       selectedClubsIdsToSaveS: Observable<Optional<List<Long>>>,
                       unitsToSaveS: Observable<Units>,
                       enableLocationS: Observable<Unit>,
                       disableLocationS: Observable<Unit>,
                       permissionChangeS: Observable<PermissionChange>,
                       navigateS: Observable<Navigate>,
                       scheduler: Scheduler = Schedulers.computation()
): Observable<AppCommand> {
    // scan emits the empty set first, then the growing union; a permission stays in this set even
    // if a later change denies it.
    val grantedPermissions = permissionChangeS
            .filter { it.granted }
            .map { it.permission }
            .scan(setOf<Permission>()) { accumulator, permission -> accumulator + permission }

    val notGrantedPermissions = permissionChangeS
            .filter { !it.granted }
            .map { it.permission }
            .scan(setOf<Permission>()) { accumulator, permission -> accumulator + permission }

    // Each emission of a granted set containing LOCATION yields true, so granting another
    // permission afterwards emits RequestLocationUpdates(true) again.
    val requestLocationUpdates =
            Observable.merge(
                    grantedPermissions.filter { it.contains(Permission.LOCATION) }.map { true },
                    disableLocationS.map { false }
            ).map { RequestLocationUpdates(it) }

    // The permission request is dropped once LOCATION appears in the denied set this step
    // receives.
    val requestLocation = enableLocationS.mapToLatestFrom(notGrantedPermissions)
            .filter { Permission.LOCATION !in it }
            .map { requestPermission(Permission.LOCATION) }

    // throttleFirst passes the first deprecated-app failure and drops the rest for five minutes;
    // the survivor becomes OpenBrowser one second later, timed on the given scheduler.
    val redirectToPlayStore =
            failureS.filter { it.isAppDeprecated() }
                    .throttleFirst(5, TimeUnit.MINUTES, scheduler)
                    .delay(1, TimeUnit.SECONDS, scheduler)
                    .map { OpenBrowser(PLAY_STORE_APP_URL) }

    // Unauthorized failures never become a Notify here, even when notifiable.
    val notifyS = failureS
            .filter { !it.isUserUnauthorized() }
            .filter { it.isNotifiable }
            .mapToNotifyAppCommandS()

    // Commands from all sources are interleaved as they arrive, with no ordering between sources.
    return Observable.mergeArray(
            notifyS,
            redirectToPlayStore,
            selectedClubsIdsToSaveS.map { SaveSelectedClubsIds(it.value) },
            unitsToSaveS.map { SaveUnits(it) },
            requestLocation,
            requestLocationUpdates,
            navigateS
    )
}

/**
 * Generic over Failure subtypes, so typed failure streams map straight to Notify with the
 * failure's message and throwable.
 */
fun <FailureT : Failure> Observable<FailureT>.mapToNotifyAppCommandS(): Observable<Notify> =
        map { failure ->
            Notify(failure.message, failure.throwable)
        }
