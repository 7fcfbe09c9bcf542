/*
 * Checks that a settings DataStore from createSettingsDataStore keeps a written flag for the next
 * store opened on the same file, and that an unreadable file is read as empty preferences and
 * rewritten empty.
 */
package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceHelper
import usersettings.UserSettingsRepository

@RunWith(RobolectricTestRunner::class)
class SettingsDataStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Opens the store, runs [block] on it, then closes it as a process end would. */
    private fun <T> withStore(block: suspend (UserSettingsRepository) -> T): T = runBlocking {
        // The store lives in this job's scope; cancelling and joining it closes the store before
        // the next one opens, since DataStore refuses two active instances for one file.
        val job = SupervisorJob()
        try {
            block(UserSettingsRepository(createSettingsDataStore(app, CoroutineScope(Dispatchers.IO + job))))
        } finally {
            job.cancelAndJoin()
        }
    }

    @Test
    fun settingSurvivesRestartOfTheStore() {
        withStore { it.updateChatbotTutorialFinished() }
        assertTrue(withStore { it.isChatbotTutorialFinished() })
    }

    @Test
    fun corruptedFileIsReplacedWithEmptyPreferences() {
        // mkdirs makes sure the write below has a directory to land in.
        val file = PreferenceHelper.dataFile(app, "default").apply { parentFile?.mkdirs() }
        file.writeBytes(byteArrayOf(-1, -1, -1, 7))
        assertFalse(withStore { it.isChatbotTutorialFinished() })
        // An empty preferences message writes zero bytes, so length 0 shows the file was replaced.
        assertEquals(0L, file.length())
    }
}
