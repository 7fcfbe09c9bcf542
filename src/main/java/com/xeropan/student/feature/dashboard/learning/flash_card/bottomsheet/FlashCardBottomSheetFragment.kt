/*
 * Shows the Expression passed in the arguments as its text above its translation. Each time the
 * sheet starts, a host that is an ExpressionListActivity gets a call: a DashboardMappingHandler,
 * built with 7 and that activity's presenter, is handed an ExpressionReference of the expression
 * and its translation.
 */
package com.xeropan.student.feature.dashboard.learning.flash_card.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.xeropan.student.architecture.base.BaseBottomSheetDialogFragment
import com.xeropan.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.xeropan.student.model.learning.expression.Expression
import com.xeropan.student.model.learning.expression.ExpressionReference
import feature.dashboard.DashboardMappingHandler

/** The flash card of the "expression" argument: the expression and its translation; it becomes the list's shown expression. */
class FlashCardBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Read from the arguments on every access rather than cached. Throws if the arguments or the
     * "expression" entry are missing.
     */
    @Suppress("DEPRECATION")
    private val expression get() = requireArguments().getParcelable<Expression>("expression")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(inflater.context).apply {
        // setPadding takes pixels, so the 48 is not scaled for screen density.
        setPadding(48, 48, 48, 48)
        text = "${expression.text}\n${expression.translation}"
    }

    /**
     * onStart runs again each time the sheet returns to the foreground, so the handler can be
     * called more than once per sheet. In any other host activity nothing is called.
     */
    override fun onStart() {
        super.onStart()
        (activity as? ExpressionListActivity)?.let { DashboardMappingHandler(7, it.presenter)(ExpressionReference(expression, expression.translation)) }
    }
}
