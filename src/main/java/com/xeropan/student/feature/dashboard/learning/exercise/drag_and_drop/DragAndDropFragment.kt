package com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** What the learner does in a drag-and-drop exercise. */
sealed class DragAndDropUiEvent {
    data class TargetSelected(val position: Int) : DragAndDropUiEvent()
}

/** A drag-and-drop exercise: the drop target the learner selected. */
class DragAndDropViewModel : ViewModel() {
    val selectedTarget = MutableStateFlow<Int?>(null)

    fun onUiEvent(event: DragAndDropUiEvent) {
        if (event is DragAndDropUiEvent.TargetSelected) selectedTarget.value = event.position
    }
}

class DragAndDropFragment : Fragment() {
    val viewModel: DragAndDropViewModel by viewModels()
}
