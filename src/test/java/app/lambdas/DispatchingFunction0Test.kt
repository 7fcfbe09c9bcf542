/*
 * Checks that DispatchingFunction0 with kind 7, holding a unique-work continuation, enqueues it
 * through WorkManager, so the request's WorkInfo then reads ENQUEUED.
 */
package app.lambdas

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.xeropan.student.worker.device_register.DeviceRegisterWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import worker.device.workManager
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DispatchingFunction0Test {
    @Test
    fun enqueueBranchAddsTheContinuationsWorkThroughWorkManager() {
        val manager = workManager(RuntimeEnvironment.getApplication()) as WorkManagerImpl
        // The one-hour delay keeps the worker from starting, so its state stays ENQUEUED instead
        // of moving to RUNNING or a finished state.
        val request = OneTimeWorkRequest.Builder(DeviceRegisterWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build()
        // REPLACE under this unique name swaps out any earlier work of the same name.
        val continuation = manager.beginUniqueWork("DEVICE_REGISTER_WORKER", ExistingWorkPolicy.REPLACE, request)
        // WorkManager runs this body on its task thread; Room refuses the main thread.
        Executors.newSingleThreadExecutor().submit { DispatchingFunction0(continuation, 7).invoke() }.get()
        // get() blocks until WorkManager's lookup future completes.
        assertEquals(WorkInfo.State.ENQUEUED, manager.getWorkInfoById(request.id).get().state)
    }
}
