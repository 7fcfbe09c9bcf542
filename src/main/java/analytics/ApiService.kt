package analytics

/** Keeps the app's pending analytics events in memory; nothing leaves the app. */
class ApiService {
    private val pending = HashMap<PendingEventKey, Any>()

    @Synchronized
    fun startPendingEvent(key: PendingEventKey, state: Any) {
        pending[key] = state
    }

    @Synchronized
    fun getPendingEvent(key: PendingEventKey): Any? = pending[key]

    /** Replaces the event under [key] with [update]'s result; no pending event, no change. */
    @Synchronized
    fun updatePendingEvent(key: PendingEventKey, update: (Any) -> Any?) {
        val state = pending[key] ?: return
        pending[key] = update(state) ?: return
    }
}
