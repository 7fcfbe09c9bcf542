// Stand-in for media3's VideoSink.Listener as the shrunk code calls it: the unused sink argument is gone.
package video

import androidx.media3.common.VideoSize

interface VideoSinkListener {
    fun onVideoSizeChanged(videoSize: VideoSize)

    fun onFirstFrameRendered()
}
