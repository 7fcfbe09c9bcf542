// Stand-in for media3's AnalyticsListener; the shrunk playback callbacks drop its EventTime argument.
package analytics

import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderCounters

interface PlaybackListener {
    fun onPlayerError(error: PlaybackException)

    fun onDecoderStats(stats: DecoderCounters) {}

    fun onVideoFrame(frame: VideoSize) {}

    class EventTime(@JvmField val realtimeMs: Long)
}
