package app.dispatch

import app.dispatch3.CodedRunnable
import captions.CaptionParser
import executors.InlineExecutor
import extractor.StreamExtractor
import extractor.StreamExtractorFactory
import futures.FutureAdapter
import guard.SyncGuard
import playback.DispatchTask
import work.ForegroundSpec

import android.net.Uri

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundWorkerAdapter(
    @JvmField val source: Any,
    @JvmField val config: Any,
) : SyncGuard.GuardedBlock, StreamExtractorFactory, FutureAdapter.Resolver {
    /**
     * These configuration calls return this unchanged, so their arguments have no effect.
     */
    override fun withCaptionParserFactory(a: CaptionParser.Factory): StreamExtractorFactory = this

    override fun withFlags(i1: Int): StreamExtractorFactory = this

    override fun withCaptionParsing(z: Boolean): StreamExtractorFactory = this

    override fun createExtractors(uri: Uri, map: Map<*, *>): Array<StreamExtractor> {
        return androidx.media3.exoplayer.source.d_2.h(
            source as androidx.media3.exoplayer.source.d_2,
            config as androidx.media3.common.a_2
        )
    }

    override fun attachCompleter(completer: FutureAdapter.Completer): Any {
        val executor = source as Executor
        val k = config as ForegroundSpec
        // The cancel listener and the queued task share this flag.
        val encoding = AtomicBoolean(false)
        // The cancel listener is registered before the work is queued on the executor.
        completer.addCancelListener(CodedRunnable(encoding, 11), InlineExecutor)
        
        executor.execute(DispatchTask(encoding, completer, k, 6))
        return "setForegroundAsync"
    }

    override fun execute(): Any? {
        UploadTasks.runForEvents(source as UploadTasks, config as Iterable<*>)
        return null
    }
}
