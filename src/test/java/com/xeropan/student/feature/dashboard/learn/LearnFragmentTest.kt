/*
 * Tests the dashboard's learn tab. openLearnTab calls Learner.signIn(2) and builds MainActivity,
 * optionally from a launch intent. It stores the activity in main and waits until the
 * LearnFragment's list has a holder at position 1. The tests then cover section tabs fed from the
 * view model's sections flow, a startup deeplink consumed once, and a lesson start whose result
 * refreshes the level. They also cover a level link passed on through SplashActivity, the level
 * chooser shown for a learner without a level, a fresh error dialog after retry, and tab elevation
 * after scrolling.
 */
package com.xeropan.student.feature.dashboard.learn

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.feature.splash.SplashActivity
import org.robolectric.shadows.ShadowAlertDialog
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.DashboardFragment
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import learnitems.LearnItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import userapi.UserApi

@RunWith(RobolectricTestRunner::class)
class LearnFragmentTest {
    /**
     * Set by openLearnTab or directly by a test. startedLesson reads it, so it may only be called
     * after one of them.
     */
    private lateinit var main: MainActivity

    private fun openLearnTab(intent: Intent? = null): LearnFragment {
        Learner.signIn(2)
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var learn: LearnFragment? = null
        idleUntil {
            val dashboard = main.supportFragmentManager.findFragmentById(R.id.main_container) as? DashboardFragment
            learn = dashboard?.childFragmentManager?.findFragmentById(R.id.dashboard_container) as? LearnFragment
            // Waiting for position 1 rather than 0 means at least two rows are bound before any
            // test clicks or reads them.
            learn?.requireBinding()?.learnItems?.findViewHolderForAdapterPosition(1) != null
        }
        return learn!!
    }

    /**
     * The lesson is started for a result. receiveResult later needs this same intent to route
     * RESULT_OK back to the activity.
     */
    private fun startedLesson() = shadowOf(main).nextStartedActivityForResult.intent

    @Test
    fun sectionsBecomeTabsOnceAndClearWhenEmpty() {
        val learn = openLearnTab()
        val tabs = learn.requireBinding().sectionTabs
        // Six tabs are built, and the second is selected because the first item is 201, the list
        // of the current level.
        assertEquals(6, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(201L, learn.viewModel.items.value[0].id)
        System.gc()
        // Selecting tab 3 must reload the items so that the first is 401.
        tabs.getTabAt(3)!!.select()
        idleUntil { learn.viewModel.items.value[0].id == 401L }
        // The cast relies on sections() returning a MutableStateFlow, so the test can push values
        // into it directly.
        val sections = learn.viewModel.sections() as MutableStateFlow<List<LearnSection>>
        sections.value = listOf(LearnSection(1, "A1"))
        idleUntil { true }
        // A later non-empty list does not rebuild the tabs: six remain even though only one
        // section was pushed.
        assertEquals(6, tabs.tabCount)
        sections.value = emptyList()
        // An empty list is the case that clears the tabs, down to zero.
        idleUntil { tabs.tabCount == 0 }
    }

    @Test
    fun startupDeeplinkIsHandledOnce() {
        // ContentLink(203) arrives as the startup action, so opening the tab must already have
        // started lesson 203.
        val learn = openLearnTab(Intent().putExtra(DashboardFragment.STARTUP_ACTION, DeeplinkAction.ContentLink(203)))
        assertEquals(LessonArguments(203), startedLesson().getSerializableExtra("lesson_arguments"))
        // Handling the action clears pending to null. Writing None afterwards is left untouched,
        // so None is not taken as a new action to act on.
        assertNull(learn.startupActions.pending.value)
        learn.startupActions.pending.value = DeeplinkAction.None
        idleUntil { true }
        assertEquals(DeeplinkAction.None, learn.startupActions.pending.value)
    }

    @Test
    fun lessonRowAnimatesStartsLessonAndResultUpdatesLevel() {
        val learn = openLearnTab()
        // Waits for the first lesson item's icon animation flag to turn off before the row is
        // clicked.
        idleUntil { !(learn.viewModel.items.value[0] as LearnItem.LessonItem).animateIcon }
        // Clicking the row at position 1 starts lesson 202.
        learn.requireBinding().learnItems.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { true }
        val lesson = startedLesson()
        assertEquals(LessonArguments(202), lesson.getSerializableExtra("lesson_arguments"))
        // The user's level is changed on the backend before RESULT_OK is delivered. The refresh on
        // result must then show level 3's items, starting at 301.
        UserApi().updateUser(runBlocking { Learner.users.getUser().id }, currentLevel = 3)
        shadowOf(main).receiveResult(lesson, Activity.RESULT_OK, null)
        idleUntil { learn.viewModel.items.value[0].id == 301L }
    }

    @Test
    fun levelLinkGivenToTheLauncherOpensItsLevel() {
        val link = Intent().putExtra(DashboardFragment.STARTUP_ACTION, DeeplinkAction.LevelLink(4))
        // SplashActivity gets the LevelLink(4) intent, and the intent it starts next is used to
        // build MainActivity. The link therefore has to be passed on to reach the learn tab.
        val learn = openLearnTab(shadowOf(Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()).nextStartedActivity)
        // Level 4 must select tab index 3 and load items starting at 401.
        idleUntil("linked level") { learn.viewModel.items.value[0].id == 401L && learn.requireBinding().sectionTabs.selectedTabPosition == 3 }
    }

    @Test
    fun learnerWithoutALevelIsOfferedTheLevelChooser() {
        Learner.signIn(0)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("level chooser") {
            // The chooser is looked for among the child fragments of whatever fragment fills the
            // main container.
            main.supportFragmentManager.findFragmentById(R.id.main_container)?.childFragmentManager?.fragments?.any { it is LevelChooserFragment } == true
        }
    }

    @Test
    fun retryWhileTheLoadStillFailsShowsItsErrorAgain() {
        Learner.signIn(0)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A plain AppCompatActivity hosts the fragment under android.R.id.content, outside the
        // dashboard, after Learner.signIn(0).
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LearnFragment()).commitNow()
        idleUntil("error") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val first = ShadowAlertDialog.getLatestAlertDialog()
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The new dialog must be a different instance (!==) that is showing. This shows that a
        // retry that fails again raises a fresh error, not the first dialog left open.
        idleUntil("error again") { ShadowAlertDialog.getLatestAlertDialog().let { it !== first && it.isShowing } }
    }

    @Test
    fun scrolledListRaisesTabs() {
        val learn = openLearnTab()
        // Tabs have no elevation while the list is at its top.
        assertEquals(0f, learn.requireBinding().sectionTabs.elevation)
        learn.requireBinding().learnItems.scrollBy(0, 40)
        // Scrolling by 40 px must raise the tabs to an elevation of 8 px.
        assertEquals(8f, learn.requireBinding().sectionTabs.elevation)
    }
}
