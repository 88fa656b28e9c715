package cn.com.cynovo.henanmeteor.ui.decision

import loadmore.LoadMoreModule
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.decision.ServiceMaterialChildFragmentVM
import loadview.LoadMoreAnimation
import loadview.LoadMoreListener
import listener.CityChangeListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import observer.ReportObserver

/**
 * One list of service materials. Province-level users page by pageTag through the view model.
 * Other users page through a query built from their region codes and the picked type.
 */
class ServiceMaterialChildFragment : LazyFragment<ServiceMaterialChildFragmentBinding, ServiceMaterialChildFragmentVM>() {

    private val firstPageNo = 1
    /**
     * 业务标识
     */
    private var pageTag = ""

    private var pageNo = firstPageNo
    private var typeName = ""

    lateinit var adapter: MaterialInfoAdapter
    lateinit var loadMoreModule: LoadMoreModule

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_child_fragment
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): BaseViewModel<*> {
        val factory =
            ViewModelFactory.getInstance(mApplication)
        return ViewModelProvider(this, factory)[ServiceMaterialChildFragmentVM::class.java]
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The lateinit adapter and loadMoreModule are set up only when arguments are present.
        if (arguments != null) {
            binding.refreshLayout.isRefreshing = true
            binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.dark_green, null))

            pageTag = arguments?.getString("pageTag") ?: ""
            adapter = MaterialInfoAdapter()
            loadMoreModule = adapter.loadMoreModule
            // Each load-more request advances pageNo before fetching. The observer uses pageNo to
            // tell the first page from later ones.
            loadMoreModule.loadMoreListener = LoadMoreListener {
                //加载更多
                pageNo++
                loadMaterialInfo(typeName)
            }

            loadMoreModule.setEnableLoadMore(true)
            loadMoreModule.loadMoreView = LoadMoreAnimation()
            loadMoreModule.enableLoadMoreIfNotFullPage = true

            adapter.setOnItemClickListener { _, _, _ ->
            }
            binding.recyclerView.adapter = adapter
            // The cast requires the parent to be ServiceMaterialFragment. Picking a new type
            // resets to the first page, so the result replaces the list instead of appending.
            if (!MyApp.userInfo.isProvinceLevel()) {
                (parentFragment as ServiceMaterialFragment).cityChangeListener = CityChangeListener { _, type ->
                    typeName = type
                    pageNo = firstPageNo
                    loadMaterialInfo(typeName)
                }
            }
            // Until a type is picked, the first load uses typeName "".
            loadMaterialInfo(typeName)
        }
    }

    override fun initViewObservable() {
        viewModel.materialLiveData.observe(this) { u ->
            binding.refreshLayout.isRefreshing = false
            if (u != null) {
                // A page shorter than pageSize marks the end. For example, with pageSize 20, a
                // page of 7 items stops further requests.
                if (u.size < viewModel.pageSize)
                    loadMoreModule.loadMoreEnd()
                else
                    loadMoreModule.setEnableLoadMore(true)

                // The first page replaces the list and later pages append to it.
                if (pageNo == firstPageNo) {
                    adapter.setList(u)
                } else {
                    adapter.addData(u)
                }
            } else {
                // A null result also ends loading. The list is cleared only if it was the first
                // page.
                loadMoreModule.loadMoreEnd()
                if (pageNo == firstPageNo)
                    adapter.setList(null)//TODO 无数据加载失败防止数据重复
            }
        }
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }


    /**
     * Province-level users load by pageTag alone. Everyone else ignores pageTag, and typeName is
     * handed to ReportObserver.
     */
    fun loadMaterialInfo(typeName: String) {
        val appCode = MyApp.appCode
        val userInfo = MyApp.userInfo
        if (userInfo.isProvinceLevel()) {
            viewModel.loadMaterial(pageNo, pageTag)
        } else {
            // Parameters are positional. City-level users send an empty province and county code,
            // and pageSize and pageNo come last.
            val url =
                ("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4"
                        + "&iquery=PRODUCT.ProductSharingByCodeAndType"
                        + "|1|String;"
                        + (if (userInfo.isCityLevel()) "" else userInfo.provinceCode)
                        + "|String;"
                        + userInfo.cityCode + "|String;"
                        + (if (userInfo.isCityLevel()) "" else userInfo.countyCode)
                        + "|String;"
                        + ""
                        + "|String;"
                        + ""
                        + "|String;"
                        + ""
                        + "|Int32;"
                        + viewModel.pageSize
                        + "|Int32;"
                        + pageNo)
            (viewModel.repository as MainRepository).getSubMaterialInfo(
                url
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ReportObserver(
                        viewModel,
                        typeName
                    )
                )

        }

    }

}
