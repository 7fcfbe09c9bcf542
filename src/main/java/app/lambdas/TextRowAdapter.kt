/*
 * ListAdapter that shows each item as a TextView built in code, and DiffUtil compares items by
 * equals for both identity and content. onBindViewHolder sets the text and weight from the two
 * lambdas and installs a new click listener each time a row is bound.
 */
package app.lambdas

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of one-line rows, bold when [isChosen]; a click hands the row's item and position to [onClick].
 */
class TextRowAdapter<T : Any>(
    private val label: (T) -> CharSequence,
    private val isChosen: (T) -> Boolean,
    private val onClick: (T, Int) -> Any?
) : ListAdapter<T, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * Because identity uses equals, an item whose fields change counts as one row removed and
     * another inserted, not as an update of the same row.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {
    // Padding is in raw pixels, not dp, while textSize 18f is in sp, the default unit of
    // TextView.setTextSize.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply { setPadding(48, 32, 48, 32); textSize = 18f }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView as TextView) {
            text = label(item)
            setTypeface(null, if (isChosen(item)) Typeface.BOLD else Typeface.NORMAL)
            // The position is read on click, not at bind, so it reflects moves made since binding.
            // It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
        }
    }
}
