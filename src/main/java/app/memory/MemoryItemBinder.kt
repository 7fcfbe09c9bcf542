/*
 * Row binder function that casts the binding to MemoryItemBinding and puts the item's string form
 * into the card label.
 */
package app.memory

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MemoryItemBinding
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

/** Shows a memory card's content on its row. */
class MemoryItemBinder(val fragment: MemoryExerciseFragment, val recyclerView: RecyclerView) : (ViewDataBinding, Any?) -> Any? {
    /**
     * A null item gives null text, and a binding of any other type throws ClassCastException.
     */
    override fun invoke(binding: ViewDataBinding, item: Any?) {
        (binding as MemoryItemBinding).memoryCardLabel.text = item?.toString()
    }
}
