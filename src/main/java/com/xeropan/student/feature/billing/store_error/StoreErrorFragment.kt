/*
 * Fragment with no behaviour of its own: injection sets its navigator, event bus and presenter,
 * and everything else comes from BaseFragment.
 */
package com.xeropan.student.feature.billing.store_error

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The store error screen, filled by its injector. */
class StoreErrorFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
}
