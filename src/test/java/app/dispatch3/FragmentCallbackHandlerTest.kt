/*
 * Checks that FragmentCallbackHandler, completing a FacebookDialogFragment with a result Bundle
 * and no error, sets RESULT_OK on the host activity, copies the bundle into the result intent's
 * extras and finishes the activity.
 */
package app.dispatch3

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.FacebookDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FragmentCallbackHandlerTest {
    @Test
    fun webDialogResultIsReturnedToTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FacebookDialogFragment()
        // commitNow attaches the fragment at once, so the handler can reach its activity.
        activity.supportFragmentManager.beginTransaction().add(fragment, "dialog").commitNow()
        // A null error selects the success path; "7" is a sample post id checked below.
        FragmentCallbackHandler(fragment).onComplete(Bundle().apply { putString("post_id", "7") }, null)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("7", shadowOf(activity).resultIntent.getStringExtra("post_id"))
        assertTrue(activity.isFinishing)
    }
}
