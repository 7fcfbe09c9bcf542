package sqlitedb

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/** The app's SQLite file, opened through the platform driver on one connection. */
class Database(context: Context, name: String = "student.db") {
    val connection: SQLiteConnection =
        AndroidSQLiteDriver().open(context.getDatabasePath(name).apply { parentFile?.mkdirs() }.path)

    /** Lets one block at a time use the connection. */
    val lock = Mutex()

    /** Counts the writes, so observers query again after each. */
    val writes = MutableStateFlow(0)

    init {
        connection.execSQL(SCHEMA)
    }

    companion object {
        const val SCHEMA = "CREATE TABLE IF NOT EXISTS user (clientId INTEGER NOT NULL PRIMARY KEY, " +
            "id TEXT, currentLevel INTEGER NOT NULL, sourceLanguageCode TEXT, targetLanguageCode TEXT)"
    }
}
