/*
 * Binds each FarmWork.Children entry to a table-like row, filling its city, county, town and
 * village text and two areas, and striping alternate rows.
 */
package cn.com.cynovo.henanmeteor.adapter

import android.graphics.Color

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.FarmWork

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FarmWorkAdapter(layoutResId: Int, data: MutableList<FarmWork.Children>?) :
    BaseQuickAdapter<FarmWork.Children, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: FarmWork.Children) {

        val color = context.resources.getColor(R.color.secondCardColor)

        // Odd positions get the card colour and even ones white. Both branches set a colour so a
        // recycled row never keeps the stripe of its earlier position.
        if (holder.adapterPosition % 2 == 1) {
            holder.setBackgroundColor(R.id.tr_content, color)
        } else {
            holder.setBackgroundColor(R.id.tr_content, Color.WHITE)
        }

        holder.setText(R.id.tv_city, item.city)
        holder.setText(R.id.tv_county, item.county)
        holder.setText(R.id.tv_town, item.town)
        holder.setText(R.id.tv_village, item.village)
        // Both areas get the 亩 unit appended, so a plantArea of 12.5 shows as "12.5亩".
        holder.setText(R.id.tv_plant_area, "${item.plantArea}亩")
        holder.setText(R.id.tv_harvest_area, "${item.harvestArea}亩")

    }
}
