/*
 * Puts seventeen kinds of small deferred actions behind a single Runnable: the caller stores a
 * kind number and two values, and run() casts first and second to the types that kind expects,
 * then hands them to one call. The branches keep no state of their own beyond the captured values.
 * If a kind is paired with values of other types, run() throws ClassCastException when it
 * executes, not when the task is built. Kinds 0 to 15 each have their own branch, and every other
 * number falls to the token-fetch branch; the secondary constructor always builds kind 9.
 */
@file:Suppress("INVISIBLE_REFERENCE") // the credentials controllers are Kotlin-internal in their library
package app.callbacks

import android.content.Context
import android.content.IntentFilter
import android.media.metrics.PlaybackErrorEvent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import credentials.callbackOf
import androidx.fragment.app.K_2
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.internal.AFj1sSDK
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment

/**
 * Runs one of several deferred callbacks; [kind] selects which one and
 * [first] / [second] carry its captured values.
 */
class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callback = first as com.facebook.f_2.a_2
                (callback as com.facebook.f_2.b_2).a()
            }

            1 -> {
                val applicationContext = first as Context
                val appEventsLogger = second as com.facebook.appevents.InternalAppEventsLogger
                val parameters = Bundle()
                // Each class name that loads sets the bit at its index and puts a 1 under its key.
                // For example, if only the first and third names load, the mask is 1 or 4 = 5 and
                // the bundle holds core_lib_included and share_lib_included.
                val kitsBitmask = listOf(
                    Pair("com.facebook.core.Core", "core_lib_included"),
                    Pair("com.facebook.login.Login", "login_lib_included"),
                    Pair("com.facebook.share.Share", "share_lib_included"),
                    Pair("com.facebook.places.Places", "places_lib_included"),
                    Pair("com.facebook.messenger.Messenger", "messenger_lib_included"),
                    Pair("com.facebook.applinks.AppLinks", "applinks_lib_included"),
                    Pair("com.facebook.marketing.Marketing", "marketing_lib_included"),
                    Pair("com.facebook.gamingservices.GamingServices", "gamingservices_lib_included"),
                    Pair("com.facebook.all.All", "all_lib_included"),
                    Pair("com.android.billingclient.api.BillingClient", "billing_client_lib_included"),
                    Pair("com.android.vending.billing.IInAppBillingService", "billing_service_lib_included")
                ).foldIndexed(0) { index, hashCode, pair ->
                    try {
                        // A missing class throws ClassNotFoundException, and the catch then
                        // returns the mask unchanged; other throwables from class loading are not
                        // caught here.
                        Class.forName(pair.first)
                        parameters.putInt(pair.second, 1)
                        hashCode or (1 shl index)
                    } catch (e: ClassNotFoundException) { hashCode }
                }
                val sharedPreferences = applicationContext.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The default is 0, so on a first run where none of the classes is found, the two
                // masks match and nothing is stored or logged.
                val storedKitBitmask = sharedPreferences.getInt(
                    "kitsBitmask",
                    0
                )
                // The event is logged only when the detected set differs from the stored one, so
                // later runs with the same classes log nothing; the new mask is saved before the
                // event is logged.
                if (storedKitBitmask != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    appEventsLogger.logEventImplicitly("fb_sdk_initialize", parameters)
                }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val binder = first as B5.t_2<Any?>
                @Suppress("UNCHECKED_CAST")
                val viewHolder = second as a6.b_2<Any?>
                binder.b(viewHolder)
            }

            3 -> {
                val rootView = first as View
                val viewIndexer = second as C3.e_2
                // If CrashShieldHandler marks C3.e_2 as crashing, nothing runs; otherwise any
                // Throwable is passed to CrashShieldHandler instead of escaping run().
                if (CrashShieldHandler.isObjectCrashing(C3.e_2::class.java)) return
                try {
                    val view = rootView
                    // Only an EditText root is passed to d(); for any other view this branch does
                    // nothing.
                    if (view is EditText) {
                        viewIndexer.d(view)
                    }
                } catch (th: Throwable) {
                    CrashShieldHandler.handleThrowable(th, C3.e_2::class.java)
                }
            }

            4 -> {
                val networkMonitor = first as H0.u_2
                val applicationContext = second as Context
                val intentFilter = IntentFilter()
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                // Registers the receiver from c_2() on the application context for the
                // connectivity-change action; each run of this kind registers it again.
                applicationContext.registerReceiver(networkMonitor.c_2(), intentFilter)
            }

            5 -> {
                val chatbotRecyclerView = first as RecyclerView
                val fragment = second as ChatbotFragment
                // The last index comes from the item count of chatbotRecyclerView, but the scroll
                // is done on the binding's messagesRecyclerView. With 12 items it scrolls to
                // position 11; a null adapter or zero items skips the scroll.
                chatbotRecyclerView.adapter
                    ?.itemCount
                    ?.takeIf { it > 0 }
                    ?.let { fragment.requireBinding().messagesRecyclerView.smoothScrollToPosition(it - 1) }
            }

            6 -> {
                val audioOutput = first as M0.p_2
                val playbackErrorEvent = second as PlaybackErrorEvent
                M0.p_2.h(audioOutput, playbackErrorEvent)
            }

            7 -> {
                val audioOutputProvider = first as androidx.media3.exoplayer.audio.b_2.a_2
                val exception = second as Exception
                androidx.media3.exoplayer.audio.b_2.a_2.j(audioOutputProvider, exception)
            }

            8 -> {
                val audioTrackListener = first as AudioSink.Listener
                val configuration = second as AudioSink.AudioTrackConfig
                // The listener must be the g_2.a_2 inner type, because its enclosing instance is
                // read through this$0 and passed to j1; the configuration then goes to p on that
                // result.
                androidx.media3.exoplayer.audio.g_2.j1(
                    (audioTrackListener as androidx.media3.exoplayer.audio.g_2.a_2).`this$0`
                ).p(configuration)
            }

            9 -> {
                val listener = first as video.VideoSinkListener
                val videoFrame = second as VideoSize
                // This branch is reached both by callers that pass kind 9 and through the
                // secondary constructor.
                listener.onVideoSizeChanged(videoFrame)
            }

            10 -> {
                val source = first as androidx.media3.exoplayer.video.f_2.a_2
                val videoSize = second as androidx.media3.exoplayer.DecoderCounters
                androidx.media3.exoplayer.video.f_2.a_2.d(source, videoSize)
            }

            // A null from callbackOf is thrown as UninitializedPropertyAccessException, the same
            // type Kotlin throws for an unset lateinit property, so in that case the error is
            // never delivered.
            11 -> {
                val provider = first as CredentialProviderCreatePublicKeyCredentialController
                val createCredentialException = second as CreateCredentialException
                (
                    callbackOf(provider)
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property callback has not been initialized"
                        )
                ).onError(createCredentialException)
            }

            12 -> {
                val provider = first as CredentialProviderGetDigitalCredentialController
                val credentialResponse = second as GetCredentialResponse
                provider.l().onResult(credentialResponse)
            }

            13 -> {
                val getSignInIntentController = first as CredentialProviderGetSignInIntentController
                val getCredentialUnsupportedException = second as GetCredentialUnsupportedException
                getSignInIntentController.callback.onError(getCredentialUnsupportedException)
            }

            14 -> {
                val item = first as K_2
                val viewHolder = second as K_2.b_2
                K_2.a(item, viewHolder)
            }

            15 -> {
                val afJ1sSDK = first as AFj1sSDK
                val runnable = second as Runnable
                AFj1sSDK.e(afJ1sSDK, runnable)
            }

            else -> {
                // Every kind outside 0 to 15 lands here. Any exception from the token read fails the task
                // instead of escaping run(), so the task always gets exactly one outcome.
                val firebaseMessaging = first as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = second as TaskCompletionSource<Any?>
                try {
                    // Tasks.await blocks the running thread until the token task finishes and must
                    // not be called on the main thread; a failed token task surfaces as
                    // ExecutionException, which the catch below passes to the task.
                    taskCompletionSource.setResult(com.google.android.gms.tasks.Tasks.await(firebaseMessaging.token))
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
        }
    }

    // The sink provider is not kept; the task only forwards the value to the listener.
    constructor(
        sinkProvider: androidx.media3.exoplayer.video.c_2.d_2,
        listener: video.VideoSinkListener,
        value: VideoSize
    ) : this(9, listener, value)
}
