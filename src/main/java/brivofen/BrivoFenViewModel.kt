package brivofen

import actions.ActionsOwner
import app.base.errors.ErrorProcessor as BaseViewModel

import kotlinx.coroutines.flow.StateFlow

interface BrivoFenViewModel: BaseViewModel, ActionsOwner<BrivoFenAction> {

    /**
     * menuItems holds the entries to display, and selectMenuItem turns a choice into an action on
     * actions.
     */
    val menuItems: StateFlow<List<BrivoFenItem>>

    fun selectMenuItem(menuItem: BrivoFenItem)
}
