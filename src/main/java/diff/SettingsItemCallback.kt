package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Settings rows are the same row when they are equal. */
class SettingsItemCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
