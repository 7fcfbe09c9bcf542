package tts

import android.content.Context
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Reads texts aloud through the device's text-to-speech engine.
 */
class TextToSpeechAdapter(context: Context) {
    private val engine = TextToSpeech(context.applicationContext, null)

    fun speak(text: String, locale: Locale) {
        engine.language = locale
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    fun stop() {
        engine.stop()
    }
}

/** The voice the bot's messages are read in. */
class VoiceOutput
