// Stand-in for WorkManager's DirectExecutor: runs each task on the calling thread.
package executors

import java.util.concurrent.Executor

object InlineExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
