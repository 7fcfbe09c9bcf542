/*
 * Checks that TextRowAdapter can diff two submitted lists without calling its label function,
 * which here throws on any call.
 */
package app.lambdas

import feature.dashboard.Learner.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextRowAdapterTest {
    @Test
    fun rowsAreComparedWithoutBuildingTheirLabels() {
        // A label built with a detached screen's getString throws.
        val adapter = TextRowAdapter<String>({ error("not attached") }, { false }, { _, _ -> Unit })
        adapter.submitList(listOf("A1"))
        adapter.submitList(listOf("A1", "A2"))
        // The row count reaches 2 only once the new list has been diffed and applied, so the test
        // waits for it.
        idleUntil("diffed rows") { adapter.itemCount == 2 }
    }
}
