// Stand-in for media3's ListenerSet: Event is sent to each listener.
package util

class ListenerList {
    fun interface Event {
        fun invoke(listener: Any?)
    }
}
