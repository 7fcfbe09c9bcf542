/*
 * Holds the two dependencies this exercise receives as lateinit fields; reading either one before
 * it is set throws.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.match_the_pairs

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.xeropan.student.architecture.base.BaseFragment

/** The match-the-pairs exercise, filled by its injector. */
class MatchThePairsFragment : BaseFragment() {
    lateinit var presenter: BaseViewModelImpl
    lateinit var progressExerciseDataHandler: ExerciseDependencies
}
