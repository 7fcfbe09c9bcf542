/*
 * The classroom menu's view model offers every ClassroomMenuItem entry as list state and turns a
 * chosen entry into a one-shot action, so choosing Leave sends a Leave action for the screen to
 * handle.
 */
package brivofen

import action.ActionFlow as ActionChannel
import action.createActionFlow
import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ClassroomMenuViewModelImpl(
    crashlytics: ApplicationContextHolder, userRepository: UserRepository
): BaseViewModelImpl(crashlytics, userRepository), ClassroomMenuViewModel {

    override val actions: ActionChannel<ClassroomMenuAction> = createActionFlow()

    /**
     * The entries in their declaration order; nothing in this class replaces the list.
     */
    private val _menuItems = MutableStateFlow(ClassroomMenuItem.entries)

    override val menuItems: StateFlow<List<ClassroomMenuItem>> = _menuItems

    override fun selectMenuItem(menuItem: ClassroomMenuItem) {
        // A new ClassroomMenuItem entry needs its own branch here, since a when on an enum subject
        // must cover every entry.
        when (menuItem) {
            ClassroomMenuItem.Leave -> actions.send(ClassroomMenuAction.Leave)
        }
    }
}
