/*
 * Base for chat list entries: each carries an id, a numeric view type and a fixed-avatar flag.
 */
package app.chatbot

internal abstract class ChatItem(open val id: String, val itemViewType: Int, val showFixedAvatar: Boolean)
