/*
 * Shows one paged list of service materials for a single report category. The category tag arrives
 * in the fragment arguments. The adapter's load-more module and the refresh control are wired to
 * listeners that get this fragment. initView asks the view model for the first page, and the
 * results come back through the view model's liveData, which observeData subscribes to.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.decision

import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.ViewModelProvider

import c1.LoadMoreEmptyAction
import c1.LoadMoreRequestListener
import c1.ViewClickListener

import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.decision.ServiceMaterialChildFragmentVM

import com.chad.library.adapter.base.module.BaseLoadMoreModule

import y0.LiveDataObserver

/**
 * 服务材料信息子界面
 *
 */
class ServiceMaterialChildFragment : LazyFragment<ServiceMaterialChildFragmentBinding?, ServiceMaterialChildFragmentVM?>() {
    lateinit var adapter: MaterialInfoAdapter
    lateinit var loadMoreModule: BaseLoadMoreModule

    override fun layoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_child_fragment
    }

    override val bindingVariable: Int
        get() = 0

    override fun createViewModel(): ServiceMaterialChildFragmentVM {
        val factory = ViewModelFactory.getInstance(mApp)
        return ViewModelProvider(this, factory)[ServiceMaterialChildFragmentVM::class.java]
    }

    override val isLazyLoad: Boolean
        get() = false

    /**
     * Page numbering starts at 1, so the first loadMaterialInfo call sends page 1.
     */
    val pageStart = 1
    var page = pageStart
    /**
     * This stays empty until initView reads the tag, and it is also left empty when the argument
     * bundle has no PAGE_TAG entry.
     */
    var pageTag = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments nothing below runs: no adapter is created and no request is sent.
        val bundle = arguments ?: return
        // The refresh indicator is turned on before the first request, so the initial load shows
        // as a refresh in progress.
        binding.refreshData.isRefreshing=true

        pageTag = bundle.getString(ServiceMaterialFragment.PAGE_TAG) ?: ""
        adapter = MaterialInfoAdapter()
        // The load-more module is read from the adapter, so it can only be taken after the adapter
        // is constructed.
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.a = LoadMoreRequestListener(this, 0)

        loadMoreModule.h(true)
        loadMoreModule.e = LoadMoreEmptyAction(0)

        loadMoreModule.g = true

        adapter.c = ViewClickListener(this)

        binding.rv.adapter = adapter

        // Requests page 1 for this tab's tag, and the result is delivered through the liveData
        // subscribed in observeData.
        viewModel.loadMaterialInfo(page, pageTag)

        binding.refreshData.setOnRefreshListener(ViewClickListener(this))
    }

    override fun observeData() {
        viewModel.liveData.observe(this, LiveDataObserver(3, this))
    }

    companion object {
        const val DEFAULT_INDEX = ServiceMaterialFragment.DEFAULT_TAB
    }
}
