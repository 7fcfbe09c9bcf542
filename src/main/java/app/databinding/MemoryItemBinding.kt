/*
 * Gives typed access to the card's label view, which is looked up under the root view once, when
 * the binding is built.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.xeropan.student.R

/** One card of the memory exercise. */
class MemoryItemBinding(component: DataBindingComponent?, root: View) : ChatBinding(root) {
    @JvmField val memoryCardLabel: TextView = find(R.id.memoryCardLabel)
}
