package actions

import action.ActionFlow

/** A view model that sends its screen one-shot actions. */
interface ActionsOwner<T> {
    val actions: ActionFlow<T>
}
