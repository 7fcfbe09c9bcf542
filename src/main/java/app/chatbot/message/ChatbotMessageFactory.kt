package app.chatbot.message

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.viewholder.BoundMVVMViewHolder

/**
 * Makes the chat screen's list adapters: rows by view type, bound through their view holder, and
 * kept apart by [isSameItem].
 */
class ChatbotMessageFactory {
    fun <T : Any> createAdapter(
        viewType: (T) -> Int,
        isSameItem: (T, T) -> Boolean,
        create: (ViewGroup, Int) -> BoundMVVMViewHolder<*>
    ): ListAdapter<T, BoundMVVMViewHolder<*>> = object : ListAdapter<T, BoundMVVMViewHolder<*>>(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = isSameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }) {
        override fun getItemViewType(position: Int) = viewType(getItem(position))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent, viewType)

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: BoundMVVMViewHolder<*>, position: Int) {
            val item = getItem(position)
            // The row's own variable holds the item, as the layout binds it.
            holder.binding.setVariable(0, item)
            (holder as BoundMVVMViewHolder<T>).bind(item)
        }
    }
}
