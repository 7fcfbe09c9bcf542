/*
 * Chat list entry with view type 3 that always shows the fixed avatar.
 */
package app.chatbot

internal data class BotTypingItem(val avatarImageUri: String?, override val id: String) : ChatItem(id, itemViewType = 3, showFixedAvatar = true)
