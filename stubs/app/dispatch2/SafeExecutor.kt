// Stand-in for Firebase's DelegatingScheduledExecutorService (package-private there): runs tasks on a delegate, keeps their failures
// and completes each scheduled task's future.
package app.dispatch2

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

class SafeExecutor(@JvmField val delegate: Executor) {
    val errors = ArrayList<Exception>()

    fun reportError(e: Exception) {
        errors.add(e)
    }

    class ErrorHandler(@JvmField val executor: SafeExecutor)
}

class ErrorHandler(@JvmField val owner: CallbackToFutureAdapter.Completer<Any?>)

class TaskRunner(@JvmField val executor: SafeExecutor) {
    companion object {
        @JvmStatic
        fun execute(runner: TaskRunner?, task: Runnable?, handler: SafeExecutor.ErrorHandler?) {
            runner?.executor?.delegate?.execute(CallbackDispatchRunnable(0, task, handler))
        }
    }
}
