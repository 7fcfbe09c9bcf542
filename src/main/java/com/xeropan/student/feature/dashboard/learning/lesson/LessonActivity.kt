/*
 * Hosts a lesson and swaps the item or result screen into lesson_content as LessonViewModel's
 * navigation events arrive. It finishes when the lesson reports finished or the user cancels an
 * error. The timer is started in onResume, and its job is kept in timerJob. The choice dialog's
 * timerPaused flag ties the leave question to the timer: whenever the flag becomes true the job is
 * cancelled, and hiding the question while the flag is true resets it and restarts the timer. The
 * lesson to play is read from the intent only on a fresh start, or comes from a result's continue
 * request.
 */
package com.xeropan.student.feature.dashboard.learning.lesson

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.chatbot.ChatbotClickDispatcher
import app.dispatch3.CodedFunction1
import app.feature.callbacks.ActionHandler
import app.dispatch3.LessonNavigationEvent
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.ActivityLauncher
import lessonplayer.LessonViewModel
import timer.LessonTimerViewModel
import timer.TimerViewModel

/** Plays a lesson: its items one by one, then its result; the lesson timer runs while the screen is shown. */
class LessonActivity : AppCompatActivity() {
    /**
     * A getter, not a stored value: it is evaluated only when a view model delegate first needs
     * it, after the activity has its application.
     */
    private val factory get() = (application as XeropanApplication).appComponent.viewModelFactoryProvider.get()
    val viewModel: LessonViewModel by viewModels { factory }
    private val timer: TimerViewModel by viewModels { factory }
    private val lessonTimer: LessonTimerViewModel by viewModels { factory }
    private val choiceDialog: ChoiceDialogViewModel by viewModels { factory }
    /**
     * The job from the latest startTimer call; every pausing path cancels through this field.
     */
    private var timerJob: Job? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson)
        findViewById<View>(R.id.lesson_close)!!.setOnClickListener(ChatbotClickDispatcher(this, 1))
        // Any true value from finished closes the activity; false is ignored.
        lifecycleScope.launch { viewModel.finished.collect { if (it) finish() } }
        // The leave question is the choice dialog: the timer stands still while it is asked.
        lifecycleScope.launch {
            viewModel.leaveChoiceShown.collect {
                // compareAndSet restarts the timer only if the dialog had paused it, and resets
                // the flag, so a second hide does not start a second timer.
                if (it) choiceDialog.launch(ActionHandler(choiceDialog, 7))
                else if (choiceDialog.timerPaused.compareAndSet(true, false)) timerJob = timer.startTimer()
            }
        }
        // Cancels whichever job timerJob holds at the moment the flag turns true; a null job is
        // skipped.
        lifecycleScope.launch { choiceDialog.timerPaused.collect { if (it) timerJob?.cancel() } }
        // Collection is suspended while the activity is below STARTED, so screens are not swapped
        // in the background.
        lifecycleScope.launchWhenStarted { viewModel.navigationEvents.collect { show(it) } }
        lifecycleScope.launch {
            // The dialog cannot be cancelled, so the user must either retry through
            // unretriedAction or close the lesson. The message falls back to the label when the
            // error has none.
            viewModel.errorEvents.collect { info ->
                AlertDialog.Builder(this@LessonActivity).setMessage(info.error.message ?: info.label).setCancelable(false)
                    .setPositiveButton(R.string.error_retry) { _, _ -> info.unretriedAction() }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }.show()
            }
        }
        // The result's Next lesson goes on with the lesson after the finished one.
        supportFragmentManager.setFragmentResultListener(LessonResultSummaryFragment.REQUEST_KEY, this) { _, result ->
            viewModel.arguments = LessonArguments(result.getLong(LessonResultSummaryFragment.KEY_CONTINUE_LESSON_ID) + 1)
            // For example, a continue id of 41 loads lesson 42.
            viewModel.getLesson()
        }
        // Only on a fresh start: after recreation, the view model obtained through viewModels
        // keeps its arguments. A missing extra leaves the arguments null.
        if (savedInstanceState == null) {
            viewModel.arguments = intent.getSerializableExtra(ActivityLauncher.EXTRA_LESSON_ARGUMENTS) as LessonArguments?
            viewModel.getLesson()
        }
    }

    /**
     * An item event shows that item. The result event marks the activity RESULT_OK and needs
     * non-null arguments, or it throws. Any other event is ignored.
     */
    private fun show(event: LessonNavigationEvent) {
        val screen = when (event) {
            is LessonNavigationEvent.NavigateToLessonItem -> LessonItemContainerFragment.newInstance(event.lessonItem)
            LessonNavigationEvent.NavigateToLessonResultSummary -> {
                setResult(Activity.RESULT_OK)
                LessonResultSummaryFragment.newInstance(viewModel.arguments!!.lessonId, viewModel.resultSummaryArgs(), viewModel.earnedStreak())
            }
            else -> return
        }
        // replace keeps one screen in the container at a time.
        supportFragmentManager.beginTransaction().replace(R.id.lesson_content, screen).commit()
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume, matching the cancel in onPause.
        timerJob = timer.startTimer()
    }

    override fun onPause() {
        // The job is not cancelled directly here. It is cancelled inside the block passed to
        // lessonTimer.launch, under "pauseTimer", after CodedFunction1 with 12 is applied to the
        // same receiver, so its timing depends on lessonTimer.launch.
        lessonTimer.launch { CodedFunction1(lessonTimer, 12)(it); it.launch("pauseTimer") { timerJob?.cancel() } }
        super.onPause()
    }

    companion object {
        @JvmField
        val MARKER = 0
    }
}
