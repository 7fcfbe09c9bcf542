package com.xeropan.student.feature.onboarding

import app.base.errors.BaseViewModelImpl
import app.dispatch3.CodedFunction1
import app.rendato.EventDispatcher
import com.xeropan.student.feature.deeplink.model.DeeplinkAction
import com.xeropan.student.model.user.User
import core.ApplicationContextHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import user.UserRepository

/** Where onboarding goes next; the activity performs it. */
sealed class OnboardingNavigation {
    object InfoClosed : OnboardingNavigation()
    data class OpenLink(val url: String) : OnboardingNavigation()
    data class OpenScreen(val screen: String) : OnboardingNavigation()
    data class OpenContent(val lessonId: Long) : OnboardingNavigation()
    object Finished : OnboardingNavigation()
}

/** Onboarding's screens, in the order they follow one another. */
enum class OnboardingStep { WELCOME, STORY_INTRO, STUDY_PLAN, TERMS, SIGN_IN, INSTITUTIONAL_SIGN_IN, SALES }

/** Onboarding: the user's data, and the deep links it is opened with. */
class OnboardingViewModel(crashlytics: ApplicationContextHolder, userRepository: UserRepository) : BaseViewModelImpl(crashlytics, userRepository) {
    val user = MutableStateFlow<User?>(null)
    val navigationEvents = MutableSharedFlow<OnboardingNavigation>(extraBufferCapacity = 8)
    val unsupportedLinks = MutableStateFlow(0)
    val step = MutableStateFlow(OnboardingStep.WELCOME)

    /** The shown screen is done: the next one follows, and after the last onboarding ends. */
    fun onStepDone() {
        OnboardingStep.entries.getOrNull(step.value.ordinal + 1)?.let { step.value = it }
            ?: navigationEvents.tryEmit(OnboardingNavigation.Finished)
    }

    fun fetchUserData() = launch {
        CodedFunction1(this, 13).invoke(it)
        EventDispatcher(this, 12)(it)
    }

    fun onDktRedirect(action: DeeplinkAction.DktRedirect) = navigationEvents.tryEmit(OnboardingNavigation.OpenLink(action.url))

    fun onScreenLink(action: DeeplinkAction.ScreenLink) = navigationEvents.tryEmit(OnboardingNavigation.OpenScreen(action.screen))

    fun onContentLink(action: DeeplinkAction.ContentLink) = navigationEvents.tryEmit(OnboardingNavigation.OpenContent(action.lessonId))

    /** Whether the user's data is there, so onboarding can go on. */
    fun checkStatus(): Boolean = user.value != null

    fun onUnsupportedAction() {
        unsupportedLinks.value++
    }
}
