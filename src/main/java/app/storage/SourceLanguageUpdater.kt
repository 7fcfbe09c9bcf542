package app.storage

import androidx.sqlite.SQLiteConnection as Connection

/**
 * Kind 0 stores [value] as the source language code of the local user;
 * any other kind tells whether its argument equals [value].
 */
class SourceLanguageUpdater(
    val value: String,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * In the comparison kinds, a null arg is never equal, since value cannot be null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val connection = arg as Connection
            val statement = connection.prepare("UPDATE user SET sourceLanguageCode = ? WHERE clientId = ?")
            try {
                statement.bindText(1, value)
                // The clientId is fixed at 100, the same key the level and target language updates
                // use.
                statement.bindLong(2, 100L)
                statement.step()
            } finally {
                // Closed in finally so the statement is released even when step throws.
                statement.close()
            }
            Unit
        }
        else -> (arg as String?) == value
    }

}
