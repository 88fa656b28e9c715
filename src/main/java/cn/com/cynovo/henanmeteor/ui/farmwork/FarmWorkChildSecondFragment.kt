/*
 * Shows a paged list of materials for the code passed in the fragment arguments, with
 * pull-to-refresh and load-more. initData builds the adapter and its load-more module and requests
 * the first page for that code. Results come back through the materialList observer set in
 * initViewObservable. Without arguments, nothing is built and no request is made.
 */
package cn.com.cynovo.henanmeteor.ui.farmwork

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import callback.MaterialListCallback
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.farm.FarmWeatherChildFragmentVM
import listener.MaterialListListener
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import support.MaterialLoadMoreListener

class FarmWorkChildSecondFragment :
    LazyFragment<ServiceMaterialChildFragmentBinding, FarmWeatherChildFragmentVM>() {

    lateinit var adapter: MaterialInfoAdapter
    lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Pages count from 1, and pageNum holds the page that the first request asks for.
     */
    val firstPage = 1
    var pageNum: Int = firstPage
    var code = ""

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_child_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        val bundle = arguments
        if (bundle != null) {
            // The refresh spinner is shown before the first request is sent.
            mBinding.refreshLayout.isRefreshing = true
            mBinding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary, null))
            code = bundle.getString("code") ?: ""
            adapter = MaterialInfoAdapter()
            adapter.animationEnable = true

            loadMoreModule = adapter.loadMoreModule
            // Load-more goes to a MaterialLoadMoreListener bound to this fragment, and it is
            // allowed to fire even when the first page does not fill the list.
            loadMoreModule.setOnLoadMoreListener(MaterialLoadMoreListener(this))
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.loadMoreView = SimpleLoadMoreView()
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true

            // A MaterialListListener on this fragment handles both item clicks and
            // pull-to-refresh.
            adapter.setOnItemClickListener(MaterialListListener(this))
            mBinding.recyclerView.adapter = adapter
            viewModel.getMaterialList(pageNum, code)
            mBinding.refreshLayout.setOnRefreshListener(MaterialListListener(this))
        }

    }

    override fun getVariableId(): Int = 0

    override fun createViewModel(): BaseViewModel<*> {
        val factory: ViewModelProvider.Factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(FarmWeatherChildFragmentVM::class.java)
    }

    override fun initViewObservable() {
        viewModel.materialList.observe(this, Observer(MaterialListCallback(this)))
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
