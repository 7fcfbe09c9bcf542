/*
 * Shows the sales step of onboarding, which ends on either a purchase or a skip. The fragment
 * inflates the shared step layout and wires the Buy button and a toolbar Skip item to listener
 * objects. It then watches the view model's purchased and skipped flags, and a true from either
 * calls onStepDone on the hosting OnboardingActivity's view model. startPurchase sets purchased
 * only when the billing call returns true.
 */
package com.xeropan.student.feature.onboarding.onboarding_sales

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.ui.listeners.DispatchListener
import app.storage.ProviderThunk
import com.xeropan.student.R
import com.xeropan.student.feature.onboarding.OnboardingActivity
import com.xeropan.student.feature.onboarding.onboardingStep
import com.xeropan.student.feature.onboarding.showButton
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import app.base.errors.BaseViewModelImpl
import billing.BillingStandIn
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** The sales step of onboarding: Buy starts the purchase, and a completed one goes on. */
class OnboardingSalesFragment : BaseFragment() {
    /**
     * Created lazily with the fragment's factory, so the view model is scoped to this fragment and
     * survives view recreation.
     */
    val viewModel: OnboardingSalesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingSalesViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.onboardingStep(container, R.string.onboarding_sales)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        view.showButton(R.id.onboarding_action, R.string.onboarding_buy) { ProviderThunk(this, 7)() }
        // A purchase, or the toolbar's Skip, goes on.
        view.findViewById<Toolbar>(R.id.sales_toolbar)!!.apply { visibility = View.VISIBLE; menu.add(R.string.onboarding_sales_skip); setOnMenuItemClickListener(DispatchListener(this@OnboardingSalesFragment, 7)) }
        // merge collects both StateFlows, and their starting false values pass through but are
        // ignored, so only a switch to true advances. If the host is not an OnboardingActivity,
        // the safe cast yields null and nothing happens.
        viewLifecycleOwner.lifecycleScope.launch { merge(viewModel.purchased, viewModel.skipped).collect { if (it) (activity as? OnboardingActivity)?.viewModel?.onStepDone() } }
    }
}

class OnboardingSalesViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    /**
     * Starts false; onMenuItemClicked sets it to true and nothing here sets it back.
     */
    val skipped = MutableStateFlow(false)
    val purchased = MutableStateFlow(false)

    fun onMenuItemClicked() {
        skipped.value = true
    }

    fun startPurchase(activity: Activity) = launch {
        it.launch("startPurchase") {
            // check throws IllegalStateException when the purchase returns false, so the next line
            // is skipped and purchased stays false.
            check(BillingStandIn.purchase(activity)) { "Purchase not completed" }
            purchased.value = true
        }
    }
}
