/*
 * Holds a fill-the-gap exercise's state. The view model keeps the learner's latest answer in a
 * StateFlow. The fragment carries a navigator, an event bus, that view model, exercise
 * dependencies and two audio players, all set from outside after construction.
 */
package com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap

import app.base.errors.BaseViewModelImpl
import app.exercise.ExerciseDependencies
import audio.AudioPlayer
import com.xeropan.student.architecture.Navigator
import com.xeropan.student.architecture.base.BaseFragment
import core.ApplicationContextHolder
import events.EventBus
import fillthegap.FillTheGapAnswer
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** A fill-the-gap exercise: the answer the learner put into the gap. */
class FillTheGapViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    /**
     * Null until an answer is chosen; each new choice replaces the last one.
     */
    val selectedAnswer = MutableStateFlow<FillTheGapAnswer?>(null)

    fun onAnswerSelected(answer: FillTheGapAnswer) {
        selectedAnswer.value = answer
    }
}

/** The fill-the-gap exercise screen, filled by its injector. */
class FillTheGapFragment : BaseFragment() {
    /**
     * These are lateinit, so reading any of them before they are set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator
    lateinit var eventBus: EventBus
    lateinit var presenter: FillTheGapViewModel
    lateinit var dependencies: ExerciseDependencies
    lateinit var audioPlayer: AudioPlayer
    lateinit var soundEffects: AudioPlayer

    /**
     * Returns the injected presenter, so it must not be called before injection.
     */
    fun viewModel() = presenter
}
