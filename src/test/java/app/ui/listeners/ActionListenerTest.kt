/*
 * Checks that ActionListener with kind 0 creates an instance without running its constructor, and
 * wraps a failure in a RuntimeException whose message names the class and keeps the cause.
 */
package app.ui.listeners

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionListenerTest {
    class Sample(val size: Int) { val name = "set by the constructor" }

    @Test
    fun instanceIsMadeWithoutItsConstructorAndFailuresNameTheClass() {
        val sample = ActionListener(Sample::class.java, 0).construct() as Sample
        // name is set only by Sample's constructor, so null proves it never ran, even though the
        // property's type is non-null.
        assertEquals(null, sample.name)
        val error = assertThrows(RuntimeException::class.java) { ActionListener(Class::class.java, 0).construct() }
        assertTrue(error.message!!.startsWith("Unable to create instance of class java.lang.Class."))
        assertTrue(error.cause != null)
    }
}
