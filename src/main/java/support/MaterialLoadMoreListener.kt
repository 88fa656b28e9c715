package support

import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkChildSecondFragment
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/** Asks for the next page of the farm material list. */
class MaterialLoadMoreListener(private val fragment: FarmWorkChildSecondFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        fragment.pageNum++
        fragment.viewModel.getMaterialList(fragment.pageNum, fragment.code)
    }
}
