package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.xeropan.student.R
import expressionlist.ExpressionListItem
import learnitems.LearnItem

/** A list row whose variables fill its views as soon as they are set. */
abstract class RowBinding(root: View) : ViewDataBinding(null, root, 0) {
    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun invalidateAll() {}
    override fun hasPendingBindings(): Boolean = false
    override fun executeBindings() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}

class LearnItemBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    @JvmField val iconContainer: FrameLayout = root.findViewById(R.id.icon_container)!!
    @JvmField val learnItemTitle: TextView = root.findViewById(R.id.learn_item_title)!!

    var item: LearnItem.LessonItem? = null
        set(value) {
            field = value
            learnItemTitle.text = value?.title
            // Finished lessons dim their icon.
            iconContainer.alpha = if (value?.state == 2) 0.4f else 1f
        }
}

class ExpressionModuleBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    var module: ExpressionListItem.Module? = null
        set(value) {
            field = value
            (root as TextView).text = value?.title
        }
}

/** The menu row of the classroom menu and the video row of the YouTube chooser: one text. */
class TextRowBinding(component: DataBindingComponent?, root: View) : RowBinding(root) {
    var text: CharSequence?
        get() = (root as TextView).text
        set(value) {
            (root as TextView).text = value
        }
}
