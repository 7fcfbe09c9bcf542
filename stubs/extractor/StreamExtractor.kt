// Stand-ins for media3's extractor types (Extractor, ExtractorsFactory, SeekMap, FLAC stream metadata).
package extractor

import android.net.Uri
import captions.CaptionParser

interface StreamExtractor

interface StreamExtractorFactory {
    fun withCaptionParserFactory(a: CaptionParser.Factory): StreamExtractorFactory
    fun withFlags(i1: Int): StreamExtractorFactory
    fun withCaptionParsing(z: Boolean): StreamExtractorFactory
    fun createExtractors(uri: Uri, map: Map<*, *>): Array<StreamExtractor>
}

interface SeekIndex

class SeekHelper {
    fun interface TimeConverter {
        fun toTargetTime(timeUs: Long): Long
    }
}

class StreamInfo(@JvmField val sampleRate: Int, @JvmField val totalSamples: Long)
