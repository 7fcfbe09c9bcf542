/*
 * Tests device registration scheduling and the registration worker against the shared WorkManager.
 * The scheduler test schedules, enqueues and cancels work under the unique name
 * DEVICE_REGISTER_WORKER, and reads the stored WorkSpec on a single-thread executor. The other
 * tests build the worker directly, run doWork, and check what the registration backend recorded
 * for the ANDROID_ID set beforehand.
 */
package worker.device

import android.provider.Settings
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.WorkInfo
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import backend.DeviceRegisterBackend
import com.xeropan.student.worker.device_register.DeviceRegisterWorker
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import com.xeropan.student.feature.main.MainActivity
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceRegisterSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun enqueuesUniqueWorkAndCancelsIt() {
        val workManager = workManager(app)
        val scheduler = DeviceRegisterScheduler(workManager)
        scheduler.schedule(60_000L, workDataOf("user" to "u1"))
        assertEquals(60_000L, spec(works().single()).initialDelay)
        // A second request under the same unique name still leaves a single work entry.
        scheduler.enqueue(workDataOf("user" to "u2"))
        val queued = works().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        // WorkManager tags each request with its worker's class name.
        assertEquals(true, queued.tags.contains(DeviceRegisterWorker::class.java.name))
        scheduler.cancel()
        assertEquals(WorkInfo.State.CANCELLED, works().single().state)
    }

    /**
     * One thread serves both the work database reads and the worker's executors, which keeps the
     * database reads off the main thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private fun works() = workManager(app).getWorkInfosForUniqueWork("DEVICE_REGISTER_WORKER").get()

    /** The stored request of [work]; the work database is read off the main thread. */
    private fun spec(work: WorkInfo) = executor.submit<WorkSpec> {
        (workManager(app) as WorkManagerImpl).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!
    }.get()

    /**
     * Builds the worker directly with a random id, no tags, attempt 0 and generation 0. Its
     * progress and foreground updaters throw if they are called.
     */
    private fun worker(input: Data) = DeviceRegisterWorker(app, WorkerParameters(UUID.randomUUID(), input, emptyList(),
        WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
        WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") }))

    @Test
    fun startEnqueuesTheUsersRegistrationWhichRegistersTheDevice() = runBlocking {
        // The ANDROID_ID set here is the key under which the backend records the registration.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-start")
        // The WorkManager outlives a test, so work that an earlier test enqueued may still be there.
        val earlier = works().map { it.id }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        var work: WorkInfo? = null
        // Takes the first work whose id was not present before the main activity started.
        idleUntil("registration work") { work = works().firstOrNull { it.id !in earlier }; work != null }
        // The user that the main screen fetched and stored, for whom the work is enqueued.
        val userId = Learner.users.getUser().id
        assertEquals(WorkInfo.State.ENQUEUED, work!!.state)
        // Running the worker with the stored input registers the device for the user that the main
        // screen fetched.
        assertEquals(ListenableWorker.Result.success(), worker(spec(work!!).input).doWork())
        assertEquals(userId, DeviceRegisterBackend.registration("device-start")?.get("user"))
    }

    @Test
    fun workerRegistersOrRetries() = runBlocking {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        fun worker() = worker(workDataOf("user" to "u1"))
        // With the backend unreachable, the worker asks for a retry instead of failing. Once the
        // backend is reachable, the same input succeeds and is recorded.
        DeviceRegisterBackend.reachable = false
        assertEquals(ListenableWorker.Result.retry(), worker().doWork())
        DeviceRegisterBackend.reachable = true
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        assertEquals("u1", DeviceRegisterBackend.registration("device-1")?.get("user"))
    }
}
