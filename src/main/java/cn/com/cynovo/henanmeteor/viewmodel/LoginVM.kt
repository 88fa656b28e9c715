/*
 * Drives four login requests: token check, SMS code request, code login and one-key login. Each
 * builds a RestfulPostBean from a parameter map, calls the repository and hands the answer to an
 * observer on the main thread. LoginObserver and SmsCodeObserver receive this view model. For
 * logins, LoginObserver also gets the user info or the request map, so it can act on them. Static
 * helpers check a phone number, persist a successful login and send the UI to the main page
 * through the view model's UI events.
 */
package cn.com.cynovo.henanmeteor.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import c0.LoginStateCleaner
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.RestfulPostBean
import cn.com.cynovo.common_base.bean.UserCommon
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.login.LoginActivity
import cn.com.cynovo.henanmeteor.ui.MainActivity
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import toast.ToastUtil
import S2.ApiService
import city.CityCodeUtils
import util.putLong
import util.putString
import json.JsonParser
import t0.SmsCodeObserver
import area.AreaCodeMap
import w0.LoginObserver
import density.DensityUtils

/**
 * 描述：登录Vm
 */
class LoginVM(application: Application, repository: MainRepository) :
    BaseViewModel<MainRepository>(application, repository) {

    val singleEvent = SingleLiveEvent<Any>()
    val state = MutableLiveData<State>()

    /** How the last token check ended. */
    enum class State { REQUEST_SUCCEED, REQUEST_FAILED }

    /**
     * 校验token有效性
     */
    fun checkToken(info: UserInfo) {
        val iMaps: MutableMap<String, Any> = HashMap()
        iMaps["userToken"] = info.token
        // The map is copied into a new HashMap and sent with version "3.0" and two empty strings.
        // All four requests here use this same bean shape.
        val bean = RestfulPostBean(HashMap(iMaps), "3.0", "", "")
        model.checkTokenValidity(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginObserver(this, info))
    }

    /**
     * 请求验证码
     */
    fun requestVerifyCode(phone: String) {
        val iMaps: MutableMap<String, Any> = HashMap()
        // The same dbNameCode value 0 goes with the code request and with both login requests.
        iMaps["dbNameCode"] = 0
        iMaps["phoneNumber"] = phone
        val bean = RestfulPostBean(HashMap(iMaps), "3.0", "", "")
        model.getVerifyCode(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SmsCodeObserver(this))
    }

    /**
     * 验证码登录
     */
    fun submitLogin(phone: String, code: String) {
        // Of the four requests, only code login shows the loading indicator before sending.
        showLoading()
        val iMaps: MutableMap<String, Any> = HashMap()
        iMaps["phoneNumber"] = phone
        iMaps["verifyCode"] = code
        iMaps["dbNameCode"] = 0
        val bean = RestfulPostBean(HashMap(iMaps), "3.0", "", "")
        // LoginObserver gets the original map, not the copy inside the bean, so it can see the
        // phone and code that were sent.
        model.verifyLogin(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginObserver(this, iMaps))
    }

    /**
     * 一键登录
     */
    fun loginOneKey(token: String, verifyId: String) {
        // CityCodeUtils.createMap seeds the map with the token entry. The next two lines add to
        // that map, so createMap must return a mutable map.
        val iMaps = CityCodeUtils.createMap("token", token)
        iMaps["dbNameCode"] = 0
        iMaps["verifyId"] = verifyId
        val bean = RestfulPostBean(HashMap(iMaps), "3.0", "", "")
        model.onekeyLogin(bean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginObserver(this, iMaps))
    }

    companion object {
        /**
         * 跳转用户首页
         */
        @JvmStatic
        fun navigateToMain(vm: LoginVM) {
            Intent(vm.app, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val params: MutableMap<String, Any?> = HashMap()
            params["CLASS"] = MainActivity::class.java
            // Navigation goes through the view model's UI events: the map carries the target
            // activity class under "CLASS". It is sent with postValue, which LiveData accepts from
            // any thread.
            vm.uiEvents().startActivityEvent.postValue(params)
            // Setting dismissEvent.value directly needs the main thread, unlike the postValue call
            // above.
            vm.uiEvents().dismissEvent.value = null
        }

        /**
         * 验证手机号
         */
        @JvmStatic
        fun validatePhone(tel: String): Boolean {
            // Empty input, and any length other than 11, is rejected with its own toast. Only the
            // length is checked, so "1234567890a" (11 characters) passes.
            if (tel.isEmpty()) {
                ToastUtil.show("请输入手机号", 1)
                return false
            } else if (tel.length != 11) {
                ToastUtil.show("手机号有误", 1)
                return false
            }
            return true
        }

        /**
         * 保存用户信息
         * 缓存登录信息到本地
         */
        @JvmStatic
        fun saveLoginInfo(vm: LoginVM, info: UserInfo): Boolean {
            // The area-code lookup is keyed on the user's token, area level, user-level area code
            // and city code.
            val adCodeMap = AreaCodeMap.getMap(
                UserCommon(
                    info.token,
                    info.areaLevel,
                    info.userLevelAdCode,
                    info.cityCode
                )
            )
            if (adCodeMap.isEmpty()) {
                //当前用户的查询不到地区标识码
                ToastUtil.show("账号信息异常", 1)
                // The failure is reported to the crash service as a caught exception, so the app
                // keeps running.
                CrashReport.postCatchedException(Throwable("账号信息异常, adCodeMap is Empty"))
                //清除用户数据
                LoginStateCleaner.clear(DensityUtils.getContext())
                //跳转登陆界面
                val intent = Intent(DensityUtils.getContext(), LoginActivity::class.java)
                // NEW_TASK is required to start an activity from a non-activity context.
                // CLEAR_TASK drops the existing back stack, so the user cannot go back to
                // signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                DensityUtils.getContext().startActivity(intent)
                // A false result tells the caller that nothing was saved and the session was
                // cleared.
                return false
            } else {
                val appKey = MyApp.appKey
                ApiService.saveUserInfo(info)
                //缓存当前登录信息
                val json = JsonParser().toJson(info)
                val sb = StringBuffer()
                for (i in 0 until json.length) {
                    sb.append("\\u" + Integer.toHexString(json[i].code))
                }
                val loginInfo = sb.toString()
                vm.app.putString("login_info", loginInfo)
                // 保存登录手机号
                vm.app.putString("login_phone", info.phone)
                // 重置验证码上次请求时间
                vm.app.putLong("login_verify_code_last_request_time", 0L)
                val userId = info.userId
                val userRole = info.getUserRole()
                val userMenu = info.userMenu
                BuglyLog.i("用户登录信息", "userId:$userId" + "__role:$userRole" + "__menu:$userMenu")
                // The same user id tags later crash reports and analytics sessions.
                CrashReport.setUserId(info.userId)
                MobclickAgent.onProfileSignIn(info.userId)
                return true
            }
        }
    }
}
