// Stand-in for media3's media-source event forwarding (internal, no public name): a forwarder hands events to its owner's collector.
package playback

import androidx.media3.exoplayer.source.k_2

class SourceEvents {
    val events = ArrayList<Pair<Int, k_2.b_2?>>()

    fun dispatch(windowIndex: Int, periodId: k_2.b_2?) {
        events.add(windowIndex to periodId)
    }

    class Forwarder(@JvmField val owner: SourceEvents)

    companion object {
        @JvmStatic
        fun collectorOf(owner: SourceEvents): SourceEvents = owner
    }
}
