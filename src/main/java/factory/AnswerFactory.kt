package factory

/**
 * Builds the answer to one control action locally, from the user, the message count and the chatbot.
 */
fun interface AnswerFactory<A, B, C, R> {
    fun answer(user: A, messageCount: B, chatbot: C): R
}
