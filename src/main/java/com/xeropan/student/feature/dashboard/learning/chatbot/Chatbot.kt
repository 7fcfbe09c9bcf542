/*
 * Models chat partners and the help chips of a chat. A sealed Chatbot has a scripted variant that
 * carries goals and an AI variant that carries a situation summary; both share an id, a name, an
 * optional image and a target language. The sealed chip state has a single kind, which holds a
 * text item.
 */
package com.xeropan.student.feature.dashboard.learning.chatbot

import app.chatbot.ChatState
import app.chatbot.ChatTextItem
import com.xeropan.student.model.core.TargetLanguage

/**
 * A chat partner: scripted with goals, or answered by the AI backend.
 */
sealed class Chatbot {
    abstract val id: String
    abstract val name: String
    abstract val partnerImageUri: String?
    abstract val targetLanguage: TargetLanguage
}

/**
 * A goal of a scripted chatbot: a tag and a display name.
 */
data class ChatbotGoal(val tag: String, val name: String)

data class StandardChatbot(
    override val id: String,
    override val name: String,
    override val partnerImageUri: String?,
    override val targetLanguage: TargetLanguage,
    val goals: List<ChatbotGoal>
) : Chatbot()

data class AiChatbot(
    override val id: String,
    override val name: String,
    override val partnerImageUri: String?,
    override val targetLanguage: TargetLanguage,
    val situationSummary: String
) : Chatbot()

/**
 * The chips under the conversation.
 */
sealed class ChatbotState(id: String) : ChatState(id) {
    /**
     * A help chip, identified by id and showing one text item.
     */
    class Help(id: String, val content: ChatTextItem) : ChatbotState(id)
}
