/*
 * Chat text item whose control action is always SEND_HELP; clickability is caller-chosen.
 */
package app.chatbot

internal data class ChatHelp(override val text: String, override val isClickable: Boolean): ChatTextItem(text, isClickable, ChatControlAction.SEND_HELP)
