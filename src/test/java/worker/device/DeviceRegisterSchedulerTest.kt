package worker.device

import android.provider.Settings
import androidx.work.ListenableWorker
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
import org.junit.Assert.assertEquals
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
        fun work() = workManager.getWorkInfosForUniqueWork("DEVICE_REGISTER_WORKER").get()
        scheduler.schedule(60_000L, workDataOf("user" to "u1"))
        scheduler.enqueue(workDataOf("user" to "u2"))
        val queued = work().single()
        assertEquals(WorkInfo.State.ENQUEUED, queued.state)
        assertEquals(true, queued.tags.contains(DeviceRegisterWorker::class.java.name))
        scheduler.cancel()
        assertEquals(WorkInfo.State.CANCELLED, work().single().state)
    }

    @Test
    fun workerRegistersOrRetries() = runBlocking {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val executor = Executors.newSingleThreadExecutor()
        fun worker() = DeviceRegisterWorker(app, WorkerParameters(UUID.randomUUID(), workDataOf("user" to "u1"), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("unused") }, { _, _, _ -> error("unused") }))
        DeviceRegisterBackend.reachable = false
        assertEquals(ListenableWorker.Result.retry(), worker().doWork())
        DeviceRegisterBackend.reachable = true
        assertEquals(ListenableWorker.Result.success(), worker().doWork())
        assertEquals("u1", DeviceRegisterBackend.registration("device-1")?.get("user"))
    }
}
