/*
 * Follows the profile from the dashboard toolbar with a level 2 learner: it checks the learner
 * line, opens settings, copies the user id to the clipboard, toggles and rechecks consent, and
 * logs out. Each screen is found through main_container and waited on with idleUntil, so every
 * step depends on the one before. The local row helper always searches the fragment currently in
 * main_container, so after each back press it reads the settings list again.
 */
package com.xeropan.student.feature.dashboard.profile

import android.content.ClipboardManager
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.settings.consent_settings.ConsentModeSettingsFragment
import com.xeropan.student.feature.splash.SplashActivity
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import kotlinx.coroutines.runBlocking
import worker.device.workManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @Test
    fun profileFromTheDashboardShowsTheLearnerAndOpensSettingsConsentAndLogOut() {
        val main = Learner.openFromToolbar(2, R.string.profile)
        val userId = runBlocking { Learner.users.getUser().id }
        // The line shows the stored user's id and the level given to openFromToolbar.
        idleUntil("profile") { main.findViewById<TextView>(R.id.profile_user)?.text?.toString() == "Learner $userId · level 2" }
        main.findViewById<TextView>(R.id.profile_settings)!!.performClick()

        // Searches only the laid-out children of the current RecyclerView for a TextView whose
        // text equals the given string; null when the screen is not settings or the row is not
        // bound.
        fun row(title: Int): TextView? = (main.supportFragmentManager.findFragmentById(R.id.main_container)?.view as? RecyclerView)
            ?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull { it.text == main.getString(title) } }
        idleUntil("settings") { row(R.string.settings_logout) != null }
        main.findViewById<Button>(R.id.settings_copy_user_id)!!.performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)!!
        // The copied text must equal the user id fetched above.
        idleUntil("copied id") { clipboard.primaryClip?.getItemAt(0)?.text == userId }

        row(R.string.settings_consent)!!.performClick()
        var consent: ConsentModeSettingsFragment? = null
        idleUntil("consent") {
            consent = main.supportFragmentManager.findFragmentById(R.id.main_container) as? ConsentModeSettingsFragment
            (consent?.view as? RecyclerView)?.childCount == 1
        }
        ((consent!!.view as RecyclerView).getChildAt(0) as SwitchCompat).performClick()
        // The switch click must store consent in the view model before going back.
        idleUntil("stored consent") { consent!!.viewModel.consentGranted.value }
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil("settings again") { row(R.string.settings_consent) != null }
        row(R.string.settings_consent)!!.performClick()
        // Opening consent again shows the switch still checked, so the choice outlives the screen.
        idleUntil("kept consent") {
            ((main.supportFragmentManager.findFragmentById(R.id.main_container)?.view as? RecyclerView)?.getChildAt(0) as? SwitchCompat)?.isChecked == true
        }

        // Log out signs out, cancels the device's registration and starts the app anew.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil("settings again") { row(R.string.settings_logout) != null }
        row(R.string.settings_logout)!!.performClick()
        idleUntil("registration cancelled") {
            // The unique work DEVICE_REGISTER_WORKER must hold exactly one entry, and it must be
            // cancelled.
            workManager(main).getWorkInfosForUniqueWork("DEVICE_REGISTER_WORKER").get().singleOrNull()?.state == WorkInfo.State.CANCELLED
        }
        idleUntil("restart") { shadowOf(main).peekNextStartedActivity() != null }
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // Masking the flags checks FLAG_ACTIVITY_CLEAR_TASK alone, whatever other flags the
        // restart intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
