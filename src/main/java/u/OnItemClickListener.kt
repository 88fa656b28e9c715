package u

/** Entry click of a list adapter: the entry's position in the adapter's data. */
fun interface OnItemClickListener {
    fun onItemClick(position: Int)
}
