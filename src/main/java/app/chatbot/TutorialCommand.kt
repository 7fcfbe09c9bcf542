/*
 * Chat text item that is always clickable, with optional text, an action and a restart flag.
 */
package app.chatbot

data class TutorialCommand(override val text: String?, override val action: ChatControlAction,
                          val shouldRestart: Boolean
): ChatTextItem(text, true, action)
