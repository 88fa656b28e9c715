/*
 * Binds ranked station rows from list into MainRankItemBinding rows, numbered from 1 in list
 * order. The value column goes through formatValue, which subclasses override to change only the
 * unit and precision. A row tap posts that row's LiveRankComparable to vm.clickEvent for the view
 * model's observers to handle.
 */
package cn.com.cynovo.henanmeteor.adapter.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.databinding.MainRankItemBinding
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import java.util.Locale

/**
 * The home page's rain rank rows: place, station and value; a tap opens the station (clickEvent).
 * The wind and visibility lists differ only in how the value is written.
 */
open class MainRankRainAdapter(val list: List<LiveRankComparable>, private val vm: MainFragmentVM) :
    RecyclerView.Adapter<MainRankRainAdapter.RankHolder>() {

    class RankHolder(val binding: MainRankItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankHolder {
        val binding = DataBindingUtil.inflate<MainRankItemBinding>(
            LayoutInflater.from(parent.context), R.layout.main_rank_item, parent, false
        )
        return RankHolder(binding)
    }

    override fun onBindViewHolder(holder: RankHolder, position: Int) {
        val rank = list[position]
        with(holder.binding) {
            tvRankNo.text = (position + 1).toString()
            // Joins city and county with a space, dropping nulls and blanks; distinct shows a
            // county that has the same name as its city only once.
            tvRankArea.text = listOfNotNull(rank.CITY, rank.COUNTY).filter { it.isNotBlank() }.distinct().joinToString(" ")
            tvRankStation.text = rank.STATIONNAME ?: ""
            // A missing value shows as "--" rather than a formatted zero.
            tvRankValue.text = rank.compareValue?.let { formatValue(it) } ?: "--"
            root.setOnClickListener { vm.clickEvent.value = rank }
        }
    }

    /**
     * Locale.ROOT keeps the decimal point a dot whatever the device locale; 12.34 becomes
     * "12.3mm".
     */
    open fun formatValue(value: Double): String = String.format(Locale.ROOT, "%.1fmm", value)
}
