/*
 * Generates ids as random UUIDs in their standard 36-character string form.
 */
package app.chatbot

import java.util.UUID

internal class UuidIdGenerator : IdGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
