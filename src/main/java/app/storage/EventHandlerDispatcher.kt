/*
 * Selects one of seventeen callbacks by the kind fixed at construction and applies it to the
 * captured receiver and the invoked argument. Depending on the branch, the argument is an SQLite
 * connection, an ErrorProcessor.Scope on which a named job is launched, a tracking event to copy
 * with new fields, a Choice, or any value to render. Kinds 0 through 15 have their own branch, and
 * every other kind runs the panel branch, which ignores the argument. Wrong types for a kind fail
 * with ClassCastException.
 */
package app.storage

import app.base.errors.ErrorProcessor
import app.feature.callbacks.IslandSettingUpdate

import com.xeropan.student.feature.billing.pro_welcome.ProWelcomeFragment
import com.xeropan.student.feature.choice_dialog.Choice
import com.xeropan.student.feature.choice_dialog.ChoiceDialogViewModel
import com.xeropan.student.feature.choice_dialog.UserDeletion
import language.chooser.dashboard.LanguageChooserViewModel
import com.xeropan.student.feature.dashboard.learn.LearnViewModel
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.xeropan.student.feature.onboarding.onboarding_item.LanguagesAndLevelUpdate
import com.xeropan.student.feature.onboarding.onboarding_item.OnboardingItemViewModel

import handlers.ChatbotTutorialUpdate

import hints.HintViewModel

import panel.PanelViewModel

import profile.ProfileViewModel
import profile.TooltipFlowUpdate

import prompt.PromptViewModel

import results.CheckResult

import androidx.sqlite.SQLiteConnection as Connection

import timer.TimerViewModel

import tracking.TrackingEvent

import trial.TrialLoginStart
import trial.TrialViewModel

/** Runs one of several event handlers, chosen by [kind], against [receiver]. */
class EventHandlerDispatcher(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? = when (kind) {
        0 -> {
            val connection = v as Connection
            // Updates only the user row with clientId 100, using the receiver as the target
            // language code. The statement is closed in finally even when binding or stepping
            // throws.
            val statement = connection.prepare("UPDATE user SET targetLanguageCode = ? WHERE clientId = ?")
            try {
                statement.bindText(1, receiver as String)
                statement.bindLong(2, 100L)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        1 -> {
            val viewModel = receiver as LanguageChooserViewModel
            (v as ErrorProcessor.Scope).launch(
                "onNextButtonClicked",
                LanguageChooserViewModel.NextClick.Execute(viewModel, null)
            )
            Unit
        }
        2 -> {
            val viewModel = receiver as LearnViewModel
            (v as ErrorProcessor.Scope).launch(
                "updateFirstTimeOnIslandUserSetting",
                IslandSettingUpdate.Execute(viewModel, null)
            )
            Unit
        }
        3 -> {
            val viewModel = receiver as ChatbotViewModel
            (v as ErrorProcessor.Scope).launch(
                "updateChatbotTutorialFinished",
                ChatbotTutorialUpdate.Execute(null, viewModel)
            )
            Unit
        }
        4 -> {
            val viewModel = receiver as ProfileViewModel
            (v as ErrorProcessor.Scope).launch(
                "updateProfileSettingsTooltipFlowShownUserSetting",
                TooltipFlowUpdate.Execute(viewModel, null)
            )
            Unit
        }
        // Invokes the captured zero-argument function and returns its result; the argument is not
        // used.
        5 -> (receiver as Function0<*>).invoke()
        6 -> {
            val result = receiver as CheckResult
            val event = v as TrackingEvent.ExerciseCompleted
            // Returns a copy of the event with outcome ERROR and the failure reason. The receiver
            // must be CheckResult.Failed, or the cast throws.
            TrackingEvent.ExerciseCompleted.copyWithMask(
                event, null, null, 0, TrackingEvent.ExerciseCompleted.Outcome.ERROR,
                (result as CheckResult.Failed).reason, 0L, 0L,
                32383
            )
        }
        7 -> {
            val viewModel = receiver as PromptViewModel
            val scope = v as ErrorProcessor.Scope
            // The error handler goes on the scope before the launch, so failures of the
            // secondary-click job reach it.
            scope.onError(PromptViewModel.SecondaryClick.HandleError(viewModel, null))
            scope.launch("onSecondaryButtonClicked", PromptViewModel.SecondaryClick.Execute(viewModel, null))
            Unit
        }
        // Returns the placeholder text when the argument is the receiver collection itself, which
        // avoids endless recursion when a collection contains itself. A null argument yields the
        // string null.
        8 -> if (v === (receiver as AbstractCollection<*>)) "(this Collection)" else v.toString()
        9 -> {
            val viewModel = receiver as TrialViewModel
            val scope = v as ErrorProcessor.Scope
            scope.onError(TrialLoginStart.HandleError(viewModel, null))
            scope.launch("onTrialLoginStarted", TrialLoginStart.Execute(viewModel, null))
            Unit
        }
        10 -> {
            val viewModel = receiver as TimerViewModel
            (v as ErrorProcessor.Scope).launch("startTimer", TimerViewModel.TimerStart.Execute(viewModel, null))
            Unit
        }
        11 -> {
            val viewModel = receiver as OnboardingItemViewModel
            (v as ErrorProcessor.Scope).launch(
                "updateLanguagesAndLevel",
                LanguagesAndLevelUpdate.Execute(viewModel, null)
            )
            Unit
        }
        12 -> {
            val fragment = receiver as ProWelcomeFragment
            val choice = v as Choice
            // Only these three choices act. Any other Choice is ignored, and the branch returns
            // Unit either way.
            when (choice) {
                Choice.CHANGE_B2C_PROFILE ->
                    fragment.sharedViewModel.changeB2cProfile(fragment.requireActivity())
                Choice.CANCEL_B2C_PROFILE_CHANGE -> fragment.viewModel.cancelProfileChange()
                Choice.DISMISS_PUSH_NOTIFICATIONS -> fragment.viewModel.dismissPushNotifications()
                else -> {}
            }
            Unit
        }
        13 -> {
            val summary = receiver as LessonResultSummary
            val event = v as TrackingEvent.LessonCompleted
            // Returns a copy of the lesson event that supplies the summary's solutionPercentage.
            TrackingEvent.LessonCompleted.copyWithMask(event, null, null, null, null, null, summary.solutionPercentage, 127)
        }
        14 -> {
            val viewModel = receiver as HintViewModel
            // Hides the hint by setting its visibility state to false; the argument is ignored.
            HintViewModel.visibilityState(viewModel).value = false
            Unit
        }
        15 -> {
            val viewModel = receiver as ChoiceDialogViewModel
            (v as ErrorProcessor.Scope).launch("deleteUser", UserDeletion.Execute(viewModel, null))
            Unit
        }
        else -> {
            val viewModel = receiver as PanelViewModel
            // Visibility is set to true before onShown is called, so anything reading the state
            // already sees true when onShown runs.
            PanelViewModel.visibilityState(viewModel).value = true
            viewModel.onShown()
            Unit
        }
    }

}
