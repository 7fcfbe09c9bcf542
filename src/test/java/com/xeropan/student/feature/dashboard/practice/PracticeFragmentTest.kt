/*
 * Covers PracticeFragment both inside the full app, reached from the dashboard toolbar with a
 * level 2 learner, and alone in a bare activity. The flow test walks the lessons tab, the search
 * tab and search back, checking which LessonArguments each row starts. The others check tab
 * titles, refusal of a fourth tab by PracticeScreenCallback, system-bar inset padding and delivery
 * of the overlay result to the view model. open commits the shared fragment and idles the looper
 * before the view is read.
 */
package com.xeropan.student.feature.dashboard.practice

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import feature.dashboard.DashboardFragment
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.graphics.Insets
import app.dispatch.PracticeScreenCallback
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PracticeFragmentTest {
    private val fragment = PracticeFragment()

    private fun open(): ViewGroup {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment.requireView() as ViewGroup
    }

    /**
     * A null list gives no rows; every child is cast to TextView, so any other child type throws.
     */
    private fun rows(list: RecyclerView?) = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) as TextView } }.orEmpty()

    @Test
    fun practiceFromTheDashboardListsAndSearchesLessonsAndBackLeaves() {
        val main = Learner.openFromToolbar(2, R.string.practice)
        var practice: PracticeFragment? = null
        idleUntil("practice lessons") {
            practice = main.supportFragmentManager.findFragmentById(R.id.main_container) as? PracticeFragment
            (practice?.childFragmentManager?.findFragmentByTag("f0")?.view as RecyclerView?)?.let { it.adapter!!.itemCount == 5 && it.childCount > 0 } == true
        }
        val lessons = practice!!.childFragmentManager.findFragmentByTag("f0")!!.view as RecyclerView
        assertEquals("A1 EN 1", rows(lessons)[0].text)
        rows(lessons)[0].performClick()
        idleUntil { true }
        // The first lesson row starts a lesson with id 101, read back from the started intent's
        // lesson_arguments extra.
        assertEquals(LessonArguments(101), shadowOf(main).nextStartedActivity.getSerializableExtra("lesson_arguments"))

        ((practice!!.requireView() as ViewGroup).getChildAt(0) as TabLayout).getTabAt(1)!!.select()
        idleUntil("search") { main.findViewById<EditText>(R.id.search_query) != null }
        // The lower-case query finds "A2 EN 3", so matching ignores case.
        main.findViewById<EditText>(R.id.search_query)!!.setText("a2 en 3")
        idleUntil("found") { rows(main.findViewById(R.id.search_results)).map { it.text.toString() } == listOf("A2 EN 3") }
        rows(main.findViewById(R.id.search_results))[0].performClick()
        idleUntil { true }
        assertEquals(LessonArguments(203), shadowOf(main).nextStartedActivity.getSerializableExtra("lesson_arguments"))
        // Search back leaves practice and puts the dashboard back in main_container.
        main.findViewById<View>(R.id.search_back)!!.performClick()
        idleUntil("dashboard") { main.supportFragmentManager.findFragmentById(R.id.main_container) is DashboardFragment }
    }

    @Test
    fun tabsAreTitledAndAFourthTabIsRefused() {
        val tabs = open().getChildAt(0) as TabLayout
        assertEquals(listOf("Lessons", "Search", "Expressions"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // Positions 0 to 2 are titled above; position 3 is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { PracticeScreenCallback(fragment).onConfigureTab(tabs.newTab(), 3) }
    }

    @Test
    fun systemBarInsetsPadTopAndBottomOnly() {
        val view = open().apply { setPadding(7, 0, 9, 0) }
        val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 20, 3, 40)).build()
        ViewCompat.dispatchApplyWindowInsets(view, insets)
        // Insets of 1, 20, 3, 40 leave the side padding at 7 and 9 and set top and bottom to the
        // bar sizes, 20 and 40.
        assertEquals(listOf(7, 20, 9, 40), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
    }

    @Test
    fun overlayResultReachesViewModel() {
        open()
        // The result goes to the child FragmentManager under CAN_SHOW_OVERLAY, with its flag in
        // CAN_SHOW_OVERLAY_BUNDLE_KEY.
        fragment.childFragmentManager.setFragmentResult(PracticeFragment.CAN_SHOW_OVERLAY, bundleOf("CAN_SHOW_OVERLAY_BUNDLE_KEY" to true))
        assertTrue(fragment.viewModel().canShowOverlay.value)
    }
}
