/*
 * Routes one-argument calls to one of many actions picked by an integer kind, so a single class
 * can serve as many different callbacks. Each branch casts the stored target and the argument to
 * the types it expects, then forwards to a view model or fragment, launches a named job on an
 * error-processing scope, or starts a pop-in animation. Kinds 7 and 11 return the looked-up value,
 * and all others return Unit. Kind and target must match, since a mismatch fails at the cast.
 */
package app.rendato

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.animation.AccelerateDecelerateInterpolator as SmoothInterpolator
import app.animation.ViewAnimators
import app.base.errors.ErrorProcessor
import app.chatbot.ChatbotTooltip
import app.confirmation.ConfirmationViewModel
import app.flashcards.FlashCardTooltip
import app.flashcards.FlashCardViewModel
import app.lambdas.LevelItem
import app.lists.IndexedSource
import app.main.MainViewModel
import app.practice.PracticeComponentsViewModel
import app.practice.PracticeTooltip
import app.pricing.ProductPriceLoader
import app.pricing.ProductPriceViewModel
import app.screen.ScreenEvent
import app.screen.ScreenHost
import com.xeropan.student.feature.billing.info.InfoType
import com.xeropan.student.feature.billing.sales.SalesFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotViewModel
import com.xeropan.student.feature.dashboard.level_chooser.LevelChooserFragment
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.feature.onboarding.OnboardingActions
import com.xeropan.student.feature.onboarding.OnboardingViewModel

/**
 * Shared one-argument callback; [kind] selects the action that is applied to [target].
 */
class EventDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {

  /**
   * Builds a kind-8 dispatcher whose target is the view, so invoking it with an animator listener
   * plays the pop-in animation on that view.
   */
  constructor(view: View, animators: ViewAnimators) : this(view, 8)

  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        val fragment = target as LevelChooserFragment
        fragment.viewModel.onItemClicked(arg as LevelItem)
        Unit
      }
      1 -> {
        val viewModel = target as MainViewModel
        val launch = arg as ErrorProcessor.Scope
        // Registers the error handler on the scope before launching the named badge-update job.
        // Kinds 2 and 12 and the else branch follow the same two steps, while kinds 3, 6 and 10
        // launch without a handler.
        launch.onError(MainViewModel.BadgeUpdate.ErrorHandler(viewModel, null))
        launch.launch("updateBottomNavigationViewBadges", MainViewModel.BadgeUpdate.Update(viewModel, null))
        Unit
      }
      2 -> {
        val viewModel = target as ChatbotViewModel
        val launch = arg as ErrorProcessor.Scope
        launch.onError(ChatbotTooltip.ErrorHandler(3, null))
        launch.launch("updateAiChatbotTooltipShown", ChatbotTooltip.MarkShown(null, viewModel))
        Unit
      }
      3 -> {
        val viewModel = target as PracticeComponentsViewModel
        (arg as ErrorProcessor.Scope).launch(
          "updatePracticeComponentsTooltipFlowShownUserSetting",
          PracticeTooltip.MarkShown(viewModel, null)
        )
        Unit
      }
      4 -> {
        val fragment = target as PracticeLessonsFragment
        val view = arg as RecyclerView
        val scrollRange = view.computeVerticalScrollRange()
        val measuredHeight = view.measuredHeight
        val layoutManager = view.layoutManager
        val holder = view.findViewHolderForLayoutPosition((layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
        // When no view holder is found for the last visible position, its height counts as 0. For
        // example, a range of 1200, a list height of 1000 and an item height of 150 give 1200 >
        // 850, so the list is marked scrollable, while a range of 800 is not.
        val itemHeight = holder?.itemView?.measuredHeight ?: 0
        // Scrollable only when the content is taller than the list without that item's height.
        fragment.viewModel.setListScrollable(scrollRange > measuredHeight - itemHeight)
        Unit
      }
      5 -> {
        val host = target as ScreenHost
        host.events.send(ScreenEvent.Triggered)
        Unit
      }
      6 -> {
        val viewModel = target as ProductPriceViewModel
        (arg as ErrorProcessor.Scope).launch("getProductPrice", ProductPriceLoader.Fetch(viewModel, null))
        Unit
      }
      7 -> IndexedSource.resolve(target as IndexedSource, arg as Int?)
      8 -> {
        val view = target as View
        val listener = arg as AnimatorListenerAdapter
        // Cancels any property animation already running on the view so it does not compete with
        // the set started below.
        view.animate()?.cancel()
        val context = view.context
        val set = AnimatorSet()
        val interpolator = SmoothInterpolator()
        val alpha = ViewAnimators.alpha(view, 0.0f, 1.0f)
        alpha.setInterpolator(interpolator)
        val scaleX = ViewAnimators.scaleX(view, 0.4f, 1.0f)
        scaleX.setInterpolator(interpolator)
        val scaleY = ViewAnimators.scaleY(view, 0.4f, 1.0f)
        scaleY.setInterpolator(interpolator)
        // Alpha goes from 0 to 1 while both scales grow from 0.4 to 1, all sharing one
        // interpolator, so the view fades in as it grows to full size.
        set.playTogether(alpha, scaleX, scaleY)
        set.addListener(listener)
        // The duration is read from an integer resource through the view's context, and the set
        // applies it to all three animators.
        set.setDuration(context.resources.getInteger(2131427340).toLong())
        set.start()
        Unit
      }
      9 -> {
        val args = target as Array<Any?>
        (arg as i2.b_2).J(args)
        Unit
      }
      10 -> {
        val viewModel = target as FlashCardViewModel
        (arg as ErrorProcessor.Scope).launch(
          "updateFlashCardLikeTooltipShownUserSetting",
          FlashCardTooltip.MarkLikeShown(viewModel, null)
        )
        Unit
      }
      11 -> (target as IndexedLookup).get(arg as Int?)
      12 -> {
        val viewModel = target as OnboardingViewModel
        val launch = arg as ErrorProcessor.Scope
        launch.onError(OnboardingActions.ErrorHandler(viewModel, null))
        launch.launch("fetchUserData", OnboardingActions.FetchUserData(viewModel, null))
        Unit
      }
      13 -> {
        val fragment = target as SalesFragment
        val type = arg as InfoType
        // Only a successful purchase restore is acted on, and every other info type is ignored.
        if (type is InfoType.RestorePurchaseSuccess) {
          fragment.viewModel.onPurchaseRestored()
        }
        Unit
      }
      else -> {
        val viewModel = target as ConfirmationViewModel
        val launch = arg as ErrorProcessor.Scope
        launch.onError(ConfirmationViewModel.YesClick.ErrorHandler(null, viewModel))
        launch.launch("onYesButtonClicked", ConfirmationViewModel.YesClick.Handler(null, viewModel))
        Unit
      }
    }
  }
}
