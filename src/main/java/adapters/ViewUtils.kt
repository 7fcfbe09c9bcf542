package adapters

import android.widget.TextView

/**
 * Data binding's text adapter: sets the text only when it differs, so the cursor and spans stay.
 */
object ViewUtils {
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString().orEmpty() != text?.toString().orEmpty()) view.text = text
    }
}
