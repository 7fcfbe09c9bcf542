package app.streak.widget

import app.base.errors.BaseViewModelImpl
import app.feature.callbacks.ActionHandler
import core.ApplicationContextHolder
import events.EventBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import usersettings.UserSettingsRepository
import streakwidget.StreakWidgetAction
import user.UserRepository
import widgetavailability.WidgetAvailabilityChecker

/** The streak widget intro: whether the widget can be added, and the intro marked as shown. */
class StreakWidgetViewModel(
    crashlytics: ApplicationContextHolder,
    userRepository: UserRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val eventBus: EventBus,
    private val widgetAvailabilityChecker: WidgetAvailabilityChecker,
) : BaseViewModelImpl(crashlytics, userRepository) {

    val actions = MutableSharedFlow<StreakWidgetAction>(extraBufferCapacity = 1)

    private val _isWidgetAvailable = MutableStateFlow(widgetAvailabilityChecker.isAvailable())
    val isWidgetAvailable: StateFlow<Boolean> = _isWidgetAvailable

    init {
        launch(ActionHandler(this, 8))
    }

    /** Back from the launcher: the widget may have been added, so check again. */
    fun onActivityResultReceived() {
        _isWidgetAvailable.value = widgetAvailabilityChecker.isAvailable()
        actions.tryEmit(StreakWidgetAction.Refresh)
    }

    suspend fun onSalesIntroShowed() = userSettingsRepository.updateStreakWidgetSalesIntroShown()
}
