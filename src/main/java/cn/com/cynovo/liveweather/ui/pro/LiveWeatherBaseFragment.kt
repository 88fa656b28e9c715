/*
 * Base for ranking pages; subclasses supply the rank adapter, loadData and initData2, and may
 * override reloadData. initData copies the station group, area, county and sort field from the
 * parent LiveWeatherFragment, wires the station, area and station-group pickers, and sends station
 * clicks to navigation. Each successful resultLiveData value goes through sortAndShow, which sorts
 * it in place and hands it to filterAndShow. filterAndShow filters rows by area according to the
 * user's level and keeps the matches in filteredData. It shows only the first showPageCount rows,
 * and a load-more button toggles between that page and all matches. setUserVisibleHint resyncs
 * from the parent and calls reloadData when the group or area changed, while sortStatList is a
 * separate tab-driven sort for statistics lists.
 */
package cn.com.cynovo.liveweather.ui.pro

import toast.ToastUtil
import element.ElementType
import rank.RankComparator
import stat.StatComparator
import station.GroupIndexMapper
import user.UserHolder
import area.AreaCodeMap
import weather.SortField

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankBaseAdapter
import cn.com.cynovo.liveweather.bean.LiveRankComparable
import cn.com.cynovo.liveweather.bean.LiveStatComparable
import cn.com.cynovo.liveweather.databinding.LiveweatherProBaseFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.pro.LiveWeatherBaseVM

import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections

abstract class LiveWeatherBaseFragment<VM : LiveWeatherBaseVM<T>, T : LiveRankComparable>() : LazyFragment<LiveweatherProBaseFragmentBinding, VM>() {

    /**
     * Mirrors the load-more button: true while the full filteredData is shown.
     */
    private var isLoadingMore = false

    /**
     * Becomes true after the first setUserVisibleHint call that finds a parent; only later calls
     * may trigger reloadData.
     */
    var  hasBeenVisible = false
    open fun reloadData() {}

    private lateinit var rankAdapter: CurrWeatherRankBaseAdapter

    lateinit var stationGroups: Array<String>
    var selectedAreaIndex = 0
    var sortIndex = DEFAULT_SORT_INDEX
    /**
     * lastClickedTab, lastTextView and lastSortView remember what selectTab last highlighted, so
     * the next call can restore it.
     */
    var lastClickedTab: ConstraintLayout? = null
    var lastTextView: TextView? = null
    var lastSortView: View? = null
    val rankData: ArrayList<T> = ArrayList()
    /**
     * Held as a group value, not a list position; GroupIndexMapper.toIndex converts it for the
     * picker and fromIndex converts a picked position back.
     */
    var currentStationGroup = 1
    var currentAreaName = ""
    var currentCounty = ""
    var currentSortField = SortField.RAIN_C
    var currentRank: ElementType? = null
    /**
     * Direction handed to RankComparator in sortAndShow; true also picks the sort_down icon for
     * binding.B.
     */
    var isAscendingOrder = true
    /**
     * All rows matching the current area from the last filterAndShow; the adapter receives either
     * its first page or a copy of all of it.
     */
    val filteredData: ArrayList<T> = ArrayList()
    /**
     * Built once when the fragment is constructed, from the keys of the current user's area map,
     * in that map's key order.
     */
    val areaNames = ArrayList<String>(AreaCodeMap.getMap(UserHolder.userCommon).keys)
    /**
     * Rows on the first page; raised to maxSizeCount for users whose level is not 1.
     */
    var showPageCount = 10
    val maxSizeCount = 30

    final override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_pro_base_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        val user = UserHolder.userCommon

        // A null user also counts as not level 1 here.
        if (user?.level != 1) {
            binding.h.visibility = View.GONE

            showPageCount = maxSizeCount
            selectedAreaIndex = 1
        }

        // 设置刷新样式
        binding.o.setColorSchemeColors(resources.getColor(R.color.colorPrimary, null))

        // Returning false leaves the touch unconsumed so the view still handles it; nothing in
        // this class enables binding.o again afterwards.
        binding.n.setOnTouchListener { _, _ ->
            // 禁用SwipeRefreshLayout的刷新事件
            binding.o.isEnabled = false
            false
        }

        binding.m.setOnTouchListener { _, _ ->
            // 禁用SwipeRefreshLayout的刷新事件
            binding.o.isEnabled = false
            false
        }

        binding.k.isNestedScrollingEnabled = false

