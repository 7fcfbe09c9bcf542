package analytics

/** Analytics events whose timing is still open. */
interface AnalyticsEvent {
    /** The timing of [pendingEvent], sent once it completes; times in milliseconds. */
    data class PendingEventState(
        val pendingEvent: AnalyticsEvent? = null,
        val startTime: Long = System.currentTimeMillis(),
        val loadingTime: Long = 0L,
        val duration: Long = 0L,
    )
}
