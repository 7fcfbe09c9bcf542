/*
 * Drives MainActivity's language chooser. The flow goes from spoken language to learnt language,
 * back to the spoken list and forward again, then to the level chooser sheet through a failed load
 * and a retry, and finally to the dashboard. At each stage the test checks the user the app's
 * repository holds. A second test adds the fragment with an empty arguments bundle and expects the
 * required "mode" argument to be reported missing. The activity field is built when JUnit creates
 * the test instance, before each test method runs.
 */
package com.xeropan.student.feature.dashboard.language_chooser

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.LessonsBackend
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.DashboardFragment
import feature.dashboard.Learner.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The helpers read only laid-out children, so whole-list comparisons need every row on screen at
 * once. The h2000dp qualifier gives a 2000dp-tall screen for the eight spoken languages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LanguageChooserFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Blocks the calling thread on the repository's suspend getUser, so assertions can read the
     * stored user directly.
     */
    private fun user() = runBlocking {
        (RuntimeEnvironment.getApplication() as XeropanApplication).appComponent.userRepositoryProvider.get().getUser()
    }

    /**
     * Returns an empty list while the RecyclerView is null (not yet inflated), so waits compare
     * against empty instead of throwing.
     */
    private fun rows(list: RecyclerView?) = list?.children?.map { it as TextView }?.toList().orEmpty()
    private fun labels(list: RecyclerView?) = rows(list).map { it.text.toString() }
    private fun languages() = activity.findViewById<RecyclerView>(R.id.language_chooser_languages)
    private fun next() = activity.findViewById<TextView>(R.id.language_chooser_next)!!
    /**
     * single throws unless exactly one laid-out row has the label. The default list is the
     * language list, and the level step passes the sheet's list instead.
     */
    private fun click(label: String, list: RecyclerView? = languages()) = rows(list).single { it.text == label }.performClick()

    @Test
    fun choosesTheSpokenThenTheLearntLanguageThenTheLevel() {
        val spoken = listOf("English", "German", "Spanish", "French", "Hungarian", "Bulgarian", "Turkish", "Japanese")
        idleUntil("spoken languages") { labels(languages()) == spoken }
        // Next stays disabled until a language row is chosen.
        assertFalse(next().isEnabled)
        click("Hungarian")
        idleUntil("selection") { next().isEnabled }
        next().performClick()
        val learnt = listOf("English · 0%", "German · 0%", "Spanish · 0%", "French · 0%")
        idleUntil("learnt languages") { labels(languages()) == learnt }
        // Choosing Hungarian has already stored "hu" as the source language by the time the learnt
        // list shows.
        assertEquals("hu", user().sourceLanguage?.languageRes?.code)
        // Back returns to the spoken list. Pressing next without a new tap then shows the learnt
        // list again, so the earlier choice is kept.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil("back to spoken languages") { labels(languages()) == spoken }
        next().performClick()
        idleUntil("learnt languages again") { labels(languages()) == learnt }

        click("German · 0%")
        idleUntil("selection") { next().isEnabled }
        // With the backend marked unreachable, the level chooser must end up showing its retry
        // button, not its levels.
        LessonsBackend.reachable = false
        next().performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_container)!!
        var sheet: LevelChooserFragment? = null
        // The sheet lives in the host fragment's child manager, not the activity's, so it is
        // looked up there.
        idleUntil("the level chooser's retry") {
            sheet = host.childFragmentManager.fragments.filterIsInstance<LevelChooserFragment>().singleOrNull()
            sheet?.view != null && sheet!!.binding.retry.visibility == View.VISIBLE
        }
        // Reachability is restored before retry, so the second load succeeds with six level rows.
        LessonsBackend.reachable = true
        sheet!!.binding.retry.performClick()
        idleUntil("levels") { labels(sheet?.binding?.levels).size == 6 }
        assertEquals("de", user().targetLanguage?.languageRes?.code)
        assertEquals("Select your level", sheet!!.binding.toolbar.title)
        // The sheet cannot be dismissed by cancelling, so the learner has to pick a level.
        assertFalse(sheet!!.isCancelable)
        click("B1 · 0%", sheet!!.binding.levels)
        // Picking "B1 · 0%" must store level 3 on the user, and only then does the main container
        // switch to the dashboard.
        idleUntil("stored level") { user().currentLevel == 3 }
        idleUntil("dashboard") { activity.supportFragmentManager.findFragmentById(R.id.main_container) is DashboardFragment }
    }

    @Test
    fun missingModeThrows() {
        // The empty Bundle has no "mode". commitNow creates the fragment at once, so the exception
        // is thrown inside the assertThrows block with the exact message asserted below.
        val screen = LanguageChooserFragment().apply { arguments = Bundle() }
        val error = assertThrows(IllegalArgumentException::class.java) { activity.supportFragmentManager.beginTransaction().add(screen, null).commitNow() }
        assertEquals("Required argument \"mode\" is missing and does not have an android:defaultValue", error.message)
    }
}
