/*
 * Opens the fragment routed at "/live/lite_main", with latestElementFlagStr set to "RAIN", and
 * places it in fl_container. The navigation result is cast to Fragment, so the route must resolve
 * to a Fragment or the cast throws ClassCastException.
 */
package cn.com.cynovo.henanmeteor.ui

import android.os.Bundle

import androidx.fragment.app.Fragment

import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.ActivityPushLiveBinding

import router.ARouterWrapper

class PushLiveActivity: BaseFragmentActivity<ActivityPushLiveBinding, BaseViewModel<*>>() {

    override fun getLayoutId() = R.layout.activity_push_live

    override fun initData(savedInstanceState: Bundle?) {
        ARouterWrapper.getInstance()
        val fragment = ARouterWrapper.build("/live/lite_main")
            .withString("latestElementFlagStr", "RAIN")
            .navigation() as Fragment
        // The live page is shown in this activity's container.
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    override fun initVariableId() = 0
}
