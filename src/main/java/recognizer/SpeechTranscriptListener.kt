/*
 * Receives speech recognition output: integer error codes, partial transcripts and lists of final
 * transcripts.
 */
package recognizer

interface SpeechTranscriptListener {
    fun onError(error: Int)
    fun onPartialTranscript(transcript: String)
    fun onTranscripts(transcripts: List<String>)
}
