/*
 * Holds the source language, target language and level picked in an onboarding step and writes
 * whichever of them is set to the user through UserRepository. updateLanguagesAndLevel launches an
 * EventHandlerDispatcher built with code 11. LanguagesAndLevelUpdate.Execute reads the three flows
 * and makes the repository calls.
 */
package com.xeropan.student.feature.onboarding.onboarding_item

import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import com.xeropan.student.model.core.TargetLanguage
import core.ApplicationContextHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** An onboarding step that stores the languages and level chosen in it on the user. */
class OnboardingItemViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) :
    BaseViewModelImpl(crashlytics, userRepository) {

    val sourceLanguage = MutableStateFlow<TargetLanguage?>(null)
    val targetLanguage = MutableStateFlow<TargetLanguage?>(null)
    val level = MutableStateFlow<Int?>(null)

    fun updateLanguagesAndLevel() = launch(EventHandlerDispatcher(this, 11))
}

object LanguagesAndLevelUpdate {
    class Execute(private val viewModel: OnboardingItemViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val repository = viewModel.userRepository
            // Each value is written only when it is set; for a null value no repository call is
            // made. The writes run in order: source, then target, then level.
            viewModel.sourceLanguage.value?.let { repository.updateSourceLanguage(it) }
            viewModel.targetLanguage.value?.let { repository.updateTargetLanguage(it) }
            viewModel.level.value?.let { repository.updateCurrentLevel(it) }
        }
    }
}
