package app.feature.callbacks

import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay
import learnitems.LearnItem

class DeferredAction(private val kind: Int, val data: Any, val others: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = data as LearnFragment
                val task = others as LearnItem
                // Throws ClassCastException unless the task is the ga.d_2.f_2 subtype.
                fragment.f().t1(task as LearnItem.LessonItem)
            }
            else -> {
                val overlay = data as PictureFinderOverlay
                val touchListener = others as a8.n_2
                val viewModel = PictureFinderOverlay.b(overlay)
                // A8 runs on the view model before the overlay receives the touch listener.
                viewModel.A8()
                overlay.setOnTouchListener(touchListener)
            }
        }
    }
}
