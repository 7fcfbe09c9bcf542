// Stand-in for a shrunk Room lambda (no public name): runs its block on the opened database.
package support

import sqlitedb.Database

class DatabaseHook(@JvmField val block: (Database) -> Any?) {
    companion object {
        @JvmStatic
        fun handle(hook: DatabaseHook, database: Database): Any? = hook.block(database)
    }
}
