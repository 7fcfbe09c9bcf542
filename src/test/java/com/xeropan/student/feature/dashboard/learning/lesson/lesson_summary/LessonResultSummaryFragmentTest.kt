/*
 * Hosts LessonResultSummaryFragment in a bare AppCompatActivity with lesson id 7, a lesson type, a
 * list of answers and a fixed four-day EarnedStreak, then checks texts, timed reveals and button
 * actions. Every open call builds a new activity and fragment, so the helpers always act on the
 * latest pair. The star reveal is started by calling the content layout's animation-end listener
 * directly, and each step is measured by advancing the main looper clock. Outcomes vary by
 * LessonType: a lesson passes the continue id, a placement test opens the level chooser, and a
 * failed exam finishes the activity.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary

import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.StreakItem
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.LessonType
import com.xeropan.student.model.core.TargetLanguage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LessonResultSummaryFragmentTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: LessonResultSummaryFragment
    /**
     * Two streak items, one true and one false, so the streak row shows both markers.
     */
    private val streak = EarnedStreak(4, listOf(StreakItem("Mo", true), StreakItem("Tu", false)))

    private fun open(type: LessonType, vararg answers: Boolean) {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = LessonResultSummaryFragment.newInstance(7L, LessonResultSummaryArgs(type, answers.toList()), streak)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs what the fragment queued on creation so texts are in place before the first
        // assertions.
        idle(0)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun view(id: Int): View = activity.findViewById<View>(id)!!
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun shown(vararg ids: Int) = ids.map { view(it).visibility == View.VISIBLE }
    private fun click(id: Int) = view(id).performClick().also { idle(0) }
    /**
     * Calls the end callback with a null animation; the star timings below are counted from this
     * call.
     */
    private fun endLayoutAnimation() = (view(R.id.lesson_success_content) as LinearLayout).layoutAnimationListener.onAnimationEnd(null)
    /**
     * The three stars and then the perfect-score view, in the order the shown lists check them.
     */
    private val stars = intArrayOf(R.id.lesson_success_star_1, R.id.lesson_success_star_2, R.id.lesson_success_star_3, R.id.lesson_success_perfect_score_view)

    @Test
    fun showsTextsAndRevealsStarsOneByOne() {
        // Two of three correct shows 66%, so the percentage is truncated rather than rounded: 2 *
        // 100 / 3 = 66.
        open(LessonType.LESSON, true, true, false)
        assertEquals("Well done!", text(R.id.lesson_success_title))
        assertEquals("2 of 3 correct", text(R.id.lesson_success_correct_answer_text_view))
        assertEquals("66%", text(R.id.lesson_success_lesson_progress_text_view))
        assertTrue(view(R.id.lesson_success_next_button).isEnabled)
        endLayoutAnimation()
        idle(2000)
        // With 2 of 3 correct, only the first star shows even after two seconds.
        assertEquals(listOf(true, false, false, false), shown(*stars))

        open(LessonType.LESSON, true, true, true)
        assertEquals("3 of 3 correct", text(R.id.lesson_success_correct_answer_text_view))
        assertEquals("100%", text(R.id.lesson_success_lesson_progress_text_view))
        endLayoutAnimation()
        // With a perfect score the reveal is timed: at 600 ms one star and a 20 ms vibration, with
        // review hidden; at 1100 ms two stars; at 1600 ms three stars with the review view; at
        // 2100 ms the perfect-score view.
        idle(600)
        assertEquals(listOf(true, false, false, false), shown(*stars))
        assertEquals(20L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(listOf(false), shown(R.id.lesson_success_leave_review_view))
        idle(500)
        assertEquals(listOf(true, true, false, false, false), shown(*stars, R.id.lesson_success_leave_review_view))
        idle(500)
        assertEquals(listOf(true, true, true, false, true), shown(*stars, R.id.lesson_success_leave_review_view))
        idle(500)
        assertEquals(listOf(true), shown(R.id.lesson_success_perfect_score_view))
    }

    @Test
    fun buttonsEmitTheirActionsAndTheFragmentActs() {
        open(LessonType.LESSON, true, true, false)
        var continued = 0L
        // The activity is the lifecycle owner, and the next button sends the id 7 given to
        // newInstance under KEY_CONTINUE_LESSON_ID.
        activity.supportFragmentManager.setFragmentResultListener(LessonResultSummaryFragment.REQUEST_KEY, activity) { _, result ->
            continued = result.getLong(LessonResultSummaryFragment.KEY_CONTINUE_LESSON_ID)
        }
        click(R.id.lesson_success_next_button)
        assertEquals(7L, continued)
        endLayoutAnimation()
        idle(2000)
        // The review request is checked through the PlayCore log tag, by a message that mentions
        // requestInAppReview.
        click(R.id.leave_review_button)
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })

        open(LessonType.PLACEMENT_TEST, true, true, true)
        // The level chooser loads the levels of the user's target language.
        val users = (activity.application as XeropanApplication).appComponent.userRepositoryProvider.get()
        runBlocking { users.updateTargetLanguage(TargetLanguage(LanguageRes.EN)) }
        assertEquals("Placement test finished", text(R.id.lesson_success_title))
        // A placement test with all answers right reports Level C2.
        assertEquals("Level C2", text(R.id.lesson_success_success_sub_title_2_text_view))
        click(R.id.lesson_success_primary_button)
        // The primary button shows LevelChooserFragment as the fragment's only child, titled
        // Change level and cancelable.
        val sheet = fragment.childFragmentManager.fragments.single() as LevelChooserFragment
        assertEquals("Change level", sheet.binding.toolbar.title)
        assertTrue(sheet.isCancelable)

        open(LessonType.PA_EXAM_FOR_TOPIC, true, false, false)
        // One of three in a topic exam fails it: episode layout and percentage are shown, next is
        // disabled, no review appears after the reveal and the primary button finishes the
        // activity.
        assertEquals("Exam failed", text(R.id.lesson_success_title))
        assertEquals(listOf(true, true), shown(R.id.lesson_success_episode_layout, R.id.lesson_success_correct_percentage_text_view))
        assertFalse(view(R.id.lesson_success_next_button).isEnabled)
        endLayoutAnimation()
        idle(2000)
        assertEquals(listOf(false), shown(R.id.lesson_success_leave_review_view))
        click(R.id.lesson_success_primary_button)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun streakRowsAreCreatedAndBoundFromStreakGroups() {
        open(LessonType.LESSON, true, true, true)
        // For a lesson, the primary button replaces the summary with a fragment whose view is a
        // RecyclerView of streak rows.
        click(R.id.lesson_success_primary_button)
        idle(100)
        val rows = (activity.supportFragmentManager.fragments.single().requireView() as RecyclerView)
        assertEquals(3, rows.childCount)
        // The first row joins the streak items with ● for true and ○ for false, two spaces apart;
        // the badge shows the streak's 4.
        assertEquals("● Mo  ○ Tu", (rows.getChildAt(0) as TextView).text.toString())
        assertEquals("4", text(R.id.streak_badge_count))
        assertFalse(activity.isFinishing)
        click(R.id.streak_card_button)
        assertTrue(activity.supportFragmentManager.fragments.single() is StreakWidgetIntroFragment)
    }
}
