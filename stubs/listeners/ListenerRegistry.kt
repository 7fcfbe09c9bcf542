// Stand-in for media3's ListenerSet: Event is sent to each listener.
package listeners

class ListenerRegistry {
    fun interface Event {
        fun invoke(listener: Any)
    }
}
