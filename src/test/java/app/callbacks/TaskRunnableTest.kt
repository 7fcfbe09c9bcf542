/*
 * Checks that TaskRunnable built with 15 runs its Runnable exactly once and records one execution
 * on the AppsFlyer queue.
 */
package app.callbacks

import com.appsflyer.internal.AFj1sSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun appsFlyerQueueBranchRunsTheTaskOnTheQueue() {
        val queue = AFj1sSDK()
        var runs = 0
        TaskRunnable(15, queue, Runnable { runs++ }).run()
        assertEquals(listOf(1, 1), listOf(runs, queue.executed))
    }
}
