/*
 * Source of string ids for chat items.
 */
package app.chatbot

interface IdGenerator {
    fun generate(): String
}
