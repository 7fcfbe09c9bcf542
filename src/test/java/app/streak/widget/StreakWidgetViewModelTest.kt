/*
 * Checks StreakWidgetIntroFragment with its view model: showing the intro stores true under
 * streak_widget_sales_intro_shown in the user settings DataStore, and the widget counts as
 * available only after pinning is supported and the widget launcher returns RESULT_OK.
 */
package app.streak.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.FragmentActivity
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import usersettings.UserSettingsRepository

@RunWith(RobolectricTestRunner::class)
class StreakWidgetViewModelTest {
    @Test
    fun introMarksSalesIntroShownAndRechecksWidgetOnResult() {
        val app = RuntimeEnvironment.getApplication() as XeropanApplication
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StreakWidgetIntroFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val viewModel = fragment.viewModel
        @Suppress("UNCHECKED_CAST")
        val settings = UserSettingsRepository::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
            .get(app.appComponent.sessionManagerProvider.get()) as DataStore<Preferences>
        val shown = booleanPreferencesKey("streak_widget_sales_intro_shown")
        // The edit runs its transform on the main thread: let the looper turn while it completes.
        repeat(50) { if (runBlocking { settings.data.first() }[shown] != true) { ShadowLooper.idleMainLooper(); Thread.sleep(100) } }
        assertEquals(true, runBlocking { settings.data.first() }[shown])
        assertFalse(viewModel.isWidgetAvailable.value)
        // Pinning becomes supported only now, so a true value afterwards must come from the
        // recheck after the result.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true)
        val pin = Intent("pin")
        fragment.widgetLauncher.launch(pin)
        // receiveResult matches the intent the launcher started and delivers RESULT_OK to it.
        shadowOf(activity).receiveResult(pin, Activity.RESULT_OK, null)
        assertTrue(viewModel.isWidgetAvailable.value)
    }
}
