/*
 * Pairs a chosen expression with its translation and whether it is revealed.
 */
package expressionmodel

import com.xeropan.student.model.learning.expression.Expression

data class ExpressionSelection(val expression: Expression, val translation: String, val isRevealed: Boolean)
