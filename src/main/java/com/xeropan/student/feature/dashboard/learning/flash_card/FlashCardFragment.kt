/*
 * Holds the five dependencies a flash card receives as lateinit fields; reading any of them before
 * it is set throws.
 */
package com.xeropan.student.feature.dashboard.learning.flash_card

import app.base.errors.BaseViewModelImpl
import app.flashcards.FlashCardViewModel
import com.bumptech.glide.RequestManager
import com.xeropan.student.architecture.base.BaseFragment
import user.UserRepository

/** A flash card, filled by its injector. */
class FlashCardFragment : BaseFragment() {
    lateinit var errorHandler: Any
    lateinit var interactor: FlashCardViewModel
    lateinit var presenter: BaseViewModelImpl
    lateinit var imageLoader: RequestManager
    lateinit var userRepository: UserRepository
}
