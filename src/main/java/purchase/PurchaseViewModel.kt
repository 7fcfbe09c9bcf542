/*
 * Runs a product purchase for the given Activity. The buy click launches with a TwoArgDispatcher
 * carrying that activity. BuyClick.Execute then sets purchased only after the billing purchase
 * call reports success.
 */
package purchase

import android.app.Activity
import app.base.errors.BaseViewModelImpl
import app.storage.TwoArgDispatcher
import billing.BillingStandIn
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

class PurchaseViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val purchased = MutableStateFlow(false)

    fun onBuyProductClicked(activity: Activity) = launch(TwoArgDispatcher(5, this, activity))

    object BuyClick {
        class Execute(private val viewModel: PurchaseViewModel, private val activity: Activity, continuation: Continuation<*>?) :
            suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // check throws IllegalStateException with this message when the purchase returns
                // false, so purchased is left unchanged on failure.
                check(BillingStandIn.purchase(activity)) { "Purchase not completed" }
                viewModel.purchased.value = true
            }
        }
    }
}