        // Loaded before the group picker and updateStationGroupText below, which both index into
        // it.
        stationGroups = resources.getStringArray(R.array.station_group_pro)
        // 站点选择按钮点击事件
        binding.f.setOnClickListener {
            val nav = findNavController()
            val bundle = bundleOf(
                RouterPath.StationChoose2Operation.StationType to GroupIndexMapper.fromIndex(currentStationGroup),
                RouterPath.StationChoose2Operation.SubmitTag to false,
                RouterPath.StationChoose2Operation.ProTag to true
            )
            nav.navigate(RouterPath.StationChoose2Operation.actionId, bundle)
        }

        binding.j.setOnClickListener {
            // 点击事件，显示选择站点组的对话框
            val baseListDialog = BaseListDialog()
            context?.let {
                // Picking a group stores it as a group value, reloads through the subclass's
                // loadData and refreshes the group label.
                baseListDialog.show(
                    fragmentManager = childFragmentManager,
                    title = getString(R.string.choose_station_group),
                    checkedIndex = GroupIndexMapper.toIndex(currentStationGroup),
                    items = stationGroups.toList(),
                    onItemClick = { _, index ->
                        currentStationGroup = GroupIndexMapper.fromIndex(index)
                        loadData()

                        //更新UI
                        updateStationGroupText(currentStationGroup)
                    })
            }
        }

        // Cast to a non-null type: the fragment must be a child of LiveWeatherFragment, or this
        // throws.
        val parentFragment = parentFragment as LiveWeatherFragment
        // 获取当前站点组
        if (parentFragment.currentStationGroup != currentStationGroup) {
            currentStationGroup = parentFragment.currentStationGroup
        }
        if (parentFragment.currentAreaName != currentAreaName) {
            currentAreaName = parentFragment.currentAreaName
        }
        if (parentFragment.currentCounty != currentCounty) {
            currentCounty = parentFragment.currentCounty
        }
        if (parentFragment.currentSortField != currentSortField) {
            currentSortField = parentFragment.currentSortField
        }

        // 获取当前区域名称
        selectedAreaIndex = areaNames.indexOf(currentAreaName)

        // 更新区域选择按钮文本
        updateAreaTitle(currentAreaName)

        //更新UI
        updateStationGroupText(currentStationGroup)

        // rankAdapter is lateinit, so it must be created here before getRankAdapter is read.
        rankAdapter = createRankAdapter()
        binding.m.adapter = getRankAdapter()
        // Only station clicks act; the refresh and load-more callbacks are left empty.
        getRankAdapter().callback = object : BaseCallback {
            override fun onRefresh() {

            }

            override fun onLoadMore() {

            }

            override fun onStationClick(stationCode: String) {
                val nav = findNavController()
                val bundle = bundleOf(RouterPath.TS001Operation.StationCode to stationCode)
                nav.navigate(RouterPath.TS001Operation.actionId, bundle)
            }
        }

