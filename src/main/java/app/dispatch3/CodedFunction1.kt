/*
 * Runs one of seventeen unrelated one-argument actions against the payload captured with it,
 * picking the action by the index fixed at construction. Most branches cast the argument to an
 * ErrorProcessor.Scope and register handlers that pass errors to the payload view model's
 * showError. The other branches forward a dialog choice to a lesson fragment, launch a UI event in
 * a view model's scope, copy screen state with current settings, build a child from a config, or
 * play a shrink-and-fade animation on a view. The index fixes both the payload type and the
 * argument type, so a mismatched pair fails with a ClassCastException at the cast.
 */
package app.dispatch3

import app.animation.ViewAnimators as ViewAnimations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.lifecycle.viewModelScope

import com.xeropan.student.feature.billing.shop.ShopFragment
import com.xeropan.student.feature.choice_dialog.Choice
import language.chooser.dashboard.LanguageChooserViewModel
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import com.xeropan.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import app.rendato.LevelChooserViewModel
import com.xeropan.student.feature.onboarding.OnboardingViewModel

import app.base.errors.ErrorProcessor

import eventflow.EventViewModel

import events.UiEvent

import eventstream.StreamViewModel

import kotlin.Unit

import kotlinx.coroutines.launch

import navigation.ChildConfig
import navigation.ChildFactory

import neptun.NeptunLoginViewModel

import profile.ProfileViewModel

import billing.RestorePurchaseViewModel

import sales.SalesIntroViewModel

import session.SessionHolder

import timer.LessonTimerViewModel

import uistate.ScreenState

// One-argument function whose body is selected by [index]; [payload] is its captured receiver.
class CodedFunction1(@JvmField val payload: Any, @JvmField val index: Int) : Function1<Any?, Any?> {

    /**
     * Secondary constructor fixes the index at 10, the view animation branch, with the view as
     * payload; invoke then expects an AnimatorListenerAdapter as its argument.
     */
    constructor(view: View, animations: ViewAnimations) : this(view, 10)

