package sqlite

import android.database.sqlite.SQLiteDatabase

/** Opens the SQLite databases: ":memory:" gives a private in-memory one. */
class DatabaseHelper {
    class InMemoryOpener {
        fun open(fileName: String): SQLiteDatabase =
            if (fileName == ":memory:") SQLiteDatabase.create(null)
            else SQLiteDatabase.openOrCreateDatabase(fileName, null)
    }
}
