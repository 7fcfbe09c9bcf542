/*
 * Runs a drag-and-drop exercise. The fragment lists the lesson item's options in a RecyclerView
 * with an adapter and an attached ItemTouchHelper, and selected positions reach the view model's
 * selectedTarget. The first non-null position ends the item: its option is checked with isCorrect
 * and passed, with an analytics tracker, to finishLessonItem.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chatbot.ChatbotDeferredAction
import app.dispatch3.CodedFunction2
import app.lambdas.TextRowAdapter
import com.xeropan.student.R
import com.xeropan.student.architecture.XeropanApplication
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.finishLessonItem
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.lessonItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What the learner does in a drag-and-drop exercise. */
sealed class DragAndDropUiEvent {
    data class TargetSelected(val position: Int) : DragAndDropUiEvent()
}

/** A drag-and-drop exercise: the drop target the learner selected. */
class DragAndDropViewModel : ViewModel() {
    /**
     * Position in the options list. Null until the first selection; later selections overwrite it.
     */
    val selectedTarget = MutableStateFlow<Int?>(null)

    fun onUiEvent(event: DragAndDropUiEvent) {
        if (event is DragAndDropUiEvent.TargetSelected) selectedTarget.value = event.position
    }
}

/** The drag-and-drop exercise: the learner drops the prompt's word on one of the targets, by dragging or tapping it. */
class DragAndDropFragment : Fragment() {
    val viewModel: DragAndDropViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.exercise_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = lessonItem
        view.findViewById<TextView>(R.id.exercise_prompt)!!.text = item.prompt
        val targets = view.findViewById<RecyclerView>(R.id.exercise_options)!!
        targets.layoutManager = LinearLayoutManager(requireContext())
        // Rows show each option string unchanged, and the second lambda returns false for every
        // row.
        targets.adapter = TextRowAdapter<String>({ it }, { false }, CodedFunction2(this, 2)).apply { submitList(item.options) }
        (ChatbotDeferredAction(this, 3).invoke() as ItemTouchHelper).attachToRecyclerView(targets)
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits for the first non-null position and maps it to its option. The coroutine then
            // ends, so later selections are not reported.
            val target = item.options[viewModel.selectedTarget.filterNotNull().first()]
            val tracker = (requireContext().applicationContext as XeropanApplication).appComponent.analyticsTrackerProvider.get()
            // The chosen option is checked as a one-element answer list.
            finishLessonItem(target, item.isCorrect(listOf(target)), tracker)
        }
    }
}
