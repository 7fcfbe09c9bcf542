package feature.dashboard

import android.os.Looper
import androidx.appcompat.widget.Toolbar
import com.xeropan.student.feature.main.MainActivity
import org.robolectric.Robolectric
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A learner of English at a level, as the choosers leave them, and a main-looper wait for database work. */
object Learner {
    val users get() = (RuntimeEnvironment.getApplication() as XeropanApplication).appComponent.userRepositoryProvider.get()

    fun signIn(level: Int) = runBlocking {
        users.updateTargetLanguage(TargetLanguage(LanguageRes.EN))
        users.updateCurrentLevel(level)
    }

    /** The main screen of a learner at [level], with the dashboard toolbar's [item] chosen. */
    fun openFromToolbar(level: Int, item: Int): MainActivity {
        signIn(level)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toolbar = main.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!
        idleUntil("toolbar item") { toolbar.menu.findItem(item) != null }
        toolbar.menu.performIdentifierAction(item, 0)
        return main
    }

    fun idleUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
