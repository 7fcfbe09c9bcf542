package com.xeropan.student.feature.dashboard.learning.exercise.single_choice

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.xeropan.student.architecture.base.BaseFragment

/** The single-choice exercise, filled by its injector. */
class SingleChoiceFragment : BaseFragment() {
    lateinit var presenter: BaseViewModelImpl
    lateinit var progressExerciseDataHandler: ExerciseDependencies
}
