package app.text

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import textutil.TextCleaner

/** The message text without markup, as speech recognition compares it. */
fun String.cleanForSpeechRecognition(): String = TextCleaner.clean(this)

object TextFormatter {
    /** Shows the HTML [text] in [view]; a tap on a link hands its address to [onLinkClick]. */
    fun setFormattedText(view: TextView, text: String?, context: Context, onLinkClick: (String) -> Any?) {
        val spannable = SpannableString(HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT))
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick(span.url)
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
