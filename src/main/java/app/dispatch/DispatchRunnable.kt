/*
 * Runs one of fifteen actions chosen by kind, casting target and argument to the pair of types
 * that action needs and making one call with them. Kinds 0 to 13 each have their own branch, and
 * any other value, including negatives, falls to the last branch. That branch blocks the running
 * thread on FirebaseMessaging.deleteToken through Tasks.await and then sets the completion
 * source's result. If a Tasks.await failure escapes, the completion source is not completed. No
 * state is kept between runs, and a kind that does not match the stored types fails with
 * ClassCastException on the running thread.
 */
@file:Suppress("INVISIBLE_REFERENCE") // the credentials controllers are Kotlin-internal in their library
package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.media.metrics.PlaybackStateEvent
import android.util.Log
import android.util.Pair
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.K_2
import app.dispatch2.ErrorHandler
import core.JsBridge
import bridgedata.BridgeMessage
import com.appsflyer.internal.AFj1sSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CreateCredentialResponse
import credentials.callbackOf
import androidx.media3.extractor.SeekMap
import metrics.MediaMetricsTracker
import playback.SourceEvents
import startup.ContextSetup
import tokens.Token
import tokens.TokenRegistry
import util.ContextConfig
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any,
) : Runnable {
    override fun run() {
        val k = kind
        val a = argument
        val t = target
        when (k) {
            0 -> {
                t as JobInfoSchedulerService
                a as JobParameters
                // wantsReschedule is false, so the scheduler is told the job is done and should
                // not be retried.
                t.jobFinished(a, false)

            }
            1 -> {
                t as Callable<*>
                a as ErrorHandler
                val o = a.owner
                // The callable's return value, or any Exception it throws, completes the
                // ErrorHandler's owner; an Error escapes run instead.
                try {
                    o.set(t.call())
                } catch (job_finished_ex: Exception) {
                    o.setException(job_finished_ex)
                }

            }
            2 -> {
                t as Context
                a as ContextConfig
                ContextSetup.setUp(t, a)

            }
            3 -> {
                t as JsBridge
                a as BridgeMessage
                t.post(a)

            }
            4 -> {
                t as SourceEvents.Forwarder
                val d = SourceEvents.collectorOf(t.owner)
                val pair = a as Pair<*, *>
                // pair.first is unboxed to Int and throws if it is null, while pair.second may be
                // null.
                d.dispatch(pair.first as Int, pair.second as androidx.media3.exoplayer.source.k_2.b_2?)

            }
            5 -> {
                MediaMetricsTracker.reportState(t as MediaMetricsTracker, a as PlaybackStateEvent)

            }
            6 -> {
                t as CancellableContinuation<Unit>
                a as CoroutineDispatcher
                // with(t) gives the dispatcher's resumeUndispatched the continuation as receiver,
                // so the coroutine resumes on this thread without passing through the dispatcher.
                with(t) { a.resumeUndispatched(Unit) }

            }
            7 -> {
                TokenRegistry.onToken(t as TokenRegistry, a as Token)

            }
            8 -> {
                t as androidx.media3.exoplayer.source.o_2
                a as SeekMap
                t.U(a)

            }
            9 -> {
                val jl = t as CredentialProviderCreatePublicKeyCredentialController
                val result = a as CreateCredentialResponse
                // callbackOf returns null until the controller's callback has been set, and this
                // case then throws the same exception an uninitialized lateinit read would.
                val c = callbackOf(jl)
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                c.onResult(result)

            }
            10 -> {
                t as CredentialManagerCallback<Any?, Any>
                t.onError(a as GetCredentialException)

            }
            11 -> {
                t as K_2.c_2
                a as androidx.fragment.app.b_2.g_2
                // The verbose log line is written only when FragmentManager logging allows
                // VERBOSE, and always before e is called.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) Log.v("FragmentManager", "Transition for operation $t has completed")
                t.e(a)

            }
            12 -> {
                t as CredentialManagerCallback<Any?, Any>
                // Unlike kind 10, the exception arrives wrapped in a Ref.ObjectRef and is
                // unwrapped from its element.
                t.onError((a as Ref.ObjectRef<*>).element as GetCredentialException)

            }
            13 -> {
                AFj1sSDK.f(t as AFj1sSDK, a as Runnable)

            }
            else -> {
                (a as TaskCompletionSource<Void?>).setResult(com.google.android.gms.tasks.Tasks.await((t as FirebaseMessaging).deleteToken()))

            }
        }
    }
}
