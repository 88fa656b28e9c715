package span

import android.text.SpannableStringBuilder
import android.text.Spanned

/** A text that grows by parts, each part with its own span. */
class SpanBuilder(text: CharSequence) : SpannableStringBuilder(text) {

    fun appendWithSpan(part: CharSequence, span: Any): SpanBuilder {
        val start = length
        append(part)
        setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
