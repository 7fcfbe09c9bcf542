/*
 * Runs one of twelve deferred callbacks picked by the kind code, casting the stored target and
 * payload to the types that branch needs. The branches cover guarded task execution, result-store
 * lookups, media events, credential callbacks, view state application and completing a task
 * source. Construction only stores the three values, so a creator must pair each kind with
 * matching objects, or run() fails on a cast.
 */
@file:Suppress("INVISIBLE_REFERENCE") // the credentials controllers are Kotlin-internal in their library
package app.dispatch2

import androidx.media3.common.VideoSize

import results.ResultStore

import android.content.Context
import android.view.ViewGroup

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.exoplayer.drm.b_2
import androidx.media3.exoplayer.video.f_2

import com.appsflyer.internal.AFj1vSDK
import com.google.android.gms.tasks.TaskCompletionSource

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CreateCredentialResponse
import credentials.callbackOf

import kotlin.jvm.internal.Intrinsics

/**
 * Uses the same kind-dispatch scheme as DispatchRunnable, with its own numbering. Any kind above
 * 10 delivers the payload as a CreateCredentialResponse.
 */
class CallbackDispatchRunnable : Runnable {
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        // Negative kinds also fall to the last branch, which casts the payload to
        // CreateCredentialResponse.
        when (kind) {
            // Exceptions from the task are passed to the handler's executor and then swallowed, so
            // the calling thread carries on. Kind 0 in DispatchRunnable rethrows instead.
            0 -> try {
                (target as Runnable).run()
            } catch (e: Exception) {
                (payload as SafeExecutor.ErrorHandler).executor.reportError(e)
            }
            1 -> ResultStore.handleKey(target as String?, payload as ResultStore?)
            2 -> {
                val eventTarget = target as b_2.a_2
                val index = eventTarget.a
                val periodId = eventTarget.b
                (payload as b_2).W(index, periodId)
            }
            3 -> {
                val periodId = payload as androidx.media3.exoplayer.source.k_2.b_2
                val b = periodId.b
                throw NullPointerException()
            }
            4 -> f_2.a_2.f(target as f_2.a_2?, payload as VideoSize?)
            // This branch accepts only a GetCredentialException payload; kind 7 takes any
            // exception and wraps it.
            5 -> (target as CredentialProviderBeginSignInController).callback.onError(payload as GetCredentialException)
            6 -> {
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val error = payload as Throwable
                val callback = callbackOf(controller)
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback")
                    throw NullPointerException()
                }
                // Any throwable becomes an unknown-create error built from its message alone.
                callback.onError(CreateCredentialUnknownException(error.message))
            }
            7 -> {
                val callback = target as CredentialManagerCallback<Any?, Any>
                val error = payload as Exception
                // A NoCredentialException keeps its type. Every other exception is rebuilt as
                // GetCredentialUnknownException, keeping only its message.
                callback.onError(
                    if (error is NoCredentialException) error
                    else GetCredentialUnknownException(error.message)
                )
            }
            8 -> {
                val controller = target as androidx.fragment.app.b_2.g_2
                val container = payload as ViewGroup
                // State is applied only for operations whose view is non-null, and each one is
                // applied against the same container.
                for (item in controller.o()) {
                    val operation = item.a()
                    val view = operation.h().view
                    if (view != null) {
                        operation.g().applyState(view, container)
                    }
                }
            }
            9 -> AFj1vSDK.a(target as AFj1vSDK?, payload as Context?)
            10 -> {
                val source = target as com.google.firebase.messaging.p_2
                val completion = payload as TaskCompletionSource<Any?>
                try {
                    // The task completes with whatever the source returns. If producing that value
                    // throws, the task fails with the exception instead, so the task is settled
                    // either way.
                    completion.setResult(source.c())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            else -> (target as CredentialManagerCallback<Any?, Any>).onResult(payload as CreateCredentialResponse)
        }
    }
}
