package audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays one sound at a time through Android's MediaPlayer.
 */
class AudioPlayer(private val context: Context) {
    private var player: MediaPlayer? = null

    fun play(uri: String) {
        stop()
        // A sound that cannot be opened is not played.
        player = runCatching {
            MediaPlayer().apply {
                setDataSource(context, Uri.parse(uri))
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }.getOrNull()
    }

    fun stop() {
        player?.release()
        player = null
    }
}
