package recognizer

import android.content.Intent

/** Speech input: transcripts and error codes go to the transcript listener. */
interface SpeechController {
    fun setTranscriptListener(speechTranscriptListener: SpeechTranscriptListener)
    suspend fun startListening(intent: Intent)
    fun cancel()
    fun stop()
    fun destroy()
}
