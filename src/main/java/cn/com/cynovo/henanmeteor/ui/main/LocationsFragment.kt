/*
 * Shows a searchable list of saved locations and lets the user pick one, returning the choice to
 * whoever opened the screen. initData sets up the search view and click listeners, builds a header
 * view for the current location, subscribes to the repository's stored locations and, on the first
 * visit only, shows a search guide overlay. initViewObservable then forwards the view model's
 * location LiveData to a callback on this fragment. A choice, such as tapping the header, ends in
 * setResultAndFinish, which packs it into an Intent and closes the screen; onDestroy tears down
 * the guide, any adapter popup and the POI search.
 */
package cn.com.cynovo.henanmeteor.ui.main

import consumer.ErrorConsumer

import screen.ScreenUtils

import guide.GuideOptions
import guide.GuideView

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import observer.DataCallback
import observer.ViewModelCallback

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.common_base.libs.recyclerview.wrapper.HeaderAndFooterWrapper
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.main.LocationsAdapter
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.MainFragmentLocationsBinding
import cn.com.cynovo.henanmeteor.viewmodel.main.LocationFragmentVM

import com.baidu.mapapi.search.poi.PoiSearch
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent

import result.ResultConsumer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import listener.ClickListener
import listener.DismissListener
import listener.SearchQueryListener

import density.DensityUtils

import util.AppUtils

