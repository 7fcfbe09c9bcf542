/*
 * Holds a navigator, an event bus and a presenter as lateinit fields; reading any of them before
 * it is assigned throws.
 */
package com.xeropan.student.feature.dashboard.learning.lesson.streak.calendar

import app.base.errors.BaseViewModelImpl
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The streak calendar, filled by its injector. */
class StreakCalendarFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
}
