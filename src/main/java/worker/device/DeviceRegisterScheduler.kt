package worker.device

import scheduler.DeviceRegisterSchedulerContract
import androidx.work.Data
import com.xeropan.student.worker.device_register.DeviceRegisterWorker
import u2.G_2
import u2.a_2
import u2.e_2
import u2.j_2
import u2.t_2
import u2.v_2

class DeviceRegisterScheduler(private val workManager: G_2) : DeviceRegisterSchedulerContract {

    // The delay is ignored; the work is enqueued right away.
    override fun schedule(delay: Long, data: Data) {
        enqueue(data)
    }

    override fun enqueue(data: Data) {
        val constraints = e_2.a_2().run {
            b(t_2.CONNECTED)
            a()
        }

        val request = v_2
            .a_2(DeviceRegisterWorker::class.java)
            .i(constraints)
            .k(data)
            .h(a_2.EXPONENTIAL)
            .a()
        // cancel uses the same "DEVICE_REGISTER_WORKER" name, so change both together or cancel
        // cannot reach this work. Repeated calls pass REPLACE under that name.
        workManager.c("DEVICE_REGISTER_WORKER", j_2.REPLACE, request)
    }

    override fun cancel() {
        workManager.a("DEVICE_REGISTER_WORKER")
    }
}
