/*
 * Serves as one click listener for several screens, picked by the integer mode given at
 * construction. Each mode casts the stored target to a different type and does one thing with it.
 * Any mode other than 0 to 4 treats the target as an ErrorMessage. A target of the wrong type for
 * its mode throws a ClassCastException on click.
 */
package app.ui.callbacks2

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.search.SearchView
import com.xeropan.student.feature.dashboard.learning.lesson.lesson_intro.LessonIntroDialogFragment
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.xeropan.student.network.error.ErrorMessage

class ActionClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> (target as ExpressionListFragment).requireActivity().finish()
            1 -> (target as com.facebook.internal.WebDialog).cancel()
            2 -> (target as MaterialDatePicker<*>).dismiss()
            3 -> (target as SearchView).clearText()
            4 -> {
                val fragment = target as LessonIntroDialogFragment
                val viewModel = fragment.viewModel
                viewModel.onCloseClicked()
                // The view model hears about the close first; after that, the fragment's own
                // NavController pops it off the back stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
            else -> (target as ErrorMessage).action?.invoke()
        }
    }
}
