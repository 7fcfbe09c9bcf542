// Stand-ins for media3's ExtractorsFactory (withFlags has no counterpart in media3 1.4.1)
// and BinarySearchSeeker.SeekTimestampConverter (protected there).
package extractor

import android.net.Uri
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.text.SubtitleParser

interface StreamExtractorFactory {
    fun withCaptionParserFactory(a: SubtitleParser.Factory): StreamExtractorFactory
    fun withFlags(i1: Int): StreamExtractorFactory
    fun withCaptionParsing(z: Boolean): StreamExtractorFactory
    fun createExtractors(uri: Uri, map: Map<*, *>): Array<Extractor>
}

class SeekHelper {
    fun interface TimeConverter {
        fun toTargetTime(timeUs: Long): Long
    }
}
