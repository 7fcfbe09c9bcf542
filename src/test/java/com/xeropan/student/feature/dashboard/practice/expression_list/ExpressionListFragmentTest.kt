/*
 * Opens ExpressionListActivity for a level 1 learner, finds ExpressionListFragment as the first
 * child of the NavHostFragment, and waits until its list uses ExpressionItemAnimator. The tests
 * then check the list's 22 items and their view types, where each row kind leads (a lesson, a
 * flash card sheet, the shop), the close button, and that change animations skip module rows.
 */
package com.xeropan.student.feature.dashboard.practice.expression_list

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks2.ExpressionItemAnimator
import com.xeropan.student.R
import com.xeropan.student.feature.billing.parent.ShopActivity
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import feature.dashboard.Learner
import feature.dashboard.Learner.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ExpressionListFragmentTest {
    private lateinit var activity: ExpressionListActivity
    private lateinit var list: RecyclerView

    private fun open(): ExpressionListFragment {
        Learner.signIn(1)
        activity = Robolectric.buildActivity(ExpressionListActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.expression_list_host) as NavHostFragment
        val fragment = host.childFragmentManager.fragments[0] as ExpressionListFragment
        list = fragment.binding.expressionItems
        // The list is read only after the animator is installed, since the last test casts and
        // calls it.
        idleUntil { list.itemAnimator is ExpressionItemAnimator }
        return fragment
    }

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!

    @Test
    fun listsModulesAndExpressionsAsTheirViewTypes() {
        val fragment = open()
        assertEquals(22, list.adapter!!.itemCount)
        // The first row has view type 2, module rows 0 and expression rows 1; the last row, at 21,
        // has type 3.
        assertEquals(listOf(2, 0, 1, 1, 1, 0), (0..5).map { list.adapter!!.getItemViewType(it) })
        assertEquals(3, list.adapter!!.getItemViewType(21))
        assertTrue(fragment.viewModel.isScrollable.value)
    }

    @Test
    fun rowsAndCloseReachTheirScreens() {
        val fragment = open()
        // Row 1, a module row, starts lesson 101; row 2, an expression, moves navigation to
        // flashCardBottomSheet and titles the activity "en 101.1".
        row(1).itemView.performClick()
        idleUntil { true }
        assertEquals(LessonArguments(101), shadowOf(activity).nextStartedActivity.getSerializableExtra("lesson_arguments"))
        row(2).itemView.performClick()
        idleUntil { activity.title == "en 101.1" }
        assertEquals(R.id.flashCardBottomSheet, NavHostFragment.findNavController(fragment).currentDestination!!.id)
        list.scrollToPosition(21)
        // Scrolling to the end must be recorded in the view model's scrollPosition and bind row
        // 21, the type 3 row that opens ShopActivity.
        idleUntil { fragment.viewModel.scrollPosition > 0 && list.findViewHolderForAdapterPosition(21) != null }
        row(21).itemView.performClick()
        idleUntil { true }
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        fragment.binding.expressionListClose.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun changeAnimationsSkipModuleRows() {
        open()
        val animator = list.itemAnimator!!
        val info = RecyclerView.ItemAnimator.ItemHolderInfo()
        // Changing a module row is refused, returning false, while changing between expression
        // rows is animated.
        assertFalse(animator.animateChange(row(1), row(5), info, info))
        assertTrue(animator.animateChange(row(2), row(3), info, info))
    }
}
