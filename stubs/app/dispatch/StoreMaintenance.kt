// Stand-in for datatransport's event-store cleanup (a private lambda there): drops the events older than the limit.
package app.dispatch

class StoreMaintenance(@JvmField val events: MutableList<Long>, @JvmField val maxAgeMs: Long) {
    companion object {
        @JvmStatic
        fun perform(maintenance: StoreMaintenance) {
            val limit = System.currentTimeMillis() - maintenance.maxAgeMs
            maintenance.events.removeAll { it < limit }
        }
    }
}
