/*
 * Serializes database work. perform moves to the IO dispatcher, holds the database lock for the
 * whole call, and passes the block and a Session through TwoArgDispatcher. Session.run holds the
 * two paths: a read runs the block on the connection directly, while a write wraps it in a
 * transaction and then increments the writes counter.
 */
package dbaccess

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.storage.TwoArgDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import sqlitedb.Database

/** Runs blocks on the database's connection, one at a time and off the main thread. */
class DatabaseAccess(val database: Database) {

    /**
     * The cast is unchecked: a block whose result is not a T fails only where the caller uses that
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> perform(write: Boolean, block: (SQLiteConnection) -> T): T = withContext(Dispatchers.IO) {
        database.lock.withLock { TwoArgDispatcher(3, Session(write), block).invoke(database) as T }
    }

    class Session(val write: Boolean) {
        companion object {
            /** A write runs in a transaction and then tells the observers. */
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun run(session: Session, block: Function1<*, *>, database: Database): Any? {
                val body = block as (SQLiteConnection) -> Any?
                val connection = database.connection
                if (!session.write) return body(connection)
                // IMMEDIATE makes SQLite take the write lock when the transaction begins, not at
                // the first write.
                connection.execSQL("BEGIN IMMEDIATE TRANSACTION")
                val result = try {
                    body(connection).also { connection.execSQL("COMMIT") }
                } catch (e: Throwable) {
                    // Any Throwable rolls the transaction back and is rethrown, so writes is not
                    // incremented.
                    connection.execSQL("ROLLBACK")
                    throw e
                }
                // Incremented only after COMMIT, so anything watching writes sees committed data.
                database.writes.value++
                return result
            }
        }
    }
}
