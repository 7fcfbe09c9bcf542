/*
 * Turns a vertical drag in the exercise list into a selection: the row dragged over becomes the
 * selected target, and swiping is off.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.drag_and_drop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Dragging an item onto another selects that drop target. */
class DragAndDropItemCallback(private val viewModel: DragAndDropViewModel) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Reports the target row's adapter position on each move, and returning true tells
        // ItemTouchHelper the move took place.
        viewModel.onUiEvent(DragAndDropUiEvent.TargetSelected(target.bindingAdapterPosition))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
