package feature.dashboard

import android.os.Looper
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A learner of English at a level, as the choosers leave them, and a main-looper wait for database work. */
object Learner {
    val users get() = (RuntimeEnvironment.getApplication() as XeropanApplication).appComponent.userRepositoryProvider.get()

    fun signIn(level: Int) = runBlocking {
        users.updateTargetLanguage(TargetLanguage(LanguageRes.EN))
        users.updateCurrentLevel(level)
    }

    fun idleUntil(done: () -> Boolean) {
        repeat(300) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        assertTrue(done())
    }
}
