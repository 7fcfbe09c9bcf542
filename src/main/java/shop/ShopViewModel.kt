/*
 * Keeps the shop's state in flows. purchased starts from the billing restore call and is refreshed
 * by reload, closed is set on back press, and selectedItem holds the clicked product row.
 * restorePurchase launches with an ActionDispatcher. RestorePurchase.Execute fails through check
 * when nothing is restored and otherwise reloads, while HandleError passes failures to showError.
 */
package shop

import app.base.errors.BaseViewModelImpl
import app.dispatch3.ActionDispatcher
import billing.BillingStandIn
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import kotlin.coroutines.Continuation

/** The shop: whether the user owns the subscription, restoring it, and leaving the shop. */
class ShopViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * The restore call runs inside the constructor, on whichever thread builds the view model.
     */
    val purchased = MutableStateFlow(BillingStandIn.restore())
    val closed = MutableStateFlow(false)
    val selectedItem = MutableStateFlow<ShopItem?>(null)

    fun reload() {
        purchased.value = BillingStandIn.restore()
    }

    fun onBackPressed() {
        closed.value = true
    }

    fun restorePurchase() = launch(ActionDispatcher(this, 5))

    fun onItemClicked(item: ShopItem) {
        selectedItem.value = item
    }
}

/** A product row of the shop. */
data class ShopItem(val productId: String, val title: String)

object RestorePurchase {
    class Execute(private val viewModel: ShopViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
        override suspend fun invoke(scope: CoroutineScope) {
            // restore is called here and again inside reload, so one successful restore makes two
            // calls.
            check(BillingStandIn.restore()) { "No purchase to restore" }
            viewModel.reload()
        }
    }

    class HandleError(private val viewModel: ShopViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
        override suspend fun invoke(error: Throwable) = viewModel.showError(error)
    }
}
