package com.xeropan.student.feature.dashboard.learning.exercise.word_puzzle

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.bumptech.glide.RequestManager
import com.xeropan.student.architecture.base.BaseFragment
import user.UserRepository

/** The word puzzle exercise, filled by its injector. */
class WordPuzzleFragment : BaseFragment() {
    lateinit var errorHandler: Any
    lateinit var interactor: BaseViewModelImpl
    lateinit var exerciseViewModel: ExerciseDependencies
    lateinit var imageLoader: RequestManager
    lateinit var userRepository: UserRepository

    companion object {
        /** The screen's view model, as its injector handed it in. */
        @JvmStatic
        fun lazyInit(fragment: WordPuzzleFragment) = fragment.interactor

        /** The exercise's dependencies, as its injector handed them in. */
        @JvmStatic
        fun createDelegate(fragment: WordPuzzleFragment) = fragment.exerciseViewModel
    }
}
