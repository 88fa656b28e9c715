package c0

import android.content.Context
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.bean.UserInfo
import util.AppUtils

/** Signs the user out on this device: the stored login and the user in memory are dropped. */
object LoginStateCleaner {

    @JvmStatic
    fun clear(context: Context) {
        context.getSharedPreferences(AppUtils.PREFS, Context.MODE_PRIVATE).edit().remove("login_info").apply()
        MyApp.userInfo = UserInfo()
    }
}
