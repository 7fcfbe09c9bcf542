// Stand-in for media3's player listener as shrunk (no public counterpart for these two calls).
package player

class PlayerEvents {
    interface Listener {
        fun onStateChanged(state: Any?)
        fun onItemsChanged(items: List<*>)
    }
}
