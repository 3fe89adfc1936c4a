package app.core.ui.view.text

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

object TextViewHelper {

    /**
     * Turns the addresses that mask selects (Linkify.WEB_URLS, ...) into links and makes them
     * tappable. Linkify drops the links already in the text, so those are put back afterwards.
     */
    @JvmStatic
    fun setClickableLinks(textView: TextView, text: CharSequence, mask: Int) {
        val spannable = text as? Spannable ?: SpannableString(text)
        val existing = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            .map { Triple(it, spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
        Linkify.addLinks(spannable, mask)
        existing.forEach { (span, start, end) ->
            if (spannable.getSpanStart(span) < 0) {
                spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        if (spannable !== textView.text) {
            textView.text = spannable
        }
        // A movement method set before (such as the markdown one) is kept.
        if (textView.movementMethod == null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
