/*
 * Tests LocalDataSourceImpl over a database opened through DatabaseAccess: a user is inserted, its
 * fields updated one by one, observed through a Flow, replaced and deleted, and field updates made
 * while no user is stored add nothing.
 */
package app.storage

import dbaccess.DatabaseAccess
import entities.UserEntity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqlitedb.Database

@RunWith(RobolectricTestRunner::class)
class LocalDataSourceImplTest {
    @Test
    fun userIsWrittenReadBackAndObserved() = runBlocking {
        val source = LocalDataSourceImpl(DatabaseAccess(Database(RuntimeEnvironment.getApplication(), "student.db")))
        // The later insert is the user expected back below, with row key 100L.
        source.insertUser(UserEntity(id = "old", currentLevel = 1))
        source.insertUser(UserEntity(id = "u1", currentLevel = 1, sourceLanguageCode = "hu", targetLanguageCode = "en"))
        source.updateCurrentLevel(3)
        source.updateSourceLanguageCode("es")
        // UNDISPATCHED runs the body at once up to its first suspension, so the Flow is already
        // collected when the target language changes; the timeout fails the test after five
        // seconds if "de" never appears.
        val seen = async(start = CoroutineStart.UNDISPATCHED) {
            withTimeout(5000) { source.observeUser(100L).first { it?.targetLanguageCode == "de" } }
        }
        source.updateTargetLanguageCode("de")
        val expected = UserEntity(100L, "u1", 3, "es", "de")
        assertEquals(expected, seen.await())
        assertEquals(expected, source.getUser())
        // observeUser(100L) still finds the user after its id changes, so it looks the row up by
        // that key, not by id.
        source.updateUser(expected.copy(id = "u2", currentLevel = 4))
        assertEquals(expected.copy(id = "u2", currentLevel = 4), source.observeUser(100L).first())
        source.deleteUser()
        assertEquals(null, source.getUser())
    }

    @Test
    fun updatesOnAMissingUserAddNoRow() = runBlocking {
        val source = LocalDataSourceImpl(DatabaseAccess(Database(RuntimeEnvironment.getApplication(), "empty.db")))
        source.updateCurrentLevel(3)
        source.updateSourceLanguageCode("es")
        source.updateTargetLanguageCode("de")
        assertEquals(null, source.getUser())
    }
}
