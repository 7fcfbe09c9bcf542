package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.BoundMVVMViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** A list of bound rows: [holderFactory] makes a row for a view type, and each row is bound to its item. */
class BoundAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>, private val holderFactory: (ViewGroup, Int) -> Any?) :
    ListAdapter<T, RecyclerView.ViewHolder>(diff) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holderFactory(parent, viewType) as RecyclerView.ViewHolder

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? BoundMVVMViewHolder<T>)?.bind(getItem(position))
    }
}

/** Shows each list of [items] in this view through [adapter], while [scope] lives. */
fun <T : Any> RecyclerView.bindItems(scope: CoroutineScope, items: Flow<List<T>>, adapter: BoundAdapter<T>, layoutManager: RecyclerView.LayoutManager) {
    this.layoutManager = layoutManager
    this.adapter = adapter
    scope.launch { items.collect { adapter.submitList(it) } }
}

/** Adds [decoration] unless one of its kind is there already, so binding again does not add it twice. */
fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) {
    if ((0 until itemDecorationCount).none { getItemDecorationAt(it).javaClass == decoration.javaClass }) addItemDecoration(decoration)
}
