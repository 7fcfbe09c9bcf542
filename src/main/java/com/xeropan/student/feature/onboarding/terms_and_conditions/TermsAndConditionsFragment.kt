/*
 * Runs the terms step. Accept and Decline set a three-state accepted flag, Continue is enabled
 * only while that flag is true, and a Continue that counts moves onboarding to its next step. The
 * fragment wires its three buttons to listener objects, then collects accepted to enable or
 * disable Continue and collects continued to call onStepDone on the hosting OnboardingActivity's
 * view model.
 */
package com.xeropan.student.feature.onboarding.terms_and_conditions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chatbot.ChatbotClickDispatcher
import app.chatbot.ChatbotFragmentClickListener
import app.storage.ProviderThunk
import com.xeropan.student.R
import com.xeropan.student.feature.onboarding.OnboardingActivity
import com.xeropan.student.feature.onboarding.onboardingStep
import com.xeropan.student.feature.onboarding.showButton
import kotlinx.coroutines.launch
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The terms of onboarding: Continue goes on once they are accepted. */
class TermsAndConditionsFragment : BaseFragment() {
    val viewModel: TermsAndConditionsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TermsAndConditionsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_terms)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.showButton(R.id.onboarding_accept, null, ChatbotClickDispatcher(this, 2))
        view.showButton(R.id.onboarding_decline, null, ChatbotFragmentClickListener(this, 2))
        val proceed = view.showButton(R.id.onboarding_action, R.string.onboarding_continue) { ProviderThunk(this, 8)() }
        with(viewLifecycleOwner.lifecycleScope) {
            // accepted starts null, so Continue begins disabled. Comparing with true maps both
            // null and false to disabled.
            launch { viewModel.accepted.collect { proceed.isEnabled = it == true } }
            launch { viewModel.continued.collect { if (it) (activity as? OnboardingActivity)?.viewModel?.onStepDone() } }
        }
    }
}

/** Whether the terms were accepted, and whether the user went on. */
class TermsAndConditionsViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * Null until the user picks. Then it is true for accept and false for decline, and the user
     * can switch it either way any number of times.
     */
    val accepted = MutableStateFlow<Boolean?>(null)
    val continued = MutableStateFlow(false)

    fun onAcceptClicked() {
        accepted.value = true
    }

    fun onDeclineClicked() {
        accepted.value = false
    }

    /**
     * Continue counts only after acceptance: with accepted null or false this stores false, and
     * the fragment's collector does not advance. Example: accept, then decline, then continue
     * stores false.
     */
    fun onContinueClicked() {
        continued.value = accepted.value == true
    }
}
