// Stand-in for media3's AnalyticsListener as the playback listeners use it.
package analytics

import androidx.media3.common.PlaybackException

interface PlaybackListener {
    fun onPlayerError(error: PlaybackException)

    fun onDecoderStats(stats: decoder.DecoderStats) {}

    fun onVideoFrame(frame: media.VideoFrame) {}

    class EventTime(@JvmField val realtimeMs: Long)
}
