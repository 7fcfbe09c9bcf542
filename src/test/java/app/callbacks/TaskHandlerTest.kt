/*
 * Checks that TaskHandler's parse builds a thread record from JSON. It reads the name, the
 * importance and the frames, with each frame's numbers as Long, and skips the unknown nested key
 * x.
 */
package app.callbacks

import android.util.JsonReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report.ThreadInfo
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class TaskHandlerTest {
    @Test
    fun parseReadsAThreadWithItsFramesSkippingOtherKeys() {
        val json = """{"name":"main","x":{"y":1},"importance":4,"frames":[{"pc":7,"symbol":"run"}]}"""
        val thread = TaskHandler(0).parse(JsonReader(StringReader(json))) as ThreadInfo
        assertEquals(listOf("main", 4, listOf(mapOf("pc" to 7L, "symbol" to "run"))), listOf(thread.name, thread.importance, thread.frames))
    }
}
