/*
 * Schedules the device registration worker as a single uniquely named WorkManager job. schedule
 * only reorders its arguments into enqueue, and cancel removes the job by the same unique name, so
 * the two names must stay identical.
 */
package worker.device

import scheduler.DeviceRegisterSchedulerContract
import androidx.work.Data
import com.xeropan.student.worker.device_register.DeviceRegisterWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import java.util.concurrent.TimeUnit

class DeviceRegisterScheduler(private val workManager: WorkManager) : DeviceRegisterSchedulerContract {

    // The delay is in milliseconds.
    override fun schedule(delay: Long, data: Data) {
        enqueue(data, delay)
    }

    override fun enqueue(data: Data, delay: Long) {
        val constraints = Constraints.Builder().run {
            setRequiredNetworkType(NetworkType.CONNECTED)
            build()
        }

        // Runs no sooner than delay milliseconds after enqueue, and only on a connected network.
        // For example, a delay of 5000 while offline waits past 5 seconds until a connection
        // appears. Retries back off exponentially, starting from the library default delay.
        val request = OneTimeWorkRequest
            .Builder(DeviceRegisterWorker::class.java)
            .setConstraints(constraints)
            .setInputData(data)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE cancels any pending or running job under this name, so only the latest input
        // data is used.
        workManager.enqueueUniqueWork("DEVICE_REGISTER_WORKER", ExistingWorkPolicy.REPLACE, request)
    }

    override fun cancel() {
        workManager.cancelUniqueWork("DEVICE_REGISTER_WORKER")
    }
}
