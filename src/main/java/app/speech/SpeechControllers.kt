package app.speech

import analytics.ApiService
import android.content.Context
import android.speech.SpeechRecognizer
import javax.inject.Provider
import recognizer.SpeechController
import timeout.SpeechTimeoutChecker

/** The microphone's speech controller over the platform recognizer; call on the main thread. */
fun createSpeechController(context: Context, analytics: ApiService): SpeechController = SpeechRecognitionController(
    Provider { SpeechRecognizer.createSpeechRecognizer(context) },
    SpeechRecognizer.isRecognitionAvailable(context),
    SpeechTimeoutChecker(),
    analytics
)
