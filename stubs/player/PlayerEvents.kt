// Stand-in for media3's Player.Listener events.
package player

class PlayerEvents {
    interface Listener {
        fun onStateChanged(state: Any?)
        fun onItemsChanged(items: List<*>)
    }
}
