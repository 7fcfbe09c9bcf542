/*
 * Feeds the fragment's view-model actions to a LeaveActionCollector and suspends until that flow
 * ends or collection is cancelled.
 */
package brivofen

import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment

class MenuActionsCollector(private val fragment: ClassroomMenuFragment) {

    suspend fun collectActions() {
        with(fragment) {
            viewModel.actions.collect(LeaveActionCollector(this))
        }
    }
}
