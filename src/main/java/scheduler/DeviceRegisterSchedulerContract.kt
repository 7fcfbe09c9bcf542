/*
 * Schedules or cancels work that carries WorkManager Data. enqueue's delay defaults to 0.
 */
package scheduler

import androidx.work.Data

interface DeviceRegisterSchedulerContract {
    fun schedule(delay: Long, data: Data)
    fun enqueue(data: Data, delay: Long = 0)
    fun cancel()
}
