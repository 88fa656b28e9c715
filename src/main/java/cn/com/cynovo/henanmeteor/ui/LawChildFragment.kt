/*
 * Lists the texts of one law type in pages. initData reads pageTag and sets up pull-to-refresh and
 * load-more, which set pageNo and call loadLaws. loadLaws fetches the page, turns the answer into
 * MaterialInfo rows with laws(), and posts them to viewModel.dataLiveData. The observer in
 * initViewObservable then uses pageNo to choose between replacing and appending. pageNo is the
 * state these steps share: it must still name the requested page when the answer or error arrives.
 */
package cn.com.cynovo.henanmeteor.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.PdfBrowseActivity
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.bean.LawData
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.LawChildFragmentVM
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import screen.ScreenUtils

/**
 * One tab of LawFragment: the texts of one law type (pageTag), newest first, a page of
 * viewModel.pageSize at a time; pull to reload, scroll to the end for the next page.
 */
class LawChildFragment : LazyFragment<ServiceMaterialChildFragmentBinding, LawChildFragmentVM>() {

    private val firstPage = 1
    /**
     * Always the page of the latest request; the error path steps it back when a later page fails.
     */
    private var pageNo = firstPage
    private var pageTag = ""

    lateinit var adapter: MaterialInfoAdapter
    lateinit var loadMoreModule: BaseLoadMoreModule

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_child_fragment
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(mApplication)
        return ViewModelProvider(this, factory)[LawChildFragmentVM::class.java]
    }

    override fun initData(savedInstanceState: Bundle?) {
        pageTag = arguments?.getString("pageTag") ?: ""
        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary, null))
        // The first load shows the spinner from the start; only the observer or the error path
        // clears it.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setOnRefreshListener {
            pageNo = firstPage
            loadLaws()
        }

        adapter = MaterialInfoAdapter()
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener {
            // The page number goes up before the request, so the error path undoes this step.
            pageNo++
            loadLaws()
        }
        loadMoreModule.isEnableLoadMore = true
        adapter.setOnItemClickListener { _, _, position ->
            PdfBrowseActivity.open(mActivity, adapter.data, position)
        }
        binding.recyclerView.adapter = adapter
        pageNo = firstPage
        loadLaws()
    }

    override fun initViewObservable() {
        viewModel.dataLiveData.observe(viewLifecycleOwner) { page ->
            @Suppress("UNCHECKED_CAST")
            val laws = page as List<MaterialInfo>
            binding.refreshLayout.isRefreshing = false
            // The first page replaces the list, later pages are appended; a short page is the last.
            if (pageNo == firstPage) adapter.setList(laws) else adapter.addData(laws)
            // With pageSize 20, a page of 7 rows (or 0) ends paging with loadMoreEnd; a full page
            // of 20 keeps load-more open.
            if (laws.size < viewModel.pageSize) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
        }
    }

    /** Asks for page pageNo of this tab's law type. */
    private fun loadLaws() {
        val disposable = (viewModel.repository as MainRepository)
            .getLawInfo(ScreenUtils.buildMaterialQuery(pageTag, viewModel.pageSize, pageNo))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                viewModel.dataLiveData.value = laws(answer)
            }, {
                binding.refreshLayout.isRefreshing = false
                // A failed next page can be retried from the list's end; a failed first page keeps
                // what the list shows.
                if (pageNo > firstPage) {
                    // For example, a failed page 3 puts pageNo back to 2, so the next load-more
                    // asks for page 3 again.
                    pageNo--
                    loadMoreModule.loadMoreFail()
                } else {
                    // A failed first page stops load-more, so no page 2 is asked for after it.
                    loadMoreModule.loadMoreEnd()
                }
            })
        viewModel.addDisposable(disposable)
    }

    /** The texts of an answer: LawData's paged {data, pageIndex, ...} or the server's {Name, Rows}. */
    private fun laws(answer: Any?): List<MaterialInfo> {
        // A null answer becomes JsonNull here, which is not an object, so the result is an empty
        // list.
        val tree = gson.toJsonTree(answer)
        if (!tree.isJsonObject) return emptyList()
        val json = tree.asJsonObject
        // When an answer has both a "data" key and "Rows", "data" is used.
        if (json.has("data")) {
            val data: List<MaterialInfo>? = gson.fromJson(json, LawData::class.java).data
            return data ?: emptyList()
        }
        val rows: JsonElement? = json.get("Rows")
        if (rows == null || !rows.isJsonArray) return emptyList()
        // Each element of the Rows array maps by field name onto one MaterialInfo.
        return gson.fromJson(rows, object : TypeToken<List<MaterialInfo>>() {}.type)
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * One Gson instance is shared by all tabs; laws() only reads and writes through it.
         */
        private val gson = Gson()
    }
}
