package lessonplayer

import action.createActionFlow
import analytics.ApiService
import analytics.PendingEventKey
import app.base.errors.BaseViewModelImpl
import app.dispatch3.LessonNavigationEvent
import backend.LessonsBackend
import backend.StreakBackend
import com.xeropan.student.feature.choice_dialog.Choice
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.StreakItem
import com.xeropan.student.model.core.LessonType
import core.ApplicationContextHolder
import feature.dashboard.DashboardEventHandler
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import lessondata.LessonItem
import tracking.TrackingEvent
import user.UserRepository

/** The lesson being played: its items one by one, the answers given, and leaving it on the learner's choice. */
class LessonViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository, private val analytics: ApiService) :
    BaseViewModelImpl(crashlytics, userRepository) {
    /** True while the leave-lesson choice is asked. */
    val leaveChoiceShown = MutableStateFlow(false)
    val finished = MutableStateFlow(false)
    val navigationEvents = createActionFlow<LessonNavigationEvent>()

    private var items = emptyList<LessonItem>()
    private var position = 0
    private val answers = mutableListOf<Boolean>()

    fun onCloseClicked() {
        leaveChoiceShown.value = true
    }

    fun onStayInLesson() {
        leaveChoiceShown.value = false
    }

    fun onChoiceSelected(choice: Choice) {
        leaveChoiceShown.value = false
        if (choice == Choice.LEAVE_LESSON) finished.value = true
    }

    /** The played lesson: the one of the screen's arguments, loaded again on retry. */
    var arguments: LessonArguments? = null

    fun getLesson() = launch { DashboardEventHandler(4, this)(it); it.launch("getLesson") { loadLesson() } }

    suspend fun loadLesson() {
        val lessonId = arguments!!.lessonId
        items = withContext(Dispatchers.IO) { LessonsBackend.lessonItems(lessonId) }
        position = 0
        answers.clear()
        analytics.startPendingEvent(PendingEventKey(TrackingEvent.LessonCompleted::class, lessonId), TrackingEvent.LessonCompleted())
        navigationEvents.send(LessonNavigationEvent.NavigateToLessonItem(lessonId, items[0], true))
    }

    fun onAnswer(correct: Boolean) {
        answers += correct
    }

    /** The shown item is done: the next one follows, and after the last the lesson's result. */
    fun onLessonContentFinished() {
        if (++position < items.size) {
            navigationEvents.send(LessonNavigationEvent.NavigateToLessonItem(arguments!!.lessonId, items[position], false))
        } else {
            StreakBackend.recordLearning(LocalDate.now())
            navigationEvents.send(LessonNavigationEvent.NavigateToLessonResultSummary)
        }
    }

    fun resultSummaryArgs() = LessonResultSummaryArgs(LessonType.LESSON, answers.toList())

    /** The streak the lesson kept: its days, and this week's days from Monday, learnt or not. */
    fun earnedStreak(today: LocalDate = LocalDate.now()): EarnedStreak {
        val history = StreakBackend.history(today)
        val monday = today.with(DayOfWeek.MONDAY)
        return EarnedStreak(history.size, (0L until 7L).map { monday.plusDays(it) }.map {
            StreakItem(it.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()), it in history)
        })
    }
}
