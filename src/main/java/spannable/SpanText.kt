package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds a text of plain parts and linked parts, starting with text. */
class SpanText(text: CharSequence) : SpannableStringBuilder(text) {

    fun addText(text: CharSequence): SpanText {
        append(text)
        return this
    }

    /** Appends text with span (e.g. a ClickSpan) over it. */
    fun addLink(text: CharSequence, span: Any): SpanText {
        val start = length
        append(text)
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
