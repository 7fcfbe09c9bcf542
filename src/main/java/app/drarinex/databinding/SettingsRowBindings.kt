package app.drarinex.databinding

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import databinding.RowBinding
import n8.m_2

/** A consent setting row: its switch. */
class T5_2(root: View) : RowBinding(root) {
    @JvmField val toggle: CompoundButton? = root as? CompoundButton
}

/** A settings row whose text holds links, and the item it shows. */
class W4_2(root: View) : RowBinding(root) {
    @JvmField val g: TextView? = root as? TextView
    @JvmField var h: m_2? = null
}
