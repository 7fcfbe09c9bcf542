/*
 * Shows a Balloon tooltip under a view in a Robolectric activity. It then checks that running the
 * Runnable returned by ChatbotViewActionRunner built with 2 dismisses that tooltip.
 */
package app.chatbot

import android.app.Activity
import android.view.View
import com.skydoves.balloon.Balloon
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatbotViewActionRunnerTest {
    @Test
    fun autoDismissRunnableDismissesItsShownBalloon() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity).also { activity.setContentView(it) }
        val balloon = Balloon.Builder(activity).setText("Hint").build()
        balloon.showAlignBottom(anchor)
        // Idling the main looper lets the popup finish showing before isShowing is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(balloon.isShowing)
        (ChatbotViewActionRunner(balloon, 2).invoke() as Runnable).run()
        assertFalse(balloon.isShowing)
    }
}
