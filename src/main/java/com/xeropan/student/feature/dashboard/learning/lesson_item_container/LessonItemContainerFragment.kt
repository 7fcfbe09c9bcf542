/*
 * Hosts one lesson item. The container fragment adds the exercise that matches the item's type.
 * The exercise reports back through finishLessonItem, which tracks the answer, vibrates on a wrong
 * one, tells the activity's LessonViewModel and sets the LESSON_CONTENT_FINISHED fragment result.
 * The container catches that result with FragmentCallbackHandler and forwards finished content to
 * LessonViewModel through its own view model. It also shows error data and the lesson's leave
 * question as dialogs, and keeps scroll state that a posted smooth scroll reads.
 */
package com.xeropan.student.feature.dashboard.learning.lesson_item_container

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.dispatch3.CodedFunction1
import app.dispatch3.CodedRunnable
import app.dispatch3.FragmentCallbackHandler
import app.dispatch3.LessonItemLayoutListener
import com.xeropan.student.R
import com.xeropan.student.feature.choice_dialog.Choice
import analytics.ApiService
import analytics.PendingEventKey
import androidx.lifecycle.ViewModelProvider
import answers.AnswerHolder
import app.storage.TwoArgDispatcher
import app.ui.callbacks.VibrationViewModel
import com.xeropan.student.architecture.XeropanApplication
import databinding.LessonItemContainerBinding
import grading.Evaluation
import haptics.LongVibration
import tracking.TrackingEvent
import dialogs.ErrorDialogData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lessondata.LessonItem
import lessonplayer.LessonViewModel
import com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.xeropan.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import com.xeropan.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle.WordPuzzleFragment

/** The content of one lesson item: finished content goes on with the lesson; an error or the leave choice shows a dialog. */
class LessonItemContainerViewModel : ViewModel() {
    /**
     * A StateFlow replays its last value, so error data set before the view subscribes is still
     * shown, and it is shown again each time a new view collects. Setting data equal to the
     * current value emits nothing.
     */
    val errorDialog = MutableStateFlow<ErrorDialogData?>(null)
    /**
     * There is no replay and there is one buffer slot, so tryEmit does not suspend. An emission
     * made while no view collects is dropped.
     */
    val contentFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun showErrorDialog(data: ErrorDialogData) {
        errorDialog.value = data
    }

    fun onLessonContentFinished() {
        contentFinished.tryEmit(Unit)
    }
}

/** Hosts a lesson item's content in a scroll view, scrolled to its end when the content is taller. */
class LessonItemContainerFragment : Fragment() {
    private val model: LessonItemContainerViewModel by viewModels()
    private val lessonModel: LessonViewModel by activityViewModels()
    private var binding: LessonItemContainerBinding? = null
    private var scrollable = false
    private var scrollDistance = 0

    fun viewModel() = model

