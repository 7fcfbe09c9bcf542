/*
 * Shows LevelChooserFragment as a dialog in a bare activity from an arguments bundle and checks
 * that a bundle without a mode is rejected. The second test stores an EN target language and level
 * 2, makes the lessons backend unreachable so the first load fails, and expects a retry button
 * whose click loads the levels again once the backend is back.
 */
package com.xeropan.student.feature.dashboard.level_chooser

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.children
import backend.LessonsBackend
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import feature.dashboard.Learner.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelChooserFragmentTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * executePendingTransactions runs the show transaction at once, so argument checks throw
     * inside open and the binding exists when open returns.
     */
    private fun open(arguments: Bundle) = LevelChooserFragment().also {
        it.arguments = arguments
        it.show(activity.supportFragmentManager, null)
        activity.supportFragmentManager.executePendingTransactions()
    }

    @Test
    fun missingModeThrows() {
        assertThrows(IllegalArgumentException::class.java) { open(Bundle()) }
    }

    @Test
    fun failedLoadShowsRetryThatLoadsTheLevelsAgain() {
        val users = (activity.application as XeropanApplication).appComponent.userRepositoryProvider.get()
        runBlocking { users.updateTargetLanguage(TargetLanguage(LanguageRes.EN)); users.updateCurrentLevel(2) }
        LessonsBackend.reachable = false
        try {
            val sheet = open(bundleOf("mode" to LevelChooserMode.ChangeLevel))
            idleUntil("retry") { sheet.binding.retry.visibility == View.VISIBLE }
            // The backend comes back before the click, so the retry load can succeed; finally
            // restores it anyway if a wait fails.
            LessonsBackend.reachable = true
            sheet.binding.retry.performClick()
            idleUntil("levels") {
                // Success requires both the first level row reading "A1 · 100%" and the retry
                // button hidden again.
                sheet.binding.levels.children.map { (it as TextView).text }.firstOrNull() == "A1 · 100%" &&
                    sheet.binding.retry.visibility == View.GONE
            }
        } finally {
            LessonsBackend.reachable = true
        }
    }
}
