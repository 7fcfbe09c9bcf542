/*
 * Holds the four dependencies this exercise receives as lateinit fields; reading any of them
 * before it is set throws.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.what_is_on_the_picture

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import com.bumptech.glide.RequestManager
import com.xeropan.student.architecture.base.BaseFragment

/** The what-is-on-the-picture exercise, filled by its injector. */
class WhatIsOnThePictureFragment : BaseFragment() {
    lateinit var errorHandler: Any
    lateinit var viewModel: ExerciseDependencies
    lateinit var presenter: BaseViewModelImpl
    lateinit var imageLoader: RequestManager
}
