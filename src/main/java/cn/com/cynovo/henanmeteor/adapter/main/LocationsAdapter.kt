/*
 * Shows saved locations as RecyclerView rows built with data binding. onCreateViewHolder inflates
 * main_item_location and keeps its binding on the holder. onBindViewHolder then fills in the
 * city/district and address text and wires the clLocationPrev container for clicks. The location
 * list is only read by index here and never changed. The listener is only checked for presence, to
 * decide whether a click handler is attached.
 */
package cn.com.cynovo.henanmeteor.adapter.main

import O.ItemClickListener
import Q.LongClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.databinding.MainItemLocationBinding
import d0.LocationItemListener
import u.ItemListener

/**
 * description ：位置集适配器
 */
class LocationsAdapter(
    val context: Context?,
    private val locations: List<LocationPrev>,
    listener: LocationItemListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The LocationItemListener from the constructor is kept under the ItemListener type.
     */
    val listener: ItemListener? = listener

    var popupWindow: PopupWindow? = null

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: MainItemLocationBinding
    }

    override fun getItemCount() = locations.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as MyHolder
        val location = locations[position]
        // City and district are joined by a space only when they differ: 郑州市 and 金水区 give "郑州市
        // 金水区", but equal values show the city once. When both are null they count as equal, so
        // the result is "".
        val tvLocationCityStr = if (location.city != location.district) {
            "${location.city} ${location.district}"
        } else {
            location.city ?: ""
        }
        with(myHolder.binding) {
            tvLocationCity.text = tvLocationCityStr
            tvLocationAddress.text = location.address
            with(clLocationPrev) {
                // The position is written as the tag on every bind, so a recycled row carries its
                // current index rather than the one it was created for.
                tag = position
                listener?.let {
                    // A click handler is attached only when a listener exists, and it gets code 1,
                    // this adapter and the holder. The long-click handler below is attached on
                    // every bind.
                    setOnClickListener(ItemClickListener(1, this@LocationsAdapter, myHolder))
                }
                setOnLongClickListener(
                    LongClickListener(this@LocationsAdapter, myHolder)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MainItemLocationBinding>(
            LayoutInflater.from(context),
            R.layout.main_item_location,
            parent,
            false
        )
        val holder = MyHolder(binding.root)
        // binding is lateinit, so it must be set here, before onBindViewHolder reads it.
        holder.binding = binding
        return holder
    }
}
