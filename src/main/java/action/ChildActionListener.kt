package action

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.cynovo.common_base.PdfBrowseActivity
import cn.com.cynovo.henanmeteor.ui.river.CommonMaterialChildFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A material list of CommonMaterialFragment: a tapped material opens in the PDF reader; pull to refresh reloads page 1. */
class ChildActionListener(private val fragment: CommonMaterialChildFragment) :
    OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PdfBrowseActivity.open(fragment.mActivity, fragment.adapter.data, position)
    }

    override fun onRefresh() {
        fragment.typeIndex2 = fragment.typeIndex
        fragment.viewModel.loadMaterial(fragment.typeIndex2, fragment.pageTag)
    }
}
