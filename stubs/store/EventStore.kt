// Stand-in for a datatransport EventStore read (the real EventStore has no member fetch plainly names): fetch reads the stored events.
package store

fun interface EventStore {
    fun fetch(): Any?
}
