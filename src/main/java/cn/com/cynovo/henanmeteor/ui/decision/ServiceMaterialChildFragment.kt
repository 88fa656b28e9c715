/*
 * One paged list of service-material PDFs. initData sets up the adapter, load-more and
 * pull-to-refresh, and each of these calls loadMaterialInfo. Every result arrives on
 * viewModel.materialLiveData. The observer replaces the list when pageNo is the first page and
 * appends otherwise. Province-level users load through viewModel.loadMaterial by pageTag. Other
 * users send the regional request built by subMaterialUrl, and materials maps the answer. For them
 * the parent's type picker sets typeName through cityChangeListener. pageNo is shared state, so it
 * must be reset to firstPageNo before any reload that should replace the list.
 */
package cn.com.cynovo.henanmeteor.ui.decision

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.common_base.PdfBrowseActivity
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.bean.SubMaterialInfo
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.viewmodel.decision.ServiceMaterialChildFragmentVM
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import listener.CityChangeListener

class ServiceMaterialChildFragment : LazyFragment<ServiceMaterialChildFragmentBinding, ServiceMaterialChildFragmentVM>() {

    /**
     * Pages count from 1; the observer treats this value as "replace the list".
     */
    private val firstPageNo = 1
    /**
     * 业务标识
     */
    private var pageTag = ""

    private var pageNo = firstPageNo
    /**
     * Empty until the parent's picker reports a type. It is sent unchanged, so the first request
     * asks for an empty type, just as "全部" does.
     */
    private var typeName = ""

    /**
     * Both are set only in initData when arguments exist. The observer uses them, so this fragment
     * must be created with arguments, as createChildFragment does.
     */
    lateinit var adapter: MaterialInfoAdapter
    lateinit var loadMoreModule: BaseLoadMoreModule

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
        // Without arguments nothing is set up and nothing ever loads.
        if (arguments != null) {
            // The spinner stays on until the observer gets any value, null included.
            binding.refreshLayout.isRefreshing = true
            binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.dark_green, null))

            pageTag = arguments?.getString("pageTag") ?: ""
            adapter = MaterialInfoAdapter()
            loadMoreModule = adapter.loadMoreModule
            // pageNo is raised before the request, so the observer appends. For example, after
            // page 1, load-more asks for page 2 and calls addData.
            loadMoreModule.setOnLoadMoreListener {
                //加载更多
                pageNo++
                loadMaterialInfo(typeName)
            }

            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.loadMoreView = SimpleLoadMoreView()
            // Load-more may fire even when the first page does not fill the screen.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true

            // The viewer gets the whole current list and the tapped index.
            adapter.setOnItemClickListener { _, _, position ->
                PdfBrowseActivity.open(mActivity, adapter.data, position)
            }
            binding.recyclerView.adapter = adapter
            // Going back to the first page makes the observer replace the list instead of
            // appending to it.
            binding.refreshLayout.setOnRefreshListener {
                pageNo = firstPageNo
                loadMaterialInfo(typeName)
            }
            // Only non-province users register, and the parent must be a ServiceMaterialFragment
            // or the cast throws. The parent holds one listener, and for these users its pager has
            // one page.
            if (!MyApp.userInfo.isProvinceLevel()) {
                (parentFragment as ServiceMaterialFragment).cityChangeListener = CityChangeListener { _, type ->
                    typeName = type
                    pageNo = firstPageNo
                    loadMaterialInfo(typeName)
                }
            }
            loadMaterialInfo(typeName)
        }
    }

    override fun initViewObservable() {
        // Any emission, null included, stops the refresh spinner.
        viewModel.materialLiveData.observe(this) { u ->
            binding.refreshLayout.isRefreshing = false
            if (u != null) {
                // A page shorter than pageSize is taken as the last one: with pageSize 10, seven
                // rows end load-more. Exactly ten rows leave it on, so the next page is requested.
                if (u.size < viewModel.pageSize)
                    loadMoreModule.loadMoreEnd()
                else
                    loadMoreModule.loadMoreComplete()

                if (pageNo == firstPageNo) {
                    adapter.setList(u)
                } else {
                    adapter.addData(u)
                }
            } else {
                // Null comes from a failed regional request. Load-more stops, the list is cleared
                // only on the first page, and earlier pages stay on later ones.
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
     * Province-level users load by pageTag alone. Everyone else ignores pageTag and asks the region
     * query for typeName.
     */
    fun loadMaterialInfo(typeName: String) {
        // MyApp.userInfo is read on every call, so the user's level is checked again on each load.
        val userInfo = MyApp.userInfo
        if (userInfo.isProvinceLevel()) {
            viewModel.loadMaterial(pageNo, pageTag)
        } else {
            // Example: a city-level user, type "全部", pageSize 10 and pageNo 2 sends an empty
            // province, county and type, then 10 and 2. The cast throws if the view model holds
            // another repository type.
            val disposable = (viewModel.repository as MainRepository)
                .getSubMaterialInfo(subMaterialUrl(userInfo, typeName, viewModel.pageSize, pageNo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ answer ->
                    viewModel.materialLiveData.value = materials(answer)
                }, {
                    viewModel.materialLiveData.value = null
                })
            // The subscription is handed to the view model through addDisposable instead of being
            // kept in this fragment.
            viewModel.addDisposable(disposable)
        }
    }

    companion object {
        /**
         * One Gson instance serves both conversions in materials.
         */
        private val gson = Gson()

        /**
         * The region query of a non-province user: positional parameters province, city, county
         * (city-level users send an empty province and county), the type ("全部" or none: every
         * type), two empty ones, then pageSize and pageNo.
         */
        @JvmStatic
        fun subMaterialUrl(userInfo: UserInfo, typeName: String, pageSize: Int, pageNo: Int): String =
            ("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4"
                    + "&iquery=PRODUCT.ProductSharingByCodeAndType"
                    + "|1|String;"
                    + (if (userInfo.isCityLevel()) "" else userInfo.provinceCode)
                    + "|String;"
                    + userInfo.cityCode + "|String;"
                    + (if (userInfo.isCityLevel()) "" else userInfo.countyCode)
                    + "|String;"
                    + (if (typeName == "全部") "" else typeName)
                    + "|String;"
                    + ""
                    + "|String;"
                    + ""
                    + "|Int32;"
                    + pageSize
                    + "|Int32;"
                    + pageNo)

        /** The rows of a SubMaterialInfo answer as list items: title, time and PDF of each. */
        @JvmStatic
        fun materials(answer: Any?): List<MaterialInfo> {
            // Example: an answer whose "Rows" holds one row with titlename "A" becomes one
            // MaterialInfo with TITLE "A". A non-object answer, or a missing or non-array "Rows",
            // gives an empty list, which the observer treats as a short last page.
            val tree = gson.toJsonTree(answer)
            val rows = if (tree.isJsonObject) tree.asJsonObject.get("Rows") else null
            if (rows == null || !rows.isJsonArray) return emptyList()
            // The TypeToken carries the generic List<SubMaterialInfo> type, which a plain class
            // literal cannot express.
            val items: List<SubMaterialInfo> = gson.fromJson(rows, object : TypeToken<List<SubMaterialInfo>>() {}.type)
            return items.map { item ->
                MaterialInfo().apply {
                    ID = item.ID
                    TITLE = item.titlename
                    ISSUETIME = item.addtime
                    PDFFILEPATH = item.pdfPath
                }
            }
        }
    }
}
