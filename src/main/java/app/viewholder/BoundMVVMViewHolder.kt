package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.state.LoginResultHolder

/** A list row with its binding; [binder] fills it for each item and a click hands the item to [onClick]. */
class BoundMVVMViewHolder<T>(
    parent: ViewGroup,
    layoutId: Int,
    private val binder: ((ViewDataBinding, T) -> Any?)? = null,
    onClick: ((T) -> Any?)? = null,
    val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
) : RecyclerView.ViewHolder(binding.root), LoginResultHolder<T> {

    /** The item bound last. */
    override var value: T? = null
        private set

    init {
        onClick?.let { click -> itemView.setOnClickListener { value?.let { click(it) } } }
    }

    /** A row whose click hands on its item and its position. */
    constructor(parent: ViewGroup, layoutId: Int, binder: ((ViewDataBinding, T) -> Any?)?, onClick: (T, Int) -> Any?) : this(parent, layoutId, binder) {
        itemView.setOnClickListener { value?.let { onClick(it, bindingAdapterPosition) } }
    }

    fun bind(item: T) {
        value = item
        binder?.invoke(binding, item)
        binding.executePendingBindings()
    }
}
