package listener

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.cynovo.common_base.PdfBrowseActivity
import cn.com.cynovo.henanmeteor.ui.farmwork.FarmWorkChildSecondFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** The farm material list: a tapped material opens in the PDF reader; pull to refresh reloads page 1. */
class MaterialListListener(private val fragment: FarmWorkChildSecondFragment) :
    OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PdfBrowseActivity.open(fragment.mActivity, fragment.adapter.data, position)
    }

    override fun onRefresh() {
        fragment.pageNum = fragment.firstPage
        fragment.viewModel.getMaterialList(fragment.pageNum, fragment.code)
    }
}
