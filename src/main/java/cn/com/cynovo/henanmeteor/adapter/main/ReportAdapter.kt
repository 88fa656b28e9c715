/*
 * Lists MaterialInfo items by TITLE through BaseQuickAdapter, using a row layout supplied by the
 * caller.
 */
package cn.com.cynovo.henanmeteor.adapter.main

import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ReportAdapter(
    layoutResId: Int,
    data:MutableList<MaterialInfo>?
): BaseQuickAdapter<MaterialInfo, BaseViewHolder>(layoutResId, data)  {
    override fun convert(holder: BaseViewHolder, item: MaterialInfo) {
        holder.setText(R.id.tv_title,item.TITLE)

        // The view_line divider is hidden only on the last row. It is made visible again for other
        // rows because rows are recycled.
        if (holder.adapterPosition == data.size-1){
            holder.setVisible(R.id.view_line,false)
        }else{
            holder.setVisible(R.id.view_line,true)
        }
    }

}
