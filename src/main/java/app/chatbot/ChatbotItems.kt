/*
 * Declares the bot's rows of the chat list as data classes over ChatItem. Each row fixes its own
 * view type and whether the fixed avatar shows beside it. Because they are data classes, two rows
 * with equal fields compare equal when the list diffs its contents.
 */
package app.chatbot

/**
 * Rows of the message list; the view type selects the row layout of MessageViewHolderFactory.
 */
internal data class BotMessageItem(
    val text: String, val avatarUrl: String?, val isEmotionClickable: Boolean, override val id: String
) : ChatItem(id, itemViewType = 0, showFixedAvatar = false)

internal data class ImageItem(val imageUrl: String?, val avatarUrl: String?, override val id: String) :
    ChatItem(id, itemViewType = 1, showFixedAvatar = false)

internal data class LoadingIndicatorItem(val dotCount: Int, val isAnimated: Boolean, override val id: String) :
    ChatItem(id, itemViewType = 4, showFixedAvatar = true)

internal data class RoundImageItem(val imageUrl: String?, override val id: String) :
    ChatItem(id, itemViewType = 5, showFixedAvatar = false)

internal data class BotAudioMessageItem(val text: String, val avatarUrl: String?, override val id: String) :
    ChatItem(id, itemViewType = 6, showFixedAvatar = false)
