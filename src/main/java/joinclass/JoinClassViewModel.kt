/*
 * Finds a class by its entered code, joins it, and refreshes the user. onCodeEntered sets
 * classroomClassState right away from the classroom backend. joinClass reads that state, so a
 * Success must be in place before it runs; it then joins for the stored user and sets joined. The
 * button and action entry points all reach joinClass through a launched coroutine. The callback
 * objects repeat the join or the user refresh on the view model they hold.
 */
package joinclass

import app.base.errors.BaseViewModelImpl
import backend.ClassroomBackend
import com.xeropan.student.model.classroom.ClassroomClass
import com.xeropan.student.model.classroom.Teacher
import core.ApplicationContextHolder
import feature.dashboard.DashboardEventHandler
import feature.dashboard.DashboardMappingHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import state.UiState
import user.UserRepository
import kotlin.coroutines.Continuation

/** Joining a class by its code: the class found for the code, then joined. */
class JoinClassViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {
    val classroomClassState = MutableStateFlow<UiState<ClassroomClass>>(UiState.Default)
    val joined = MutableStateFlow(false)

    fun onCodeEntered(code: String) {
        // A blank code resets the state to Default without asking the backend; any other code
        // replaces the state with the class found.
        classroomClassState.value = if (code.isBlank()) UiState.Default
        else UiState.Success(ClassroomBackend.find(code).let { ClassroomClass(it.code, it.name, Teacher(it.teacherName)) })
    }

    /**
     * Runs DashboardEventHandler with kind 8 on the launch's scope, then launches joinClass under
     * the label onJoinButtonClicked.
     */
    fun onJoinButtonClicked() = launch { DashboardEventHandler(8, this)(it); it.launch("onJoinButtonClicked") { joinClass() } }

    /** The screen's primary action: joins the class found for the entered code. */
    fun handleAction() = onJoinButtonClicked()

    /**
     * handleAction and onActionTriggered both end in onJoinButtonClicked.
     */
    fun onActionTriggered() = handleAction()

    suspend fun joinClass() {
        // Throws IllegalArgumentException asking for the class code when no class was found,
        // before the backend is called.
        val code = ((classroomClassState.value as? UiState.Success)?.data ?: throw IllegalArgumentException("Enter your class code")).code
        ClassroomBackend.join(userRepository.getUser().id, code)
        // Set only after join returns; a join that throws leaves it unchanged.
        joined.value = true
    }

    /**
     * Follows the join's shape: kind 10 first, then a launch that waits for refreshUser's first
     * value.
     */
    fun refreshUser() = launch { DashboardMappingHandler(10, this)(it); it.launch("refreshUser") { userRepository.refreshUser().first() } }

    object JoinCallbacks {
        class JoinButtonRetry(continuation: Continuation<*>?, private val viewModel: JoinClassViewModel) : suspend (Throwable) -> Unit {
            /**
             * Ignores the error and runs the whole join again, reading the state as it is now.
             */
            override suspend fun invoke(error: Throwable) = viewModel.joinClass()
        }
    }
}

object JoinClassRefreshCallbacks {
    class Retry(continuation: Continuation<*>?, private val viewModel: JoinClassViewModel) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            // Ignores the error, repeats the refresh and waits for its first value.
            viewModel.userRepository.refreshUser().first()
        }
    }
}
