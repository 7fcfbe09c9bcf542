/*
 * The shop screen, plus two helpers that the sales screen also uses. ShopFragment reads an
 * injected ShopViewModel, routes back presses through its own callback, and closes the activity
 * once closed turns true. showProducts fills the product list from BillingStandIn.products and
 * starts a purchase for each tap. showRestore wires up the restore button and shows the success
 * info dialog for each true value of restored. Both helpers register error dialogs for the view
 * models they use.
 */
package com.xeropan.student.feature.billing.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.ActionDispatcher
import app.dispatch3.CodedFunction1
import app.feature.callbacks.ActionHandler
import app.lambdas.TextRowAdapter
import billing.BillingStandIn
import billing.RestorePurchaseViewModel
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import com.xeropan.student.feature.billing.info.InfoDialogFragment
import com.xeropan.student.feature.billing.info.InfoType
import feature.dashboard.DashboardFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import language.chooser.dashboard.ListenerLambda
import purchase.PurchaseViewModel
import shop.ShopItem
import shop.ShopViewModel

/** The shop screen: the store's products to buy, and restore; back leaves it through its view model. */
class ShopFragment : BaseFragment() {
    /**
     * Set by injection. viewModel only reads this field, so any use of either before onAttach
     * throws.
     */
    lateinit var presenter: ShopViewModel

    val viewModel: ShopViewModel get() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner. It intercepts back
        // presses only while the fragment is at least started, and it is removed when the fragment
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) { CodedFunction1(this@ShopFragment, 14).invoke(this) }
        // Collected in the fragment's own scope rather than the view's, so closing works even
        // without a view. It is launched once for each fragment creation.
        lifecycleScope.launch {
            viewModel.closed.collect { if (it) requireActivity().finish() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_shop, container, false)

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        showProducts(view, R.string.shop_title, ListenerLambda(this, 8))
        val restore = ViewModelProvider(this, viewModelFactory)[RestorePurchaseViewModel::class.java]
        // Each click launches one coroutine in the restore view model. The coroutine runs both
        // handlers in order with the same argument.
        showRestore(view, R.string.shop_restore, restore, restore.restored) { restore.launch { CodedFunction1(restore, 7)(it); ActionHandler(restore, 5)(it) } }
        // The dismissed dialog's type arrives here, because showRestore shows the dialog on this
        // fragment's childFragmentManager.
        childFragmentManager.setFragmentResultListener(DashboardFragment.INFO_CLOSED, viewLifecycleOwner) { _, result ->
            ActionDispatcher(this, 9)(result.getSerializable(InfoDialogFragment.KEY_INFO_TYPE))
        }
    }
}

/** Shows [title] and the store's products; a tapped one goes to [onItem] and is bought through the purchase view model. */
fun BaseFragment.showProducts(view: View, title: Int, onItem: (ShopItem, Int) -> Any? = { _, _ -> }) {
    // Scoped to the receiving fragment, so the shop and sales screens each get their own
    // PurchaseViewModel.
    val purchase = ViewModelProvider(this, viewModelFactory)[PurchaseViewModel::class.java]
    observeErrors(purchase)
    view.findViewById<TextView>(R.id.shop_title)!!.setText(title)
    view.findViewById<RecyclerView>(R.id.shop_products)!!.apply {
        layoutManager = LinearLayoutManager(context)
        // Rows show each item's title. A tap first runs the caller's onItem, then starts the
        // purchase against the hosting activity, whatever onItem returned. The list is built once,
        // from pairs split into id and name.
        adapter = TextRowAdapter<ShopItem>({ it.title }, { false }, { item, position -> onItem(item, position); purchase.onBuyProductClicked(requireActivity()) })
            .apply { submitList(BillingStandIn.products.map { (id, name) -> ShopItem(id, name) }) }
    }
}

/** The restore button, labelled [label], runs [onClick] through [model]; a restored purchase shows its info. */
fun BaseFragment.showRestore(view: View, label: Int, model: app.base.errors.BaseViewModelImpl, restored: StateFlow<Boolean>, onClick: () -> Unit) {
    observeErrors(model)
    view.findViewById<Button>(R.id.shop_restore)!!.apply { setText(label); setOnClickListener { onClick() } }
    viewLifecycleOwner.lifecycleScope.launch {
        // Every true value shows a new untagged dialog. Because a StateFlow hands its current
        // value to each new collector, a true that stays set shows the dialog again for each new
        // view, for example after rotation.
        restored.collect { if (it) InfoDialogFragment.newInstance(InfoType.RestorePurchaseSuccess).show(childFragmentManager, null) }
    }
}
