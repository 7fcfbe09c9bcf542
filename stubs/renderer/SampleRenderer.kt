// Stand-in for a media3 metadata renderer internal (no public name): queues the samples it is handed by time.
package renderer

import mediacommon.SamplePayload

class SampleRenderer {
    val samples = sortedMapOf<Long, SamplePayload>()

    companion object {
        @JvmStatic
        fun handleSample(renderer: SampleRenderer, time: Long, payload: SamplePayload) {
            renderer.samples[time] = payload
        }
    }
}
