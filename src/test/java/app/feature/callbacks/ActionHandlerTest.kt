/*
 * Checks that ActionHandler with kind 2, given a String key, answers whether that key is missing
 * from the Bundle held in its Ref.
 */
package app.feature.callbacks

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {
    @Test
    fun deepLinkArgumentCheckReportsKeysMissingFromTheBundle() {
        val matched = Ref.ObjectRef<Bundle?>().apply { element = Bundle().apply { putString("lessonId", "7") } }
        val unmatched = Ref.ObjectRef<Bundle?>()
        // Traced: lessonId is in matched's bundle, giving false; mode is absent, giving true;
        // unmatched holds null, so even lessonId counts as missing, giving true.
        val missing = listOf(ActionHandler(matched, 2)("lessonId"), ActionHandler(matched, 2)("mode"), ActionHandler(unmatched, 2)("lessonId"))
        assertEquals(listOf(false, true, true), missing)
    }
}
