package com.xeropan.student.feature.dashboard.learning.flash_card

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import app.dispatch.CallbackAdapter
import com.xeropan.student.model.learning.expression.Expression
import kotlinx.coroutines.flow.MutableStateFlow

/** The flash cards: the expression whose card is shown. */
class FlashCardsPagerViewModel : ViewModel() {
    val selectedExpression = MutableStateFlow<Expression?>(null)

    fun onExpressionSelected(expression: Expression) {
        selectedExpression.value = expression
    }
}

/** Pages through flash cards; an expression picked on a card's sheet becomes the selected one. */
class FlashCardsPagerFragment : Fragment() {
    private val model: FlashCardsPagerViewModel by viewModels()

    fun viewModel() = model

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.setFragmentResultListener(EXPRESSION, this, CallbackAdapter(this, 0))
    }

    companion object {
        const val EXPRESSION = "expression"
    }
}