        // Picking an area resets sortIndex and refilters the last successful result without
        // reloading; if the LiveData value is not a Success, the safe cast yields null and
        // filterAndShow only clears filteredData, leaving the list on screen as it was.
        binding.a.setOnClickListener {
            // 点击事件，显示选择区域的对话框
            val baseListDialog = BaseListDialog()
            context?.let {
                baseListDialog.show(
                    fragmentManager = childFragmentManager,
                    title = getString(R.string.choose_area),
                    checkedIndex = selectedAreaIndex,
                    items = areaNames,
                    onItemClick = { _, index ->
                        selectedAreaIndex = index
                        // 更新区域选择按钮文本
                        currentAreaName = areaNames.get(index)

                        // 恢复默认排序索引
                        sortIndex = DEFAULT_SORT_INDEX

                        updateAreaTitle(currentAreaName)

                        // 按原始数据重新筛选
                        val data = viewModel.resultLiveData.value
                        val dataList = (data as? Success<MBXX?>)?.data?.data
                        filterAndShow(currentAreaName, dataList)
                    })
            }
        }
        binding.q.setOnClickListener {
            isLoadingMore = !isLoadingMore
            setLoadMoreText(isLoadingMore)
            // The expanded state gets a copy, so a later clear of filteredData in filterAndShow
            // cannot empty the list just handed to the adapter.
            if (isLoadingMore) {
                // 展开：显示全部筛选结果
                getRankAdapter().updateData(currentRank, ArrayList(filteredData))
            } else {
                // 收起：只显示第一页
                getRankAdapter().updateData(currentRank, getPageData(filteredData))
            }
        }
        binding.x.setOnClickListener {
        }
        binding.k.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY) {
                // 向下滚动，显示回到顶部按钮
                binding.z.visibility = View.VISIBLE
            } else {
                // Shown on any downward scroll, hidden on the way up only within 500 px of the
                // top.
                if (scrollY <= 500) {
                    // 回到顶部附近时隐藏按钮
                    binding.z.visibility = View.GONE
                }
            }
        })
        // 直接滚动到顶部
        binding.z.setOnClickListener {
            binding.k.scrollTo(0, 0)
            binding.z.visibility = View.GONE
        }
    }

    override fun getVariableId(): Int {
        return 6
    }

    /**
     * Called once in initData; its result is kept in rankAdapter and used for every updateData.
     */
    abstract fun createRankAdapter(): CurrWeatherRankBaseAdapter

    /**
     * Invoked by the station-group picker after the group changes.
     */
    abstract fun loadData()

    override fun initViewObservable() {
        //更新ui
        viewModel!!.resultLiveData.observe(this, Observer<Resources<MBXX?>> {
            // Success rows go through sortAndShow with the current area; Error messages are
            // toasted as they arrive.
            when (it) {
                is Loading -> {
                    // 加载数据时显示加载动画
                    showLoading()
                }

                is Success -> {
                    // 隐藏加载动画
                    hideLoading()

                    sortAndShow(currentAreaName, it.data?.data)
                }

                is Error -> {
                    // 隐藏加载动画
                    hideLoading()
                    ToastUtil.show(it.message, 0)
                }
            }
        })
    }

    abstract fun initData2(savedInstanceState: Bundle?)

    override fun consumeBackPressed(): Boolean {
        // 不消费事件，向上层传递
        return false
    }

    fun sortAndShow(areaName: String, dataList: List<T>?) {
        // Null or empty data clears the list, hides the load-more controls and shows the no-data
        // header, with no sorting.
        if (dataList.isNullOrEmpty()) {
            getRankAdapter().updateData(currentRank, ArrayList<T>())

            setContentVisible(false)
            updateHeaderBackground(false)
            return
        }

        // Sorts the given list in place, so it must be mutable at runtime; an unmodifiable list
        // makes Collections.sort throw.
        Collections.sort(dataList, RankComparator(isAscendingOrder,3))

        //更新UI
        binding.B.setBackgroundResource(if (isAscendingOrder) R.drawable.sort_down else R.drawable.sort_up)

        // 过滤并展示
        filterAndShow(areaName, dataList)
    }

    /**
     * Sorts a statistics list in place by the clicked tab and shows at most its first 20 rows in
     * the given adapter, replacing what was there; the tab's tag holds the direction it was last
     * sorted in.
     */
    fun <V : LiveStatComparable> sortStatList(
        statList: List<V>?,
        adapter: BaseQuickAdapter<V, *>,
        tabView: ConstraintLayout
    ) {
        // 空检查直接返回
        if (statList == null) return

        // Hides the four arrows before the clicked tab's own sort icon is made visible.
        binding.D.visibility = View.GONE
        binding.E.visibility = View.GONE
        binding.F.visibility = View.GONE
        binding.G.visibility = View.GONE

        // 获取标签排序按钮
        val sortIconView = tabView.getChildAt(1)

        // 取上次的排序状态（无记录视为 false），本次取反
        val lastState = if (tabView.tag == null) false else tabView.tag as Boolean
        // The tag is read before the four tags are cleared below, so the first click on a tab
        // gives true and further clicks on that same tab alternate false, true and so on.
        val clickedState = !lastState

        // 处理排序按钮可见性
        if (sortIconView.visibility == View.GONE) {
            sortIconView.visibility = View.VISIBLE
        }

        // 重置所有标签的点击状态
        binding.b.setTag(null)
        binding.c.setTag(null)
        binding.d.setTag(null)
        binding.e.setTag(null)

        // 设置当前标签的点击状态
        tabView.setTag(clickedState)

        // 统计排序
        Collections.sort(statList, StatComparator(clickedState, tabView.id))


        // 数据展示
        val rankList = adapter.data

        // 清空适配器数据
        rankList.clear()

        // 最多显示 20 条
        val showCount = if (statList.size - 1 < 19) statList.size - 1 else 19

        // 显示条目
        for (i in 0..showCount) {
            // showCount is the last index copied: size 5 copies 0..4, size 50 stops at 19, and an
            // empty list gives -1, an empty range, leaving the adapter empty.
            val item = statList.get(i)
            rankList.add(item)
        }

        // 更新数据（而非每次添加都改变）
        adapter.notifyDataSetChanged()

        // 更新UI
        sortIconView.setBackgroundResource(if (clickedState) R.drawable.sort_down else R.drawable.sort_up)
    }

    fun updateAreaTitle(areaName: String) {
        // An empty name means no area chosen; the first area name is shown instead, which needs
        // areaNames to be non-empty.
        if (areaName.isEmpty()) {
            binding.p.text = areaNames.get(0)
        } else {
            binding.p.text = areaName
        }
    }

    fun updateHeaderBackground(dataAvailable: Boolean) {
        if (dataAvailable){
            binding.g.setBackgroundResource(R.drawable.live_header_normal)
        }else{
            binding.g.setBackgroundResource(R.drawable.live_header_no_data)
        }
    }

    fun setContentVisible(visible: Boolean) {
        if (visible) {
            // 显示加载更多按钮
            binding.q.visibility = View.VISIBLE
            binding.A.visibility = View.VISIBLE

            // isAllShown is false only while the load-more controls are visible, i.e. while rows
            // are held back; hiding them sets it true.
            getRankAdapter().isAllShown = false
        } else {
            // 隐藏加载更多按钮
            binding.q.visibility = View.GONE
            binding.A.visibility = View.GONE

            getRankAdapter().isAllShown = true
        }
    }

    fun getRankAdapter(): CurrWeatherRankBaseAdapter {
        return rankAdapter;
    }

    fun setLoadMoreText(expanded: Boolean) {
        // Keeps isLoadingMore in step with the text, so the next toggle starts from the state
        // shown.
        isLoadingMore = expanded
        if (expanded) {
            binding.q.text = "收起"
        } else {
            binding.q.text = "+加载更多"
        }
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 父页面的站点组或区域变化时刷新
        val liveWeatherFragment = parentFragment as LiveWeatherFragment?

        liveWeatherFragment?.let {
            // Reached only when the nullable cast found a parent; a parent of another class would
            // already have thrown.
            val stationGroup = liveWeatherFragment.currentStationGroup
            val areaName = liveWeatherFragment.currentAreaName

            // Changes made while hidden are applied only once the page is visible; on the first
            // such call only the fields are synced, and reloadData and the labels run only if
            // hasBeenVisible was already true.
            if (isVisibleToUser && (currentStationGroup != stationGroup || currentAreaName != areaName)) {

                // 更新站点组
                currentStationGroup = stationGroup
                currentAreaName = areaName

                // 查询并更新数据
                if (hasBeenVisible) {
                    reloadData()

                    // 更新按钮文本和站点组文本
                    updateAreaTitle(areaName)
                    updateStationGroupText(stationGroup)
                }
            }
            // Set on every call that finds a parent, visible or not.
            hasBeenVisible = true
        }
    }

    fun selectTab(view: View) {
        // 1. 重置之前选中的 TextView 和指示器
        val lastTextView = this.lastTextView
        // The previous tab is restored only when all three remembered views exist, i.e. after an
        // earlier selectTab.
        if (lastTextView != null && lastSortView != null && lastClickedTab != null) {
            lastTextView.setTextColor(resources.getColor(R.color.tab_unselected))
            lastSortView!!.visibility = View.GONE
        }

        // 2. 更新当前选中项
        lastClickedTab = view as ConstraintLayout

        // 3. 设置当前选中 TextView 为选中状态
        val textView = view.findViewById<TextView>(R.id.tv)
        // view must be a ConstraintLayout (the cast above throws otherwise) that holds a TextView
        // with id tv and a view with id v.
        textView.setTextColor(resources.getColor(R.color.tab_selected))
        this.lastTextView = textView

        // 4. 显示对应的指示器
        val sortView = view.findViewById<View>(R.id.v)
        sortView.visibility = View.VISIBLE
        lastSortView = sortView

        //更新UI
        binding.B.setBackgroundResource(if (isAscendingOrder) R.drawable.sort_down else R.drawable.sort_up)

        // 隐藏小箭头
        binding.D.visibility= View.GONE
        binding.E.visibility= View.GONE
        binding.F.visibility= View.GONE
        binding.G.visibility= View.GONE

        // 重置排序
        binding.b.tag = null
        // Clearing the tags makes the next sortStatList click on any tab start from true.
        binding.c.tag = null
        binding.d.tag = null
        binding.e.tag = null
    }

    fun updateStationGroupText(stationGroup: Int) {
        // 选中状态的 index
        val checkedIndex = GroupIndexMapper.toIndex(stationGroup)
        // 站点组 index
        val stationGroupIndex = when (checkedIndex) {
            // Only indices 0, 1 and 2 pass through; any other index falls back to the first
            // station group name.
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
        // 站点组文本
        val stationGroup = stationGroups[stationGroupIndex]
        // This stationGroup is the label text, shadowing the Int parameter.
        binding.y.text = stationGroup

        // 站点组按钮可点击
        binding.j.isClickable = true
        binding.H.visibility=View.VISIBLE
    }

    fun resetTabs() {
        // Same reset that selectTab performs, without touching the highlighted tab's colours.
        binding.b.tag = null
        binding.c.tag = null
        binding.d.tag = null
        binding.e.tag = null
        binding.D.visibility= View.GONE
        binding.E.visibility= View.GONE
        binding.F.visibility= View.GONE
        binding.G.visibility= View.GONE
    }

    fun filterAndShow(areaName: String, dataList: List<T>?) {
        //记录过滤的数据
        filteredData.clear()

        // With null data, filteredData is left empty and the adapter, button and header are not
        // updated.
        if (dataList != null) {
            val user = UserHolder.userCommon
            // Level 1 matches only CITYCODE, level 2 either CITYCODE or COUNTYCODE, and any other
            // level or a null user only COUNTYCODE; an empty areaName keeps every row in each
            // case.
            if (user != null && user.level == 1) {
                // 级别为 1 的用户按市代码筛选
                if (areaName.isEmpty()) {
                    filteredData.addAll(dataList)
                } else {
                    for (item in dataList) {
                        if (areaName == item.CITYCODE) {
                            filteredData.add(item)
                        }
                    }
                }
            } else {
                for (item in dataList) {
                    if (UserHolder.userCommon?.level == 2) {
                        // 级别为 2 的用户按市或区县代码筛选
                        if (areaName.isEmpty()) {
                            filteredData.add(item)
                        } else if (areaName == item.CITYCODE) {
                            filteredData.add(item)
                        } else if (areaName == item.COUNTYCODE) {
                            filteredData.add(item)
                        }
                    } else {
                        // 其他用户按区县代码筛选
                        if (areaName.isEmpty()) {
                            filteredData.add(item)
                        } else if (areaName == item.COUNTYCODE) {
                            filteredData.add(item)
                        }
                    }
                }
            }

            // Example with showPageCount 10: 25 matches show rows 0..9 with the button reading
            // +加载更多, one tap shows all 25, another goes back to 10; with 7 matches all 7 are shown
            // and the button is hidden.
            if (filteredData.size > showPageCount) {
                // 数据量大于一页，展示第一页和加载更多按钮
                val filterAndShowData = getPageData(filteredData)

                getRankAdapter().updateData(currentRank, filterAndShowData)

                setContentVisible(true)

                // Resets the toggle so every new filter result starts collapsed.
                setLoadMoreText(false)

                updateHeaderBackground(true)
            } else if (filteredData.isEmpty()) {
                getRankAdapter().updateData(currentRank, ArrayList<T>())

                setContentVisible(false)

                // 更新标题背景
                updateHeaderBackground(false)
            } else {
                val filterAndShowData = getPageData(filteredData)

                getRankAdapter().updateData(currentRank, filterAndShowData)

                setContentVisible(false)

                // 更新标题背景
                if (filterAndShowData.isEmpty()) {
                    updateHeaderBackground(false)
                } else {
                    updateHeaderBackground(true)
                }
            }
        }
    }

    /**
     * 取前 showPageCount 条数据，不足时取全部
     */
    fun getPageData(list: List<T>): ArrayList<T> {
        val pageData = ArrayList<T>()
        val size = list.size
        val count = showPageCount
        // Always returns a new list; a size equal to count takes the else branch and copies
        // everything.
        if (size > count) {
            for (i in 0 until count) {
                pageData.add(list[i])
            }
        } else {
            pageData.addAll(list)
        }
        return pageData
    }

    companion object {
        /**
         * sortIndex returns to this value whenever a new area is picked.
         */
        const val DEFAULT_SORT_INDEX = 0
    }
}
