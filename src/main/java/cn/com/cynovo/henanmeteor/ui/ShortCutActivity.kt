/*
 * Handles launcher shortcuts. If the stored login record is missing or its token has expired, it
 * shows a toast, starts LaunchActivity and finishes. Otherwise it saves the decoded user, replaces
 * fl_container with a warnings, rain live, radar or rainfall-forecast fragment chosen by the
 * integer "shortcut_name" extra, and logs the shortcut type, system info and coarse location as an
 * analytics event. When the extra is absent, nothing is placed in the container.
 */
package cn.com.cynovo.henanmeteor.ui

import analytics.AnalyticsHelper
import support.ShortcutType

import codec.PrefsCodec
import toast.ToastUtil

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.databinding.ActivityMainBinding
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstRainFragment
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarFragment
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment

import com.umeng.analytics.MobclickAgent

import util.AppUtils

import json.JsonParser

import router.ARouterWrapper

class ShortCutActivity : BaseFragmentActivity<ActivityMainBinding, BaseViewModel<*>>() {

    override fun getLayoutId() = R.layout.activity_main

    override fun initVariableId() = 0

    companion object {
        /**
         * Default for the "shortcut_name" extra. A value of 0 returns before any fragment is
         * placed or any event is logged.
         */
        private const val noShortcutType = 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null or empty counts as logged out.
        val weatherInfo = AppUtils.getString(this, "login_info", "weatherInfo")
        if (weatherInfo.isNullOrEmpty()) {
            ToastUtil.show("请登录后使用", 1)
            val intent = Intent(this, LaunchActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        // The stored string is decoded by PrefsCodec before it is parsed as UserInfo JSON.
        val userInfo = JsonParser().fromJson(UserInfo::class.java, PrefsCodec.decode(weatherInfo))
        val tokenExpiration = AppUtils.toMillis(userInfo.tokenExpiration)
        // A difference of zero or less counts as expired, so an expiry equal to the current
        // millisecond is rejected.
        if (tokenExpiration - System.currentTimeMillis() <= 0) {
            ToastUtil.show("登录已过期，请重新登录后使用", 1)
            val intent = Intent(this, LaunchActivity::class.java)
            startActivity(intent)
            finish()
            return
        }
        // Reached only after both login checks pass.
        S2.ApiService.saveUserInfo(userInfo)
        val shortcutType = intent.getIntExtra("shortcut_name", noShortcutType)
        if (shortcutType == noShortcutType) {
            return
        }
        // This local takes the base class's mFragmentManager and shadows the activity's own
        // supportFragmentManager inside this method.
        val supportFragmentManager = mFragmentManager
        var actionType: ShortcutType?
        when (shortcutType) {
            1 -> {//预警
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, WarnsInfoFragment()).commit()
                actionType = ShortcutType.WARN_LITE
            }

            2 -> {//雨情
                ARouterWrapper.getInstance()
                // The routed result is cast to Fragment, so the route must resolve to one.
                val fragment = ARouterWrapper.build("/live/lite_main")
                    .withString("latestElementFlagStr", "RAIN")
                    .navigation() as Fragment
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
                actionType = ShortcutType.RAIN_LITE
            }

            3 -> {//雷达
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, RadarFragment()).commit()
                actionType = ShortcutType.RADAR_LITE
            }

            4 -> {
                supportFragmentManager.beginTransaction().replace(R.id.fl_container, FcstRainFragment()).commit()
                actionType = ShortcutType.FCST_RAIN
            }
            else -> actionType = null
        }

        val hashMap = HashMap<String, String>()
        // Only cases 1 to 4 arrive here with a non-null type. For any other value, the !! throws
        // NullPointerException before the event is sent.
        hashMap["ShortcutType"] = actionType!!.name
        hashMap["systemInfo"] = AnalyticsHelper.systemInfo
        // When locationInfo is null, coarseLoc is skipped and toString on the null gives "null".
        hashMap["currLoc"] = MyApp.locationInfo?.coarseLoc().toString()
        MobclickAgent.onEvent(this, "shortcut_type", hashMap)
    }
}
