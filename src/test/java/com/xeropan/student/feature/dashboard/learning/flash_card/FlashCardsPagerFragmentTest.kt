/*
 * Checks that an Expression sent as a fragment result on the pager fragment's child
 * FragmentManager, under the EXPRESSION key and the "expression" bundle key, becomes the view
 * model's selectedExpression.
 */
package com.xeropan.student.feature.dashboard.learning.flash_card

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.xeropan.student.model.learning.expression.Expression
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlashCardsPagerFragmentTest {
    @Test
    fun expressionPickedOnACardBecomesSelected() {
        val fragment = FlashCardsPagerFragment()
        // commitNow attaches the fragment synchronously to an activity that is already set up, so
        // the result set below is asserted at once, with no looper idling in between.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().supportFragmentManager
            .beginTransaction().add(fragment, null).commitNow()
        val expression = Expression(4, "hello", "szia", 2)
        fragment.childFragmentManager.setFragmentResult(FlashCardsPagerFragment.EXPRESSION, bundleOf("expression" to expression))
        assertEquals(expression, fragment.viewModel().selectedExpression.value)
    }
}
