// Stand-ins for media3 common helpers: value clamping and timed sample delivery.
package mediacommon

object MediaMath {
    @JvmStatic
    fun constrainValue(value: Long, min: Long, max: Long): Long = maxOf(min, minOf(value, max))
}

class SamplePayload(@JvmField val data: ByteArray)

class TimedChannel {
    fun interface Listener {
        fun onSample(time: Long, payload: SamplePayload)
    }
}
