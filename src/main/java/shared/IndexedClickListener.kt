package shared

import android.view.View
import app.viewholder.BoundMVVMViewHolder
import com.xeropan.student.feature.dashboard.settings.settings_list.SettingsFragment

/** A row's click; index 2, the one the code creates, opens the settings row of [holder]. */
class IndexedClickListener(@JvmField val index: Int, @JvmField val target: Any, @JvmField val holder: Any) : View.OnClickListener {
    override fun onClick(v: View) = (target as SettingsFragment).onItemClick(holder as BoundMVVMViewHolder<*>)
}
