/*
 * Drives the learn tab. It reads the user's level, selects that level's section and fetches its
 * lessons from the learning backend, exposing sections and lesson items as flows. Selecting a
 * section cancels the previous item load before starting the next, so only the latest level's
 * items reach items. Lesson starts and deeplinks leave through action flows. A level link that
 * arrives before the sections load is remembered, and it overrides the user's level on the next
 * skeleton load.
 */
package com.xeropan.student.feature.dashboard.learn

import action.createActionFlow
import androidx.lifecycle.viewModelScope
import app.base.errors.BaseViewModelImpl
import app.base.errors.ErrorHandlingViewModel
import app.dispatch3.ActionDispatcher
import app.feature.callbacks.ActionHandler
import app.storage.EventHandlerDispatcher
import backend.LearningBackend
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import core.ApplicationContextHolder
import feature.dashboard.DashboardMappingHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import learnitems.LearnItem
import user.UserRepository
import usersettings.UserSettingsRepository
import kotlin.coroutines.Continuation

/** A level of the course, shown as a tab of the learn screen. */
data class LearnSection(val level: Int, val title: String)

/** The learn tab: the course levels as sections and the lessons of the selected one. */
class LearnViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val backend: LearningBackend = LearningBackend
) : BaseViewModelImpl(crashlytics, userRepository), ErrorHandlingViewModel {

    private val sections = MutableStateFlow<List<LearnSection>>(emptyList())
    val items = MutableStateFlow<List<LearnItem>>(emptyList())
    /**
     * The level whose items are loaded. Only selectSection changes it.
     */
    var selectedLevel = 0
        private set
    /**
     * The running item load, replaced on every selection.
     */
    private var itemsJob: Job? = null
    /**
     * A level from a deeplink that came before the sections loaded. loadContentSkeleton consumes
     * it once.
     */
    private var linkedLevel: Int? = null
    /**
     * Ids of lessons whose icon animation has run. They are kept for the view model's life, so
     * reloads do not animate those icons again.
     */
    private val animatedIcons = mutableSetOf<Long>()

    /** Lessons to start, and startup deeplinks for the screen to hand to its deeplink handler. */
    val lessonStarts = createActionFlow<LessonArguments>()
    val deeplinks = createActionFlow<DeeplinkAction>()

    init {
        launch(ActionDispatcher(this, 3))
        launch(EventHandlerDispatcher(this, 2))
    }

    fun sections(): Flow<List<LearnSection>> = sections

    /** Shows the learner's level, then builds the sections, whose tab for that level is selected. */
    suspend fun loadContentSkeleton() {
        val user = userRepository.getUser()
        // linkedLevel is cleared as it is read, so it applies to one load only. Otherwise the
        // user's current level is used.
        selectSection(linkedLevel?.also { linkedLevel = null } ?: user.currentLevel)
        // Sections are published after the selection, so tabs built from them already see
        // selectedLevel. Each map key becomes a level and each value a title.
        sections.value = backend.levels().map { LearnSection(it.key, it.value) }
    }

    fun selectSection(level: Int) {
        selectedLevel = level
        // Cancelling first keeps a slower earlier load from overwriting a later level's items.
        itemsJob?.cancel()
        itemsJob = viewModelScope.launch {
            handleErrors(levelContentItems(), DashboardMappingHandler(1, this@LearnViewModel)).collect { items.value = it }
        }
    }

    /**
     * Reloads the level already selected, as the retry callback below does.
     */
    fun loadLevelContentItems() = selectSection(selectedLevel)

    // The next lesson to take shows an animated icon until its animation has run once.
    private fun levelContentItems() = flow {
        val user = userRepository.getUser()
        // Falls back to "en" when the user has no target language.
        val language = user.targetLanguage?.languageRes?.code ?: "en"
        val lessons = backend.lessons(language, selectedLevel, user.currentLevel)
        // The first unfinished lesson in backend order is the next one; with every lesson finished
        // there is none.
        val next = lessons.firstOrNull { !it.finished }?.id
        emit(lessons.map {
            // State 2 means finished, 1 the next lesson and 0 any other. For example, lessons A
            // done and B and C open give states 2, 1, 0, and B animates unless its id is already
            // in animatedIcons.
            LearnItem.LessonItem(it.id, it.title, if (it.finished) 2 else if (it.id == next) 1 else 0, it.id == next && it.id !in animatedIcons)
        })
    }

    fun startLesson(item: LearnItem) {
        if (item is LearnItem.LessonItem) lessonStarts.send(LessonArguments(item.id))
    }

    fun onIconAnimated(item: LearnItem.LessonItem) {
        animatedIcons += item.id
        // Only the matching lesson's flag is turned off; every other item is kept as it is.
        items.value = items.value.map { if (it.id == item.id && it is LearnItem.LessonItem) it.copy(animateIcon = false) else it }
    }

    fun onStartClicked() = startNextLesson()

    fun onContinueClicked() = startNextLesson()

    private fun startNextLesson() {
        // Starts the first lesson whose state is not 2. When every lesson is finished, nothing
        // happens.
        items.value.filterIsInstance<LearnItem.LessonItem>().firstOrNull { it.state != 2 }?.let { startLesson(it) }
    }

    /** A lesson ended: the learner's level may have changed. */
    fun onResultReceived() {
        launch(ActionHandler(this, 1))
    }

    suspend fun updateUserLevel() {
        // Waits for the first refreshed user before reloading, so the skeleton reads the new
        // level.
        userRepository.refreshUser().first()
        loadContentSkeleton()
    }

    fun sendDeeplink(action: DeeplinkAction) = deeplinks.send(action)

    fun handleDeeplink(action: DeeplinkAction) {
        // A content link starts its lesson at once, a level link selects that level, and any other
        // action is ignored here.
        when (action) {
            is DeeplinkAction.ContentLink -> lessonStarts.send(LessonArguments(action.lessonId))
            // A link that comes before the first load wins over it.
            is DeeplinkAction.LevelLink -> selectSection(action.level).also { if (sections.value.isEmpty()) linkedLevel = action.level }
            else -> Unit
        }
    }

    suspend fun updateFirstTimeOnIslandUserSetting() = userSettingsRepository.updateFlag("first_time_on_island")

    override fun showError(error: Throwable) = errorReporter.report(error, emptyList())

    object LevelContentCallbacks {
        // The retry for a failed level load. Whatever the error, it reloads the selected level;
        // the continuation is not kept.
        class LoadLevelContentItemsRetry(private val viewModel: LearnViewModel, continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
            override suspend fun invoke(error: Throwable) = viewModel.loadLevelContentItems()
        }
    }
}
