/*
 * Runs one deferred step chosen by kind. Kind 0 tells the LearnFragment's view model that a lesson
 * icon finished animating, and any other kind readies a picture finder overlay and attaches its
 * tap listener.
 */
package app.feature.callbacks

import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderOverlay
import learnitems.LearnItem

/**
 * data and others are cast per kind, so they must be passed in the order the chosen branch
 * expects.
 */
class DeferredAction(private val kind: Int, val data: Any, val others: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = data as LearnFragment
                val task = others as LearnItem.LessonItem
                fragment.viewModel.onIconAnimated(task)
            }
            else -> {
                val overlay = data as PictureFinderOverlay
                val touchListener = others as a8.PictureTapListener
                // The view model marks the overlay ready before the overlay receives the touch listener.
                overlay.viewModel.markOverlayReady()
                overlay.setOnTouchListener(touchListener)
            }
        }
    }
}
