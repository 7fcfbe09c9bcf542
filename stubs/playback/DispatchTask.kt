// Stand-in for a shrunk WorkManager lambda (setForegroundAsync's queued task): completes the future unless it was cancelled.
package playback

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import java.util.concurrent.atomic.AtomicBoolean

class DispatchTask(
    @JvmField val cancelled: AtomicBoolean,
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any>,
    @JvmField val spec: ForegroundInfo,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        if (!cancelled.get()) completer.set(spec)
    }
}
