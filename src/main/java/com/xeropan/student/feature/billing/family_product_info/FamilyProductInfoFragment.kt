package com.xeropan.student.feature.billing.family_product_info

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The family product info screen, filled by its injector. */
class FamilyProductInfoFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
}
