/*
 * Backs the level chooser. Level progressions start loading at construction through
 * GetLevelProgressionsCoroutine. Every derived state is a StateFlow shared eagerly in the view
 * model scope, so it holds a value before any view collects. Selecting a level updates the user's
 * current level and then sends Close on the action flow. Retry clears the shown error and hands it
 * to the retry handler.
 */
package com.xeropan.student.feature.dashboard.level_chooser

import action.createActionFlow
import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import app.lambdas.LevelItem
import app.lambdas.ListOption
import app.levels.LevelProgressionRepository
import app.levels.LevelProgressions
import app.rendato.GetLevelProgressionsCoroutine
import app.rendato.LevelChooserViewModel
import backend.LessonsBackend
import com.xeropan.student.model.user.User
import core.ApplicationContextHolder
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import user.UserRepository

class LevelChooserViewModelImpl(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    val levelProgressionRepository: LevelProgressionRepository
) : BaseViewModelImpl(crashlytics, userRepository), LevelChooserViewModel {

    val levelProgressionsState = MutableStateFlow<LevelProgressions?>(null)

    private val _mode = MutableStateFlow<LevelChooserMode>(LevelChooserMode.SelectLevel)
    override val mode: StateFlow<LevelChooserMode> = _mode

    /**
     * Null users are skipped, so until the repository yields one the flow holds the placeholder
     * User(null, 0, null, null).
     */
    override val user: StateFlow<User> = userRepository.userFlow().filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, User(null, 0, null, null))

    /**
     * For example, if the user's target language code is "de" and "de" is in
     * LessonsBackend.languages, that option is the only one marked. With no target language, no
     * option is marked. Each label is the code's display name in the default locale.
     */
    override val languageOptions: StateFlow<List<ListOption<String>>> = user.map { user ->
        LessonsBackend.languages.map { ListOption(it, Locale(it).displayLanguage, it == user.targetLanguage?.languageRes?.code) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    override val hasError: StateFlow<Boolean> = shownError.map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Loading holds only while no progressions exist and no error is shown. An error ends loading,
     * and clearing it on retry makes loading true again until data arrives.
     */
    override val isLoading: StateFlow<Boolean> = combine(levelProgressionsState, hasError) { levels, error ->
        levels == null && !error
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // A first choice must be made; a change can be left.
    override val isCancelable: StateFlow<Boolean> = _mode.map { it is LevelChooserMode.ChangeLevel }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    override val eventFlow = createActionFlow<LevelChooserEvent>()

    init {
        viewModelScope.launch(block = GetLevelProgressionsCoroutine(this))
    }

    override fun setMode(mode: LevelChooserMode) {
        _mode.value = mode
    }

    override fun selectLevel(levelId: Int?) {
        launch { scope ->
            scope.launch("selectLevel") {
                // A null id skips the update but still sends Close.
                levelId?.let { userRepository.updateCurrentLevel(it) }
                eventFlow.send(LevelChooserEvent.Close)
            }
        }
    }

    override fun onItemClicked(item: LevelItem) = selectLevel(item.level.value)

    override fun close() = eventFlow.send(LevelChooserEvent.Close)

    override fun retry() {
        // With no shown error, retry does nothing. The error is cleared before the handler runs,
        // so hasError turns false at once.
        val error = shownError.value ?: return
        shownError.value = null
        viewModelScope.launch { GetLevelProgressionsCoroutine.RetryLevelProgressionsHandler(this@LevelChooserViewModelImpl)(error) }
    }
}
