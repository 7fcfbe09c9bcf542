// Stand-in for WorkManager's foreground updater task: completes the future unless it was cancelled.
package playback

import futures.FutureAdapter
import work.ForegroundSpec
import java.util.concurrent.atomic.AtomicBoolean

class DispatchTask(
    @JvmField val cancelled: AtomicBoolean,
    @JvmField val completer: FutureAdapter.Completer,
    @JvmField val spec: ForegroundSpec,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        if (!cancelled.get()) completer.set(spec)
    }
}
