/*
 * Contract for the classroom menu screen: it exposes menu items as a StateFlow, takes item
 * selections and emits menu actions.
 */
package brivofen

import actions.ActionsOwner
import app.base.errors.ErrorProcessor as BaseViewModel

import kotlinx.coroutines.flow.StateFlow

interface ClassroomMenuViewModel: BaseViewModel, ActionsOwner<ClassroomMenuAction> {

    val menuItems: StateFlow<List<ClassroomMenuItem>>

    fun selectMenuItem(menuItem: ClassroomMenuItem)
}
