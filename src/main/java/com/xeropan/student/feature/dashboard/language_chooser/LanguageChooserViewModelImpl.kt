/*
 * Holds the language chooser's state as flows: the mode, the selected language and the loaded
 * progress. languages rebuilds the choice list whenever the mode, the selection or the user
 * changes. storeSelection writes the choice to the user and emits the next navigation event. A job
 * waits for the target mode and then loads the progress. mode starts as SOURCE_LANGUAGE until the
 * screen calls setMode.
 */
package com.xeropan.student.feature.dashboard.language_chooser

import action.createActionFlow
import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import app.storage.EventHandlerDispatcher
import com.xeropan.student.model.core.LanguageRes
import com.xeropan.student.model.core.TargetLanguage
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import language.chooser.dashboard.GetLanguageProgressContinuation
import language.chooser.dashboard.LanguageChooserViewModel
import languages.Language
import languages.LanguageProgress
import languages.LanguageRepository
import user.UserRepository

class LanguageChooserViewModelImpl(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val languageRepository: LanguageRepository
) : BaseViewModelImpl(crashlytics, userRepository), LanguageChooserViewModel {

    private val mode = MutableStateFlow(LanguageChooserMode.SOURCE_LANGUAGE)
    /**
     * Null until a row is chosen. storeSelection returns early while it is null.
     */
    private val selected = MutableStateFlow<LanguageRes?>(null)
    private val progressState = MutableStateFlow<LanguageProgress?>(null)

    override val eventFlow = createActionFlow<LanguageChooserEvent>()

    /**
     * In source mode every LanguageRes entry is offered. In target mode the offer is the taught
     * languages minus the user's source language, so the spoken language never appears as one to
     * learn; with no user or no source language nothing is removed. Eager sharing computes the
     * list before the screen collects it.
     */
    private val languages = combine(mode, selected, userRepository.userFlow()) { mode, selected, user ->
        val choices = if (mode == LanguageChooserMode.SOURCE_LANGUAGE) LanguageRes.entries
        else languageRepository.taughtLanguages() - setOfNotNull(user?.sourceLanguage?.languageRes)
        // Only the entry equal to selected is marked, so at most one row is selected.
        choices.map { Language(it, it == selected) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Going back is possible only from the target step, the second of the two.
     */
    private val canGoBack = mode.map { it == LanguageChooserMode.TARGET_LANGUAGE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Only the learnt language's step shows the progress, so only it loads it.
    private val progressJob = viewModelScope.launch { mode.first { it == LanguageChooserMode.TARGET_LANGUAGE }; GetLanguageProgressContinuation(this@LanguageChooserViewModelImpl).run() }

    fun repository() = languageRepository

    override fun setMode(mode: LanguageChooserMode) {
        this.mode.value = mode
    }

    override fun selectLanguage(language: Language) {
        selected.value = language.languageRes
    }

    fun onNextButtonClicked() {
        launch(EventHandlerDispatcher(this, 1))
    }

    /** Stores the chosen language: the spoken one, then the learnt one, and moves on. */
    suspend fun storeSelection() {
        // Both steps wrap the chosen resource in TargetLanguage, the spoken language included.
        val language = TargetLanguage(selected.value ?: return)
        if (mode.value == LanguageChooserMode.SOURCE_LANGUAGE) {
            userRepository.updateSourceLanguage(language)
            // After storing the spoken language, the screen opens this chooser again in target
            // mode.
            eventFlow.send(LanguageChooserEvent.Next(LanguageChooserMode.TARGET_LANGUAGE))
        } else {
            // The progress is not loaded again for the stored language: the level chooser loads its own.
            progressJob.cancel()
            userRepository.updateTargetLanguage(language)
            eventFlow.send(LanguageChooserEvent.ChooseLevel)
        }
    }

    override fun dismiss() {
        // In source mode nothing is emitted; the screen disables its back callback then, so the
        // system handles back.
        if (canGoBack.value) eventFlow.send(LanguageChooserEvent.Back)
    }

    fun retry() {
        // With no shown error there is nothing to retry. Clearing it first hides Retry before the
        // error handler runs.
        val error = shownError.value ?: return
        shownError.value = null
        viewModelScope.launch { GetLanguageProgressContinuation.GetLanguageProgressErrorHandler(this@LanguageChooserViewModelImpl)(error) }
    }

    override fun modeFlow(): StateFlow<LanguageChooserMode> = mode

    override fun languagesFlow(): StateFlow<List<Language>> = languages

    override fun progressFlow(): StateFlow<LanguageProgress?> = progressState

    override fun canGoBackFlow(): StateFlow<Boolean> = canGoBack

    companion object {
        @JvmStatic
        fun progressState(viewModel: LanguageChooserViewModelImpl) = viewModel.progressState
    }
}
