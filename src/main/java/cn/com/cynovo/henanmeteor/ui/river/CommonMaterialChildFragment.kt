/*
 * Shows one paged list of materials for the type in its pageTag argument. initData reads the
 * arguments, builds the adapter, asks the view model for page 1 and enables load-more, which bumps
 * the page counter and asks for the next page. Each page from materialLiveData is then replaced,
 * appended, ended or retried, based on typeIndex2, the page last asked for.
 */
package cn.com.cynovo.henanmeteor.ui.river

import action.ChildActionListener
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.comprehensive.decision.MaterialInfoAdapter
import cn.com.cynovo.henanmeteor.databinding.ServiceMaterialChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.decision.ServiceMaterialChildFragmentVM
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class CommonMaterialChildFragment :
    LazyFragment<ServiceMaterialChildFragmentBinding, ServiceMaterialChildFragmentVM>() {

    lateinit var adapter: MaterialInfoAdapter
    var pageTag: String = ""

    var hideTime: Boolean = false
    lateinit var loadMoreModule: BaseLoadMoreModule
    /**
     * Number of the first page; the observer compares typeIndex2 against it to tell a first page
     * from a later one.
     */
    val typeIndex = 1

    /**
     * Page last requested; it is incremented before each load-more request and stepped back when
     * that page fails, e.g. a failed page 3 returns it to 2 so the next load-more asks for 3
     * again.
     */
    var typeIndex2 = 1

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_child_fragment
    }

    override fun initData(bundle: Bundle?) {
        // Without arguments nothing below is set up, not even the initial load.
        val arguments = arguments ?: return

        binding.refreshLayout.run {
            setRefreshing(true)
            setColorSchemeColors(
                this@CommonMaterialChildFragment.resources.getColor(R.color.colorPrimary, null)
            )
        }

        // A missing pageTag becomes an empty string and is still sent with each load request.
        pageTag = arguments.getString("pageTag") ?: ""

        hideTime = arguments.getBoolean("hideTime")

        adapter = MaterialInfoAdapter().apply {
            hideIssueTime = hideTime
        }
        loadMoreModule = adapter.loadMoreModule
        loadMoreModule.run {
            // The next page; a failed one is asked again from the list's end.
            setOnLoadMoreListener {
                typeIndex2++
                viewModel.loadMaterial(typeIndex2, pageTag)
            }
            isEnableLoadMore = true
            isAutoLoadMore = true
        }
        adapter.setOnItemClickListener(ChildActionListener(this))

        binding.recyclerView.adapter = adapter

        viewModel.loadMaterial(typeIndex2, pageTag)

        binding.refreshLayout.setOnRefreshListener(ChildActionListener(this))
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): ServiceMaterialChildFragmentVM {
        val factory: ViewModelFactory = ViewModelFactory.getInstance(mApplication)
        return ViewModelProvider(
            this, factory
        )[ServiceMaterialChildFragmentVM::class.java]
    }

    override fun initViewObservable() {
        viewModel.materialLiveData.observe(this) { page ->
            binding.refreshLayout.isRefreshing = false
            if (page == null) {
                // A failed first page keeps what the list shows; a failed later one can be retried.
                if (typeIndex2 > typeIndex) {
                    typeIndex2--
                    loadMoreModule.loadMoreFail()
                } else {
                    loadMoreModule.loadMoreEnd()
                }
                return@observe
            }
            // Page 1 replaces the list, later pages are appended; a short page is the last.
            if (typeIndex2 == typeIndex) adapter.setList(page) else adapter.addData(page)
            // If pageSize were 10, a page of 7 items stops further loading, while a page of
            // exactly 10 lets the next scroll to the end ask for more.
            if (page.size < viewModel.pageSize) loadMoreModule.loadMoreEnd() else loadMoreModule.loadMoreComplete()
        }
    }

    //如果需要处理返回键事件，重写此方法返回true即可，常见场景为列表页面
    override fun consumeBackPressed(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
