package com.xeropan.student.feature.billing.shop

import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.dispatch3.CodedFunction1
import com.xeropan.student.architecture.base.BaseFragment
import kotlinx.coroutines.launch
import shop.ShopViewModel

/** The shop screen; back leaves it through its view model. */
class ShopFragment : BaseFragment() {
    lateinit var presenter: ShopViewModel

    val viewModel: ShopViewModel get() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) { CodedFunction1(this@ShopFragment, 14).invoke(this) }
        lifecycleScope.launch {
            viewModel.closed.collect { if (it) requireActivity().finish() }
        }
    }
}
