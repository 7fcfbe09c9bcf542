/*
 * The sales screen and its view model. The fragment inflates the shop layout, fills the product
 * list and the restore button through the shop package's helpers, shows a toolbar whose menu click
 * closes the activity through SalesViewModel.closed, and adds a trial unlock field checked by
 * TrialViewModel. Info dialogs shown from its child fragment manager report their dismissal back
 * through the INFO_CLOSED listener.
 */
package com.xeropan.student.feature.billing.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import app.ui.listeners.DispatchListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.feature.callbacks.ActionHandler
import app.rendato.EventDispatcher
import billing.BillingStandIn
import billing.RestoreSubscriptionViewModel
import com.xeropan.student.R
import com.xeropan.student.feature.billing.info.InfoDialogFragment
import com.xeropan.student.feature.billing.shop.showProducts
import com.xeropan.student.feature.billing.shop.showRestore
import feature.dashboard.DashboardFragment
import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import trial.TrialViewModel
import user.UserRepository

/** The sales screen: the store's products to buy, and restoring the subscription; its toolbar item closes it. */
class SalesFragment : BaseFragment() {
    /**
     * Scoped to this fragment and created lazily, so it must first be read after injection has set
     * viewModelFactory.
     */
    val viewModel: SalesViewModel by lazy { ViewModelProvider(this, viewModelFactory)[SalesViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showProducts(view, R.string.sales_title)
        val restore = ViewModelProvider(this, viewModelFactory)[RestoreSubscriptionViewModel::class.java]
        // The restore view model is passed twice: as the model whose errors are shown, and through
        // its restored flow as the trigger for the success dialog.
        showRestore(view, R.string.sales_restore, restore, restore.restored) { restore.launch(ActionHandler(restore, 6)) }
        view.findViewById<Toolbar>(R.id.sales_toolbar)!!.apply { isVisible = true; menu.add(R.string.sales_close); setOnMenuItemClickListener(DispatchListener(this@SalesFragment, 0)) }
        // closed starts false, so nothing happens until onMenuItemClicked sets it. As a StateFlow
        // it hands true to every new collector, so a recreated view finishes the activity again at
        // once.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.closed.collect { if (it) requireActivity().finish() } }
        // The trial unlocks once Neptun verifies the learner's token.
        val trial = ViewModelProvider(this, viewModelFactory)[TrialViewModel::class.java]
        // Trial verification errors get the same retry dialog as the other view models.
        observeErrors(trial)
        val token = view.findViewById<EditText>(R.id.sales_neptun_token)!!.apply { isVisible = true }
        val unlock = view.findViewById<Button>(R.id.sales_trial)!!.apply { isVisible = true }
        // onTrialLoginStarted runs before verification begins. The token goes over exactly as
        // typed, even when it is empty.
        unlock.setOnClickListener { trial.onTrialLoginStarted(); trial.startNeptunTokenVerification(token.text.toString()) }
        // Once unlocked is true, the button keeps its new text; a later false does not put the old
        // text back.
        viewLifecycleOwner.lifecycleScope.launch { trial.unlocked.collect { if (it) unlock.setText(R.string.sales_trial_unlocked) } }
        // showRestore shows its InfoDialogFragment on childFragmentManager, which is that dialog's
        // parent manager, so its dismissal result arrives at this listener.
        childFragmentManager.setFragmentResultListener(DashboardFragment.INFO_CLOSED, viewLifecycleOwner) { _, result ->
            EventDispatcher(this, 13)(result.getSerializable(InfoDialogFragment.KEY_INFO_TYPE))
        }
    }
}

/**
 * Holds two flags, both starting false.
 */
class SalesViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val closed = MutableStateFlow(false)
    val purchased = MutableStateFlow(false)

    fun onMenuItemClicked() {
        closed.value = true
    }

    /**
     * purchased takes whatever BillingStandIn.restore() returns, so a false result clears an
     * earlier true.
     */
    fun onPurchaseRestored() {
        purchased.value = BillingStandIn.restore()
    }
}
