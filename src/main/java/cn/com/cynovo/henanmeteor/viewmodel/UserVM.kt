package cn.com.cynovo.henanmeteor.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import toast.ToastUtil

/**
 * 描述：用户UserVM
 */
class UserVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    /** The signed-in user; null once the user has logged out or cancelled the account. */
    val userLiveData = MutableLiveData<Any?>(MyApp.userInfo)

    /** 注销账户: the server removes the account, then the user is signed out. */
    fun unregisterAccount() {
        val user = MyApp.userInfo
        val url = "http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4" +
                "&iquery=AppUser.UnregisterAccount|2|String;${user.userId}|String;${user.token}"
        showLoading()
        addDisposable(
            repository.unregisterAccount(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    ToastUtil.show("账户已注销", 1)
                    userLiveData.value = null
                }, {
                    dismissLoading()
                    ToastUtil.show("注销失败，请稍后重试", 1)
                })
        )
    }
}
