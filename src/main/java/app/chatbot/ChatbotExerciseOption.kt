/*
 * Exercise option holding only its display label.
 */
package app.chatbot

data class ChatbotExerciseOption(val label: String)
