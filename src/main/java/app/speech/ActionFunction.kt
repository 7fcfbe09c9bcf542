/*
 * Packs several small one-argument operations into one function object, and the integer selector
 * given at construction picks which one runs. Each call casts its argument to the type the chosen
 * branch expects and returns that branch's result, or Unit for side-effect branches. A wrong
 * argument type fails with ClassCastException. Any selector outside 0 to 10, negatives included,
 * falls to the final branch.
 */
package app.speech

import analytics.AnalyticsEvent.PendingEventState
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatbot.ChatItem
import com.xeropan.student.model.user.User
import content.ContentItem
import content.toUiModel
import home.HomeDestination
import learning.LearningDestination
import navigation.NavigationRequest
import options.OptionsBuilder
import pages.Page

class ActionFunction(
    private val selector: Int
) : (Any) -> Any? {

    override fun invoke(event: Any): Any? {
        return when (selector) {

            // ---------------------------
            // Records the time from the start until the first audio level change
            // ---------------------------
            0 -> {
                // Measures from startTime to now, so a state started at 1000 ms and read at 1350
                // ms gets loadingTime 350 in the returned copy.
                val state = event as PendingEventState
                state.copy(
                    loadingTime = System.currentTimeMillis() - state.startTime
                )
            }

            // ---------------------------
            // Deletes every stored user
            // ---------------------------
            1 -> {
                val connection = event as SQLiteConnection
                val statement = connection.prepare("DELETE FROM user")
                // The finally block closes the prepared statement even when step throws, and the
                // failure still reaches the caller.
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            // ---------------------------
            // ChatItem.key
            // ---------------------------
            2 -> {
                val item = event as ChatItem
                item.id
            }

            // ---------------------------
            // Page index
            // ---------------------------
            3 -> {
                // Used as a value with no else branch, so every Page subtype must be covered here,
                // and adding one to Page needs a matching case.
                when (event as Page) {
                    is Page.First -> 0
                    is Page.Second -> 1
                }
            }

            // ---------------------------
            // User.getCurrentLevel()
            // ---------------------------
            4 -> {
                val user = event as User
                user.currentLevel
            }

            // ---------------------------
            // ContentItem to UI model
            // ---------------------------
            5 -> {
                val item = event as ContentItem
                toUiModel(item)
            }

            // ---------------------------
            // Empty options block
            // ---------------------------
            6 -> {
                // Only the cast runs, so the builder is left unchanged, but an argument of another
                // type still throws.
                event as OptionsBuilder
                Unit
            }

            // ---------------------------
            // SQLiteStatement.step()
            // ---------------------------
            7 -> {
                val statement = event as SQLiteStatement
                // Returns the Boolean from step rather than Unit and leaves the statement open for
                // the caller.
                statement.step()
            }

            // ---------------------------
            // Replaces corrupted data with empty preferences
            // ---------------------------
            8 -> {
                event as CorruptionException
                // The exception's details are not used, so any corruption yields the same empty
                // preferences.
                emptyPreferences()
            }

            // ---------------------------
            // Route to the home destination
            // ---------------------------
            9 -> {
                (event as NavigationRequest.Builder).setRoute(HomeDestination.Route())
                Unit
            }

            // ---------------------------
            // Route to the learning destination
            // ---------------------------
            10 -> {
                (event as NavigationRequest.Builder).setRoute(LearningDestination.Route())
                Unit
            }

            // ---------------------------
            // Fills in the loading time if it is missing and records the duration since the start
            // ---------------------------
            else -> {
                // Keeps a loadingTime that is already set and fills it only while it is zero, and
                // always recomputes duration. With start 1000, loadingTime 350 and now 4000, the
                // result has loadingTime 350 and duration 3000. With loadingTime 0, both become
                // about 3000, read from two separate clock calls.
                val state = event as PendingEventState
                state.copy(
                    loadingTime = if (state.loadingTime == 0L) {
                        System.currentTimeMillis() - state.startTime
                    } else {
                        state.loadingTime
                    },
                    duration = System.currentTimeMillis() - state.startTime
                )
            }
        }
    }
}
