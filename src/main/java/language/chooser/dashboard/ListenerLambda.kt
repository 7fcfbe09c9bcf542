/*
 * Routes two-argument callbacks from many screens through one class. The integer arity picks a
 * branch, which casts target to a specific fragment or view model and casts the two arguments to
 * the types that branch expects. Click branches forward the item to the target's view model and
 * return Unit. Holder branches build and return a BoundHolder from a parent and a view type, and
 * the settings and chatbot branches fill a data binding from a model. A mismatched target or
 * argument fails with ClassCastException at the cast.
 */
package language.chooser.dashboard

import account.AuthBinder
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import selection.SelectionViewModel as AnswerActions
import answers.AnswerItemStyler
import assignments.AssignmentItem
import app.dispatch3.CodedFunction2 as HolderCallback
import chatbot.ChatbotClickListener
import app.chatbot.ChatbotTextAction as ChatbotLinkCallback
import com.xeropan.student.R
import com.xeropan.student.feature.billing.shop.ShopFragment
import com.xeropan.student.feature.classroom.assignments.AssignmentsFragment
import com.xeropan.student.feature.dashboard.language_chooser.LanguageChooserFragment
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.xeropan.student.feature.dashboard.learning.chatbot.ChatbotState
import com.xeropan.student.feature.dashboard.learning.exercise.fill_the_gap.FillTheGapFragment
import com.xeropan.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import com.xeropan.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment
import com.xeropan.student.feature.debug.lessons.DebugLessonsFragment
import com.xeropan.student.feature.onboarding.welcome.WelcomeFragment
import databinding.AnswerItemBinding
import databinding.ChatbotHelpBinding
import databinding.SettingsAuthBinding
import databinding.SettingsLogoutBinding
import databinding.SettingsUserIdBinding
import databinding.StreakBadgeBinding
import databinding.StreakCardBinding
import databinding.StreakChartBinding
import debuglessons.DebugLessonListener
import decoration.SpacingDecoration
import diff.SettingsItemCallback
import fillthegap.FillTheGapAnswer
import languages.Language
import recycler.BoundAdapter
import app.viewholder.BoundMVVMViewHolder as BoundHolder
import recycler.addDecoration
import recycler.bindItems
import search.SearchLessonItem
import settings.AuthButtons
import settings.Logout
import settings.SettingsModel
import settings.UserSupport
import shop.ShopItem
import app.progress.StreakGroup
import app.text.TextFormatter as TextLinks