    /**
     * Each branch casts payload and arg1 to the types its index expects. Branches 8 and 9 return a
     * computed value; every other branch returns Unit.
     */
    public override fun invoke(arg1: Any?): Any? {
        when (index) {
            0 -> {
                val lessonItemContainerFragment: LessonItemContainerFragment = payload as LessonItemContainerFragment
                val choice: Choice = arg1 as Choice
                // STAY_IN_LESSON first triggers onStayInLesson; every choice, that one included,
                // is then passed to onChoiceSelected, so for that choice both calls run in this
                // order.
                if (choice == Choice.STAY_IN_LESSON) {
                    lessonItemContainerFragment.lessonViewModel().onStayInLesson()
                }
                lessonItemContainerFragment.lessonViewModel().onChoiceSelected(choice)
                return Unit
            }
            1 -> {
                val viewModel: LevelChooserViewModel = payload as LevelChooserViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                // The error-handling cases (1–4, 6, 7, 11–13 and the fallback) only configure the
                // given ErrorProcessor.Scope. Each forwards the error to the view model's
                // showError and returns Unit.
                result.handle("getLevelProgressions") { viewModel.showError(it) }
                return Unit
            }
            2 -> {
                val viewModel: LanguageChooserViewModel = payload as LanguageChooserViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handle("getLanguageProgress") { viewModel.showError(it) }
                return Unit
            }
            3 -> {
                val viewModel: LearnViewModel = payload as LearnViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                // The scope is assigned to the learnFragmentGroup group before the syncTimer
                // handler is registered on it.
                result.group("learnFragmentGroup")
                result.handle("syncTimer") { viewModel.showError(it) }
                return Unit
            }
            4 -> {
                val viewModel: ChatbotViewModel = payload as ChatbotViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handle("startLessonTimer") { viewModel.showError(it) }
                return Unit
            }
            5 -> {
                val viewModel: EventViewModel = payload as EventViewModel
                val event: UiEvent = arg1 as UiEvent
                // onEvent runs in a coroutine on the view model's scope, so invoke returns before
                // the event is handled, and the work is cancelled when that scope is cancelled.
                viewModel.viewModelScope.launch { viewModel.onEvent(event) }
                return Unit
            }
            6 -> {
                val viewModel: ProfileViewModel = payload as ProfileViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handle("fetchUserWithLearningResults") { viewModel.showError(it) }
                return Unit
            }
            7 -> {
                val viewModel: RestorePurchaseViewModel = payload as RestorePurchaseViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                // Registers a catch-all handler as well as the named one, and both call showError.
                result.handleAny { viewModel.showError(it) }
                result.handle("onRestorePurchaseButtonClicked") { viewModel.showError(it) }
                return Unit
            }
            8 -> {
                val sessionHolder: SessionHolder = payload as SessionHolder
                // Returns a copy of the incoming ScreenState whose settings are replaced by the
                // session holder's current value; all other fields keep their values in the copy.
                return (arg1 as ScreenState).copy(settings = sessionHolder.state().settings().value())
            }
            9 -> {
                val childFactory: ChildFactory = payload as ChildFactory
                val config: ChildConfig = arg1 as ChildConfig
                // Returns whatever the factory creates for the config, not Unit.
                return childFactory.create(config)
            }
            10 -> {
                val view: View = payload as View
                // The adapter is attached to the whole set, so the caller hears about the set's
                // start, end or cancellation rather than each child's.
                val adapter: AnimatorListenerAdapter = arg1 as AnimatorListenerAdapter
                val context: Context = view.context
                val set = AnimatorSet()
                // One OvershootInterpolator is shared by both scale animators, while the fade
                // keeps its default interpolator.
                val interpolator = OvershootInterpolator()
                val fade: ObjectAnimator = ViewAnimations.alpha(view, 1.0f, 0.0f)
                val scaleX: Animator = ViewAnimations.scaleX(view, 1.0f, 0.0f)
                scaleX.interpolator = interpolator
                val scaleY: Animator = ViewAnimations.scaleY(view, 1.0f, 0.0f)
                scaleY.interpolator = interpolator
                // Alpha and both scales run together from 1 to 0, so the view fades and shrinks at
                // the same time.
                set.playTogether(fade, scaleX, scaleY)
                set.addListener(adapter)
                // The duration is read from an integer resource. AnimatorSet.setDuration applies
                // it to all three children, overriding their own durations.
                set.duration = context.resources.getInteger(2131427406).toLong()
                set.start()
                return Unit
            }
            11 -> {
                val viewModel: NeptunLoginViewModel = payload as NeptunLoginViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handleAny { viewModel.showError(it) }
                result.handle("onNeptunLoginStarted") { viewModel.showError(it) }
                return Unit
            }
            12 -> {
                val viewModel: LessonTimerViewModel = payload as LessonTimerViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handle("pauseTimer") { viewModel.showError(it) }
                return Unit
            }
            13 -> {
                val viewModel: OnboardingViewModel = payload as OnboardingViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handleAny { viewModel.showError(it) }
                return Unit
            }
            14 -> {
                val shopFragment: ShopFragment = payload as ShopFragment
                // This branch ignores arg1 and only forwards a back press to the shop view model.
                shopFragment.viewModel.onBackPressed()
                return Unit
            }
            15 -> {
                val viewModel: StreamViewModel = payload as StreamViewModel
                val event: UiEvent = arg1 as UiEvent
                // Same pattern as branch 5, here for a StreamViewModel.
                viewModel.viewModelScope.launch { viewModel.onEvent(event) }
                return Unit
            }
            else -> {
                // Any index above 15 lands here, and so does any negative index.
                val viewModel: SalesIntroViewModel = payload as SalesIntroViewModel
                val result: ErrorProcessor.Scope = arg1 as ErrorProcessor.Scope
                result.handle("onSalesIntroShowed") { viewModel.showError(it) }
                return Unit
            }
        }
    }
}
