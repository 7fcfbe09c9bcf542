package com.xeropan.student.feature.onboarding.welcome

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WelcomeViewModel : ViewModel() {
    val dktParentInfoSeen = MutableStateFlow(false)
    val termsAccepted = MutableStateFlow(false)

    fun onDktParentInfo() {
        dktParentInfoSeen.value = true
    }

    fun onTermsAccepted() {
        termsAccepted.value = true
    }
}

/** The onboarding's welcome: the info for parents, then the terms to accept. */
class WelcomeFragment : Fragment() {
    val viewModel: WelcomeViewModel by viewModels()

    inner class TermsAcceptedListener : () -> Unit {
        override fun invoke() = viewModel.onTermsAccepted()
    }
}
