package com.xeropan.student.feature.dashboard.practice.expression_list.parent

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseActivity
import expressions.ExpressionListViewModel
import expressions.ExpressionNavigation
import kotlinx.coroutines.launch

/** Hosts the expression list and the flash cards opened from it; its title names the expression being shown. */
class ExpressionListActivity : BaseActivity() {
    lateinit var presenter: ExpressionListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expression_list)
        lifecycleScope.launch {
            presenter.navigationEvents.collect {
                if (it == ExpressionNavigation.ShowExpression) title = presenter.selectedExpression.value?.expression?.text
            }
        }
    }
}
