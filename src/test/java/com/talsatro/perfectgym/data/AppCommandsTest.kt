/*
 * Drives composeAppCommandS with one PublishSubject per input and checks the AppCommand stream it
 * emits, running under Robolectric so Android resources, toasts and logs work. A TestScheduler is
 * passed in, so time-based behaviour such as the delayed, throttled store redirect moves only when
 * a test calls advanceTimeBy. The test observer is created in a field initializer, so it
 * subscribes before any test pushes events. A PublishSubject delivers nothing sent before
 * subscription, so this order matters.
 */
package com.talsatro.perfectgym.data

import android.util.Log
import com.talsatro.perfectgym.R
import com.talsatro.perfectgym.appresult.AppDeprecatedException
import com.talsatro.perfectgym.appresult.Failure
import com.talsatro.perfectgym.appresult.UserUnauthorizedException
import com.talsatro.perfectgym.util.Optional
import com.talsatro.perfectgym.util.Permission
import com.talsatro.perfectgym.util.PermissionChange
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.MINUTES

@RunWith(RobolectricTestRunner::class)
class AppCommandsTest {
    private val failureS = PublishSubject.create<Failure>()
    private val selectedClubsIdsS = PublishSubject.create<Optional<List<Long>>>()
    private val unitsS = PublishSubject.create<Units>()
    private val enableLocationS = PublishSubject.create<Unit>()
    private val disableLocationS = PublishSubject.create<Unit>()
    private val permissionChangeS = PublishSubject.create<PermissionChange>()
    private val navigateS = PublishSubject.create<Navigate>()
    private val scheduler = TestScheduler()
    private val commands = composeAppCommandS(failureS, selectedClubsIdsS, unitsS, enableLocationS,
            disableLocationS, permissionChangeS, navigateS, scheduler).test()

    @Test
    fun onlyNotifiableAuthorizedFailuresNotify() {
        val error = RuntimeException()
        failureS.onNext(Failure("shown", error, true))
        failureS.onNext(Failure("unauthorized", UserUnauthorizedException(), true))
        failureS.onNext(Failure("hidden", error, false))
        // Only the first failure may notify: an unauthorized cause is suppressed even when marked
        // notifiable, and a non-notifiable failure never notifies.
        commands.assertValues(Notify("shown", error))
    }

    @Test
    fun deprecatedAppRedirectsToPlayStoreOncePerFiveMinutes() {
        val deprecated = Failure("old", AppDeprecatedException(), false)
        failureS.onNext(deprecated)
        scheduler.advanceTimeBy(999, MILLISECONDS)
        // Nothing is expected at 999 ms and one redirect at exactly 1000 ms, so the first redirect
        // waits one second after the failure.
        commands.assertNoValues()
        scheduler.advanceTimeBy(1, MILLISECONDS)
        commands.assertValues(OpenBrowser(PLAY_STORE_APP_URL))
        failureS.onNext(deprecated)
        scheduler.advanceTimeBy(5, MINUTES)
        // The failure sent at 1 s, right after the first redirect, must produce nothing even after
        // five more minutes pass.
        commands.assertValueCount(1)
        failureS.onNext(deprecated)
        scheduler.advanceTimeBy(1, MINUTES)
        // A failure sent at 5 min 1 s does yield a second redirect within the next minute.
        commands.assertValues(OpenBrowser(PLAY_STORE_APP_URL), OpenBrowser(PLAY_STORE_APP_URL))
    }

    @Test
    fun savesAndNavigationPassThrough() {
        selectedClubsIdsS.onNext(Optional(listOf(1L, 2L)))
        selectedClubsIdsS.onNext(Optional(null))
        unitsS.onNext(Units.IMPERIAL)
        navigateS.onNext(Navigate("classes"))
        // Optional(null) becomes SaveSelectedClubsIds(null), and output order follows input order
        // across the separate subjects.
        commands.assertValues(SaveSelectedClubsIds(listOf(1L, 2L)), SaveSelectedClubsIds(null),
                SaveUnits(Units.IMPERIAL), Navigate("classes"))
    }

    @Test
    fun locationFollowsPermissionChanges() {
        enableLocationS.onNext(Unit)
        permissionChangeS.onNext(PermissionChange(Permission.LOCATION, true))
        disableLocationS.onNext(Unit)
        permissionChangeS.onNext(PermissionChange(Permission.LOCATION, false))
        enableLocationS.onNext(Unit)
        // These five inputs must yield exactly these three commands in this order, so at least two
        // of the inputs emit nothing.
        commands.assertValues(requestPermission(Permission.LOCATION), RequestLocationUpdates(true),
                RequestLocationUpdates(false))
    }

    @Test
    fun displayShowsTheMessageForTheFailureAndLogsIt() {
        val application = RuntimeEnvironment.getApplication()
        Notify("session", UserUnauthorizedException()).display(application)
        assertEquals(application.getString(R.string.android_error_unauthorized), ShadowToast.getTextOfLatestToast())
        Notify("version", AppDeprecatedException()).display(application)
        assertEquals(application.getString(R.string.android_error_update_needed), ShadowToast.getTextOfLatestToast())
        Notify("Class is full", RuntimeException()).display(application)
        // Unauthorized and deprecated causes show fixed localized strings instead of the failure's
        // message, while any other cause shows the message itself.
        assertEquals("Class is full", ShadowToast.getTextOfLatestToast())
        // The plain failure's message is also expected in the log at ERROR level.
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg == "Class is full" })
    }
}
