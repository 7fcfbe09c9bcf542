/*
 * Shows the onboarding welcome. When the host activity was opened with the DKT link, it first
 * shows a parent info dialog. Closing that dialog delivers a result under
 * DashboardFragment.INFO_CLOSED, which the fragment passes to two DashboardEventHandler calls: one
 * for itself with the info type, and one for the onboarding view model. WelcomeViewModel only
 * records two flags, one for the parent info being seen and one for the terms being accepted.
 */
package com.xeropan.student.feature.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.xeropan.student.R
import com.xeropan.student.feature.billing.info.InfoDialogFragment
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.onboarding.OnboardingActivity
import com.xeropan.student.feature.onboarding.onboardingStep
import feature.dashboard.DashboardEventHandler
import feature.dashboard.DashboardFragment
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

/** The onboarding's welcome; opened from a DKT link, it first tells the parent about the app. */
class WelcomeFragment : Fragment() {
    val viewModel: WelcomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_welcome)

    /**
     * getSerializable(String) is deprecated on newer Android versions, and the suppression covers
     * its use below.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not an OnboardingActivity, so this screen works only inside onboarding.
        val onboarding = requireActivity() as OnboardingActivity
        // The info's closing reaches the welcome and the onboarding.
        childFragmentManager.setFragmentResultListener(DashboardFragment.INFO_CLOSED, viewLifecycleOwner) { _, result ->
            DashboardEventHandler(6, this)(result.getSerializable(InfoDialogFragment.KEY_INFO_TYPE))
            DashboardEventHandler(5, onboarding.viewModel)(null)
        }
        // The null check keeps the dialog from being shown again after recreation, when the child
        // fragment manager restores it itself.
        if (savedInstanceState == null && onboarding.link == OnboardingActivity.DKT_LINK) {
            InfoDialogFragment.newInstance(InfoType.WelcomeDktParent).show(childFragmentManager, null)
        }
    }

    /**
     * Each invoke marks the terms accepted on this fragment's view model.
     */
    inner class TermsAcceptedListener : () -> Unit {
        override fun invoke() = viewModel.onTermsAccepted()
    }
}
