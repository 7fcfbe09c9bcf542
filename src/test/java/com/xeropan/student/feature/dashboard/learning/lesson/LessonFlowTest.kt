/*
 * Drives lesson screens end to end under Robolectric, either opening LessonActivity from a lesson
 * intent or reaching it through the learn tab of MainActivity. The open helpers store the activity
 * that every other helper reads, so open must run before item, tap, click, screen or summaryText.
 * Waits go through idleUntil with a label and a condition, while the action helpers idle the main
 * looper briefly after each step so posted work settles. Other tests cover LessonItem answer
 * checks, the close dialog and its timer, a failing backend with retry, a link error dialog and
 * scrolling of tall content.
 */
package com.xeropan.student.feature.dashboard.learning.lesson

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.CodedFunction2
import backend.LessonsBackend
import com.xeropan.student.R
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.DashboardFragment
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import java.time.Duration
import launcher.ActivityLauncher
import lessondata.LessonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import timer.TimerViewModel

@RunWith(RobolectricTestRunner::class)
class LessonFlowTest {
    private lateinit var activity: LessonActivity

    /**
     * Wraps the id in LessonArguments, builds the launch intent and delegates to the Intent
     * overload, which replaces the stored activity, so calling open twice in one test starts a
     * fresh LessonActivity.
     */
    private fun open(lessonId: Long) = open(ActivityLauncher.lessonIntent(RuntimeEnvironment.getApplication(), LessonArguments(lessonId)))

    private fun open(intent: Intent) {
        activity = Robolectric.buildActivity(LessonActivity::class.java, intent).setup().get()
    }

    /**
     * Waits, labelled with the type's simple name, until the fragment in lesson_content is of the
     * given type, then repeats the same lookup and casts it for the caller.
     */
    private fun <T> screen(type: Class<T>): T {
        idleUntil(type.simpleName) { type.isInstance(activity.supportFragmentManager.findFragmentById(R.id.lesson_content)) }
        return type.cast(activity.supportFragmentManager.findFragmentById(R.id.lesson_content))!!
    }

    /** Waits for the next item, whose prompt is [prompt]. */
    private fun item(prompt: String): View {
        // Readiness is decided by the prompt text alone; screen then also requires the container
        // fragment to be in lesson_content.
        idleUntil(prompt) { activity.findViewById<TextView>(R.id.exercise_prompt)?.text?.toString() == prompt }
        return screen(LessonItemContainerFragment::class.java).requireView()
    }

