/*
 * Checks that ValueMapper with kind 3 steps a prepared statement through every row and returns
 * each row's first column as an Int, in row order.
 */
package app.feature.callbacks

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueMapperTest {
    @Test
    fun daoReaderDrainsEveryRowsFirstColumnAsInt() {
        val connection = AndroidSQLiteDriver().open(":memory:")
        connection.execSQL("CREATE TABLE level (value INTEGER)")
        // 4294967298 is 2^32 + 2; narrowing to Int keeps the low 32 bits, so the expected third
        // value is 2.
        connection.execSQL("INSERT INTO level VALUES (3), (1), (4294967298)")
        // ORDER BY rowid keeps insertion order, so the expected list is 3, 1, 2.
        val statement = connection.prepare("SELECT value FROM level ORDER BY rowid")
        assertEquals(listOf(3, 1, 2), ValueMapper(3).invoke(statement))
        statement.close()
        connection.close()
    }
}
