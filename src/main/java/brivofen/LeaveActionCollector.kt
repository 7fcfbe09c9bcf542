/*
 * Handles classroom menu actions for a menu fragment. On Leave it dismisses the menu, then shows
 * the leave fragment through the parent fragment manager.
 */
package brivofen

import com.xeropan.student.feature.classroom.leave.ClassroomMenuLeaveFragment
import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment

import kotlinx.coroutines.flow.FlowCollector

class LeaveActionCollector<T>(
    private val fragment: ClassroomMenuFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value as ClassroomMenuAction) {
            ClassroomMenuAction.Leave -> {
                fragment.dismiss()
                ClassroomMenuLeaveFragment().show(fragment.parentFragmentManager, null)
            }
        }
    }
}
