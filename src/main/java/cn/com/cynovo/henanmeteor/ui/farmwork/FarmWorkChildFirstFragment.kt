/*
 * Shows the harvest remote-sensing list for one town and lets the user change its date and its
 * town. initData parses an area tree from an asset file and makes the first city, county and town
 * the starting selection. It then asks the view model for that town's list for startTime; results
 * come back through the farmWorkList observer registered in initViewObservable. The swipe refresh,
 * the date picker and the address picker all hand their results to a FarmWorkRefreshListener built
 * on this fragment, and choseArea replaces the selection and reloads. The expand and collapse
 * buttons reorder the loaded workList by areacode in place, and expanded tracks the current order.
 */
package cn.com.cynovo.henanmeteor.ui.farmwork

import addressloader.ListAddressLoader
import addressparser.AreaJsonParser
import android.annotation.SuppressLint
import android.os.Bundle
import addressparser.AreaParserConfig
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.FarmWorkAdapter
import cn.com.cynovo.henanmeteor.bean.FarmWork
import cn.com.cynovo.henanmeteor.databinding.FarmWorkChildFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.monitor.FarmWorkFragmentVM
import com.github.gzuliyujiang.wheelpicker.AddressPicker
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import S2.ApiService
import listener.FarmWorkCityCallback
import listener.FarmWorkRefreshListener
import util.AppUtils
import org.json.JSONArray
import org.json.JSONException
import pickerentity.FirstLevelArea
import pickerentity.SecondLevelArea
import pickerentity.ThirdLevelArea
import java.util.Calendar

class FarmWorkChildFirstFragment : LazyFragment<FarmWorkChildFragmentBinding, FarmWorkFragmentVM>() {

    /**
     * Start of the current day as text from AppUtils; its first ten characters are shown as the
     * date and the whole value is sent with every list request.
     */
    var startTime = AppUtils.dayStart(AppUtils.now())

    /**
     * Backing list handed to the adapter by reference, so toggleWorkList can sort it in place and
     * then only has to notify the adapter.
     */
    val workList = ArrayList<FarmWork.Children>()
    /**
     * Sort state for the expand and collapse buttons: null after a load or a switch between
     * buttons, false after an ascending sort by areacode, true after a descending one.
     */
    var expanded: Boolean? = null
    lateinit var adapter: FarmWorkAdapter

    /**
     * Whole area tree parsed from the asset; the address picker's loader is also built from it.
     */
    private lateinit var areaList: List<FirstLevelArea>
    /**
     * Current selection: set to the first entries in initData, replaced by choseArea, and passed
     * as the address picker's default.
     */
    private lateinit var choseCity: FirstLevelArea
    private lateinit var choseCounty: SecondLevelArea
    private lateinit var choseTown: ThirdLevelArea

