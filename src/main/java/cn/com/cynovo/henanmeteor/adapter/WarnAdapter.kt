/*
 * Shows each Warn as a single image, loading the bitmap by a file name built from the signal
 * type's code and the signal level.
 */
package cn.com.cynovo.henanmeteor.adapter

import user.UserHolder

import S2.ApiService

import android.widget.ImageView

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.Warn

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class WarnAdapter(layoutResId: Int, data: MutableList<Warn>?) :
    BaseQuickAdapter<Warn, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: Warn) {

        // The row is the icon itself (item_warn).
        val iv = holder.itemView as ImageView
        // The name has the form "<code>-<level>.png", so a code A with level 3 loads "A-3.png".
        iv.setImageBitmap(
            ApiService.loadBitmap(
                context,
                "${UserHolder.getSignalCode(item.SIGNALTYPE)}-${item.SIGNALLEVEL}.png"
            )
        )
    }
}
