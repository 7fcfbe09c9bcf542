/*
 * Measures, after the first layout, whether the bottom sheet is taller than the scroll view and by
 * how many pixels, and stores both results on the fragment through its static setters.
 */
package app.dispatch3

import android.view.View

import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment

import databinding.LessonItemContainerBinding

// Once laid out, tells the fragment whether the content is taller than its scroll view and by how much.
class LessonItemLayoutListener(
    @JvmField val fragment: LessonItemContainerFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes this a one-shot listener, so later layouts do not recompute
        // the values.
        v.removeOnLayoutChangeListener(this)

        val binding: LessonItemContainerBinding? = LessonItemContainerFragment.getBinding(fragment)
        // When the fragment returns no binding, nothing is recorded.
        if (binding != null) {
            val scrollHeight = binding.scrollView.measuredHeight
            val contentHeight = binding.bottomSheet.measuredHeight
            LessonItemContainerFragment.setScrollable(fragment, contentHeight > scrollHeight)
            // Example: a scroll view of 800 px and a sheet of 1000 px give scrollable true and
            // distance 200. A 600 px sheet gives false and -200, so the stored distance can be
            // negative.
            LessonItemContainerFragment.setScrollDistance(fragment, contentHeight - scrollHeight)
        }
    }
}
