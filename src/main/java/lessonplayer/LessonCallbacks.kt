/*
 * Holds the retry for loading a lesson: when invoked with the failure, it ignores it and calls
 * getLesson on the view model again.
 */
package lessonplayer

import kotlin.coroutines.Continuation

object LessonCallbacks {
    class GetLessonRetry(private val viewModel: LessonViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) {
            viewModel.getLesson()
        }
    }
}
