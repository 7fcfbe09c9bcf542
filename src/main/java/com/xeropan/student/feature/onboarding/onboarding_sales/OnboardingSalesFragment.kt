package com.xeropan.student.feature.onboarding.onboarding_sales

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import billing.BillingStandIn
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The sales step of onboarding; its toolbar item skips it. */
class OnboardingSalesFragment : BaseFragment() {
    val viewModel: OnboardingSalesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingSalesViewModel::class.java]
    }
}

class OnboardingSalesViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val skipped = MutableStateFlow(false)
    val purchased = MutableStateFlow(false)

    fun onMenuItemClicked() {
        skipped.value = true
    }

    fun startPurchase(activity: Activity) = launch {
        it.launch("startPurchase") {
            check(BillingStandIn.purchase(activity)) { "Purchase not completed" }
            purchased.value = true
        }
    }
}
