/*
 * The row kinds of the expression list, as data cases compared by value; Loading is one shared
 * object.
 */
package expressionlist

import com.xeropan.student.model.learning.expression.Expression

sealed class ExpressionListItem {
    data class Module(val id: Long, val title: String, val lessonId: Long) : ExpressionListItem()
    data class ExpressionEntry(val expression: Expression) : ExpressionListItem()
    data class Header(val expressionCount: Int) : ExpressionListItem()
    data class Footer(val moduleCount: Int) : ExpressionListItem()
    data object Loading : ExpressionListItem()
}
