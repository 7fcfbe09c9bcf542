/*
 * Drives a lesson result screen. setup stores the lesson type, streak and id, picks an appearance
 * from the type, and loads the result summary in a coroutine, then attaches it to a pending
 * lesson-completed event. After the layout animation, onLayoutAnimationEnd reveals stars with
 * delays and haptics, then sets the reveal flag that, together with the summary's feedback flag,
 * drives the review button. The button handlers turn the current summary, lesson type and id into
 * one-off actions. These handlers read state that setup fills, so before setup they see the
 * initial defaults.
 */
package lessonresult

import action.ActionFlow
import action.createActionFlow
import analytics.ApiService as AnalyticsTracker
import androidx.lifecycle.viewModelScope
import analytics.PendingEventKey
import app.storage.EventHandlerDispatcher
import tracking.TrackingEvent
import app.base.errors.BaseViewModelImpl as BaseErrorViewModel
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryArgs
import com.xeropan.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.xeropan.student.model.core.LessonType
import com.xeropan.student.model.user.User
import core.ApplicationContextHolder as CrashReporter
import haptics.DeviceVibrator
import haptics.LightImpactVibration
import haptics.LongVibration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import lessons.LessonRepository
import user.UserRepository
import visibility.LeaveReviewButtonVisibility

class LessonResultSummaryViewModelImpl(
        crashlytics: CrashReporter,
        userRepository: UserRepository,
        private val lessonRepository: LessonRepository,
        private val analytics: AnalyticsTracker,
        private val vibrator: DeviceVibrator
) : BaseErrorViewModel(crashlytics, userRepository),
        LessonResultSummaryViewModel {

    /**
     * Stays null until setup. A null type matches neither PA exam type in onPrimaryButtonClicked,
     * so it falls through to the level or result branch.
     */
    private val lessonType = MutableStateFlow<LessonType?>(null)

    private val _streak = MutableStateFlow<EarnedStreak?>(null)
    val streak = _streak.asStateFlow()

    /**
     * Is 0 until setup, and onContinueClicked sends whatever value is held here.
     */
    private val lessonId = MutableStateFlow<Long>(0)

    /**
     * Placeholder until the repository result arrives. Because showLessonFeedback is false, the
     * review button stays hidden while this placeholder is in place.
     */
    private val _resultSummary = MutableStateFlow(LessonResultSummary(isSuccessful = false, showLessonFeedback = false))
    override val resultSummary: StateFlow<LessonResultSummary> = _resultSummary.asStateFlow()

    private val _appearance = MutableStateFlow(LessonResultAppearance.CORRECT_ANSWERS_WITHOUT_STARS)
    override val appearance = _appearance.asStateFlow()

    /**
     * Set only after the star loop in onLayoutAnimationEnd, so the review button cannot show
     * before every star has been revealed.
     */
    private val isRevealFinished = MutableStateFlow(false)

    // The review button is only shown once the reveal is over and the summary asks for feedback.
    override val leaveReviewButtonVisibility: StateFlow<LeaveReviewButtonVisibility> =
            combine(resultSummary, isRevealFinished) { summary, isRevealFinished ->
                if (summary.showLessonFeedback && isRevealFinished) LeaveReviewButtonVisibility.SHOW
                else LeaveReviewButtonVisibility.HIDE
            }.stateIn(viewModelScope, SharingStarted.Eagerly, LeaveReviewButtonVisibility.UNINITIALIZED)

    val actions = createActionFlow<LessonResultAction>()

    override val actionFlow: ActionFlow<LessonResultAction>
        get() = actions

    override fun setup(lessonId: Long, lessonResultSummary: LessonResultSummaryArgs, streak: EarnedStreak?) {
        lessonType.value = lessonResultSummary.lessonType
        _streak.value = streak
        this.lessonId.value = lessonId
        // For example, CHAT_BOT maps to SUBTITLE_WITH_GOALS_AND_STARS, while any type not listed
        // here gets CORRECT_ANSWERS_WITH_STARS.
        _appearance.value = when (lessonResultSummary.lessonType) {
            LessonType.WEEKLY, LessonType.GRAMMAR_PRACTICE, LessonType.VOCABULARY_PRACTICE, LessonType.BONUS_LESSON,
            LessonType.EXPRESSION_EXERCISE, LessonType.ONBOARDING_LESSON, LessonType.LEVEL_UP -> LessonResultAppearance.CORRECT_ANSWERS_WITHOUT_STARS
            LessonType.PLACEMENT_TEST -> LessonResultAppearance.PLACEMENT_TEST
            LessonType.CHAT_BOT -> LessonResultAppearance.SUBTITLE_WITH_GOALS_AND_STARS
            LessonType.AI_CHAT_BOT -> LessonResultAppearance.SUBTITLE_WITHOUT_GOALS_WITH_STARS
            LessonType.PA_EXAM_FOR_LEVEL, LessonType.PA_EXAM_FOR_TOPIC -> LessonResultAppearance.PA_EXAM
            else -> LessonResultAppearance.CORRECT_ANSWERS_WITH_STARS
        }
        // The summary is assigned only after the suspending repository call returns. The event is
        // keyed by the completion event class and this lesson id, so it carries the loaded
        // summary.
        viewModelScope.launch {
            _resultSummary.value = lessonRepository.getLessonResultSummary(lessonResultSummary)
            analytics.updatePendingEvent(PendingEventKey(TrackingEvent.LessonCompleted::class, lessonId), EventHandlerDispatcher(_resultSummary.value, 13))
        }
    }

    override fun onLayoutAnimationEnd() {
        viewModelScope.launch {
            // This is a snapshot: if the summary loads after this point, the reveal and the
            // perfect-score check still use the older value.
            val summary = resultSummary.value
            // Reveals the earned stars one by one, each with a light haptic tick.
            summary.actualReachedStars?.let {
                for (i in 0 until it) {
                    // The first star waits longer than the rest. With 3 stars, they are emitted at
                    // about 600, 1000 and 1400 ms, plus the time each vibration call takes.
                    delay(if (i == 0) 600 else 400)
                    actions.emit(LessonResultAction.StarRevealed(i + 1))
                    vibrator.vibrate(LightImpactVibration)
                }
            }
            isRevealFinished.value = true
            delay(400)
            // Fires only for exactly three stars, 400 ms after the reveal flag is set. A null star
            // count never matches.
            if (summary.actualReachedStars == 3)
                actions.emit(LessonResultAction.ShowPerfectScore)
        }
    }

    private suspend fun vibrateAfterDelay() {
        delay(750)
        vibrator.vibrate(LongVibration)
    }

    override fun onPrimaryButtonClicked() {
        viewModelScope.launch {
            // A StateFlow's first() returns its current value at once.
            val summary = resultSummary.first()
            with(actions) {
                // PA exams always go home. Otherwise a recommended level, converted to Int, wins;
                // with no level, the result is shown with the current streak.
                emit(if (lessonType.first() in listOf(LessonType.PA_EXAM_FOR_LEVEL, LessonType.PA_EXAM_FOR_TOPIC)) {
                    LessonResultAction.NavigateHome
                } else summary.recommendedLevel
                        ?.let { LessonResultAction.RecommendedLevel(it.toInt()) }
                        ?: LessonResultAction.ShowResult(summary, streak.value)
                )
            }
        }
    }

    override fun onContinueClicked() {
        actions.emit(LessonResultAction.ContinueLesson(lessonId.value))
    }

    override fun onLeaveReviewClick() {
        actions.emit(LessonResultAction.LeaveReview)
    }

}
