/*
 * Click listener that uses its two stored objects according to mode. Mode 0 sends the binding's
 * module to the expression list view model. Mode 1 reports the edit text's selection start to the
 * text input view model. Any other mode calls the first object as a one-argument function with the
 * second.
 */
package app.ui.callbacks2

import android.view.View
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment
import com.xeropan.student.feature.user_input.SelectionAwareEditText
import databinding.ExpressionModuleBinding
import userinput.TextInputViewModel

class ClickActionListener(
    private val mode: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {

    override fun onClick(p1: View?) {
        when (mode) {
            0 -> {
                first as ExpressionListFragment
                second as ExpressionModuleBinding
                val viewModel = first.viewModel
                // The !! makes the click throw if the binding has no module set.
                val module = second.module!!
                viewModel.onModuleClicked(module)
            }
            1 -> {
                first as TextInputViewModel
                second as SelectionAwareEditText
                first.onSelectionChanged(second.getSelectionStart())
            }
            else -> (first as Function1<Any?, Any?>).invoke(second)
        }
    }
}
