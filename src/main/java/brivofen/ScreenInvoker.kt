/*
 * A two-argument function in which kind chooses what to do with the receiver captured at
 * construction. Depending on kind, it builds bound view holders for list rows, forwards a fragment
 * result, or passes a click to a view model. p1 is the parent ViewGroup or the clicked item, and
 * only the fragment-result branch reads p2. Branches that perform an action return Unit, so
 * callers get a value only from the holder-building kinds and the fragment-result call.
 */
package brivofen

import app.base.errors.ErrorCallbackAction

import app.drarinex.databinding.ThirdPartyLoginItemBinding

import android.os.Bundle
import android.view.ViewGroup

import answers.AnswerItem
import exercise.AnswerSelector
import practicelessons.PracticeLessonItem
import app.viewholder.BoundMVVMViewHolder as BindingViewHolder

import com.xeropan.student.feature.classroom.menu.ClassroomMenuFragment
import com.xeropan.student.feature.dashboard.learn.LearnFragment
import com.xeropan.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import com.xeropan.student.feature.dashboard.practice.PracticeFragment
import com.xeropan.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.xeropan.student.feature.onboarding.third_party_login.ThirdPartyLoginFragment

class ScreenInvoker(
    val receiver: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 and 5 differ only in layout id, fragment and the number given to
        // ItemClickCallback (0 here, 3 in kind 5); p2 is ignored.
        0 -> BindingViewHolder<Any?>(
            p1 as ViewGroup,
            2131558592,
            null,
            ItemClickCallback(receiver as ClassroomMenuFragment, 0),
        )
        1 -> PracticeFragment.onFragmentResult(
            receiver as PracticeFragment,
            p1 as String,
            p2 as Bundle
        )
        2 -> {
            (receiver as LearnFragment).viewModel.onResultReceived()
            Unit
        }
        3 -> {
            (receiver as PracticeLessonsFragment).viewModel.onLessonClick(p1 as PracticeLessonItem)
            Unit
        }
        4 -> {
            (receiver as AnswerSelector).selectAnswer((p1 as AnswerItem).answer.id)
            Unit
        }
        5 -> BindingViewHolder<Any?>(
            p1 as ViewGroup,
            2131558571,
            null,
            ItemClickCallback(receiver as YouTubeChooserFragment, 3),
        )
        else -> {
            // Any kind other than 0 to 5 builds a third-party login row. The click action is
            // attached only when the binding is a ThirdPartyLoginItemBinding; otherwise the holder
            // is returned without it.
            val fragment = receiver as ThirdPartyLoginFragment
            val holder = BindingViewHolder<Any>(p1 as ViewGroup, 2131558577)
            (holder.binding as? ThirdPartyLoginItemBinding)
                ?.loginButton
                ?.setOnClick(ErrorCallbackAction(1, fragment, holder))
            holder
        }
    }
}
