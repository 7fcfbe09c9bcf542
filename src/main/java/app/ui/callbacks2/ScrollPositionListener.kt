package app.ui.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment

class ScrollPositionListener(
    private val fragment: ExpressionListFragment
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Passes the layout manager's first visible item position to the view model; throws if the list isn't using a
     * LinearLayoutManager.
     */
    override fun invoke(recyclerView: Any?, dx: Any?, dy: Any?): Any {
        recyclerView as RecyclerView
        fragment.viewModel.onScrollPositionChanged((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        return Unit
    }
}
