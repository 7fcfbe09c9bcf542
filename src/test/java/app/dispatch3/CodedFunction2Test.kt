/*
 * Robolectric tests that pass screens and view models to CodedFunction2 with different kind
 * numbers and check what each call changes. A settings row click publishes its bound item, an
 * option row is 56dp high and its click selects the item, a position becomes the selection, and a
 * drag-and-drop screen keeps no target when given no position.
 */
package app.dispatch3

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.viewholder.BoundMVVMViewHolder
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import options.OptionsViewModel
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import lessondata.LessonItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import selection.SelectionViewModel
import units.Dimensions

@RunWith(RobolectricTestRunner::class)
class CodedFunction2Test {
    /**
     * One set-up activity per test instance gives rows and fragments a real context and fragment
     * manager; JUnit builds a fresh instance for every test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Suppress("UNCHECKED_CAST")
    private fun row(payload: Any, kind: Int, item: Any) =
        (CodedFunction2(payload, kind).invoke(FrameLayout(activity), 0) as BoundMVVMViewHolder<Any>).also { it.bind(item) }

    @Test
    fun settingsRowClickOpensItsSetting() {
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        var opened: Any? = null
        // Collection starts before the click, so the emission the click causes is the first one
        // seen; idling the main looper afterwards lets the click's work and the collector finish
        // before the assertion.
        fragment.lifecycleScope.launch { opened = fragment.viewModel().openedItems.first() }
        row(fragment, 1, "language").itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("language", opened)
    }

    @Test
    fun optionRowIs56dpAndItsClickSelectsAndAPositionIsSelected() {
        val options = OptionsViewModel()
        val holder = row(options, 3, "weekly")
        assertEquals(Dimensions.dpToPx(56), holder.itemView.layoutParams.height)
        holder.itemView.performClick()
        assertEquals("weekly", options.selectedOption.value)
        val selection = SelectionViewModel()
        // Here the second argument is a position: passing 2 must leave selectionState at 2.
        CodedFunction2(selection, 4).invoke("answer", 2)
        assertEquals(2, selection.selectionState.value)
    }

    @Test
    fun dragTargetIsSelectedOnlyWithAPosition() {
        // The cast fails if this lesson item does not produce a DragAndDropFragment.
        val fragment = LessonItemContainerFragment.exerciseFor(LessonItem(1, "DRAG_AND_DROP")) as DragAndDropFragment
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        // With no arguments, the call must leave selectedTarget unset.
        CodedFunction2(fragment, 2).invoke(null, null)
        assertNull(fragment.viewModel.selectedTarget.value)
    }
}
