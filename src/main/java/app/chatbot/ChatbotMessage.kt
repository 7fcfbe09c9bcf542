package app.chatbot

import app.text.cleanForSpeechRecognition
import com.xeropan.student.model.core.TargetLanguage

data class ChatbotMessage(val text: String? = null, val imageUri: String? = null, val delay: Long,
                          val avatarImageUri: String?, val targetLanguage: TargetLanguage, val isSimulatedMessage: Boolean,
                          val messageType: MessageType) {
    companion object {
        fun extractCleanText(message: ChatbotMessage) = message.text?.cleanForSpeechRecognition()
    }
    /**
     * Computed once, on first access. Null text gives null. It is not part of equals, and each
     * copy computes it again.
     */
    val cleanText: String? by lazy { extractCleanText(this) }
}
