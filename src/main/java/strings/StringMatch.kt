package strings

/**
 * Null-safe text tests used when matching place names.
 */
object StringMatch {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** false when either side is null or the part is empty. */
    @JvmStatic
    fun contains(text: CharSequence?, part: CharSequence?): Boolean =
        text != null && !part.isNullOrEmpty() && text.contains(part)
}
