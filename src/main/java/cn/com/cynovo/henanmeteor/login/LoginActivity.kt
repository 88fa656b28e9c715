/*
 * Hosts the login flow. It tags crash reports with a scene, registers with ActivityTracker in
 * light mode, and opens either the reload or the verify-code login fragment. It also forwards
 * activity results to UMShareAPI, so third-party login or share results reach that SDK.
 */
package cn.com.cynovo.henanmeteor.login

import tools.ActivityTracker
import android.content.Intent
import android.os.Bundle
import cn.com.cynovo.common_base.base.BaseFragmentActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.LoginActivityBinding
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.socialize.UMShareAPI

class LoginActivity : BaseFragmentActivity<LoginActivityBinding, BaseViewModel<*>>() {

    override fun initVariableId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun initData(intent: Bundle?) {
        CrashReport.setUserSceneTag(this, 234950)
        ActivityTracker.track(this)
        ActivityTracker.setLightMode(this)

        // Only a loginFailCode extra of exactly -1 opens LoginReloadFragment. A missing extra
        // defaults to 0 and leads to the verify-code fragment.
        if (getIntent().getIntExtra("loginFailCode", 0) == -1) {
            switchFragment(LoginReloadFragment::class.qualifiedName, null)
        } else {
            switchFragment(LoginVerifyFragment::class.qualifiedName, null)
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
