// Stand-in for media3 player internals (no public name): ComponentHelper holds the player state its listeners are told about.
package playback

import player.PlayerEvents

class ComponentHelper(@JvmField var state: Any? = null) {
    class ListenerProxy(@JvmField val owner: ComponentHelper)

    companion object {
        @JvmStatic
        fun stateOf(owner: ComponentHelper): Any? = owner.state

        @JvmStatic
        fun notifyListener(helper: ComponentHelper, listener: PlayerEvents.Listener) {
            listener.onStateChanged(helper.state)
        }
    }
}

// Stand-in for media3's player callback marker.
interface PlayerCore {
    interface Callback
}
