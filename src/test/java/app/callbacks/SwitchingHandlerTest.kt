/*
 * Robolectric tests of SwitchingHandler built with different numbers. extract reports the device
 * type from system features, parse reads a file payload from JSON, and apply reads a cue's start
 * time or a track entry's value.
 */
package app.callbacks

import android.util.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import report.FilePayload
import androidx.media3.common.C
import androidx.media3.extractor.text.CuesWithTiming
import tracks.TrackEntry
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class SwitchingHandlerTest {
    @Test
    fun extractNamesTheFirstDeviceTypeTheDeviceHas() {
        val app = RuntimeEnvironment.getApplication()
        // Each feature added outranks the ones before it.
        val seen = listOf("", "embedded", "automotive", "watch", "television").map {
            shadowOf(app.packageManager).setSystemFeature("android.hardware.type.$it", true)
            // A fresh handler is built after each feature is added, so each entry reflects every
            // feature set so far.
            SwitchingHandler(0).extract(app)
        }
        // The names are shortened: automotive is reported as auto and television as tv.
        assertEquals(listOf("", "embedded", "auto", "watch", "tv"), seen)
    }

    @Test
    fun parseReadsFilenameAndBase64ContentsSkippingOtherKeys() {
        // skip holds nested arrays and objects that must be read past. contents is Base64 text
        // that is decoded to bytes.
        val json = """{"skip":[1,{"a":2}],"contents":"aGk=","filename":"log.txt"}"""
        val payload = SwitchingHandler(0).parse(JsonReader(StringReader(json))) as FilePayload
        assertEquals("log.txt" to "hi", payload.filename to String(payload.contents))
    }

    @Test
    fun applyReportsAnUnsetTimeAsZeroAndReadsTrackValues() {
        // Long.MIN_VALUE + 1 equals C.TIME_UNSET and is reported as 0. Every other start time
        // passes through unchanged, including a negative one.
        val times = listOf(Long.MIN_VALUE + 1, 1500L, -5L).map { SwitchingHandler(3).apply(CuesWithTiming(emptyList(), it, C.TIME_UNSET)) }
        assertEquals(listOf(0L, 1500L, -5L), times)
        assertEquals("v", SwitchingHandler(11).apply(TrackEntry("v")))
    }
}
