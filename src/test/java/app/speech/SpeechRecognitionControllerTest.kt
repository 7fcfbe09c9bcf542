/*
 * Drives the microphone controller from the application's component through Robolectric's
 * ShadowSpeechRecognizer, firing partial results, results, errors and audio levels and recording
 * every listener callback in heard. The tests check transcript and error order across a cancel and
 * restart, the code reported when no recognition service resolves, and how the first audio level
 * writes a loading time into a pending analytics event.
 */
package app.speech

import analytics.AnalyticsEvent.PendingEventState
import analytics.PendingEventKey
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.xeropan.student.architecture.XeropanApplication
import java.util.concurrent.TimeUnit.SECONDS
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSpeechRecognizer
import recognizer.SpeechController
import recognizer.SpeechTranscriptListener

@RunWith(RobolectricTestRunner::class)
class SpeechRecognitionControllerTest {
    private val app = RuntimeEnvironment.getApplication() as XeropanApplication
    /**
     * Holds errors as Int, partial transcripts as String and final transcripts as List, so one
     * assertion checks kind and order together.
     */
    private val heard = mutableListOf<Any>()
    private val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)

    /** The microphone's controller from the app's graph, with or without a recognition service installed. */
    private fun controller(withService: Boolean): SpeechController {
        // Robolectric's package manager resolves no recognition service by default; this entry
        // makes one resolvable, with sample package and class names.
        if (withService) shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "rec"; name = "rec.Service" } })
        return app.appComponent.speechRecognizerProvider.get().apply {
            setTranscriptListener(object : SpeechTranscriptListener {
                override fun onError(error: Int) { heard += error }
                override fun onPartialTranscript(transcript: String) { heard += transcript }
                override fun onTranscripts(transcripts: List<String>) { heard.add(transcripts) }
            })
        }
    }

    /**
     * Looks up the newest recognizer on every call instead of keeping one, so triggers after a
     * restart reach whichever recognizer exists then.
     */
    private fun device() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())

    private fun results(vararg texts: String) =
        Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*texts)) }

    @Test
    fun deliversTranscriptsAndErrorCodes() {
        val speech = controller(true)
        runBlocking { speech.startListening(intent) }
        device().triggerOnPartialResults(results("hel"))
        device().triggerOnResults(results("hello", "hallo"))
        device().triggerOnError(SpeechRecognizer.ERROR_NETWORK)
        speech.cancel()
        runBlocking { speech.startListening(intent) }
        device().triggerOnPartialResults(results("again"))
        // Advances the paused main looper's clock by eight seconds so work delayed within that
        // time runs.
        ShadowLooper.idleMainLooper(8, SECONDS)
        speech.stop()
        // Only the 2 is fired on the device, as ERROR_NETWORK; the codes after it are expected
        // from the controller across cancel, restart, the eight-second idle and stop.
        assertEquals(listOf("hel", listOf("hello", "hallo"), 2, 7, "again", 22, 7), heard)
    }

    @Test
    fun withoutRecognitionServiceReports21() {
        runBlocking { controller(false).startListening(intent) }
        assertEquals(listOf(21), heard)
    }

    @Test
    fun firstAudioLevelRecordsLoadingTimeAndStopsTimeout() {
        val analytics = app.appComponent.apiServiceProvider.get()
        val key = PendingEventKey(PendingEventState::class, null)
        // Starting the event 250 ms in the past means the recorded loading time must lie between
        // 250 and the time elapsed since start.
        val start = System.currentTimeMillis() - 250
        analytics.startPendingEvent(key, PendingEventState(startTime = start))
        val speech = controller(true)
        runBlocking { speech.startListening(intent) }
        device().triggerOnRmsChanged(1f)
        val loading = (analytics.getPendingEvent(key) as PendingEventState).loadingTime
        assertTrue(loading in 250..System.currentTimeMillis() - start)
        // A fresh state with no loading time; the second audio level must not fill it in.
        analytics.startPendingEvent(key, PendingEventState())
        device().triggerOnRmsChanged(2f)
        // Idling nine seconds, past the eight used above, and still hearing nothing shows the
        // first audio level stopped the timeout.
        ShadowLooper.idleMainLooper(9, SECONDS)
        assertEquals(0L, (analytics.getPendingEvent(key) as PendingEventState).loadingTime)
        assertEquals(emptyList<Any>(), heard)
    }
}
