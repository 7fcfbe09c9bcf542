/*
 * Replaces the URL spans of a text with clickable spans that pass the link's address to a callback
 * instead of opening it. It then sets LinkMovementMethod, so taps on the TextView reach those
 * spans.
 */
package gb

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

object TextLinks {
    /** Shows [text] in [view]; tapping one of its links hands the link's address to [onLink]. */
    @Suppress("UNCHECKED_CAST")
    fun show(view: TextView, text: CharSequence, onLink: Function1<*, Unit>) {
        val spannable = SpannableString(text)
        // The span array is read once, so adding and removing spans inside the loop does not
        // change which links are visited.
        for (link in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val click = object : ClickableSpan() {
                // The cast is unchecked: a callback that does not take a String fails only when
                // its link is tapped.
                override fun onClick(widget: View) = (onLink as (String) -> Unit)(link.url)
            }
            spannable.setSpan(click, spannable.getSpanStart(link), spannable.getSpanEnd(link), 0)
            // With the URLSpan gone, only the new span reacts to a tap.
            spannable.removeSpan(link)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
