package com.xeropan.student.feature.dashboard.learning.expression

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.base.BaseFragment

/** An expression item, filled by its injector. */
class ExpressionItemFragment : BaseFragment() {
    lateinit var presenter: BaseViewModelImpl
}
