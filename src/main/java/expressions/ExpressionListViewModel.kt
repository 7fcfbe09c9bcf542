/*
 * Shared state of the expression list screen: the current selection, null until one is set, and a
 * stream of navigation events.
 */
package expressions

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import expressionmodel.ExpressionSelection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

sealed class ExpressionNavigation {
    data object ShowExpression : ExpressionNavigation()
}

/** The expression list screen's shared state: the expression chosen to be shown. */
class ExpressionListViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {
    val selectedExpression = MutableStateFlow<ExpressionSelection?>(null)
    /**
     * One buffered slot lets tryEmit succeed while a collector is busy. An event sent with no
     * collector at all is dropped.
     */
    val navigationEvents = MutableSharedFlow<ExpressionNavigation>(extraBufferCapacity = 1)
}
