/*
 * Implements several callback interfaces in one class, and each callback method casts the single
 * target to the type that callback needs. Only the methods matching the target's actual type can
 * run; any other throws ClassCastException. The callbacks cover media sample delivery, seek-time
 * conversion, player-error fan-out, a Facebook dialog result, a lesson-finished fragment result,
 * building a heartbeat controller for a Firebase component container, and the success or failure
 * of background tasks.
 */
package app.dispatch3

import analytics.PlaybackListener

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.PlaybackException

import com.google.firebase.FirebaseApp

import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.MessagingAnalytics
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

import credentials.HiddenActivityFailure

import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified

import datasource.TransferTracker

import extractor.SeekHelper
import androidx.media3.extractor.FlacStreamMetadata

import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import heartbeat.HeartbeatController

import androidx.media3.common.util.ListenerSet

import androidx.media3.common.util.Util
import mediacommon.SamplePayload
import mediacommon.TimedChannel

import com.google.firebase.platforminfo.UserAgentPublisher

import renderer.SampleRenderer

import java.util.concurrent.Executor

// Shared callback object; which interface is in use depends on the type of [target].
class FragmentCallbackHandler(@JvmField val target: Any) : FragmentResultListener, ListenerSet.Event<Any>, TimedChannel.Listener,
    WebDialog.OnCompleteListener, ComponentFactory<Any>, OnFailureListener, OnSuccessListener<Any?>,
    SeekHelper.TimeConverter, TransferTracker.Callback {

    /**
     * Stores only the error as the target, so an instance built this way serves the player-error
     * invoke.
     */
    constructor(eventTime: androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime, error: PlaybackException) : this(error)

    public override fun onSample(time: Long, payload: SamplePayload) {
        SampleRenderer.handleSample(target as SampleRenderer, time, payload)
    }

    public override fun onComplete(bundle: Bundle?, error: FacebookException?) {
        val fragment: Fragment = target as FacebookDialogFragment
        // Without an attached activity the method returns and no result is delivered.
        val activity: Activity = fragment.activity ?: return
        val intent = Intent()
        // A null bundle is replaced by an empty one, so the result intent always carries extras.
        intent.putExtras(bundle ?: Bundle())
        // The activity finishes right after the result is set.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    public override fun toTargetTime(timeUs: Long): Long {
        val streamInfo = target as FlacStreamMetadata
        // Converts microseconds to a sample index and clamps it to 0..totalSamples-1. For example,
        // 2,000,000 µs at 44,100 Hz gives 88,200; with 50,000 samples that is clamped to 49,999,
        // and a negative time gives 0.
        return Util.constrainValue(timeUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L)
    }

    public override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = target as LessonItemContainerFragment
        bundle.getBoolean("LESSON_CONTENT_FINISHED")
        // The request key is not checked, so any result delivered to this listener ends in
        // onLessonContentFinished.
        fragment.viewModel().onLessonContentFinished()
    }

    public override fun create(container: ComponentContainer): Any {
        val executorKey = target as Qualified<*>
        // Builds the controller from the container: the Context, the Firebase app's persistence
        // key, the set of HeartBeatConsumer components, a provider for the user-agent publisher,
        // and the executor registered under the qualified key held as target.
        return HeartbeatController(
            container.get(Context::class.java),
            container.get(FirebaseApp::class.java).persistenceKey,
            container.setOf(HeartBeatConsumer::class.java),
            container.getProvider(UserAgentPublisher::class.java),
            container.get(executorKey) as Executor,
        )
    }

    public override fun invoke(listener: Any) {
        val error = target as PlaybackException
        (listener as PlaybackListener).onPlayerError(error)
    }

    public override fun onFailure(e: Exception) {
        // Delegates the failure, together with the hidden activity, to
        // HiddenActivityFailure.report.
        HiddenActivityFailure.report(target as HiddenActivity, e)
    }

    public override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val message = result as CloudMessage?
        if (message != null) {
            MessagingAnalytics.logNotificationReceived(message.intent)
            // Looks up the method by reflection and makes it accessible before calling it on the
            // messaging instance; if no such method is declared, getDeclaredMethod throws
            // NoSuchMethodException.
            FirebaseMessaging::class.java.getDeclaredMethod("handleProxiedNotificationData").apply { isAccessible = true }.invoke(messaging)
        }
    }
}
