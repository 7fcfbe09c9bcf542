package billing

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** Restoring a subscription through the store: unpaid, there is none and that is shown as an error. */
class RestoreSubscriptionViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    val restored = MutableStateFlow(false)
    val error = MutableStateFlow<Throwable?>(null)

    fun restoreSubscription() {
        check(BillingStandIn.restore()) { "No subscription to restore" }
        restored.value = true
    }

    fun onRestoreFailed(error: Throwable) {
        this.error.value = error
    }
}
