package callback

import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkChildSecondFragment

/** Shows a page of the farm material list: page 1 replaces the list, later ones append; a short page is the last. */
class MaterialListCallback(private val fragment: FarmWorkChildSecondFragment) : (List<MaterialInfo>?) -> Unit {
    override fun invoke(page: List<MaterialInfo>?) {
        fragment.mBinding.refreshLayout.isRefreshing = false
        val loadMore = fragment.loadMoreModule
        if (page == null) {
            loadMore.loadMoreEnd()
            return
        }
        if (fragment.pageNum == fragment.firstPage) fragment.adapter.setList(page) else fragment.adapter.addData(page)
        if (page.size < fragment.viewModel.pageSize) loadMore.loadMoreEnd() else loadMore.loadMoreComplete()
    }
}
