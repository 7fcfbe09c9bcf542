/*
 * Result of one chatbot turn: messages to show, a progress value, help texts, reached goal tags
 * and optional extras such as a star, correction label and exercise hint.
 */
package app.chatbot

import java.util.ArrayList

data class ChatbotAnswer(val messages: List<ChatbotMessage>,
                         val progress: Int,
                         val helpTexts: List<ChatTextItem>,
                         val reachedGoalsTags: List<String>,
                          val reachedStar: ChatAttachment?,
                          val conversationPhaseWhileTypingMessages: ConversationPhase,
                          val hasCorrectionLabel: Boolean,
                          val exercise: ConversationHint?
)
{
    /**
     * Shorter constructor for answers without extras: reachedStar and exercise become null and
     * hasCorrectionLabel false.
     */
    internal constructor(messages: List<ChatbotMessage>,
                          progress: Int,
                          helpTexts: List<ChatTextItem>,
                          reachedGoalsTags: List<String>,
                          conversationPhaseWhileTypingMessages: ConversationPhase): this(messages, progress, helpTexts, reachedGoalsTags, null, conversationPhaseWhileTypingMessages, false, null)
}
