/*
 * One page of MaterialInfo items, with counters for paging through the total.
 */
package cn.com.cynovo.henanmeteor.bean

import cn.com.cynovo.common_base.bean.MaterialInfo

data class LawData(
    val data: List<MaterialInfo>,
    val pageCount: Int,
    val pageIndex: Int,
    val pageNum: Int,
    val sumCount: Int
)
