/*
 * Each instance holds a fixed caseId and one captured object and, when invoked, runs the branch
 * for that caseId by casting the object (and often the argument) to a concrete type. Some branches
 * act on a view model directly, such as handling an info event, reloading, emitting onboarding
 * navigation or reacting to a welcome info type. The other branches treat the argument as an
 * ErrorProcessor.Scope and register a named error key with a retry callback bound to the view
 * model. A caseId paired with the wrong object or argument type ends in a ClassCastException.
 */
package feature.dashboard

import app.base.errors.ErrorProcessor
import classlist.FetchClassesCallbacks
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.classroom.class_list.ClassListViewModel
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import com.xeropan.student.feature.onboarding.OnboardingNavigation
import com.xeropan.student.feature.onboarding.OnboardingViewModel
import com.xeropan.student.feature.onboarding.welcome.WelcomeFragment
import com.xeropan.student.model.classroom.ClassroomClass
import com.xeropan.student.model.classroom.Teacher
import core.Reloadable
import correction.CorrectionCallbacks
import correction.CorrectionViewModel
import joinclass.JoinClassViewModel
import lessonplayer.LessonCallbacks
import lessonplayer.LessonViewModel
import lessontimer.LessonTimerCallbacks
import state.UiState

// Runs one of several small callbacks, picked by caseId, against the captured object.
class DashboardEventHandler(private val caseId: Int, private val viewModel: Any?) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (caseId) {
            0 -> (viewModel as DashboardViewModelImpl).handleInfoEvent()
            // Retry constructors take the view model in different slots, here the second and for
            // correction the first, so each call must follow its own class's parameter order.
            1 -> (data as ErrorProcessor.Scope).onError("pauseLessonTimer", LessonTimerCallbacks.PauseLessonTimerRetry(null, viewModel as ChatbotViewModel))
            2 -> (data as ErrorProcessor.Scope).onError("correctMessage", CorrectionCallbacks.CorrectMessageRetry(viewModel as CorrectionViewModel, null))
            3 -> (viewModel as Reloadable).reload()
            4 -> (data as ErrorProcessor.Scope).onError("getLesson", LessonCallbacks.GetLessonRetry(viewModel as LessonViewModel, null))
            5 -> (viewModel as OnboardingViewModel).navigationEvents.tryEmit(OnboardingNavigation.InfoClosed)
            // The argument is type-checked rather than cast here, so any other info type, or null,
            // does nothing.
            6 -> if (data is InfoType.WelcomeDktParent) {
                (viewModel as WelcomeFragment).viewModel.onDktParentInfo()
            }
            7 -> {
                val options = data as ErrorProcessor.Scope
                val classList = viewModel as ClassListViewModel
                // The start and retry callbacks are both bound to the same class list view model.
                options.onStart(FetchClassesCallbacks.Start(classList, null))
                options.onError("fetchClassroomClasses", FetchClassesCallbacks.Retry(classList, null))
            }
            else -> {
                // Every caseId other than 0 to 7, negatives included, lands in this join-class
                // branch.
                val options = data as ErrorProcessor.Scope
                val joinClass = viewModel as JoinClassViewModel
                val classroomClassState = joinClass.classroomClassState.value
                // The teacher name is read only when the current state is UiState.Success; loading
                // or error states leave it null.
                val state = (classroomClassState as? UiState.Success)?.data
                val classroomClass: ClassroomClass? = state
                val teacher: Teacher? = classroomClass?.teacher
                val teacherName = teacher?.name
                // A loaded class whose teacher has a name gives a one-entry map under
                // CLASSROOM_TEACHER_NAME, while a missing class, teacher or name gives an empty
                // map, which is still passed to the scope.
                val params = buildMap {
                    teacherName?.let { put("CLASSROOM_TEACHER_NAME", it) }
                }
                options.params(params)
                options.onError("onJoinButtonClicked", JoinClassViewModel.JoinCallbacks.JoinButtonRetry(null, joinClass))
            }
        }
    }
}
