/*
 * One chatbot message with optional text or image, a delay, avatar, language, link-preview flag
 * and message type.
 */
package app.chatbot

import app.text.cleanForSpeechRecognition
import com.xeropan.student.model.core.TargetLanguage

data class ChatbotMessage(val message: String? = null, val image: String? = null, val delayMilisec: Long,
                          val avatar: String?, val targetLanguage: TargetLanguage, val hasLinkPreview: Boolean,
                          val type: MessageType) {
    companion object {
        @JvmStatic fun extractCleanText(message: ChatbotMessage) = message.message?.cleanForSpeechRecognition()
    }
    /**
     * Computed once, on first access, by cleaning the text for speech recognition; null when
     * message is null.
     */
    val cleanText: String? by lazy { extractCleanText(this) }
}
