package app.drarinex.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import databinding.RowBinding
import n8.LinkedText

/** A consent setting row: its switch. */
class ConsentRowBinding(root: View) : RowBinding(root) {
    @JvmField val toggle: CompoundButton? = root as? CompoundButton
}

/** A settings row whose text holds links, and the item it shows. */
class LinkedTextRowBinding(root: View) : RowBinding(root) {
    @JvmField val textView: TextView? = root as? TextView
    @JvmField var linkedText: LinkedText? = null
}