    /**
     * For each label in order, idles, finds the list by id and clicks the first attached child
     * whose text matches, reading the child's own text if it is a TextView and otherwise its
     * memoryCardLabel. Only laid-out children are searched, and first throws
     * NoSuchElementException when no child matches.
     */
    private fun tap(list: Int, vararg labels: String) = labels.forEach { label ->
        idle()
        val rows = activity.findViewById<RecyclerView>(list)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView ?: it.findViewById<TextView>(R.id.memoryCardLabel)!!).text == label }.performClick()
    }

    /**
     * Throws through !! if the view is not in the activity's hierarchy.
     */
    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick().also { idle() }

    /**
     * Advances the main looper clock by 100 ms, so delayed work posted within that window runs
     * too, not only what is already queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Drains the main looper so a dialog shown by posted work exists, then returns the latest
     * AlertDialog Robolectric recorded.
     */
    private fun dialog(): AlertDialog {
        ShadowLooper.idleMainLooper()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun choose(button: Int) = dialog().getButton(button).performClick().also { idle() }

    private fun summaryText() = screen(LessonResultSummaryFragment::class.java).requireView()
        .findViewById<TextView>(R.id.lesson_success_correct_answer_text_view)!!.text.toString()

    @Test
    fun lessonFromLearnTabGoesThroughItsItemsToTheStreakAndBack() {
        // The learner is signed in before MainActivity is built, with 2 passed to signIn.
        Learner.signIn(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var learn: LearnFragment? = null
        // Waits until the dashboard hosts the learn tab and the list has bound position 1, the row
        // clicked next; learn is assigned inside the condition so it stays set after the loop.
        idleUntil("learn tab") {
            val dashboard = main.supportFragmentManager.findFragmentById(R.id.main_container) as? DashboardFragment
            learn = dashboard?.childFragmentManager?.findFragmentById(R.id.dashboard_container) as? LearnFragment
            learn?.requireBinding()?.learnItems?.findViewHolderForAdapterPosition(1) != null
        }
        learn!!.requireBinding().learnItems.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // Robolectric does not start the next activity itself, so the intent MainActivity started
        // for result is opened here as the LessonActivity.
        open(shadowOf(main).nextStartedActivityForResult.intent)
        item("Spell \"Baum\"")
        (0..3).forEach { position ->
            idle()
            // Clicks options 0 to 3 in adapter order, idling before each so the list can rebind
            // after the previous choice.
            activity.findViewById<RecyclerView>(R.id.exercise_options)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        item("Find the pairs")
        tap(R.id.memory_recycler_view, "water", "Wasser", "book", "Buch")
        // Once both pairs are matched the memory list is gone, and the summary counts one of the
        // two items as correct.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.memory_recycler_view)!!.visibility)
        assertEquals("1 of 2 correct", summaryText())
        click(R.id.lesson_success_primary_button)
        // The primary button leads to the streak rows; the wait ends as soon as a streak card
        // button exists in the hierarchy.
        idleUntil("streak rows") { activity.findViewById<View>(R.id.streak_card_button) != null }
        click(R.id.streak_card_button)
        screen(StreakWidgetIntroFragment::class.java)
        click(R.id.streak_widget_continue)
        // Continuing past the widget intro ends the lesson activity with RESULT_OK.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun choiceAndDragAndDropAndImageItemsCheckTheirAnswers() {
        open(200)
        item("Choose the word for \"Haus\"")
        // "dog" for the Haus prompt counts as wrong and "dog" for the Hund drag item as right,
        // which gives 1 of 2.
        tap(R.id.exercise_options, "dog")
        item("Drag \"Hund\" onto its word")
        tap(R.id.exercise_options, "dog")
        assertEquals("1 of 2 correct", summaryText())
        // Lesson 204 runs in a fresh activity; the typed " Book " with spaces and a capital letter
        // is accepted, as 2 of 2 shows.
        open(204)
        item("What is on the picture? (Buch)")
        activity.findViewById<EditText>(R.id.exercise_answer_input)!!.setText(" Book ")
        click(R.id.exercise_check)
        item("Choose the word for \"Haus\"")
        tap(R.id.exercise_options, "house")
        assertEquals("2 of 2 correct", summaryText())
    }

    @Test
    fun nextLessonGoesOnWithTheLessonAfterTheFinishedOne() {
        open(200)
        item("Choose the word for \"Haus\"")
        // Sending the summary's continue result with lesson id 203 to the activity's fragment
        // manager loads that lesson in place, starting at its picture prompt.
        activity.supportFragmentManager.setFragmentResult(LessonResultSummaryFragment.REQUEST_KEY,
            android.os.Bundle().apply { putLong(LessonResultSummaryFragment.KEY_CONTINUE_LESSON_ID, 203) })
        item("What is on the picture? (Buch)")
    }

    @Test
    fun closeAsksToLeaveWithTheTimerStillThenStayGoesOnAndLeaveFinishes() {
        open(200)
        item("Choose the word for \"Haus\"")
        // ViewModelProvider scoped to the activity returns the activity's TimerViewModel, so the
        // test reads the timer the lesson runs on.
        val timer = ViewModelProvider(activity)[TimerViewModel::class.java]
        click(R.id.lesson_close)
        val asked = timer.elapsedMillis.value
        // While the leave dialog is open, three seconds of looper time must leave elapsedMillis
        // where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(asked, timer.elapsedMillis.value)
        // The positive button stays: the timer moves again, leaveChoiceShown is cleared and the
        // activity keeps running.
        choose(AlertDialog.BUTTON_POSITIVE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(timer.elapsedMillis.value > asked)
        assertFalse(activity.viewModel.leaveChoiceShown.value)
        assertFalse(activity.isFinishing)
        click(R.id.lesson_close)
        // The negative button leaves, finishing the activity.
        choose(AlertDialog.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unreachableLessonShowsItsErrorAndRetryLoadsIt() {
        // reachable is shared state, so it is restored in finally even when the wait fails; the
        // retry below then runs against a reachable backend.
        LessonsBackend.reachable = false
        try {
            open(200)
            idleUntil("error dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        } finally {
            LessonsBackend.reachable = true
        }
        choose(AlertDialog.BUTTON_POSITIVE)
        item("Choose the word for \"Haus\"")
    }

    @Test
    fun answersAreCheckedAgainstTheSolution() {
        // isCorrect compares item by item while ignoring case and surrounding spaces, as "T" and
        // "r " pass, and rejects the same letters reordered or a shorter list.
        val word = LessonItem(1, "WORD_PUZZLE", solution = listOf("t", "r", "e", "e"))
        assertTrue(word.isCorrect(listOf("T", "r ", "e", "e")))
        assertFalse(word.isCorrect(listOf("r", "e", "e", "t")))
        assertFalse(word.isCorrect(listOf("t", "r", "e")))
        val pairs = LessonItem(2, "MEMORY", solution = listOf("water", "Wasser", "book", "Buch"))
        // isPair accepts a pair from the solution in either order and rejects words from different
        // pairs, a word with itself, and a word absent from the solution.
        assertTrue(pairs.isPair("Wasser", "water"))
        assertFalse(pairs.isPair("water", "Buch"))
        assertFalse(pairs.isPair("water", "water"))
        assertFalse(pairs.isPair("water", "tree"))
    }

    @Test
    fun neptunLinkErrorShowsDialog() {
        open(200)
        item("Choose the word for \"Haus\"")
        val fragment = screen(LessonItemContainerFragment::class.java)
        // Invokes CodedFunction2 built from the container fragment and 0 with null arguments; the
        // latest dialog must then carry the neptun_link_error title.
        CodedFunction2(fragment, 0).invoke(null, null)
        assertEquals(fragment.getString(R.string.neptun_link_error), shadowOf(dialog()).title)
    }

    @Test
    fun tallContentIsScrolledToItsEndOnceLaidOut() {
        open(200)
        val fragment = screen(LessonItemContainerFragment::class.java)
        val binding = LessonItemContainerFragment.getBinding(fragment)!!
        // A 5000 px tall child makes the bottom sheet taller than the scroll view, leaving room to
        // scroll.
        binding.bottomSheet.addView(View(activity), FrameLayout.LayoutParams(-1, 5000))
        // The listener is added before the layout request, so the next layout pass reaches it.
        binding.scrollView.addOnLayoutChangeListener(app.dispatch3.LessonItemLayoutListener(fragment))
        binding.scrollView.requestLayout()
        idleUntil("scrolled") { binding.scrollView.scrollY > 0 }
        // The expected offset is content height minus viewport height, the largest scrollY,
        // meaning the view sits at its end.
        assertEquals(binding.bottomSheet.height - binding.scrollView.height, binding.scrollView.scrollY)
    }
}
