package com.xeropan.student.feature.dashboard.learning.lesson_item_container

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.dispatch3.CodedFunction1
import app.dispatch3.CodedRunnable
import app.dispatch3.FragmentCallbackHandler
import app.dispatch3.LessonItemLayoutListener
import app.dispatch3.LessonNavigationEvent
import backend.StreakBackend
import com.xeropan.student.R
import com.xeropan.student.feature.choice_dialog.Choice
import databinding.LessonItemContainerBinding
import dialogs.ErrorDialogData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lessonplayer.LessonViewModel
import java.time.LocalDate

/** The content of one lesson item: finished content ends the lesson; an error or the leave choice shows a dialog. */
class LessonItemContainerViewModel : ViewModel() {
    val errorDialog = MutableStateFlow<ErrorDialogData?>(null)
    val navigationEvents = MutableSharedFlow<LessonNavigationEvent>(extraBufferCapacity = 1)

    fun showErrorDialog(data: ErrorDialogData) {
        errorDialog.value = data
    }

    fun onLessonContentFinished() {
        StreakBackend.recordLearning(LocalDate.now())
        navigationEvents.tryEmit(LessonNavigationEvent.NavigateToLessonResultSummary)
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
        childFragmentManager.setFragmentResultListener(LESSON_CONTENT_FINISHED, viewLifecycleOwner, FragmentCallbackHandler(this))
        val onChoice = CodedFunction1(this, 0)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            lessonModel.leaveChoiceShown.collect {
                if (it) AlertDialog.Builder(requireContext()).setMessage(R.string.lesson_leave_question).setCancelable(false)
                    .setPositiveButton(R.string.lesson_stay) { _, _ -> onChoice(Choice.STAY_IN_LESSON) }
                    .setNegativeButton(R.string.lesson_leave) { _, _ -> onChoice(Choice.LEAVE_LESSON) }.show()
            }
        }
        scope.launch {
            model.errorDialog.collect {
                if (it != null) AlertDialog.Builder(requireContext()).setTitle(it.title).setMessage(it.message)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
        scope.launch {
            model.navigationEvents.collect {
                if (it == LessonNavigationEvent.NavigateToLessonResultSummary) requireActivity().run { setResult(Activity.RESULT_OK); finish() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val LESSON_CONTENT_FINISHED = "LESSON_CONTENT_FINISHED"

        @JvmStatic
        fun getBinding(f: LessonItemContainerFragment) = f.binding

        @JvmStatic
        fun setScrollable(f: LessonItemContainerFragment, scrollable: Boolean) {
            f.scrollable = scrollable
        }

        /** Keeps the measured distance and posts the scroll that shows the content's end. */
        @JvmStatic
        fun setScrollDistance(f: LessonItemContainerFragment, distance: Int) {
            f.scrollDistance = distance
            f.view?.post(CodedRunnable(f, 0))
        }

        @JvmStatic
        fun runPendingUpdate(f: LessonItemContainerFragment) {
            if (f.scrollable) f.binding?.scrollView?.smoothScrollTo(0, f.scrollDistance)
        }
    }
}
