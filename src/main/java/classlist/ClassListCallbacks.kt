/*
 * Suspend function objects that run class list work on ClassListViewModel when invoked. The start
 * step resets the class state to Default. The retry steps take the Throwable without reading it,
 * and either load the classes again or refresh the user.
 */
package classlist

import com.xeropan.student.feature.classroom.class_list.ClassListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

object FetchClassesCallbacks {
    class Start(private val viewModel: ClassListViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = viewModel.onFetchClassesStarted()
    }

    class Retry(private val viewModel: ClassListViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.loadClassroomClasses()
    }
}

object RefreshUserCallbacks {
    class Retry(private val viewModel: ClassListViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            // first() suspends until the refresh flow emits once and then stops collecting, so one
            // retry waits for a single refreshed user.
            viewModel.userRepository.refreshUser().first()
        }
    }
}
