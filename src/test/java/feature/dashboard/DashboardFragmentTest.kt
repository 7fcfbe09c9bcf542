/*
 * Robolectric tests for the dashboard inside the main activity, using Learner to sign in a level 1
 * English learner and to wait on the main looper. One test checks that the INFO_CLOSED fragment
 * result opens the classroom activity only after the result call returns. One checks that the
 * progress and components tooltips appear in that order, are stored as shown, and stay hidden on a
 * new main activity. One checks that a failed user refresh is reported under refreshUser and can
 * be retried.
 */
package feature.dashboard

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.lifecycle.viewModelScope
import app.base.errors.clearGroup
import app.base.errors.unlockErrorMutex
import app.storage.LocalDataSource
import app.storage.LocalDataSourceImpl
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.classroom.parent.ClassroomActivity
import com.xeropan.student.feature.main.MainActivity
import com.xeropan.student.network.error.ErrorInfo
import core.ApplicationContextHolder
import dbaccess.DatabaseAccess
import feature.dashboard.Learner.idleUntil
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sqlitedb.Database
import user.UserRepository

@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {
    @Test
    fun closedInfoSwitchesToClassroomTab() {
        Learner.signIn(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.main_container)?.view != null }
        val started = shadowOf(main)
        // Popping every activity started so far leaves only what the fragment result starts.
        while (started.nextStartedActivity != null) Unit
        main.supportFragmentManager.setFragmentResult(DashboardFragment.INFO_CLOSED, Bundle())
        // Nothing is started synchronously; the classroom activity appears only once the looper
        // runs.
        assertNull(started.nextStartedActivity)
        idleUntil { started.nextStartedActivity?.component?.className == ClassroomActivity::class.java.name }
    }

    @Test
    fun homeTooltipsShowProgressThenTabsOnceForGood() {
        Learner.signIn(1)
        var main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun tooltip() = main.findViewById<TextView>(R.id.dashboard_tooltip)
        listOf(R.string.home_progress_tooltip, R.string.home_components_tooltip).forEach { text ->
            idleUntil(main.getString(text)) { tooltip()?.isShown == true && tooltip()!!.text == main.getString(text) }
            tooltip()!!.performClick()
        }
        idleUntil("tooltips closed") { !tooltip()!!.isShown }
        val settings = (main.application as XeropanApplication).appComponent.sessionManagerProvider.get()
        idleUntil("tooltips stored") { runBlocking { listOf("progress", "components").all { settings.isFlagSet("home_${it}_tooltip_flow_shown") } } }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("dashboard again") { tooltip() != null }
        // A second of looper time gives any delayed tooltip the chance to appear before the test
        // asserts that it stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(tooltip()!!.isShown)
    }

    @Test
    fun failedRefreshIsRetriedByItsErrorsRetry() {
        val app = RuntimeEnvironment.getApplication()
        val stored = LocalDataSourceImpl(DatabaseAccess(Database(app, "retry.db")))
        var failures = 1
        val offline = object : LocalDataSource by stored {
            // With failures at 1, the first call sees 1 > 0, drops the count to 0 and throws.
            // Every later call sees 0 and reads the real database.
            override suspend fun getUser() = if (failures-- > 0) throw IllegalStateException("offline") else stored.getUser()
        }
        // Both calls act on error state held outside the view model, keyed here by the refreshUser
        // label, and they run before the view model is built.
        unlockErrorMutex()
        clearGroup("refreshUser")
        val viewModel = DashboardViewModelImpl(ApplicationContextHolder(app), UserRepository(offline))
        val errors = mutableListOf<ErrorInfo>()
        viewModel.viewModelScope.launch { viewModel.errorEvents.collect { errors += it } }
        DashboardEventHandler(3, viewModel)(null)
        idleUntil { errors.isNotEmpty() }
        assertEquals("refreshUser", errors[0].label)
        // The failed attempt wrote nothing, so the database still holds no user.
        assertNull(runBlocking { stored.getUser() })
        // The retry calls getUser again, which now succeeds, so the refresh leaves a user stored.
        errors[0].unretriedAction()
        idleUntil { runBlocking { stored.getUser() } != null }
    }
}
