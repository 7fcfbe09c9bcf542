/*
 * Chat list entry for a user's message, view type 2, with no fixed avatar.
 */
package app.chatbot

internal data class UserMessageItem(
    val text: String, override val id: String,
    val shouldRestart: Boolean = false,
    val messageFeedback: MessageFeedback? = null
) : ChatItem(id, itemViewType = 2, showFixedAvatar = false)
