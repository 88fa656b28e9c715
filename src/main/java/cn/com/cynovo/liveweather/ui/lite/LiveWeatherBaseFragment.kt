/*
 * Base fragment for one ranking page inside LiveWeatherFragment. In initData it copies the station
 * group, city name and city code from the parent fragment, labels the header and creates the
 * subclass's adapter. When the view model's rankResult changes, applyFilter sorts the list and
 * filters it by the user's level and a city code into filteredList. It shows at most 20 rows, with
 * a load-more control when there are more. setUserVisibleHint syncs with the parent again, and
 * after the first call it also resets and relabels the page. initData must run before any method
 * that touches binding, stationGroups or rankAdapter.
 */
package cn.com.cynovo.liveweather.ui.lite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import callback.ScreenCallbacks
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankBaseAdapter
import cn.com.cynovo.liveweather.bean.LiveRankComparable
import cn.com.cynovo.liveweather.databinding.LiveweatherLiteBaseFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import area.AreaCodeMap
import comparator.RankComparator
import model.ElementType
import livelite.CityPickListener
import livelite.ClickListener
import livelite.ScrollChangeListener
import livelite.TouchListener
import mappers.GroupIndexMapper
import observer.LiveDataObserver
import observer.ViewModelCallback
import user.UserHolder

/**
 * VM supplies rankResult for items of type T, and T exposes the city and county codes used by
 * applyFilter.
 */
