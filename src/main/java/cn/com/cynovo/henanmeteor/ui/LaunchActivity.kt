/*
 * Chooses the first screen from the stored login, then closes itself. The saved string is decoded
 * by PrefsCodec and parsed into UserInfo. A valid token goes to ApiService.saveUserInfo and opens
 * MainActivity. An expired token opens LoginActivity with loginFailCode -1, and no stored login
 * opens LoginActivity with no extra.
 */
package cn.com.cynovo.henanmeteor.ui

import android.content.Intent
import android.os.Bundle
import cn.com.cynovo.common_base.base.BaseActivity
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.databinding.ActivityLaunchBinding
import cn.com.cynovo.henanmeteor.login.LoginActivity
import codec.PrefsCodec
import json.JsonParser
import util.AppUtils
import S2.ApiService

/**
 * The launcher: a stored login with a valid token opens the home page, an expired one the
 * re-login screen, none the SMS-code login.
 */
class LaunchActivity : BaseActivity<ActivityLaunchBinding, BaseViewModel<*>>() {

    override fun getLayoutId() = R.layout.activity_launch

    override fun initVariableId() = 0

    override fun initData(savedInstanceState: Bundle?) {
        val stored = AppUtils.getString(this, "login_info", "weatherInfo")
        // A missing or empty value counts as no login, so the decode is skipped.
        val info = if (stored.isNullOrEmpty()) null else JsonParser().fromJson(UserInfo::class.java, PrefsCodec.decode(stored))
        val intent = when {
            info == null -> Intent(this, LoginActivity::class.java)
            info.isTokenValid() -> {
                ApiService.saveUserInfo(info)
                Intent(this, MainActivity::class.java)
            }
            else -> Intent(this, LoginActivity::class.java).putExtra("loginFailCode", -1)
        }
        startActivity(intent)
        // Finishing keeps the launcher out of the back stack.
        finish()
    }
}
