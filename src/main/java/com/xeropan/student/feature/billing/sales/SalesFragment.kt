package com.xeropan.student.feature.billing.sales

import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The sales screen; its toolbar item closes it. */
class SalesFragment : BaseFragment() {
    val viewModel: SalesViewModel by lazy { ViewModelProvider(this, viewModelFactory)[SalesViewModel::class.java] }
}

class SalesViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val closed = MutableStateFlow(false)
    val purchased = MutableStateFlow(false)

    fun onMenuItemClicked() {
        closed.value = true
    }

    fun onPurchaseRestored() {
        purchased.value = true
    }
}
