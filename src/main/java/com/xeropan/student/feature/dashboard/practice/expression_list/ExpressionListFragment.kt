/*
 * Shows the expression list in a RecyclerView backed by a RowAdapter built from four lambdas: a
 * row key, a view type, a view factory and a binder. Module rows are data-bound and clicked
 * through ClickActionListener. Other rows are TextViews whose clicks go through BindingAction.
 * While the view is started, items come from the view model's items flow alongside
 * subscribeToActions. After each list is applied, MultiActionFunction runs on the list from a
 * post.
 */
package com.xeropan.student.feature.dashboard.practice.expression_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks2.ActionClickListener
import app.ui.callbacks2.BindingAction
import app.ui.callbacks2.ClickActionListener
import app.ui.callbacks2.MappingFunction
import app.ui.callbacks2.MultiActionFunction
import app.ui.callbacks2.RowAdapter
import app.ui.callbacks2.ScrollPositionListener
import app.ui.callbacks2.subscribeToActions
import com.xeropan.student.R
import com.xeropan.student.architecture.base.BaseFragment
import databinding.ExpressionModuleBinding
import expressionlist.ExpressionListItem
import kotlinx.coroutines.launch

class ExpressionListFragmentBinding(val root: View) {
    val expressionItems: RecyclerView = root.findViewById(R.id.expression_items)!!
    val expressionListClose: View = root.findViewById(R.id.expression_list_close)!!
}

/** The expressions the learner met, grouped by module; a module starts its lesson, an expression opens its flash card. */
class ExpressionListFragment : BaseFragment() {
    lateinit var presenter: ExpressionListFragmentViewModel
    @JvmField var tracker: Any? = null
    lateinit var binding: ExpressionListFragmentBinding

    /**
     * viewModel is simply presenter, so presenter must be injected before the view is created.
     */
    val viewModel get() = presenter

    private val adapter = RowAdapter<ExpressionListItem>(
        { if (it is ExpressionListItem.Module) it.id else if (it is ExpressionListItem.ExpressionEntry) -it.expression.id else it::class },
        { MappingFunction(0)(it) as Int },
        { parent, type ->
            when (type) {
                // Type 0 gets the data-bound module layout and type 4 a bare progress bar. Any
                // other type gets a padded TextView, which the binder casts to.
                0 -> ExpressionModuleBinding(null, LayoutInflater.from(parent.context).inflate(R.layout.expression_module, parent, false)).root
                4 -> ProgressBar(parent.context)
                else -> TextView(parent.context).apply { setPadding(48, 24, 48, 24) }
            }
        },
        { view, item, _ ->
            when (item) {
                is ExpressionListItem.Module -> {
                    // !! throws if a module is bound to a view that was not built through
                    // ExpressionModuleBinding.
                    val row = DataBindingUtil.getBinding<ExpressionModuleBinding>(view)!!
                    row.module = item
                    view.setOnClickListener(ClickActionListener(0, this, row))
                }
                // Loading shows only the progress bar and gets no text or click listener.
                ExpressionListItem.Loading -> Unit
                else -> {
                    (view as TextView).text = when (item) {
                        is ExpressionListItem.ExpressionEntry -> "${item.expression.text} – ${item.expression.translation}"
                        is ExpressionListItem.Header -> getString(R.string.expression_list_header, item.expressionCount)
                        else -> getString(R.string.expression_list_footer)
                    }
                    view.setOnClickListener { BindingAction(this, 0)(item, null) }
                }
            }
        }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpressionListFragmentBinding(inflater.inflate(R.layout.fragment_expression_list, container, false))
        binding.expressionItems.layoutManager = LinearLayoutManager(requireContext())
        binding.expressionItems.adapter = adapter
        binding.expressionItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A new ScrollPositionListener is built on every scroll callback and receives the
                // same arguments.
                ScrollPositionListener(this@ExpressionListFragment)(recyclerView, dx, dy)
            }
        })
        binding.expressionListClose.setOnClickListener(ActionClickListener(this, 0))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeErrors(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the view falls below STARTED and
            // restarts them when it returns. The StateFlow then delivers its current list again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { subscribeToActions(this@ExpressionListFragment) }
                viewModel.items.collect { items ->
                    adapter.submitList(items) {
                        // The callback runs once the new list is applied. The post delays
                        // MultiActionFunction until after the current main-thread work.
                        binding.expressionItems.post { MultiActionFunction(this@ExpressionListFragment, 0)(binding.expressionItems) }
                    }
                }
            }
        }
    }
}
