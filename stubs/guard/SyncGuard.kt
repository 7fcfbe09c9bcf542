// Stand-in for datatransport's SynchronizationGuard: GuardedBlock is its critical section.
package guard

interface SyncGuard {
    fun interface GuardedBlock {
        fun execute(): Any?
    }
}
