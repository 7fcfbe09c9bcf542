package app.ui.callbacks2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.xeropan.student.R
import com.xeropan.student.model.learning.expression.Expression

/** From the expression list to the flash card of [expression]. */
data class OpenFlashCardBottomSheet(val expression: Expression) : NavDirections {
    override val actionId = R.id.action_expressionListFragment_to_flashCardBottomSheet
    override val arguments = Bundle().apply { putParcelable("expression", expression) }
}