    /**
     * Kept so the address picker decodes entries with the same key mapping that built areaList.
     */
    private lateinit var addressJsonParser: AreaJsonParser

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.farm_work_child_fragment
    }

    @SuppressLint("SetTextI18n")
    override fun initData(savedInstanceState: Bundle?) {

        mBinding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.colorPrimary, null))
        // Pull-to-refresh goes to a FarmWorkRefreshListener bound to this fragment, the same
        // listener type used for the date and address pickers.
        mBinding.swipeRefresh.setOnRefreshListener(FarmWorkRefreshListener(this))

        adapter = FarmWorkAdapter(R.layout.farm_work_item, workList)
        mBinding.recyclerView.adapter = adapter

        // Requires startTime to be at least ten characters long, because substring throws
        // otherwise.
        mBinding.tvDate.text = startTime.substring(0, 10)

        // AddressPicker
        val jsonConverter = AreaParserConfig()
        // Maps the JSON keys level by level: codes come from "areacode", names from "name" and
        // child arrays from "children". The third level is given only code and name keys.
        if (!TextUtils.isEmpty("areacode")) {
            jsonConverter.provinceCode = "areacode"
        }
        if (!TextUtils.isEmpty("name")) {
            jsonConverter.provinceName = "name"
        }
        if (!TextUtils.isEmpty("children")) {
            jsonConverter.provinceList = "children"
        }
        if (!TextUtils.isEmpty("areacode")) {
            jsonConverter.cityCode = "areacode"
        }
        if (!TextUtils.isEmpty("name")) {
            jsonConverter.cityName = "name"
        }
        if (!TextUtils.isEmpty("children")) {
            jsonConverter.cityList = "children"
        }
        if (!TextUtils.isEmpty("areacode")) {
            jsonConverter.countyCode = "areacode"
        }
        if (!TextUtils.isEmpty("name")) {
            jsonConverter.countyName = "name"
        }
        addressJsonParser = AreaJsonParser(jsonConverter)

        // Reads the area asset as text; if the text is not a JSON array, the JSONException is
        // caught and areaList becomes an empty list.
        val gson = ApiService.readAsset(mContext, "AreaRelationToTown.json")
        areaList = try {
            addressJsonParser.parse(JSONArray(gson))
        } catch (e: JSONException) {
            ArrayList()
        }
        // The starting selection is the first city, its first county and that county's first town;
        // a null child list is replaced by an empty one before it is indexed.
        choseCity = areaList[0] //第一市
        if (choseCity.childList == null) {
            choseCity.childList = ArrayList()
        }
        choseCounty = choseCity.childList[0] //第一县
        if (choseCounty.childList == null) {
            choseCounty.childList = ArrayList()
        }
        choseTown = choseCounty.childList[0] //第一乡

        // The title joins the city, county and town names ahead of the fixed list caption, in the
        // same form that choseArea writes.
        mBinding.tvTitle.text = choseCity.name + choseCounty.name + choseTown.name + "小麦收割遥感监测列表"

        // init
        getChoseCity()
        getChoseCounty()
        // Shows the starting town's name and requests that town's list.
        val d = getChoseTown()
        mBinding.tvArea.text = d.name.toString()
        loadWorkList(getChoseTown())
    }

    override fun getVariableId(): Int {
        mBinding.setVariable(2, this)
        return 3
    }

    override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(FarmWorkFragmentVM::class.java)
    }

    override fun initViewObservable() {
        // Each new farmWorkList value is passed to a FarmWorkCityCallback wrapping this fragment.
        viewModel.farmWorkList.observe(this, Observer(FarmWorkCityCallback(this)))
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * A new picker is built on every click, so no picker state is kept between clicks.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_expand -> toggleWorkList(true)
            R.id.btn_collapse -> toggleWorkList(false)
            R.id.btn_hour -> {
                val picker = DatePicker(mActivity)
                picker.setBackgroundDrawable(resources.getDrawable(R.drawable.wheel_style_night, null))
                picker.wheelLayout.setSelectedTextColor(resources.getColor(R.color.colorPrimary, null))
                picker.wheelLayout.setDateMode(0)
                picker.setOnDatePickedListener(FarmWorkRefreshListener(this))
                // Allows dates from three years before now up to today, with today preselected.
                val yearPage = Calendar.getInstance()
                yearPage.add(Calendar.YEAR, -3)
                picker.wheelLayout.setRange(DateEntity.target(yearPage), DateEntity.today(), null)
                picker.wheelLayout.setDefaultValue(DateEntity.today())
                picker.show()
            }
            R.id.btn_district -> {
                val picker = AddressPicker(mActivity)
                picker.setBackgroundDrawable(resources.getDrawable(R.drawable.wheel_style_night, null))
                picker.wheelLayout.setStyle(R.style.WheelStyle_CustomView)
                picker.titleView.setTextColor(mContext.getColor(R.color.picker_title))
                // The picker is filled from areaList through the same parser, and it opens on the
                // current city, county and town.
                val addressLoader = ListAddressLoader(areaList)
                picker.setAddressLoader(addressLoader, addressJsonParser)
                picker.setTitle("地址选择")
                picker.setDefaultValue(getChoseCity(), getChoseCounty(), getChoseTown())
                picker.setOnAddressPickedListener(FarmWorkRefreshListener(this))
                // While the wheels move, the title shows the joined names of the three selected
                // items; any item that is not an AddressEntity adds nothing.
                picker.wheelLayout.setOnLinkageSelectedListener { first, second, third ->
                    picker.titleView.text = (first as? AddressEntity)?.name.orEmpty() +
                            (second as? AddressEntity)?.name.orEmpty() +
                            (third as? AddressEntity)?.name.orEmpty()
                }
                picker.show()
            }
        }
    }

    fun getChoseCity(): FirstLevelArea {
        return choseCity
    }

    fun getChoseCounty(): SecondLevelArea {
        return choseCounty
    }

    fun getChoseTown(): ThirdLevelArea {
        return choseTown
    }

    /** A town picked in the address picker: the title names it and its table is loaded. */
    fun choseArea(city: FirstLevelArea, county: SecondLevelArea, town: ThirdLevelArea) {
        // These fields are what the getChose methods return, so the next address picker opens on
        // this town.
        choseCity = city
        choseCounty = county
        choseTown = town
        mBinding.tvTitle.text = city.name + county.name + town.name + "小麦收割遥感监测列表"
        mBinding.tvArea.text = town.name
        loadWorkList(town)
    }

    /**
     * Switching from one button to the other first resets expanded to null and swaps which
     * indicator is visible; expanded then decides the order. After a fresh load, expand gives
     * ascending areacode order, expand again gives descending, and a third press gives ascending;
     * pressing collapse after that resets and sorts ascending again. Lists with zero or one item
     * stay unsorted, but the adapter is still notified.
     */
    fun toggleWorkList(isExpand: Boolean) {
        if (isExpand) {
            if (mBinding.collapseIndicator.visibility == View.VISIBLE) {
                expanded = null
                mBinding.expandIndicator.visibility = View.VISIBLE
                mBinding.collapseIndicator.visibility = View.GONE
            } else {
                if (mBinding.expandIndicator.visibility == View.GONE) {
                    mBinding.expandIndicator.visibility = View.VISIBLE
                }
            }
        } else {
            if (mBinding.expandIndicator.visibility == View.VISIBLE) {
                expanded = null
                mBinding.expandIndicator.visibility = View.GONE
                mBinding.collapseIndicator.visibility = View.VISIBLE
            } else {
                if (mBinding.collapseIndicator.visibility == View.GONE) {
                    mBinding.collapseIndicator.visibility = View.VISIBLE
                }
            }
        }

        when (expanded) {
            null -> {
                expanded = false
                if (workList.size > 1) {
                    workList.sortWith { first, second -> compareValues(first.areacode, second.areacode) }
                }
            }
            false -> {
                expanded = true
                if (workList.size > 1) {
                    workList.sortWith { first, second -> compareValues(second.areacode, first.areacode) }
                }
            }
            else -> {
                expanded = false
                if (workList.size > 1) {
                    workList.sortWith { first, second -> compareValues(first.areacode, second.areacode) }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Resets the toggle state so the next button press sorts ascending, and hides both indicators.
     * It stops any refresh spinner while leaving pull-to-refresh enabled, then asks the view model
     * for the town's list at startTime. The list itself arrives later through the observer.
     */
    fun loadWorkList(d: ThirdLevelArea) {
        mBinding.swipeRefresh.isEnabled = true
        mBinding.swipeRefresh.isRefreshing = false
        expanded = null
        mBinding.expandIndicator.visibility = View.GONE
        mBinding.collapseIndicator.visibility = View.GONE
        viewModel.getWorkList(d.code, startTime)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // 不足两位时补零
        @JvmStatic
        fun formatTwoDigits(value: Int): String {
            // For example, 7 gives "07" and 12 gives "12".
            return if (value < 10) "0$value" else "" + value
        }
    }
}