open class LocationsFragment : BaseFragment<MainFragmentLocationsBinding, LocationFragmentVM>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only when the first-visit guide is shown and null otherwise, so onDestroy reaches
     * it through ?. only.
     */
    var guideView: GuideView? = null
    lateinit var dataList: List<String?>
    /**
     * headerView, llHeader and tvLocationDetail are assigned in initData; reading them before it
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var llHeader: View
    lateinit var headerView: View
    lateinit var tvLocationDetail: TextView
    lateinit var locationsAdapter: LocationsAdapter
    lateinit var headerFooterWrapper: HeaderAndFooterWrapper

    /**
     * Never created in this class; onDestroy releases it only if something else assigned it.
     */
    var poiSearch: PoiSearch? = null

    lateinit var locationList: ArrayList<LocationInfo>

    final override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.main_fragment_locations
    }

    final override fun getVariableId(): Int {
        return 0
    }

    /**
     * ViewModelProvider scopes the view model to this fragment, so the same instance is returned
     * for this fragment across configuration changes.
     */
    final override fun createViewModel(): LocationFragmentVM? {
        val factory: ViewModelFactory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(LocationFragmentVM::class.java)
    }

    /**
     * The header views must be inflated before the current-location block at the end, since that
     * block writes into tvLocationDetail and llHeader.
     */
    override fun initData(bundle: Bundle?) {
        CrashReport.setUserSceneTag(mContext, 234954)
        binding.ivBack.setOnClickListener(ClickListener(this, 1))

        // 去掉语音
        binding.searchView.setVoiceSearch(false)

        binding.searchView.setEllipsize(true)

        binding.searchView.setSubmitOnClick(true)

        binding.searchView.setCursorDrawable(R.drawable.common_custom_cursor)
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))

        // Inflated with a null parent, so the layout params of the header XML root are not applied
        // and the header is not attached here.
        headerView = mActivity.layoutInflater.inflate(R.layout.main_item_locations_header, null)
        tvLocationDetail = headerView.findViewById(R.id.tv_locations_detail)
        llHeader = headerView.findViewById(R.id.tv_header)
        binding.ivSearch.setOnClickListener(ClickListener(this, 0))

        // 获取数据集合
        val locationVM = viewModel
        // The !! throws if the view model holds no repository.
        val repository: MainRepository = locationVM.mainRepository!!
        // Stored locations are delivered on the main thread to a ResultConsumer tied to the view
        // model; errors go to the shared ErrorConsumer.
        val disposable: Disposable = repository.localSource.getLocations()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(5, locationVM), ErrorConsumer.INSTANCE)
        locationVM.addDisposable(disposable)

        // 首次进入时显示搜索引导
        if (!AppUtils.getBoolean(mContext, "guide_location_search", false)) {
            // The flag is written before the guide is shown, so the guide never appears a second
            // time even if this visit leaves the screen before it is dismissed.
            AppUtils.putBoolean(mContext, "guide_location_search", true)
            val top = ScreenUtils.getStatusBarHeight()
            // The highlight spans 60dp to 120dp from the left, starting at the status bar height
            // and 50dp tall; if dp2px scales by 3 and the status bar is 24px, this gives Rect(180,
            // 24, 360, 174).
            val overlayRect = Rect(DensityUtils.dp2px(60f), top, DensityUtils.dp2px(120f), top + DensityUtils.dp2px(50f))

            val builder: GuideOptions = GuideOptions("点击⬆搜索地址")
            builder.highlightRect = overlayRect
            builder.backgroundColorRes = R.color.colorGuideBg
            builder.backgroundAlpha = 0.9f
            // Touches outside pass through and the guide closes itself; its dismissal goes to a
            // DismissListener bound to this fragment.
            builder.outsideTouchable = true
            builder.textColor = Color.BLACK
            builder.autoDismiss = true

            guideView = GuideView.show(mActivity, builder, DismissListener(this, 1))
        }

        // Only when a current location is known does the header get its address text and a click
        // listener; otherwise it keeps its layout text and ignores taps.
        val locationInfo: LocationInfo? = MyApp.currLocationInfo
        if (locationInfo != null) {
            val prev = LocationPrev()
            prev.latitude = locationInfo.latitude
            prev.longitude = locationInfo.longitude
            prev.province = locationInfo.province
            prev.city = locationInfo.city
            prev.address = locationInfo.address
            prev.district = locationInfo.district
            // The street is stored as the POI name.
            prev.poiName = locationInfo.street
            prev.adCode = locationInfo.adCode
            viewModel.locationPrev = prev
            tvLocationDetail.setText(viewModel.locationPrev!!.address)
            // Tapping the header returns the current location with isCurr set to true.
            llHeader.setOnClickListener { this@LocationsFragment.setResultAndFinish(viewModel.locationPrev, true) }
        }
    }

    /**
     * Observed with this fragment as lifecycle owner, so updates stop once the fragment is
     * destroyed.
     */
    final override fun initViewObservable() {
        viewModel.locationLiveData.observe(this, ViewModelCallback(DataCallback(7, this), 17))
    }

    /**
     * Each resource may be absent, so every teardown step is guarded.
     */
    final override fun onDestroy() {
        super.onDestroy()
        guideView?.dismiss(false)
        // locationsAdapter is lateinit, so it is read only once it has been assigned.
        val popupWindow = if (::locationsAdapter.isInitialized) locationsAdapter.popupWindow else null
        if (popupWindow != null && popupWindow.isShowing) {
            popupWindow.dismiss()
        }
        poiSearch?.destroy()
    }

    final override fun onPause() {
        super.onPause()
    }

    /**
     * Returning true tells the caller the back press was spent closing the open search; false
     * leaves it to normal back handling.
     */
    override fun consumeBackPressed(): Boolean {
        return if (binding.searchView.isSearchOpen) {
            binding.searchView.closeSearch()
            true
        } else {
            false
        }
    }

    /**
     * Analytics are sent only when a current location with a province is known, recording whether
     * that province contains a fixed province name. The result bundle carries the possibly null
     * locationPrev and isCurr under the "location" extra.
     */
    open fun setResultAndFinish(locationPrev: LocationPrev?, isCurr: Boolean) {
        val locationInfo = MyApp.currLocationInfo
        if (locationInfo != null) {
            val province = locationInfo.province
            if (province != null) {
                // toString() on a null locationPrev yields "null", so the event is still sent.
                val choseLoc = locationPrev.toString()
                val isInside = province.contains("河南")
                val map = hashMapOf("choseLoc" to choseLoc)
                map["isCurrLocationInside"] = isInside.toString()
                MobclickAgent.onEvent(mContext, "locations_chose", map)
            }
        }
        val bundle = Bundle()
        bundle.putParcelable("selectedLocationInfo", locationPrev)
        bundle.putBoolean("isCurrLoc", isCurr)
        val resultIntent = Intent()
        resultIntent.putExtra("location", bundle)
        // With a target fragment the result goes straight to its onActivityResult with request and
        // result code 100, and back handling then removes this screen; otherwise the activity
        // result is set and the activity is finished.
        if (targetFragment != null) {
            targetFragment!!.onActivityResult(100, 100, resultIntent)
            mActivity.onBackPressed()
        } else {
            mActivity.setResult(100, resultIntent)
            mActivity.finish()
        }
    }
}
