/*
 * Runs a no-argument body chosen by kind on every invoke, casting target to that branch's type,
 * and branches run only for their side effects return Unit. Kind 7 enqueues a work continuation:
 * it rejects cycles, runs the enqueue steps in one database transaction, and schedules afterwards
 * only when told to.
 */
package app.lambdas

import app.ui.callbacks.FragmentAction
import android.content.Context
import android.view.View
import androidx.room.c_2
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import app.animation.AnimationConfig
import com.skydoves.balloon.Balloon
import com.xeropan.student.feature.classroom.join.ClassroomJoinFragment
import com.xeropan.student.feature.dashboard.learning.exercise.memory.MemoryExerciseFragment
import java.util.HashSet
import preferences.PreferenceHelper
import shared.LazySource

// Runs one of several bundled no-argument bodies, selected by kind.
internal class DispatchingFunction0(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ComponentHelper.computeValue(target as ComponentHelper)
        1 -> LazySource.obtain(target as LazySource)
        2 -> c_2.b(target as c_2)
        // Hides the memory list before animating the solution list in; the animation config
        // carries a FragmentAction of kind 4 bound to this fragment.
        3 -> (target as MemoryExerciseFragment).run {
            binding.memoryRecyclerView.visibility = View.GONE
            animationRunner.animateIn(
                binding.solutionRecyclerView,
                AnimationConfig(FragmentAction(this, 4))
            )
            Unit
        }
        4 -> PreferenceHelper.dataFile(target as Context, "default")
        // Nothing is dismissed here; the returned Runnable dismisses the balloon only when its
        // caller runs it.
        5 -> Runnable { (target as Balloon).dismiss() }
        6 -> {
            (target as () -> Unit).invoke()
            Unit
        }
        7 -> {
            val continuation = target as WorkContinuationImpl
            E2.f_2.a
            // The cycle check runs before the transaction opens, so a cyclic continuation throws
            // without writing anything.
            if (continuation.hasCycles()) {
                throw IllegalStateException("WorkContinuation has cycles ($continuation)")
            }
            val workManager = continuation.workManagerImpl
            val database: WorkDatabase = workManager.workDatabase
            database.beginTransaction()
            // Enqueues inside one transaction; the result tells whether scheduling is needed.
            val needsScheduling = try {
                E2.g_2.a(database, workManager.configuration, continuation)
                val result = E2.f_2.a(continuation)
                // Marked successful only if both calls above return normally; otherwise
                // endTransaction in the finally block discards their writes.
                database.setTransactionSuccessful()
                result
            } finally {
                database.endTransaction()
            }
            if (needsScheduling) {
                val manager = continuation.workManagerImpl
                Schedulers.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
            }
            Unit
        }
        else -> {
            (target as ClassroomJoinFragment).viewModel.handleAction()
            Unit
        }
    }
}
