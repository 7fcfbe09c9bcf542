/*
 * Reads and writes the user table on the connection that DatabaseAccess.perform hands to each
 * body: every update, insert and delete passes true to perform and every read passes false. The
 * private write helper binds a UserEntity's five columns in a fixed order shared by the INSERT and
 * UPDATE statements, and query reads one row by clientId back into a UserEntity. observeUser runs
 * the query again each time the database's writes flow emits.
 */
package app.storage

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.coroutines.blocking.ValueStream
import app.speech.ActionFunction
import dbaccess.DatabaseAccess
import entities.UserEntity
import kotlinx.coroutines.flow.map

/** The local user table, written through the statement bodies on the database's connection. */
class LocalDataSourceImpl(private val access: DatabaseAccess) : LocalDataSource {

    override suspend fun updateCurrentLevel(level: Int): Any? = access.perform(true, CurrentLevelUpdater(level))

    /**
     * Each emission of writes becomes a fresh read of that clientId's row, so the stream carries
     * null while no such row exists.
     */
    override fun observeUser(clientId: Long): ValueStream =
        ValueStream(access.database.writes.map { access.perform(false) { query(it, clientId) } })

    override suspend fun updateSourceLanguageCode(code: String): Any? =
        access.perform(true, SourceLanguageUpdater(code, 0))

    /**
     * Looks the row up under the fixed CLIENT_ID, not a caller-supplied one.
     */
    override suspend fun getUser(): Any? = access.perform(false) { query(it, CLIENT_ID) }

    // The table keeps one user: the old row goes in the same transaction.
    override suspend fun insertUser(user: UserEntity): Any? = access.perform(true) {
        ActionFunction(1).invoke(it)
        TwoArgDispatcher(0, this, user).invoke(it)
    }

    override suspend fun updateUser(user: UserEntity): Any? = access.perform(true) {
        // The placeholders follow write's bind order: id, currentLevel, the two language codes,
        // then clientId for the WHERE, so reordering the columns here means reordering write too.
        write(it.prepare("UPDATE user SET id = ?, currentLevel = ?, sourceLanguageCode = ?, targetLanguageCode = ? WHERE clientId = ?"), user)
    }

    override suspend fun updateTargetLanguageCode(code: String): Any? =
        access.perform(true, EventHandlerDispatcher(code, 0))

    override suspend fun deleteUser(): Any? = access.perform(true, ActionFunction(1))

    companion object {
        const val CLIENT_ID = 100L

        // The column list puts clientId last, as UPDATE does, so one write helper binds both; OR
        // REPLACE swaps out a row that clashes on a unique key.
        @JvmStatic
        fun runInsert(impl: LocalDataSourceImpl, user: UserEntity, connection: SQLiteConnection): Any? = write(
            connection.prepare("INSERT OR REPLACE INTO user (id, currentLevel, sourceLanguageCode, targetLanguageCode, clientId) VALUES (?, ?, ?, ?, ?)"),
            user
        )

        // close sits in finally so the statement is released even when a bind or step throws; Unit
        // is returned as perform's untyped result.
        private fun write(statement: SQLiteStatement, user: UserEntity): Any? {
            try {
                statement.bindOrNull(1, user.id)
                // SQLite binds integers as Long, so the Int level widens without loss.
                statement.bindLong(2, user.currentLevel.toLong())
                statement.bindOrNull(3, user.sourceLanguageCode)
                statement.bindOrNull(4, user.targetLanguageCode)
                statement.bindLong(5, user.clientId)
                statement.step()
            } finally {
                statement.close()
            }
            return Unit
        }

        // A null string binds as SQL NULL, not as text.
        private fun SQLiteStatement.bindOrNull(index: Int, value: String?) =
            if (value == null) bindNull(index) else bindText(index, value)

        // isNull is checked first so a NULL column reads as null.
        private fun SQLiteStatement.textOrNull(index: Int) = if (isNull(index)) null else getText(index)

        private fun query(connection: SQLiteConnection, clientId: Long): UserEntity? {
            val statement = connection.prepare(
                "SELECT id, currentLevel, sourceLanguageCode, targetLanguageCode FROM user WHERE clientId = ?"
            )
            try {
                statement.bindLong(1, clientId)
                // Any result other than true, null included, ends the read with null and builds no
                // entity.
                if (ActionFunction(7).invoke(statement) != true) return null
                // Columns are read by their position in the SELECT list (0 id, 1 currentLevel, 2
                // and 3 the language codes), while clientId comes from the argument.
                return UserEntity(
                    clientId, statement.textOrNull(0), statement.getLong(1).toInt(),
                    statement.textOrNull(2), statement.textOrNull(3)
                )
            } finally {
                statement.close()
            }
        }
    }
}
