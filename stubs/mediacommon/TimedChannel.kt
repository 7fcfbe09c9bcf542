// Stand-ins for a media3 timed sample channel (library-internal, no public name): its listener gets each sample.
package mediacommon

class SamplePayload(@JvmField val data: ByteArray)

class TimedChannel {
    fun interface Listener {
        fun onSample(time: Long, payload: SamplePayload)
    }
}
