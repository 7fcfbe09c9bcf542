package app.ui.callbacks

import android.view.View
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment

/** Runs one screen action on [target]; [kind] picks which. */
class FragmentAction(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The solution list is shown as its animation starts.
            else -> (target as MemoryExerciseFragment).binding.solutionRecyclerView.visibility = View.VISIBLE
        }
    }
}
