// Stand-in for media3's rendered-frame information: its presentation time and size.
package video

class VideoFrame(@JvmField val presentationTimeUs: Long, @JvmField val width: Int, @JvmField val height: Int)