    fun lessonViewModel() = lessonModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LessonItemContainerBinding.inflate(inflater, container).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.addOnLayoutChangeListener(LessonItemLayoutListener(this))
        // Only a fresh creation adds the exercise. After a restore the child fragment manager
        // already holds it, so adding again would stack a second exercise in the sheet.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().add(R.id.bottomSheet, exerciseFor(lessonItem)).commit()
        // The listener is bound to the view lifecycle, so results are delivered only while the
        // view is at least started, and the listener is removed when the view is destroyed.
        childFragmentManager.setFragmentResultListener(LESSON_CONTENT_FINISHED, viewLifecycleOwner, FragmentCallbackHandler(this))
        val onChoice = CodedFunction1(this, 0)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            lessonModel.leaveChoiceShown.collect {
                // Each true value opens a new dialog that cannot be cancelled, so the learner must
                // press a button. False opens nothing and does not close a dialog already shown.
                if (it) AlertDialog.Builder(requireContext()).setMessage(R.string.lesson_leave_question).setCancelable(false)
                    .setPositiveButton(R.string.lesson_stay) { _, _ -> onChoice(Choice.STAY_IN_LESSON) }
                    .setNegativeButton(R.string.lesson_leave) { _, _ -> onChoice(Choice.LEAVE_LESSON) }.show()
            }
        }
        scope.launch {
            model.errorDialog.collect {
                // Null shows nothing. The OK button has no listener and only dismisses the dialog.
                if (it != null) AlertDialog.Builder(requireContext()).setTitle(it.title).setMessage(it.message)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
        scope.launch {
            // Finished content reaches the activity-scoped LessonViewModel only while this view is
            // collecting.
            model.contentFinished.collect { lessonModel.onLessonContentFinished() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view be released while the fragment lives on,
        // and makes getBinding return null.
        binding = null
    }

    companion object {
        const val LESSON_CONTENT_FINISHED = "LESSON_CONTENT_FINISHED"
        const val ARG_ITEM = "lessonItem"

        /**
         * The item must be Serializable, because the lessonItem getter reads it back with
         * getSerializable and casts it.
         */
        fun newInstance(item: LessonItem) = LessonItemContainerFragment().apply { arguments = bundleOf(ARG_ITEM to item) }

        /** The exercise screen of [item]'s type, given the item. */
        fun exerciseFor(item: LessonItem): Fragment = when (item.type) {
            "DRAG_AND_DROP" -> DragAndDropFragment()
            "WORD_PUZZLE" -> WordPuzzleFragment()
            "MEMORY" -> MemoryExerciseFragment()
            "IMAGE_DESCRIPTOR" -> ImageDescriptorFragment()
            else -> SingleChoiceFragment()
        }.apply { arguments = bundleOf(ARG_ITEM to item) }

        @JvmStatic
        fun getBinding(f: LessonItemContainerFragment) = f.binding

        @JvmStatic
        fun setScrollable(f: LessonItemContainerFragment, scrollable: Boolean) {
            f.scrollable = scrollable
        }

        /** Keeps the measured distance and posts the scroll that shows the content's end. */
        @JvmStatic
        fun setScrollDistance(f: LessonItemContainerFragment, distance: Int) {
            // The post defers the scroll until after the current layout work. With no view, the
            // distance is stored but nothing is posted.
            f.scrollDistance = distance
            f.view?.post(CodedRunnable(f, 0))
        }

        @JvmStatic
        fun runPendingUpdate(f: LessonItemContainerFragment) {
            // For example, with scrollable true and a distance of 300, the scroll view glides to y
            // 300. When scrollable is false or the binding is gone, nothing moves.
            if (f.scrollable) f.binding?.scrollView?.smoothScrollTo(0, f.scrollDistance)
        }
    }
}

/** The lesson item this exercise screen shows. */
@Suppress("DEPRECATION")
val Fragment.lessonItem get() = requireArguments().getSerializable(LessonItemContainerFragment.ARG_ITEM) as LessonItem

/**
 * Ends this exercise with the learner's [answer]: tracks it, vibrates when it is wrong, hands whether it is [correct] to
 * the lesson, and tells the item's container that its content finished.
 */
fun Fragment.finishLessonItem(answer: String, correct: Boolean, tracker: ApiService) {
    // The key pairs the event class with the item's id, so each item's completion is its own
    // pending event.
    val key = PendingEventKey(TrackingEvent.ExerciseCompleted::class, lessonItem.id)
    tracker.startPendingEvent(key, TrackingEvent.ExerciseCompleted())
    tracker.updatePendingEvent(key, TwoArgDispatcher(2, answer, AnswerHolder(Evaluation(correct))))
    // The application context must be the app's application class whose appComponent is read here,
    // or the cast throws.
    val factory = (requireContext().applicationContext as XeropanApplication).appComponent.viewModelFactoryProvider.get()
    if (!correct) ViewModelProvider(this, factory)[VibrationViewModel::class.java].vibrate(LongVibration)
    // Keyed by the activity, this gets the same LessonViewModel instance that the container
    // obtains through activityViewModels.
    ViewModelProvider(requireActivity())[LessonViewModel::class.java].onAnswer(correct)
    // For an exercise the container added, parentFragmentManager is the container's
    // childFragmentManager, where its listener for this key waits.
    parentFragmentManager.setFragmentResult(
        LessonItemContainerFragment.LESSON_CONTENT_FINISHED, bundleOf(LessonItemContainerFragment.LESSON_CONTENT_FINISHED to true)
    )
}
