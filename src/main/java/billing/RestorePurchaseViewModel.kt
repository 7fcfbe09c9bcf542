package billing

import app.base.errors.BaseViewModelImpl
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** Restoring a purchase through the store: unpaid, there is nothing to restore and that is shown as an error. */
class RestorePurchaseViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    val restoring = MutableStateFlow(false)
    val restored = MutableStateFlow(false)

    fun onRestoreStarted() {
        restoring.value = true
    }

    fun restorePurchases() {
        restoring.value = false
        check(BillingStandIn.restore()) { "No purchase to restore" }
        restored.value = true
    }

    fun onRestoreFailed(error: Throwable) {
        restoring.value = false
        showError(error)
    }
}
