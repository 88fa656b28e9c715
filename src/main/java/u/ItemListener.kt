package u

/** Row click of a list adapter: the row's position in the adapter's data. */
fun interface ItemListener {
    fun onItemClick(position: Int)
}
