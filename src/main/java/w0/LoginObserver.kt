package w0

import cn.com.cynovo.henanmeteor.bean.LoginResponse
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.viewmodel.LoginVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import json.JsonParser
import toast.ToastUtil

/**
 * The answer to one of LoginVM's login calls; arg tells which: the stored UserInfo for the token
 * check, the request's params for an SMS-code, password or one-tap login. On success the server's
 * message is the user (UserInfo JSON): it is saved and the home page opens; a refusal shows the
 * server's reason.
 */
class LoginObserver(private val vm: LoginVM, private val arg: Any?) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(value: Any) {
        vm.dismissLoading()
        val response = value as LoginResponse
        val tokenCheck = arg is UserInfo
        val succeed = if (tokenCheck) response.isRequestSucceed else response.isLoginSucceed
        if (!succeed) {
            ToastUtil.show(response.resultTips ?: "登录失败", 1)
            if (tokenCheck) vm.state.value = LoginVM.State.REQUEST_FAILED
            return
        }
        val info = JsonParser().fromJson(UserInfo::class.java, response.message) ?: arg as? UserInfo
        if (info == null) {
            ToastUtil.show("登录失败", 1)
            return
        }
        if (LoginVM.saveLoginInfo(vm, info)) {
            LoginVM.navigateToMain(vm)
            // Posted after the start of the home page, so the reload screen closes behind it.
            if (tokenCheck) vm.state.postValue(LoginVM.State.REQUEST_SUCCEED)
        }
    }

    override fun onError(e: Throwable) {
        vm.dismissLoading()
        ToastUtil.show("登录失败，请检查网络", 1)
        if (arg is UserInfo) vm.state.value = LoginVM.State.REQUEST_FAILED
    }

    override fun onComplete() {
    }
}
