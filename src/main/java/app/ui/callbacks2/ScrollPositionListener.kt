package app.ui.callbacks2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xeropan.student.feature.dashboard.practice.expression_list.ExpressionListFragment

class ScrollPositionListener(
    private val fragment: ExpressionListFragment
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Passes the layout manager's n1() value to the view model; throws if the list isn't using a
     * LinearLayoutManager.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as RecyclerView
        fragment.viewModel.onScrollPositionChanged((p1.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        return Unit
    }
}
