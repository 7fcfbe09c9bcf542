package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.databinding.ChatBinding

/** Binding of settings_item: a clickable row with its title. */
class SettingsItemBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val title = root as TextView

    fun setOnItemClick(listener: View.OnClickListener?) = root.setOnClickListener(listener)
}

/** Binding of options_item: an option's row and its label. */
class OptionsItemBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val label = root as TextView
}
