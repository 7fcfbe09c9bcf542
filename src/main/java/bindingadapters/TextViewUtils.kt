package bindingadapters

import android.view.View
import android.widget.TextView

object TextViewUtils {
    /**
     * A hint shows only when there is one.
     */
    @JvmStatic
    fun bindHintText(view: TextView, hintText: String?) {
        view.visibility = if (hintText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
