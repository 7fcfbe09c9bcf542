package com.xeropan.student.feature.billing.parent

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.xeropan.student.architecture.base.BaseActivity
import com.xeropan.student.feature.billing.sales.SalesFragment
import com.xeropan.student.feature.billing.shop.ShopFragment
import launcher.ActivityLauncher

/** The shop: it opens on the sales offer or on the shop list, as its start destination says. */
class ShopActivity : BaseActivity() {
    lateinit var presenter: ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val sales = intent.getSerializableExtra(ActivityLauncher.EXTRA_START_DESTINATION) is ShopActivityStartDestination.Sales
            supportFragmentManager.beginTransaction().add(android.R.id.content, if (sales) SalesFragment() else ShopFragment()).commit()
        }
    }
}
