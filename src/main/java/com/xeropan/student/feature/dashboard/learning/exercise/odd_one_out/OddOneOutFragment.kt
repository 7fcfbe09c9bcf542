/*
 * Holds the four dependencies this exercise receives as lateinit fields; reading any of them
 * before it is set throws.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.odd_one_out

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import events.EventBus

/** The odd-one-out exercise, filled by its injector. */
class OddOneOutFragment : BaseFragment() {
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: BaseViewModelImpl
    lateinit var dependencies: ExerciseDependencies
}
