package listener

/** Told of a scroll view's new and old scroll position. */
interface ScrollListener {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