abstract class LiveWeatherBaseFragment<VM : LiveWeatherBaseVM<T>, T : LiveRankComparable> :
    LazyFragment<LiveweatherLiteBaseFragmentBinding, VM>() {

    /**
     * Assigned only in initData, so applyFilter and setMoreVisible throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var rankAdapter: CurrWeatherRankBaseAdapter

    /**
     * Stays false until setUserVisibleHint has run once with a parent present, so the first call
     * only copies the parent's values.
     */
    var hasVisibleHint: Boolean = false
    /**
     * Default wheel position of the city picker: 0 for level-1 users, 1 for every other user or no
     * user.
     */
    var cityPickerIndex: Int = 0
    var selectedGroup = 0
    @JvmField
    var rankTag: ElementType? = null
    /**
     * updateStationGroup indexes 0 to 3 here, so the array resource needs at least four entries.
     */
    lateinit var stationGroups: Array<String>
    var expanded: Boolean = false

    @JvmField
    val pendingItems = ArrayList<String>()

    @JvmField
    var currentIndex = 1
    var cityName = ""
    @JvmField
    var provinceCode = ""

    /**
     * Rebuilt by each applyFilter call and holds every match in sorted order, including rows
     * beyond the 20 shown.
     */
    val filteredList = ArrayList<T>()

    @JvmField
    var ascending = true

    /**
     * Read once when the fragment is constructed from UserHolder.userCommon, so later changes to the
     * user do not rebuild the picker list.
     */
    val cityNameList: ArrayList<String> = ArrayList(AreaCodeMap.getMap(UserHolder.userCommon).keys)
    abstract fun createRankAdapter(): CurrWeatherRankBaseAdapter

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_lite_base_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        val user = UserHolder.userCommon
        if (user == null || user.level != 1) {
            cityPickerIndex = 1
        }
        binding.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary, null))
        binding.rvRank.setOnTouchListener(TouchListener())
        binding.scrollView.isNestedScrollingEnabled = false

        stationGroups = resources.getStringArray(R.array.station_group_lite)

        binding.citySelectView.setOnClickListener(ClickListener(this,0))
        binding.stationGroupView.setOnClickListener(ClickListener(this,1))
        binding.refreshView.setOnClickListener(ClickListener(this,2))
        binding.refreshButton.setOnClickListener(ClickListener(this,3))

        // 从父页面同步站点分组与城市
        currentIndex = (parentFragment as LiveWeatherFragment?)!!.stationGroupIndex
        cityName = (parentFragment as LiveWeatherFragment?)!!.cityName
        provinceCode = (parentFragment as LiveWeatherFragment?)!!.cityCode
        (parentFragment as LiveWeatherFragment?)!!
        // The labels only need binding and stationGroups, so they can be set before the adapter
        // exists.
        updateCityLabel(cityName)
        updateStationGroup(currentIndex)

        rankAdapter = createRankAdapter()
        binding.rvRank.setAdapter(rankAdapter)
        rankAdapter.itemCallback = ScreenCallbacks(23, this)

        binding.searchView.setOnClickListener(ClickListener(this,4))

        binding.tvLoadMore.setOnClickListener(ClickListener(this,5))

        binding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this, 0))

        binding.backTopView.setOnClickListener(ClickListener(this,6))

    }

    abstract fun onBindArguments(savedInstanceState: Bundle?)

    /** The element types of the page's window chips, in chip order. */
    abstract fun rankTypes(): Array<ElementType>

    /** A window chip was chosen: rank that window for the chosen city and station group. */
    fun resetView(position: Int) {
        // A position outside the array returned by rankTypes() throws
        // ArrayIndexOutOfBoundsException before onReset runs.
        rankTag = rankTypes()[position]
        onReset()
    }

    override fun getVariableId(): Int {
        return 6
    }

    override fun initViewObservable() {
        // Bound to this fragment's lifecycle, so results arrive only while the fragment is at
        // least started.
        viewModel!!.rankResult.observe(
            this,
            LiveDataObserver(ViewModelCallback(10, this), 22)
        )

    }

    fun updateCityLabel(label: String) {
        // An empty label falls back to the first picker entry, for example when the parent found
        // no city, and both the inline and the top label get the same text.
        if (label.isEmpty() && cityNameList.isNotEmpty()) {
            binding.tvCity.setText(cityNameList[0])
            binding.tvCityTop.setText(cityNameList[0])
        } else {
            binding.tvCity.setText(label)
            binding.tvCityTop.setText(label)
        }
    }

    open fun onReset() {}

    override fun consumeBackPressed(): Boolean {
        return false
    }

    fun showCityPicker() {
        val picker = OptionPicker(mActivity)
        picker.wheelLayout.wheelView.setStyle(R.style.mainOptionPicker)
        picker.titleView.text = "城市选择"
        picker.titleView.textSize = 17f
        picker.titleView.setTextColor(resources.getColor(R.color.select_dialog_title, null))
        picker.okView.text = "确认"
        picker.okView.setTextColor(resources.getColor(R.color.select_dialog_ok, null))
        picker.cancelView.setTextColor(resources.getColor(R.color.select_dialog_cancel, null))
        picker.setBackgroundDrawable(
            resources.getDrawable(
                R.drawable.corner_top_solid_white_20,
                null
            )
        )
        picker.topLineView.visibility = View.GONE //隐藏选中框上下边线

        // The default position indexes cityNameList, which is set on the next line.
        picker.setDefaultPosition(cityPickerIndex)

        picker.setData(cityNameList)
        picker.setOnOptionPickedListener(CityPickListener(this, 0))
        picker.show()
    }

    fun updateStationGroup(index: Int) {
        // Any mapped value other than 1, 2 or 3 shows the first group label.
        val groupIndex = when (GroupIndexMapper.toIndex(index)) {
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }
        binding.tvStationGroup.text = stationGroups[groupIndex]
    }

    fun setHeaderBackground(haveData: Boolean) {
        if (haveData) {
            binding.headerView.setBackgroundResource(R.drawable.live_header_normal)
        } else {
            binding.headerView.setBackgroundResource(R.drawable.live_header_no_data)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)


        val parentFragment = parentFragment as LiveWeatherFragment?
        parentFragment?.let {
            val groupIndex = it.stationGroupIndex
            val name = it.cityName
            val code = it.cityCode
            // State changes only when the page becomes visible and at least one of the three
            // parent values differs from the copy held here.
            if (isVisibleToUser && (currentIndex != groupIndex || cityName != name || provinceCode != code)) {
                currentIndex = groupIndex
                cityName = name
                provinceCode = code
                // On the first call, initData has already labelled the page from the parent, so
                // only the fields are updated.
                if (hasVisibleHint) {
                    onReset()
                    updateCityLabel(name)
                    updateStationGroup(groupIndex)
                }

            }
            // Set whenever a parent exists, even on a call that hides the page.
            hasVisibleHint = true
        }

    }

    fun setExpandButton(isExpandStatus: Boolean) {
        expanded = isExpandStatus
        if (isExpandStatus) {
            binding.tvLoadMore.text = "收起"
        } else {
            binding.tvLoadMore.text = "+加载更多"
        }
    }

    /**
     * Copies at most maxVisibleCount rows from the front of the list: 35 rows give the first 20,
     * and 12 rows give all 12.
     */
    fun limitList(list: List<T>): ArrayList<T> {
        val result = ArrayList<T>()
        if (list.size > maxVisibleCount) {
            repeat(maxVisibleCount) {
                result.add(list[it])
            }
        } else {
            result.addAll(list)
        }
        return result
    }

    val extendedLimit = 30
    /**
     * Read by limitList and applyFilter. It is a property initializer, so it is set at
     * construction, before either method can run.
     */
    val maxVisibleCount = 20   // 默认显示条数

    /**
     * The two views and the adapter's hideLoadMore flag are always switched together.
     */
    fun setMoreVisible(isMoreVisible: Boolean) {
        if (isMoreVisible) {
            binding.tvLoadMore.visibility = View.VISIBLE
            binding.loadMoreLine.visibility = View.VISIBLE
            rankAdapter.hideLoadMore = false
        } else {
            binding.tvLoadMore.visibility = View.GONE
            binding.loadMoreLine.visibility = View.GONE
            rankAdapter.hideLoadMore = true
        }
    }

    fun applyFilter(cityId: String, list: MutableList<T>?) {
        if (list.isNullOrEmpty()) {
            rankAdapter.submitList(rankTag, ArrayList<T>())
            setMoreVisible(false)
            setHeaderBackground(false)
            return
        }
        // 降/升序排列
        list.sortWith(RankComparator(ascending, 2))

        if (ascending) {
            binding.ivSort.setBackgroundResource(R.drawable.sort_down)
        } else {
            binding.ivSort.setBackgroundResource(R.drawable.sort_up)
        }

        filteredList.clear()

        // Level 1 with a city id keeps rows whose city code matches. Level 2 keeps rows whose city
        // or county code matches. Any other level, or no user, matches the county code only. An
        // empty id keeps every row.
        if (UserHolder.userCommon != null && UserHolder.userCommon!!.level == 1) {
            if (cityId.isEmpty()) {
                filteredList.addAll(list)
            } else {
                list.forEach {
                    if (cityId == it.getCITYCODE()) {
                        filteredList.add(it)
                    }
                }
            }
        } else {
            list.forEach {
                if (UserHolder.userCommon != null && UserHolder.userCommon!!.level == 2) {
                    if (cityId.isEmpty()) {
                        filteredList.add(it)
                    } else {
                        if (cityId == it.getCITYCODE()) {
                            filteredList.add(it)
                        } else if (cityId == it.getCOUNTYCODE()) {
                            filteredList.add(it)
                        } else {
                            //什么也不添加
                        }
                    }
                } else {
                    if (cityId.isEmpty()) {
                        filteredList.add(it)
                    } else {
                        if (cityId == it.getCOUNTYCODE()) {
                            filteredList.add(it)
                        } else {
                            //什么也不添加
                        }
                    }
                }
            }
        }




        // With 25 matches, the first 20 are shown and load-more appears collapsed. With 0 matches
        // the no-data header is shown. With 1 to 20 matches all rows are shown and load-more is
        // hidden.
        if (filteredList.size > maxVisibleCount) {
            val items = limitList(filteredList)
            rankAdapter.submitList(rankTag, items)
            setMoreVisible(true)
            setExpandButton(false)
            setHeaderBackground(true)
        } else if (filteredList.isEmpty()) {
            rankAdapter.submitList(rankTag, ArrayList<T>())
            setMoreVisible(false)
            setHeaderBackground(false)
        } else {
            val items = limitList(filteredList)
            rankAdapter.submitList(rankTag, items)
            setMoreVisible(false)
            if (items.isEmpty()) {
                setHeaderBackground(false)
            } else {
                setHeaderBackground(true)
            }
        }
    }

}