// Shared callback that runs one of several fragment actions, chosen by [arity].
class ListenerLambda(val target: Any, val arity: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The meaning of p1 and p2 changes per branch, and the caller must pair each arity with a
     * matching target and argument types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(arity) {
            0 -> {
                val f = target as LanguageChooserFragment
                val language = p1 as Language
                val position = p2 as Int
                f.viewModel().selectLanguage(language)
                return Unit
            }
            1 -> {
                val f = target as LearnFragment
                val recyclerView = p1 as RecyclerView
                val state = p2 as Int
                // The Int picks the action. For example, state 0 calls onStartClicked, 1 calls
                // onContinueClicked, and any other value, such as 2, does nothing.
                when (state) {
                    0 -> { f.viewModel().onStartClicked(); Unit }
                    1 -> { f.viewModel().onContinueClicked(); Unit }
                    else -> Unit
                }
                return Unit
            }
            2 -> {
                val f = target as ChatbotFragment
                val binding = p1 as ViewDataBinding
                val model = p2 as ChatbotState
                // Only the Help state is bound. Any other ChatbotState returns at once and leaves
                // the binding as it was.
                val b = model as? ChatbotState.Help ?: return Unit
                // The help content's text must be non-null, or the !! throws NullPointerException.
                // Link taps go to ChatbotLinkCallback, and taps on the label go to
                // ChatbotClickListener.
                TextLinks.setFormattedText(
                    (binding as ChatbotHelpBinding).helpLabel,
                    b.content.text!!,
                    f.requireContext(),
                    ChatbotLinkCallback(f, 0),
                )
                (binding as ChatbotHelpBinding).helpLabel.setOnClickListener(ChatbotClickListener(0, binding, b))
                return Unit
            }
            3 -> {
                val f = target as SearchLessonsFragment
                val item = p1 as SearchLessonItem
                val position = p2 as Int
                f.viewModel().onLessonSelected(item)
                return Unit
            }
            4 -> {
                val f = target as SettingsFragment
                val binding = p1 as ViewDataBinding
                val model = p2 as SettingsModel
                // Each settings section needs its own binding class, so the binding's cast must
                // match the section. Sections other than the three handled here leave the binding
                // unchanged.
                when (val section = model) {
                    is AuthButtons -> with(binding as SettingsAuthBinding) {
                val items = section.items()
                val scope = f.viewLifecycleOwner.lifecycleScope
                // flowOf emits the list once, so the horizontal row shows the items taken when the
                // section was bound. Collection is tied to the fragment's view lifecycle scope.
                val itemsFlow = kotlinx.coroutines.flow.flowOf(items)
                val manager = LinearLayoutManager(f.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                authButtons.bindItems(
                    scope,
                    itemsFlow,
                    BoundAdapter(SettingsItemCallback(), HolderCallback(f, 1)),
                    manager,
                )
                authButtons.addDecoration(SpacingDecoration(0, 16))
                // Clearing the item animator turns off RecyclerView's add, remove and change
                // animations for this row.
                authButtons.itemAnimator = null
            }
                    is Logout -> {
                        (binding as SettingsLogoutBinding).let { b ->
                            AuthBinder.bind(b, f.viewModel())
                        }
                    }
                    is UserSupport -> {
                        (binding as SettingsUserIdBinding).let { b ->
                            b.emailClick = f.viewModel()::onUserSupportEmailClicked
                            b.copyClick = f.viewModel()::onCopyUserIdClicked
                        }
                    }
                    else -> Unit
                }
                return Unit
            }
            5 -> {
                val f = target as FillTheGapFragment
                val answer = p1 as FillTheGapAnswer
                val position = p2 as Int
                f.viewModel().onAnswerSelected(answer)
                return Unit
            }
            6 -> {
                val f = target as DebugLessonsFragment
                val parent = p1 as ViewGroup
                val viewType = p2 as Int
                // Every viewType gets the same debug_lesson_item layout, and clicks are routed
                // through a DebugLessonListener on the fragment.
                return BoundHolder(parent, R.layout.debug_lesson_item, null, DebugLessonListener(f, 4))
            }
            7 -> {
                val f = target as AnswerActions
                val parent = p1 as ViewGroup
                val viewType = p2 as Int
                // The styling runs once, when the holder is created, not on each bind.
                return BoundHolder(parent, R.layout.answer_item, null, HolderCallback(f, 4)).also { h -> AnswerItemStyler.style(h.binding as AnswerItemBinding, 26, 36) }
            }
            8 -> {
                val f = target as ShopFragment
                val item = p1 as ShopItem
                val position = p2 as Int
                f.viewModel.onItemClicked(item)
                return Unit
            }
            9 -> {
                // Here p1 is a fragment result request key and p2 is the result bundle. The
                // terms-accepted listener is invoked when the result arrives.
                val f = target as WelcomeFragment.TermsAcceptedListener
                val requestKey = p1 as String
                val bundle = p2 as Bundle
                bundle.getBoolean("TERMS_AND_CONDITIONS_CONTINUE")
                f.invoke()
                return Unit
            }
            10 -> {
                val f = target as LessonResultStreakFragment
                val parent = p1 as ViewGroup
                val viewType = p2 as Int
                // A viewType of 0 gives streak_chart and 1 gives streak_badge. Any other value,
                // for example 2 or -1, falls back to streak_card.
                val layout: Int = when (viewType) {
                    0 -> R.layout.streak_chart
                    1 -> R.layout.streak_badge
                    else -> R.layout.streak_card
                }
                // The bind lambda first sets the lifecycle owner so data-binding observers follow
                // the fragment's view. It then fills the binding by its concrete type, and only
                // the card binding also receives the fragment's view model.
                return BoundHolder<StreakGroup>(parent, layout, { binding, item ->
                binding.lifecycleOwner = f.viewLifecycleOwner
                when (val v = binding) {
                    is StreakCardBinding -> {
                        v.viewModel = f.viewModel()
                        v.streakGroup = item as StreakGroup
                    }
                    is StreakBadgeBinding -> {
                        v.streakGroup = item as StreakGroup
                    }
                    is StreakChartBinding -> {
                        v.streakGroup = item as StreakGroup
                    }
                    else -> Unit
                }
            })
            }
            else -> {
                // Every arity not matched above, including 11 and above and also negative values,
                // lands here and is handled as an assignment click.
                val f = target as AssignmentsFragment
                val item = p1 as AssignmentItem
                val position = p2 as Int
                f.viewModel().onAssignmentClicked(item)
                return Unit
            }
        }
    }
}
