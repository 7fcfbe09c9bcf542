package brivofen

import action.ActionFlow as ActionChannel
import action.createActionFlow
import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import user.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BrivoFenViewModelImpl(
    crashlytics: ApplicationContextHolder, userRepository: UserRepository
): BaseViewModelImpl(crashlytics, userRepository), BrivoFenViewModel {

    override val actions: ActionChannel<BrivoFenAction> = createActionFlow()

    /**
     * Starts with every BrivoFenItem in declaration order, and this class never changes the
     * list.
     */
    private val _menuItems = MutableStateFlow(BrivoFenItem.entries)

    /**
     * Exposed read-only, so only this class can change the list.
     */
    override val menuItems: StateFlow<List<BrivoFenItem>> = _menuItems

    override fun selectMenuItem(menuItem: BrivoFenItem) {
        // The when covers every BrivoFenItem, so adding an entry fails to compile until it
        // has a branch here.
        when (menuItem) {
            BrivoFenItem.Leave -> actions.send(BrivoFenAction.Leave)
        }
    }
}
