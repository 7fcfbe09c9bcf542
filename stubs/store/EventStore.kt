// Stand-in for datatransport's EventStore: fetch reads the stored events.
package store

fun interface EventStore {
    fun fetch(): Any?
}
