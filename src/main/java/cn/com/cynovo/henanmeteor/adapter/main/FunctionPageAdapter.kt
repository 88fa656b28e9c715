/*
 * Splits a flat list of FunctionItem tiles into pages for a paged RecyclerView. Each page holder
 * holds a grid, and binding a page clears it and adds one TextView tile for each item in that
 * page's slice of items. Tiles show the item's selectedResId above its name and forward taps to
 * callback. submitList and updateList replace the whole list and redraw every page.
 */
package cn.com.cynovo.henanmeteor.adapter.main

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem
import cn.com.cynovo.henanmeteor.databinding.MainVpItemBinding
import n0.FunctionCallback

/**
 * The pages of a home tile pager: PAGE_SIZE tiles a page (icon over name); a tap goes to callback.
 */
class FunctionPageAdapter(list: ArrayList<FunctionItem>, private val callback: FunctionCallback) :
    RecyclerView.Adapter<FunctionPageAdapter.PageHolder>() {

    /**
     * Copies the given list so later changes to it do not reach the pager; only submitList changes
     * items.
     */
    private val items = ArrayList(list)

    class PageHolder(val binding: MainVpItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Ceiling division: 17 items give (17 + 7) / 8 = 3 pages, and 0 items give 0 pages.
     */
    override fun getItemCount() = (items.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = DataBindingUtil.inflate<MainVpItemBinding>(
            LayoutInflater.from(parent.context), R.layout.main_vp_item, parent, false
        )
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val grid = holder.binding.glFunctions
        // A recycled page holder still holds the tiles of the page it last showed, so they are
        // removed first.
        grid.removeAllViews()
        val density = grid.resources.displayMetrics.density
        // For 17 items, page 2 takes indexes 16 until min(17, 24), that is one tile; minOf keeps
        // the last page from running past the end.
        items.subList(position * PAGE_SIZE, minOf(items.size, (position + 1) * PAGE_SIZE)).forEach { item ->
            val tile = TextView(grid.context)
            tile.text = item.name
            tile.gravity = Gravity.CENTER
            tile.compoundDrawablePadding = (4 * density).toInt()
            tile.setCompoundDrawablesWithIntrinsicBounds(0, item.selectedResId, 0, 0)
            tile.setOnClickListener { callback.onFunctionClick(item) }
            // Tile width is the screen width less 48 dp, split over COLUMNS; on a 1080 px screen
            // at density 3 that is (1080 - 144) / 4 = 234 px.
            grid.addView(tile, ViewGroup.LayoutParams((grid.resources.displayMetrics.widthPixels - 48 * density).toInt() / COLUMNS,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Replaces the tiles. */
    fun submitList(list: List<FunctionItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun updateList(list: List<FunctionItem>) = submitList(list)

    companion object {
        const val COLUMNS = 4
        const val PAGE_SIZE = 8
    }
}
