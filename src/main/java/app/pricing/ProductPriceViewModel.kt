/*
 * getProductPrice stores the product in a state flow and then starts a launch.
 * ProductPriceLoader.Fetch copies the stored product's price into price, so the product has to be
 * in place before Fetch runs.
 */
package app.pricing

import app.base.errors.BaseViewModelImpl
import app.rendato.EventDispatcher
import com.xeropan.student.model.billing.Product
import core.ApplicationContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository
import kotlin.coroutines.Continuation

/** The price shown for a product. */
class ProductPriceViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * Both flows start null, and price stays null until a Fetch has run.
     */
    val product = MutableStateFlow<Product?>(null)
    val price = MutableStateFlow<String?>(null)

    fun getProductPrice(product: Product) {
        // Stored before the launch so that a Fetch started by it finds the product.
        this.product.value = product
        launch(EventDispatcher(this, 6))
    }
}

object ProductPriceLoader {
    class Fetch(private val viewModel: ProductPriceViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // checkNotNull throws IllegalStateException with this message when no product is
            // stored, for example if Fetch runs before any getProductPrice call.
            viewModel.price.value = checkNotNull(viewModel.product.value) { "No product to price" }.price
        }
    }
}
