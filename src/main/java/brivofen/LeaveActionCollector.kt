package brivofen

import com.xeropan.student.feature.classroom.leave.BrivoFenLeaveFragment
import com.xeropan.student.feature.classroom.menu.BrivoFenFragment

import kotlinx.coroutines.flow.FlowCollector

class LeaveActionCollector<T>(
    private val fragment: BrivoFenFragment
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a BrivoFenAction throws ClassCastException here.
        when (value as BrivoFenAction) {
            BrivoFenAction.Leave -> {
                // The menu is dismissed first, and then the leave dialog is shown through its
                // parentFragmentManager with no tag.
                fragment.dismiss()
                BrivoFenLeaveFragment().show(fragment.parentFragmentManager, null)
            }
        }
    }
}
