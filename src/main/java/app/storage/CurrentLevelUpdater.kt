/*
 * Writes level into the currentLevel column of the user row whose clientId is 100, over the passed
 * SQLite connection. The statement is closed in finally even if binding or stepping throws.
 */
package app.storage

import androidx.sqlite.SQLiteConnection as Connection

/** Stores [level] as the current level of the local user. */
class CurrentLevelUpdater(
    val level: Int,
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? {
        val connection = v as Connection
        val statement = connection.prepare("UPDATE user SET currentLevel = ? WHERE clientId = ?")
        val levelValue = level.toLong()
        try {
            statement.bindLong(1, levelValue)
            statement.bindLong(2, 100L)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }

}
