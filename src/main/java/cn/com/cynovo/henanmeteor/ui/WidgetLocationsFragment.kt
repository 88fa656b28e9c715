/*
 * Reuses the location picker to choose the place that home-screen widgets show. Picking a place,
 * the back button and a back press all go through saveLocation. saveLocation rejects places
 * outside Henan or with a zero coordinate. Otherwise it stores the place as JSON under
 * "widget_chose_locatiion" and then uses the intent extras. A widget-configuration request gets
 * RESULT_OK and every registered widget is redrawn. Without one, only the widget type named by
 * "widgetType" is refreshed. Only a successful save from setResultAndFinish closes the activity.
 */
package cn.com.cynovo.henanmeteor.ui

import tools.ActivityTracker
import util.EventLogger
import toast.ToastUtil
import widget.LiveRankWidgetState
import widget.MainWidgetState
import widget.WidgetRegistry
import widget.WidgetType
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import com.amap.api.maps.MapsInitializer
import json.JsonParser
import util.AppUtils

class WidgetLocationsFragment : LocationsFragment() {

    override fun initData(savedInstanceState: Bundle?) {
        // Privacy consent is set before super.initData, so it is already in place when the base
        // picker starts.
        MapsInitializer.updatePrivacyShow(mContext, true, true)
        MapsInitializer.updatePrivacyAgree(mContext, true)
        super.initData(savedInstanceState)
        // A zero height hides the status-bar spacer; the status bar itself is made transparent
        // just below.
        binding.cutoutView.layoutParams.height = 0
        ActivityTracker.setStatusBarColor(
            mActivity,
            resources.getColor(android.R.color.transparent, null)
        )
        // This saves the place or shows the Henan toast, but never finishes the activity itself.
        binding.backButton.setOnClickListener {
            saveLocation(viewModel.locationPrev)
        }
        ToastUtil.show("请添加/选择地址",1)
    }

    /**
     * The save is tried first and the base still decides about Back, so a rejected place does not
     * block leaving.
     */
    override fun consumeBackPressed(): Boolean {
        saveLocation(viewModel.locationPrev)
        return super.consumeBackPressed()
    }


    /**
     * Replaces the base result handling and ignores isOffline; the activity stays open when
     * saveLocation rejects the place.
     */
    override fun setResultAndFinish(location: LocationPrev?, isOffline: Boolean) {
        if (saveLocation(location))
            mActivity.finish()
    }

    fun saveLocation(location: LocationPrev?): Boolean {
        EventLogger.log(3, "桌面微件", "locPreStr:$location")

        // For example, province "河南省" at latitude 34.7 and longitude 113.6 passes. A null
        // province, "湖北省", or either coordinate exactly 0.0 is rejected.
        if (location == null
            || location.longitude == 0.0
            || location.latitude == 0.0
            || location.province == null
            || !location.province!!.startsWith("河南")//TODO 确认是否包含河南市级
        ) {
            ToastUtil.show("请选择河南省内地址", 1)
            return false
        }

        // The place is stored before the extras are read, so without extras it is still saved and
        // true is returned.
        val locStr = JsonParser().toJson(location)
        AppUtils.putString(mContext, "widget_chose_locatiion", locStr)
        val extras: Bundle? = mActivity.intent.extras
        if (extras != null) {
            // A widget-configuration launch carries EXTRA_APPWIDGET_ID; without it the default is
            // INVALID_APPWIDGET_ID, and the else branch runs.
            val appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (AppWidgetManager.INVALID_APPWIDGET_ID != appWidgetId){
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                mActivity.setResult(Activity.RESULT_OK, resultValue)
                // The host draws nothing after configuring: the widgets are drawn for the new place.
                WidgetRegistry.widgets.forEach { it.update(mContext) }
            }else{
                //更新微件
                val widgetType = extras.getSerializable("widgetType")
                // A missing or other widgetType refreshes no widget, although the place has been
                // saved.
                if (WidgetType.WIDGET_LIVE_SUMMARY == widgetType){
                    MainWidgetState.instance.update(mContext)
                }else if(WidgetType.WIDGET_LIVE_ELEMENT_RANK == widgetType){
                    LiveRankWidgetState.instance.update(mContext)
                }
            }
        }

        return true
    }

}
