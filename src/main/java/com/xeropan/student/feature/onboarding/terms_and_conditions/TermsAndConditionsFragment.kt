package com.xeropan.student.feature.onboarding.terms_and_conditions

import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

class TermsAndConditionsFragment : BaseFragment() {
    val viewModel: TermsAndConditionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TermsAndConditionsViewModel::class.java]
    }
}

/** Whether the terms were accepted, and whether the user went on. */
class TermsAndConditionsViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val accepted = MutableStateFlow<Boolean?>(null)
    val continued = MutableStateFlow(false)

    fun onAcceptClicked() {
        accepted.value = true
    }

    fun onDeclineClicked() {
        accepted.value = false
    }

    fun onContinueClicked() {
        continued.value = accepted.value == true
    }
}
