/*
 * Provides a media extractor factory, a future resolver and a critical section, and which one is
 * used depends on what source and config hold. The three with* setters ignore their arguments, so
 * createExtractors always delegates with the original source and config. attachCompleter runs work
 * on the source executor and links cancellation to it through a flag created for each call.
 * execute runs upload work over the config events.
 */
package app.dispatch

import app.dispatch3.CodedRunnable
import androidx.media3.extractor.text.SubtitleParser
import androidx.concurrent.futures.DirectExecutor
import androidx.media3.extractor.Extractor
import extractor.StreamExtractorFactory
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import playback.DispatchTask
import androidx.work.ForegroundInfo

import android.net.Uri

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundWorkerAdapter(
    @JvmField val source: Any,
    @JvmField val config: Any,
) : SynchronizationGuard.CriticalSection<Any?>, StreamExtractorFactory, CallbackToFutureAdapter.Resolver<Any> {
    /**
     * Each with* setter returns this instance and ignores its argument.
     */
    override fun withCaptionParserFactory(a: SubtitleParser.Factory): StreamExtractorFactory = this

    override fun withFlags(i1: Int): StreamExtractorFactory = this

    override fun withCaptionParsing(z: Boolean): StreamExtractorFactory = this

    override fun createExtractors(uri: Uri, map: Map<*, *>): Array<Extractor> {
        return androidx.media3.exoplayer.source.d_2.h(
            source as androidx.media3.exoplayer.source.d_2,
            config as androidx.media3.common.Format
        )
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        val executor = source as Executor
        val k = config as ForegroundInfo
        // A fresh flag is created for each call and shared by the cancellation runnable and the
        // task; the codes 11 and 6 are passed as they stand.
        val encoding = AtomicBoolean(false)
        // The cancellation listener is registered before the task is submitted and runs directly
        // on whichever thread cancels the future.
        completer.addCancellationListener(CodedRunnable(encoding, 11), DirectExecutor.INSTANCE)
        
        executor.execute(DispatchTask(encoding, completer, k, 6))
        // CallbackToFutureAdapter uses the returned object only as the future's debug label.
        return "setForegroundAsync"
    }

    override fun execute(): Any? {
        // Both values must have the cast types; the result is always null.
        UploadTasks.runForEvents(source as UploadTasks, config as Iterable<*>)
        return null
    }
}
