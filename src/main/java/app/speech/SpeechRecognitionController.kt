/*
 * Drives an Android SpeechRecognizer and relays its callbacks to one transcript listener, and
 * reports its own error codes when no native service exists or the timeout checker fires.
 * startListening resets the loading flag, starts recognition and starts the timeout checker. The
 * first audio level change stops that checker and records loading time on the pending analytics
 * event. Errors, final results and destroy also stop the checker, while cancel and stop swap in a
 * new recognizer from the provider.
 */
package app.speech

import analytics.AnalyticsEvent.PendingEventState
import analytics.ApiService
import analytics.PendingEventKey
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import javax.inject.Provider
import recognizer.SpeechController
import recognizer.SpeechTranscriptListener
import timeout.SpeechTimeoutChecker
import timeout.SpeechTimeoutListener

internal class SpeechRecognitionController(
    private val androidSpeechRecognizerProvider: Provider<SpeechRecognizer>,
    private val isNativeSpeechRecognitionServiceAvailable: Boolean,
    private val timeoutChecker: SpeechTimeoutChecker,
    private val analytics: ApiService
) : SpeechController, RecognitionListener, SpeechTimeoutListener {
    /**
     * Replaced by cancel and stop after the old one is destroyed, so it cannot be final.
     */
    private var androidSpeechRecognizer: SpeechRecognizer = androidSpeechRecognizerProvider.get()
    private var loadingTimeRecorded: Boolean = false
    private var speechTranscriptListener: SpeechTranscriptListener? = null
    override fun setTranscriptListener(speechTranscriptListener: SpeechTranscriptListener) {
        this.speechTranscriptListener = speechTranscriptListener
        androidSpeechRecognizer.setRecognitionListener(this)
    }

    override suspend fun startListening(
        intent: Intent
    ) {
        loadingTimeRecorded = false
        if (isNativeSpeechRecognitionServiceAvailable) {
            // Set again here because cancel and stop install a fresh recognizer that has no
            // listener yet.
            androidSpeechRecognizer.setRecognitionListener(this)
            androidSpeechRecognizer.startListening(intent)
            timeoutChecker.start(this)
        } else {
            // 21: no native speech recognition service
            speechTranscriptListener?.onError(21)
        }
    }

    override fun cancel() {
        androidSpeechRecognizer.destroy()
        // Goes through onError, so the listener hears ERROR_NO_MATCH and the timeout checker is
        // stopped.
        onError(SpeechRecognizer.ERROR_NO_MATCH)
        androidSpeechRecognizer = androidSpeechRecognizerProvider.get()
    }

    override fun destroy() {
        androidSpeechRecognizer.destroy()
        timeoutChecker.stop()
    }

    override fun notifyTimeout() {
        // 22: recognition timed out
        speechTranscriptListener?.onError(22)
    }

    override fun stop() {
        androidSpeechRecognizer.destroy()
        onError(SpeechRecognizer.ERROR_NO_MATCH)
        androidSpeechRecognizer = androidSpeechRecognizerProvider.get()
    }

    override fun onReadyForSpeech(params: Bundle?) {
    }

    override fun onRmsChanged(rmsdB: Float) {
        timeoutChecker.stop()
        // Later level changes in the same session return early, so the analytics update runs once
        // per startListening.
        if (loadingTimeRecorded) {
            return
        }

        loadingTimeRecorded = true
        analytics.updatePendingEvent(PendingEventKey(PendingEventState::class, null), ActionFunction(0))
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onPartialResults(partialResults: Bundle?) {
        if (partialResults != null) {
            // A missing or empty result list is passed on as an empty string.
            val transcript = partialResults.getStringArrayList("results_recognition")?.firstOrNull() ?: ""
            speechTranscriptListener?.onPartialTranscript(transcript)
        }
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onError(error: Int) {
        speechTranscriptListener?.onError(error)
        timeoutChecker.stop()
    }

    override fun onResults(results: Bundle?) {
        val listener = speechTranscriptListener
        if (listener != null) {
            // A null bundle or a missing key still calls the listener, with an empty list.
            val transcripts = results
                ?.getStringArrayList("results_recognition") ?: emptyList()
            listener.onTranscripts(transcripts)
        }
        timeoutChecker.stop()
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onEndOfSpeech() {
    }
}
